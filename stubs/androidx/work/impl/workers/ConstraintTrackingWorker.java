// Stand-in for the work library's constraint-tracking worker: gives back its delegate's result, or a
// retry when its constraints became unmet meanwhile.
package androidx.work.impl.workers;

import app.work.WorkerCompletionTask;
import app.work.WorkerResumeTask;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ConstraintTrackingWorker {

    public enum Result { SUCCESS, RETRY }

    public final Object mLock = new Object();
    public volatile boolean mAreConstraintsUnmet;
    public final SettableFuture<Result> mFuture = SettableFuture.create();

    private final Executor backgroundExecutor;
    private final Supplier<ListenableFuture<Result>> delegate;

    /**
     * The work library's worker is built from a Context and WorkerParameters; this stub instead
     * takes its executor and the delegate's future directly.
     */
    public ConstraintTrackingWorker(Executor backgroundExecutor, Supplier<ListenableFuture<Result>> delegate) {
        this.backgroundExecutor = backgroundExecutor;
        this.delegate = delegate;
    }

    public ListenableFuture<Result> startWork() {
        backgroundExecutor.execute(new WorkerResumeTask(this));
        return mFuture;
    }

    public void setFutureRetry() {
        mFuture.set(Result.RETRY);
    }

    public void setupAndRunConstraintTrackingWork() {
        ListenableFuture<Result> future = delegate.get();
        future.addListener(new WorkerCompletionTask(this, future), backgroundExecutor);
    }
}
