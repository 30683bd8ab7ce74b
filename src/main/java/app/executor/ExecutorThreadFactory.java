/*
 * Creates the disk executor's threads, all named "disk-executor", and stores each new thread in
 * the shared executors' thread field, so that field always holds the latest one.
 */
package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class ExecutorThreadFactory implements ThreadFactory {

    public final DefaultTaskExecutors executors;

    public ExecutorThreadFactory(DefaultTaskExecutors executors) {
        this.executors = executors;
    }

    @Override
    public Thread newThread(@NonNull Runnable command) {
        Thread thread = new Thread(command, "disk-executor");
        executors.thread = thread;
        return thread;
    }
}
