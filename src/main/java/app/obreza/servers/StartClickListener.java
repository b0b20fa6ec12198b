/*
 * Starts a test on each tap of the start button. It disables the button, creates and starts a
 * SpeedTestThread only if the fragment has none, and runs a new SpeedTestWorker on its own thread.
 */
package app.obreza.servers;

import android.view.View;
import android.widget.Button;

import java.text.DecimalFormat;

public class StartClickListener implements View.OnClickListener {

	public final SpeedMeterFragment fragment;
	public final Button startButton;
	public final View rootView;
	public final DecimalFormat decimalFormat;

	public StartClickListener(SpeedMeterFragment meterFragment, Button button, View rootView, DecimalFormat decimalFormat) {
		this.fragment = meterFragment;
		this.startButton = button;
		this.rootView = rootView;
		this.decimalFormat = decimalFormat;
	}

	@Override
	public void onClick(View v) {
		// Disabled first; the restart and no-connection tasks enable it again.
		startButton.setEnabled(false);

		if (SpeedMeterFragment.getTestThread(fragment) == null) {
			SpeedMeterFragment.setTestThread(fragment, new SpeedTestThread());
			SpeedMeterFragment.getTestThread(fragment).start();
		}

		// Run the test on a background thread
		new Thread(new SpeedTestWorker(this)).start();
	}
}
