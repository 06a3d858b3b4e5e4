/*
 * Checks that WorkerRunnable links a ConstraintTrackingWorker's own future, mFuture, to a delegate
 * future. After run(), the delegate's later result should appear in mFuture. If
 * mAreConstraintsUnmet is set, a success from the delegate should instead arrive as a retry.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The worker's own future follows the delegate's, or is retried when constraints went unmet. */
@RunWith(RobolectricTestRunner.class)
public class WorkerRunnableTest {

    private final ConstraintTrackingWorker worker = new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(),
            new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), null, 0, null, null,
                    null, null, null));
    /**
     * Left pending, so each test chooses when and how the delegated work finishes.
     */
    private final SettableFuture<ListenableWorker.Result> delegate = SettableFuture.create();

    @Test
    public void theWorkerFollowsTheDelegateFuture() throws Exception {
        new WorkerRunnable(worker, delegate).run();
        // The delegate finishes only after run() has returned, so the runnable must react to a
        // later completion rather than read a result it already has.
        delegate.set(ListenableWorker.Result.success());
        // The one-second bound makes a missing hand-off fail the test instead of hanging it.
        assertEquals(ListenableWorker.Result.success(), worker.mFuture.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void unmetConstraintsRetry() throws Exception {
        // The flag is set before run(), while the delegate is still pending, and it still turns
        // the delegate's success into a retry.
        worker.mAreConstraintsUnmet = true;
        new WorkerRunnable(worker, delegate).run();
        delegate.set(ListenableWorker.Result.success());
        assertEquals(ListenableWorker.Result.retry(), worker.mFuture.get(1, TimeUnit.SECONDS));
    }
}
