/*
 * Reports a failed connection with a long toast, then re-enables the start button at its normal
 * size 16 with the restart label so the user can try again.
 */
package app.obreza.servers;

import android.widget.Toast;

import com.gardera.bdixtools.R;

public class NoConnectionTask implements Runnable {
	public final SpeedTestWorker worker;

	public NoConnectionTask(SpeedTestWorker worker) {
		this.worker = worker;
	}

	@Override
	public void run() {
		Toast.makeText(worker.listener.fragment.getContext(), worker.listener.fragment.getString(R.string.no_connection), Toast.LENGTH_LONG).show();
		worker.listener.startButton.setEnabled(true);
		worker.listener.startButton.setTextSize(16f);
		worker.listener.startButton.setText(worker.listener.fragment.getString(R.string.restart_test));
	}
}
