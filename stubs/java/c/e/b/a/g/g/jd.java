package c.e.b.a.g.g;

import android.content.Context;
import android.content.res.Resources;

import i.a.b.c_2;
import i.a.b_2;
import i.a.c.d_2;

/**
 * Chart stand-in: makes a line chart view, and converts dp to pixels.
 */
public final class jd {
    private jd() {
    }

    /** A line chart of the dataset. */
    public static b_2 a(Context context, c_2 dataset, d_2 renderer) {
        return new b_2(context, dataset);
    }

    /** dp to whole pixels at the screen's density. */
    public static int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
