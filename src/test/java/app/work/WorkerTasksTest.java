/*
 * Checks the worker stub: its result future waits for the delegate's future, then completes with
 * the delegate's result, or with RETRY when the constraints are marked unmet before the delegate
 * finishes.
 */
package app.work;

import static org.junit.Assert.*;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker.Result;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WorkerTasksTest {

    private final SettableFuture<Result> delegateWork = SettableFuture.create();
    /**
     * A single background thread runs the worker's resume and completion tasks away from the test
     * thread.
     */
    private final ConstraintTrackingWorker worker =
            new ConstraintTrackingWorker(Executors.newSingleThreadExecutor(), () -> delegateWork);

    @Test
    public void workerCompletesWithDelegateResult() throws Exception {
        ListenableFuture<Result> result = worker.startWork();
        // The result stays pending until the delegate's future is set.
        assertFalse(result.isDone());
        delegateWork.set(Result.SUCCESS);
        assertEquals(Result.SUCCESS, result.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void workerRetriesWhenConstraintsBecameUnmet() throws Exception {
        ListenableFuture<Result> result = worker.startWork();
        // Set after start but before the delegate completes, so the completion sees the flag and
        // RETRY is expected instead of SUCCESS.
        worker.mAreConstraintsUnmet = true;
        delegateWork.set(Result.SUCCESS);
        assertEquals(Result.RETRY, result.get(5, TimeUnit.SECONDS));
    }
}
