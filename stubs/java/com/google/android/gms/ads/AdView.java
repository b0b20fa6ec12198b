package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.e.b.a.a.d_2;

/**
 * Ads stand-in: a banner place that no ad network fills.
 */
public class AdView extends View {
    /**
     * A plain View in this stub, unlike Google's AdView, which is a ViewGroup.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: no ad network is reached, so none is shown. */
    public void a(d_2 request) {
    }
}
