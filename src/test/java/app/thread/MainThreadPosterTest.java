/*
 * Checks that MainThreadPoster, called from a worker thread, runs the runnable on the main
 * looper's thread and no earlier than the requested delay. Idling 499 ms and then 1 more ms
 * brackets the 500 ms delay exactly.
 */
package app.thread;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainThreadPosterTest {

    @Test
    public void runsThePostedRunnableOnTheMainThreadAfterItsDelay() throws InterruptedException {
        Thread[] ranOn = new Thread[1];
        Thread worker = new Thread(() -> new MainThreadPoster().postDelayed(() -> ranOn[0] = Thread.currentThread(), 500));
        worker.start();
        // Joining first ensures the message is queued before the looper's clock is moved.
        worker.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(ranOn[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }
}
