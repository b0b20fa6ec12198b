/*
 * Screen for one speed meter. It reads the meter name and the ping, download and upload URLs from
 * its arguments, inflates the layout, starts a SpeedTestThread and gives the start button to a
 * StartClickListener. Static accessors let other classes read the fragment's thread, URLs and
 * seen-server set. The static fields are shared by every instance of the fragment.
 */
package app.obreza.servers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.R;

import java.text.DecimalFormat;
import java.util.HashSet;

public class SpeedMeterFragment extends Fragment {


	public SpeedTestThread testThread = null;

	public static int pingSampleCount;
	/**
	 * Needle angles: where the needle turns to next, and where it stands now.
	 */
	public static int position;
	public static int lastPosition;
	public static int downloadSampleCount;
	public HashSet<String> seenServers;
	public String pingUrl;
	public String downloadUrl;
	public String uploadUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		String speedMeterName = this.getArguments().getString("speed_meter_name");

		// The meter name picks the URL set: a case-insensitive match with the BDIX test string
		// uses the bdix_ keys, and any other name uses the in_ keys. Arguments must be set and
		// must contain speed_meter_name, or these calls throw.
		if (speedMeterName.equalsIgnoreCase(getString(R.string.bdix_speed_test))) {
			pingUrl = this.getArguments().getString("bdix_ping_url");
			downloadUrl = this.getArguments().getString("bdix_dl_url");
			uploadUrl = this.getArguments().getString("bdix_ul_url");
		} else {
			pingUrl = this.getArguments().getString("in_ping_url");
			downloadUrl = this.getArguments().getString("in_dl_url");
			uploadUrl = this.getArguments().getString("in_ul_url");
		}

		View rootView = inflater.inflate(R.layout.fragment_speed_meter, container, false);

		Button startButton = rootView.findViewById(R.id.startButton);
		RichText name = rootView.findViewById(R.id.speedMeterName);
		name.setText(speedMeterName);

		// Passed to the click listener, so readouts formatted with it show at most two decimal
		// places.
		DecimalFormat decimalFormat = new DecimalFormat("#.##");

		startButton.setText(getString(R.string.start_test));

		// Initialize HashSet
		seenServers = new HashSet<>();

		//Start speed test thread
		testThread = new SpeedTestThread();
		testThread.start();

		//set onclick listener
		startButton.setOnClickListener(new StartClickListener(this, startButton, rootView, decimalFormat));

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		//Start speed test thread
		testThread = new SpeedTestThread();
		testThread.start();
	}

	/**
	 * Maps a speed to a needle angle on a scale that spreads low speeds over more degrees. For
	 * example, 0.5 gives 15, 5 gives 56, 20 gives 120 and 40 gives 165. Between 50 and 100 it adds
	 * 1.2 degrees per unit above 50, starting at 180, and any speed above 100 returns 0.
	 */
	public int speedToAngle(double speed) {
		if (speed <= 1) {
			return (int) (speed * 30);
		} else if (speed <= 10) {
			return (int) ((speed - 1) * 60 / 9) + 30;
		} else if (speed <= 30) {
			return (int) ((speed - 10) * 3) + 90;
		} else if (speed <= 50) {
			return (int) ((speed - 30) * 1.5) + 150;
		} else if (speed <= 100) {
			return (int) ((speed - 50) * 1.2) + 180;
		} else {
			return 0;
		}
	}

	/**
	 * Lets code outside the fragment check whether a test thread exists.
	 */
	public static SpeedTestThread getTestThread(SpeedMeterFragment fragment) {
		return fragment.testThread;
	}

	/**
	 * Returns the thread it stored, so a caller can set it and use it in one expression.
	 */
	public static SpeedTestThread setTestThread(SpeedMeterFragment fragment, SpeedTestThread testThread) {
		fragment.testThread = testThread;
		return testThread;
	}

	public static HashSet getSeenServers(SpeedMeterFragment fragment) {
		return fragment.seenServers;
	}

	public static String getPingUrl(SpeedMeterFragment fragment) {
		return fragment.pingUrl;
	}

	public static String getDownloadUrl(SpeedMeterFragment fragment) {
		return fragment.downloadUrl;
	}

	public static String getUploadUrl(SpeedMeterFragment fragment) {
		return fragment.uploadUrl;
	}
}
