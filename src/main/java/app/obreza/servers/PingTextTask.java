/*
 * Writes the average latency from a finished ping task into the ping readout, formatted by the
 * listener's decimal format and followed by ms.
 */
package app.obreza.servers;

import net.dalvetix.PingTask;

public class PingTextTask implements Runnable {
	public final SpeedTestWorker worker;

	public final PingTask result;

	public PingTextTask(SpeedTestWorker worker, PingTask result) {
		this.worker = worker;
		this.result = result;
	}

	@Override
	public void run() {
		worker.pingView.setText(worker.listener.decimalFormat.format(result.avgLatency) + " ms");
	}
}
