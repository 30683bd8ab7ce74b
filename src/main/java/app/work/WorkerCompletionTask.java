package app.work;

import androidx.annotation.NonNull;
import androidx.work.impl.workers.ConstraintTrackingWorker;

@SuppressWarnings("NewApi")
public class WorkerCompletionTask implements Runnable {

    public final ConstraintTrackingWorker worker;

    public final d.d.c.a.a.a_2 callback;

    public WorkerCompletionTask(@NonNull ConstraintTrackingWorker worker,
                                @NonNull d.d.c.a.a.a_2 callback) {
        this.worker = worker;
        this.callback = callback;
    }

    /**
     * The flag check and the callback hand-off both happen under worker.c_4, so other holders of
     * that lock see them as one step.
     */
    @Override
    public void run() {

        //访问锁
        synchronized (worker.c_4) {

            //如果worker的标志已设置
            if (worker.d) {
                worker.c();

            //否则将callback交给worker.e
            } else {
                worker.e.b(callback);
            }
        }
    }
}
