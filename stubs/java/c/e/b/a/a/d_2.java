package c.e.b.a.a;

import android.os.Bundle;

/**
 * Ads stand-in: an ad request; {@code a} holds its extras.
 */
public class d_2 {
    public final Bundle a = new Bundle();

    /** The request's builder. */
    public static class a_2 {
        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
