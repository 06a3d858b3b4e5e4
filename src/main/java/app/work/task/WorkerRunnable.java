package app.work.task;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class WorkerRunnable implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final e.c.c.a.a.a completer;

    public WorkerRunnable(ConstraintTrackingWorker worker, e.c.c.a.a.a future) {
        this.worker = worker;
        completer = future;
    }

    @Override
    public void run() {
        // The flag check and the call it selects run under one lock, so nothing else holding that
        // lock can interleave between them.
        synchronized (worker.i_2) {
            if (worker.j) {
                worker.b();
            } else {
                worker.k.m(completer);
            }
        }
    }
}
