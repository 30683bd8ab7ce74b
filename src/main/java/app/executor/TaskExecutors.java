package app.executor;

import java.util.concurrent.Executor;

@SuppressWarnings({"unused", "WeakerAccess"})
public interface TaskExecutors {

    /**
     * Executes a Runnable on a background thread.
     */
    void execute(Runnable runnable);

    /**
     * Gives back a main thread Executor
     */
    Executor getMainThreadExecutor();

    /**
     * get a thread that disk work runs on.
     *
     * @return a thread that disk work runs on. may be null.
     */
    Thread getThread();

    /**
     * Gives back an background thread Executor to use for disk
     */
    Executor getDiskExecutor();
}
