/*
 * Follows the same path as ChartRunnable: it numbers the points of a copy of values from 0, passes
 * the dataset with chartSettings to jd.a and inserts the returned view first in container. The
 * difference is that the first point's y value is forced to 0.0, so the series always starts from
 * zero.
 */
package app.obreza.servers;

import android.widget.LinearLayout;

import c.e.b.a.g.g.jd;

import java.util.ArrayList;
import java.util.List;

public class ZeroBaseChartRunnable implements Runnable {
    public final List values;

    public final i.a.c.d_2 chartSettings;

    public final LinearLayout container;

    public final SpeedTestWorker fragment;

    public ZeroBaseChartRunnable(SpeedTestWorker fragment, List values, i.a.c.d_2 chartSettings, LinearLayout container) {
        this.fragment = fragment;
        this.values = values;
        this.chartSettings = chartSettings;
        this.container = container;

    }

    @Override
    public void run() {
        i.a.b.d_2 mSpeedSeries = new i.a.b.d_2("");
        mSpeedSeries.a = "";
        int x = 0;
        for (Object value : new ArrayList<>(values)) {
            Double val = (Double) value;
            // For values [5.2, 6.1, 7.0] the points become (0, 0.0), (1, 6.1), (2, 7.0). Because
            // the first value is replaced before doubleValue() is called, a null first element is
            // accepted, while later elements must be non-null Doubles.
            if (x == 0) val = 0.0;
            mSpeedSeries.a(x++, val.doubleValue());
        }
        i.a.b.c_2 dataset = new i.a.b.c_2();
        dataset.a(mSpeedSeries);
        i.a.b_2 chartView = jd.a(fragment.listener.fragment.getContext(), dataset, chartSettings);
        container.addView(chartView, 0);
    }
}
