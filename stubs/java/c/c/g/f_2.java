package c.c.g;

import android.content.Context;

import g.H;

/**
 * Networking stand-in: sets up the client that requests use when they bring none.
 */
public final class f_2 {
    private static H client;

    private f_2() {
    }

    public static synchronized void a(Context context) {
        client = new H();
    }

    public static synchronized H client() {
        if (client == null) {
            client = new H();
        }
        return client;
    }
}
