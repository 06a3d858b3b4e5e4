/*
 * Runs as a Runnable that, under the worker's lock, either marks the worker for retry or links the
 * worker's result future to the stored future.
 */
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class WorkerRunnable implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final ListenableFuture completer;

    public WorkerRunnable(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker = worker;
        completer = future;
    }

    @Override
    public void run() {
        // Holding mLock keeps the read of the constraint flag and the update of the future atomic.
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(completer);
            }
        }
    }
}
