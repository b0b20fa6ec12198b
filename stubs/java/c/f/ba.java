package c.f;

import android.content.Context;

/**
 * Push service stand-in: keeps the start-up settings the app gives; no push server is reached.
 */
public final class ba {
    private static a_2 builder;

    private ba() {
    }

    /** Starts the set-up for this context. */
    public static a_2 e(Context context) {
        a_2 current = i();
        current.context = context;
        return current;
    }

    /** The set-up under way, or a new one. */
    public static synchronized a_2 i() {
        if (builder == null) {
            builder = new a_2();
        }
        return builder;
    }

    /** How a notification shows while the app is in front. */
    public enum h_2 {
        Notification
    }

    public static class a_2 {
        public Context context;
        /** Whether the display option carries over from an earlier set-up. */
        public boolean h = true;
        public h_2 i;
        /** Unsubscribe when notifications are disabled. */
        public boolean f;
        public boolean started;

        /** Ends the set-up. */
        public void a() {
            started = true;
        }
    }
}
