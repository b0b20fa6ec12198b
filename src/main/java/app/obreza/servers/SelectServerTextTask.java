/*
 * Sets the start button's label to the select-server string resource, without changing its size or
 * enabled state.
 */
package app.obreza.servers;

import com.gardera.bdixtools.R;

public class SelectServerTextTask implements Runnable {
	public final SpeedTestWorker worker;

	public SelectServerTextTask(SpeedTestWorker worker) {
		this.worker = worker;
	}

	@Override
	public void run() {
		worker.listener.startButton.setText(worker.listener.fragment.getString(R.string.select_server));
	}
}
