/*
 * Robolectric checks that the disk executor runs commands in the order they were sent, on one
 * thread that is not the main thread, and that the main-thread executor runs on the main looper.
 */
package app.executor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultTaskExecutorsTest {

    private final DefaultTaskExecutors executors = new DefaultTaskExecutors();
    /**
     * Copy-on-write list, because the background thread adds to it while the test thread reads it.
     */
    private final List<Object> ran = new CopyOnWriteArrayList<>();

    private Runnable record(int step) {
        // Each entry records the step and its thread id, so one equality check proves both the
        // order and the thread.
        return () -> ran.add(step + " " + Thread.currentThread().getId());
    }

    @Test
    public void diskCommandsRunInOrderOnOneBackgroundThread() throws Exception {
        // No thread exists before the first command, because the factory creates it on demand.
        assertNull(executors.getThread());
        executors.execute(record(1));
        // Mixes executors.execute with the disk executor. The single expected id shows that both
        // feed the same thread.
        executors.getDiskExecutor().execute(record(2));
        FutureTask<Object> last = new FutureTask<>(record(3), null);
        executors.execute(last);
        // Waiting on the last task alone is enough only if the commands run in order on one
        // thread, which the assertion then confirms. The timeout makes a hang fail the test.
        last.get(5, TimeUnit.SECONDS);
        long id = executors.getThread().getId();
        assertEquals(Arrays.asList("1 " + id, "2 " + id, "3 " + id), ran);
        assertNotSame(Looper.getMainLooper().getThread(), executors.getThread());
    }

    @Test
    public void mainThreadExecutorRunsOnMainThread() {
        executors.getMainThreadExecutor().execute(() -> ran.add(Thread.currentThread()));
        // Runs the tasks posted to the main looper; without this the list stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), ran);
    }
}
