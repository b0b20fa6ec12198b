/*
 * Writes the download speed from a finished download task into its readout, passed through
 * roundValue with 2, then formatted and followed by Mbps.
 */
package app.obreza.servers;

import net.dalvetix.DownloadTask;

public class SpeedTextTask implements Runnable {
	public final SpeedTestWorker worker;

	public final DownloadTask result;

	public SpeedTextTask(SpeedTestWorker worker, DownloadTask result) {
		this.worker = worker;
		this.result = result;
	}

	@Override
	public void run() {
		worker.downloadView.setText(worker.listener.decimalFormat.format(result.roundValue(result.speedMbps, 2)) + " Mbps");
	}
}
