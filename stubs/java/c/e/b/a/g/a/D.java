package c.e.b.a.g.a;

import android.content.Context;

/**
 * Ads stand-in: the ads SDK's start-up, which keeps the app id and reaches no network.
 */
public final class D {
    private static final D INSTANCE = new D();
    public String appId;

    public static D a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings, Object listener) {
        this.appId = appId;
    }
}
