/*
 * Bundles a main-thread Executor and a background Executor behind TaskExecutors. Work passed to
 * execute goes to a single-thread ExecutorService built from a ThreadFactory that receives this
 * object, so tasks run one at a time in submission order. Main-thread work goes through
 * MainThreadExecutor, which calls back into postToMain to post on a Handler bound to the main
 * Looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 基于ThreadFactory的默认实现
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DefaultTaskExecutors implements TaskExecutors {

    @NonNull
    public final Handler mainHandler;

    @NonNull
    public final Executor mainExecutor;

    @NonNull
    public final ExecutorService diskExecutor;

    @NonNull
    public final ThreadFactory threadFactory;

    //后台线程
    public volatile Thread thread;


    // Assignment order matters: threadFactory must exist before the single-thread executor that is
    // built from it.
    public DefaultTaskExecutors() {

        //主线程Handler
        mainHandler = new Handler(Looper.getMainLooper());

        //主线程Executor
        mainExecutor = new MainThreadExecutor(this);

        //线程工厂
        this.threadFactory = new ExecutorThreadFactory(this);

        //子线程Executor
        diskExecutor = Executors.newSingleThreadExecutor(threadFactory);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        diskExecutor.execute(command);
    }

    /**
     * 由MainThreadExecutor调用，提交到主线程在执行
     */
    public void postToMain(@NonNull Runnable r) {
        // Handler.post only queues r on the main thread's message queue and returns at once; its
        // boolean result is dropped.
        mainHandler.post(r);
    }

    @Override
    public Executor getDiskExecutor() {
        return diskExecutor;
    }

    @Override
    public Thread getThread() {
        return thread;
    }


    @Override
    public Executor getMainThreadExecutor() {
        return mainExecutor;
    }
}
