package c.e.b.a.a;

/**
 * Ads stand-in: an interstitial's listener; a() is told when the ad closes.
 */
public abstract class b_2 {
    public void a() {
    }
}
