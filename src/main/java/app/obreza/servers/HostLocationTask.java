/*
 * Shows the chosen host and its distance as the start button's text, in a smaller font to fit the
 * longer line.
 */
package app.obreza.servers;

import java.text.DecimalFormat;
import java.util.List;

public class HostLocationTask implements Runnable {
	public final SpeedTestWorker worker;
	public final List hosts;
	public final double distanceMeters;

	public HostLocationTask(SpeedTestWorker worker, List hosts, double distanceMeters) {
		this.worker = worker;
		this.hosts = hosts;
		this.distanceMeters = distanceMeters;
	}

	@Override
	public void run() {
		worker.listener.startButton.setTextSize(13f);
		// The third element of hosts is the location shown; meters are divided by 1000 and
		// formatted to at most two decimals, so 1500 becomes 1.5.
		worker.listener.startButton.setText(String.format("Host Location: %s [Distance: %s km]", hosts.get(2), new DecimalFormat("#.##").format(distanceMeters / 1000)));
	}
}
