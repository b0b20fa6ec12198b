/*
 * Turns values into a series whose x values are the positions 0, 1, 2 and so on, wraps it in a
 * dataset, and passes that with chartSettings and the context reached through
 * fragment.listener.fragment to jd.a. The returned view becomes the first child of container, so
 * run() has to execute on the thread that owns that view.
 */
package app.obreza.servers;

import android.widget.LinearLayout;

import c.e.b.a.g.g.jd;

import java.util.ArrayList;
import java.util.List;

public class ChartRunnable implements Runnable {
    public final List values;

    public final i.a.c.d_2 chartSettings;

    public final LinearLayout container;

    public final SpeedTestWorker fragment;

    public ChartRunnable(SpeedTestWorker fragment, List values, i.a.c.d_2 chartSettings, LinearLayout container) {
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
        // Iterates a copy taken when run() starts. Each element must be a non-null Double, and x
        // advances once per element.
        for (Object val : new ArrayList<>(values)) {
            mSpeedSeries.a(x++, ((Double) val).doubleValue());
        }
        i.a.b.c_2 dataset = new i.a.b.c_2();
        dataset.a(mSpeedSeries);
        i.a.b_2 chartView = jd.a(fragment.listener.fragment.getContext(), dataset, chartSettings);
        // Index 0 puts the new view in front of any children already in container, so the newest
        // one comes first.
        container.addView(chartView, 0);
    }
}
