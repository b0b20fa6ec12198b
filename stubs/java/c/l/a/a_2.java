package c.l.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.l.a.c.c_2;

/**
 * In-app browser stand-in (the browser library is not served): a builder that opens
 * BrowserActivity, a plain WebView screen, on a URL with the title {@code db}; the page's
 * downloads reach the listeners in {@code b_4}. The library's look options (the one-letter
 * setters) have no counterpart in this plain browser and change nothing.
 */
public class a_2 {
    static final Map<Integer, List<c_2>> LISTENERS = new HashMap<>();
    private static int nextKey;

    public final Context context;
    public String db;
    public final List<c_2> b_4 = new ArrayList<>();

    public a_2(Context context) {
        this.context = context;
    }

    /** Opens the browser on the URL. */
    public void a(String url) {
        int key;
        synchronized (LISTENERS) {
            key = ++nextKey;
            LISTENERS.put(key, new ArrayList<>(b_4));
        }
        Intent intent = new Intent(context, BrowserActivity.class)
                .setData(Uri.parse(url))
                .putExtra(BrowserActivity.TITLE, db)
                .putExtra(BrowserActivity.KEY, key);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public a_2 a(boolean option) {
        return this;
    }

    public a_2 a(int resId) {
        return this;
    }

    public a_2 b(boolean option) {
        return this;
    }

    public a_2 b(int resId) {
        return this;
    }

    public a_2 c(boolean option) {
        return this;
    }

    public a_2 c(int resId) {
        return this;
    }

    public a_2 d(boolean option) {
        return this;
    }

    public a_2 d(int resId) {
        return this;
    }

    public a_2 e(boolean option) {
        return this;
    }

    public a_2 e(int resId) {
        return this;
    }

    public a_2 f(boolean option) {
        return this;
    }

    public a_2 g(boolean option) {
        return this;
    }

    public a_2 h(boolean option) {
        return this;
    }

    public a_2 i(boolean option) {
        return this;
    }

    public a_2 j(boolean option) {
        return this;
    }

    public a_2 k(boolean option) {
        return this;
    }
}
