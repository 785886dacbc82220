/*
 * BackgroundLooper.getInstance keeps one instance per ReportType until quit() drops it. Posted
 * tasks run on that instance's looper thread once its handler exists, and delays follow
 * Robolectric's SystemClock. When the handler is null, post and postDelayed start a plain thread
 * per task, and the delay is measured in real time. quit() ends the looper thread, and the next
 * getInstance builds a new instance.
 */
package tracking.io.background;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import device.monitor.ReportType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackgroundLooperTest {

    /** A task that reports its name and whether it ran on a looper thread or a plain one. */
    private static Runnable report(BlockingQueue<Object> ranOn, String name) {
        // Looper.myLooper() is null on a thread that never prepared a looper, which tells the two
        // kinds of thread apart.
        return () -> ranOn.add(name + (Looper.myLooper() == null ? " plain" : " looper"));
    }

    /** Waits until a task has run on the looper's own thread, so its handler exists. */
    private static Looper handlerReady(BackgroundLooper looper) throws Exception {
        BlockingQueue<Object> found = new ArrayBlockingQueue<>(10);
        // Up to 250 tries of 20 ms, about 5 s. A probe posted before the handler exists runs on a
        // plain thread and adds nothing, so the loop posts again until one lands on the looper
        // thread.
        for (int i = 0; i < 250; i++) {
            looper.post(() -> {
                if (Looper.myLooper() != null) found.add(Looper.myLooper());
            });
            Object ready = found.poll(20, TimeUnit.MILLISECONDS);
            // The looper thread's own Looper is returned so the test can join that thread or quit
            // it later.
            if (ready != null) return (Looper) ready;
        }
        throw new AssertionError("the looper thread never started");
    }

    @Test
    public void oneLooperPerTypeRunsPostedTasksUntilQuit() throws Exception {
        BackgroundLooper looper = BackgroundLooper.getInstance(ReportType.Tracking);
        assertSame(looper, BackgroundLooper.getInstance(ReportType.Tracking));
        Looper thread = handlerReady(looper);

        BlockingQueue<Object> ranOn = new ArrayBlockingQueue<>(10);
        looper.post(report(ranOn, "post"));
        assertEquals("post looper", ranOn.poll(5, TimeUnit.SECONDS));
        looper.postDelayed(report(ranOn, "delayed"), 1000);
        // The delay follows SystemClock, which under Robolectric moves only when advanced, so 100
        // ms of real time does not release the task.
        assertNull(ranOn.poll(100, TimeUnit.MILLISECONDS));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertEquals("delayed looper", ranOn.poll(5, TimeUnit.SECONDS));

        looper.quit();
        // After quit, getInstance builds a fresh instance instead of returning the old one.
        assertNotSame(looper, BackgroundLooper.getInstance(ReportType.Tracking));
        thread.getThread().join(5000);
        assertEquals(Thread.State.TERMINATED, thread.getThread().getState());
        // The replacement is started and quit so that no looper thread outlives the test.
        BackgroundLooper next = BackgroundLooper.getInstance(ReportType.Tracking);
        handlerReady(next);
        next.quit();
    }

    @Test
    public void withoutHandlerTasksRunOnThreadsOfTheirOwn() throws Exception {
        // Built directly rather than through getInstance, so it is not the cached instance for any
        // type.
        BackgroundLooper looper = new BackgroundLooper();
        Looper thread = handlerReady(looper);
        BackgroundLooper.setHandler(looper, null);
        BlockingQueue<Object> ranOn = new ArrayBlockingQueue<>(10);

        looper.post(report(ranOn, "post"));
        assertEquals("post plain", ranOn.poll(5, TimeUnit.SECONDS));
        long start = System.nanoTime();
        looper.postDelayed(report(ranOn, "delayed"), 200);
        assertEquals("delayed plain", ranOn.poll(5, TimeUnit.SECONDS));
        // On the plain path the delay is real: at least 200 ms of System.nanoTime pass before the
        // task runs.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(200));
        // The looper thread started by handlerReady is still running, so it is quit through its
        // own Looper.
        thread.quit();
    }
}
