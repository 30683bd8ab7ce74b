package app.work;

import static org.junit.Assert.*;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker.Result;
import androidx.work.impl.workers.ConstraintTrackingWorker.ResultFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WorkerTasksTest {

    private final ResultFuture delegateWork = new ResultFuture();
    private final ConstraintTrackingWorker worker =
            new ConstraintTrackingWorker(Executors.newSingleThreadExecutor(), () -> delegateWork);

    @Test
    public void workerCompletesWithDelegateResult() throws Exception {
        ListenableFuture<Result> result = worker.startWork();
        assertFalse(result.isDone());
        delegateWork.a(Result.SUCCESS);
        assertEquals(Result.SUCCESS, result.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void workerRetriesWhenConstraintsBecameUnmet() throws Exception {
        ListenableFuture<Result> result = worker.startWork();
        worker.d = true;
        delegateWork.a(Result.SUCCESS);
        assertEquals(Result.RETRY, result.get(5, TimeUnit.SECONDS));
    }
}
