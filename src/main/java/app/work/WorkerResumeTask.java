package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Runnable wrapper so worker.setupAndRunConstraintTrackingWork() can be handed to an executor.
 */
@SuppressWarnings("unused")
public class WorkerResumeTask implements Runnable {

    public final ConstraintTrackingWorker worker;

    public WorkerResumeTask(ConstraintTrackingWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.setupAndRunConstraintTrackingWork();
    }

}
