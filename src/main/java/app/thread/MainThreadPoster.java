/*
 * Runs runnables on the main thread after a delay, through one static Handler bound to the main
 * Looper.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts runnables to the main thread.
 */
public class MainThreadPoster {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
