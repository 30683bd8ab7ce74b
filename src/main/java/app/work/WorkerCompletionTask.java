package app.work;

import androidx.annotation.NonNull;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

@SuppressWarnings("NewApi")
public class WorkerCompletionTask implements Runnable {

    public final ConstraintTrackingWorker worker;

    public final ListenableFuture callback;

    public WorkerCompletionTask(@NonNull ConstraintTrackingWorker worker,
                                @NonNull ListenableFuture callback) {
        this.worker = worker;
        this.callback = callback;
    }

    /**
     * The flag check and the callback hand-off both happen under worker.mLock, so other holders of
     * that lock see them as one step.
     */
    @Override
    public void run() {

        //访问锁
        synchronized (worker.mLock) {

            //如果worker的标志已设置
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();

            //否则将callback交给worker.mFuture
            } else {
                worker.mFuture.setFuture(callback);
            }
        }
    }
}
