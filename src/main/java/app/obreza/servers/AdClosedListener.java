/*
 * Passes the one overridden callback, a(), on to the MainActivity given at construction, so each
 * firing runs that activity's loadAd.
 */
package app.obreza.servers;

import com.gardera.bdixtools.MainActivity;

public class AdClosedListener extends c.e.b.a.a.b_2 {

    public final MainActivity activity;

    public AdClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call to a() makes the activity load another ad.
     */
    @Override
    public void a() {
        activity.loadAd();
    }

}
