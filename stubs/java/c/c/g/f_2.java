package c.c.g;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Networking stand-in: sets up the client that requests use when they bring none.
 */
public final class f_2 {
    private static OkHttpClient client;

    private f_2() {
    }

    public static synchronized void a(Context context) {
        client = new OkHttpClient();
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
