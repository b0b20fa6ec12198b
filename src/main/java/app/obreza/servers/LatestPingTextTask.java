/*
 * SpeedTestWorker posts this Runnable through its MainThreadPoster whenever the ping loop sees a
 * positive latency. It reads result.lastLatency when it runs, not when it was posted.
 */
package app.obreza.servers;

import net.dalvetix.PingTask;

/**
 * Writes the last latency into pingView, replacing whatever value the view showed before.
 */
public class LatestPingTextTask implements Runnable {
	public final SpeedTestWorker worker;

	public final PingTask result;

	public LatestPingTextTask(SpeedTestWorker worker, PingTask result) {
		this.worker = worker;
		this.result = result;
	}

	@Override
	public void run() {
		worker.pingView.setText(worker.listener.decimalFormat.format(result.lastLatency) + " ms");
	}
}
