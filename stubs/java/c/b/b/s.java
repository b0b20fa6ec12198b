package c.b.b;

import com.android.volley.Response;

/**
 * Volley's Response listeners under the names the project calls them by.
 */
public final class s {
    private s() {
    }

    public interface a_2 extends Response.ErrorListener {
    }

    public interface b_2<T> extends Response.Listener<T> {
    }
}
