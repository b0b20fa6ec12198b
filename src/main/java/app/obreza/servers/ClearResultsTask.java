/*
 * Returns the ping, download and upload readouts to their zero text and removes every view from
 * the three result containers, so a new run starts from a blank display.
 */
package app.obreza.servers;

import android.widget.LinearLayout;

public class ClearResultsTask implements Runnable {
	public final SpeedTestWorker worker;
	public final LinearLayout pingContainer;
	public final LinearLayout downloadContainer;
	public final LinearLayout uploadContainer;

	public ClearResultsTask(SpeedTestWorker worker, LinearLayout pingContainer, LinearLayout downloadContainer, LinearLayout uploadContainer) {
		this.worker = worker;
		this.pingContainer = pingContainer;
		this.downloadContainer = downloadContainer;
		this.uploadContainer = uploadContainer;
	}

	@Override
	public void run() {
		// The units match those the readouts use elsewhere: ms for ping and Mbps for both speeds.
		worker.pingView.setText("0 ms");
		pingContainer.removeAllViews();
		worker.downloadView.setText("0 Mbps");
		downloadContainer.removeAllViews();
		worker.uploadView.setText("0 Mbps");
		uploadContainer.removeAllViews();
	}
}
