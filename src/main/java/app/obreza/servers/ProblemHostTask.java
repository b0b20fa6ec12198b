/*
 * Replaces the start button's label with the problem-getting-host message at text size 12, leaving
 * the button's enabled state unchanged.
 */
package app.obreza.servers;

import com.gardera.bdixtools.R;

public class ProblemHostTask implements Runnable {
	public final SpeedTestWorker worker;

	public ProblemHostTask(SpeedTestWorker worker) {
		this.worker = worker;
	}

	@Override
	public void run() {
		worker.listener.startButton.setTextSize(12f);
		worker.listener.startButton.setText(worker.listener.fragment.getString(R.string.problem_getting_host));
	}
}
