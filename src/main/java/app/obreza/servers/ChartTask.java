/*
 * Builds chart points from the collected samples and puts the resulting chart view at the front of
 * a container. Each sample's position in the list becomes its x value.
 */
package app.obreza.servers;

import android.widget.LinearLayout;

import c.e.b.a.g.g.jd;

import java.util.ArrayList;
import java.util.List;

public class ChartTask implements Runnable {
	public final SpeedTestWorker worker;
	public final List samples;
	public final i.a.c.d_2 chartConfig;
	public final LinearLayout chartContainer;

	public ChartTask(SpeedTestWorker worker, List samples, i.a.c.d_2 chartConfig, LinearLayout chartContainer) {
		this.worker = worker;
		this.samples = samples;
		this.chartConfig = chartConfig;
		this.chartContainer = chartContainer;
	}

	@Override
	public void run() {
		i.a.b.d_2 series = new i.a.b.d_2("");
		series.a = "";
		int index = 0;
		// The loop runs over a copy, so samples added after this line don't reach it; each element
		// is unboxed to double, so a null sample would throw.
		ArrayList<Double> safeCopy = new ArrayList<>(samples);
		for (double value : safeCopy) {
			series.a(index, value);
			index++;
		}
		i.a.b.c_2 dataSet = new i.a.b.c_2();
		dataSet.a(series);

		i.a.b_2 chartView = jd.a(worker.listener.fragment.getContext(), dataSet, chartConfig);
		// Index 0 puts the new chart before any views already in the container.
		chartContainer.addView(chartView, 0);
	}
}
