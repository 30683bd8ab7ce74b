/*
 * Adapts DefaultTaskExecutors.postToMain to the Executor interface, so each command is posted to
 * the main thread instead of running on the caller.
 */
package app.executor;

import java.util.concurrent.Executor;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MainThreadExecutor implements Executor {

    public final DefaultTaskExecutors executor;

    public MainThreadExecutor(DefaultTaskExecutors executors) {
        executor = executors;
    }

    @Override
    public void execute(Runnable command) {
        executor.postToMain(command);
    }
}
