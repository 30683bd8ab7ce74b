// Stand-in for the work library's constraint-tracking worker: gives back its delegate's result, or a
// retry when its constraints became unmet meanwhile.
package androidx.work.impl.workers;

import app.work.WorkerCompletionTask;
import app.work.WorkerResumeTask;

import d.d.c.a.a.a_2;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ConstraintTrackingWorker {

    public enum Result { SUCCESS, RETRY }

    /** A future that is completed with a value or with another future's outcome. */
    public static class ResultFuture extends AbstractFuture<Result> implements a_2<Result> {
        public boolean a(Result result) {
            return set(result);
        }

        public boolean b(ListenableFuture<? extends Result> future) {
            return setFuture(future);
        }
    }

    public final Object c_4 = new Object();
    public volatile boolean d;
    public final ResultFuture e = new ResultFuture();

    private final Executor backgroundExecutor;
    private final Supplier<a_2<Result>> delegate;

    public ConstraintTrackingWorker(Executor backgroundExecutor, Supplier<a_2<Result>> delegate) {
        this.backgroundExecutor = backgroundExecutor;
        this.delegate = delegate;
    }

    public ListenableFuture<Result> startWork() {
        backgroundExecutor.execute(new WorkerResumeTask(this));
        return e;
    }

    public void c() {
        e.a(Result.RETRY);
    }

    public void d() {
        a_2<Result> future = delegate.get();
        future.addListener(new WorkerCompletionTask(this, future), backgroundExecutor);
    }
}
