package c.e.b.a.a;

import android.content.Context;
import android.os.Bundle;

/**
 * Ads stand-in: an interstitial ad. No ad network is reached: {@code a} counts the loads asked
 * for and never has an ad loaded.
 */
public class h_2 {
    public final Context context;
    public final Loader a = new Loader();
    public String adUnitId;
    public b_2 listener;

    public h_2(Context context) {
        this.context = context;
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setAdListener */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    public static class Loader {
        public int requests;

        /** Asks for an ad. */
        public void a(Bundle request) {
            requests++;
        }

        /** Whether an ad is loaded: never. */
        public boolean b() {
            return false;
        }

        /** Shows the loaded ad. */
        public void c() {
        }
    }
}
