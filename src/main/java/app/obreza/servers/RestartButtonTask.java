/*
 * Makes the start button usable again after a run, restoring size 16 and a fixed Restart Test
 * label.
 */
package app.obreza.servers;

public class RestartButtonTask implements Runnable {
	public final SpeedTestWorker worker;

	public RestartButtonTask(SpeedTestWorker worker) {
		this.worker = worker;
	}

	@Override
	public void run() {
		worker.listener.startButton.setEnabled(true);
		worker.listener.startButton.setTextSize(16f);
		worker.listener.startButton.setText("Restart Test");
	}
}
