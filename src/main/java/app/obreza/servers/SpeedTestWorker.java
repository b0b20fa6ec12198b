/*
 * Runs the speed meter's whole measurement on a worker thread built from a StartClickListener,
 * whose root view supplies the text views, needle and three chart layouts. run() keeps a fixed
 * order: clear the screen, wait for the fragment's SpeedTestThread, resolve the ping URL host,
 * look up that host's place, then sample ping, download and upload every 100 ms until each task
 * reports finished. Every screen change is wrapped in a small Runnable and posted through
 * MainThreadPoster, while the needle angle is shared with SpeedMeterFragment through its static
 * position fields.
 */
package app.obreza.servers;

import android.location.Location;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.thread.MainThreadPoster;

import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

import net.dalvetix.DownloadTask;
import net.dalvetix.PingTask;
import net.dalvetix.UploadTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One speed meter run, off the main thread: finds and locates the host, then measures ping,
 * download and upload, posting each change of the screen to the main thread.
 */
public class SpeedTestWorker implements Runnable {
	/**
	 * The number of pings PingTask is asked to send.
	 */
	public static final int PING_COUNT = 4;
	/**
	 * The sampling interval of every loop in run(). Each sample also posts a screen update, so
	 * there are about ten updates a second.
	 */
	public static final long SAMPLE_MILLIS = 100;

	public final StartClickListener listener;
	public final MainThreadPoster poster = new MainThreadPoster();
	public final TextView pingView;
	public final TextView downloadView;
	public final TextView uploadView;
	public final ImageView needle;
	public final LinearLayout pingChart;
	public final LinearLayout downloadChart;
	public final LinearLayout uploadChart;
	/**
	 * A single instance shared by all three chart tasks.
	 */
	public final i.a.c.d_2 chartSettings = new i.a.c.d_2();
	public RotateAnimation animation;

	/**
	 * Every view is looked up once here, so the worker keeps the views of the rootView it was
	 * built with.
	 */
	public SpeedTestWorker(StartClickListener listener) {
		this.listener = listener;
		View root = listener.rootView;
		pingView = root.findViewById(R.id.ping);
		downloadView = root.findViewById(R.id.download);
		uploadView = root.findViewById(R.id.upload);
		needle = root.findViewById(R.id.needle);
		pingChart = root.findViewById(R.id.pingChart);
		downloadChart = root.findViewById(R.id.downloadChart);
		uploadChart = root.findViewById(R.id.uploadChart);
	}

	@Override
	public void run() {
		post(new ClearResultsTask(this, pingChart, downloadChart, uploadChart));
		post(new SelectServerTextTask(this));
		SpeedMeterFragment fragment = listener.fragment;
		SpeedTestThread positionThread = SpeedMeterFragment.getTestThread(fragment);
		try {
			// Waits for the position lookup, so location is final before locateHost reads it.
			positionThread.join();
		} catch (InterruptedException e) {
			// An interrupt only ends the wait early. The flag is restored and the run carries on,
			// possibly with a null location.
			Thread.currentThread().interrupt();
		}

		String host;
		InetAddress address;
		try {
			// A malformed ping URL and an unknown host both end the run here, after
			// NoConnectionTask is posted, and no measurement starts.
			host = new URL(SpeedMeterFragment.getPingUrl(fragment)).getHost();
			address = InetAddress.getByName(host);
		} catch (Exception e) {
			post(new NoConnectionTask(this));
			return;
		}
		// Runs on this thread and blocks on the HTTP lookup. A failure there only changes the host
		// text, and the run goes on.
		locateHost(host, address.getHostAddress(), positionThread.location, ((MainActivity) fragment.getActivity()).ipApiUrl);

		// The ping targets the resolved address, not the host name, so no second lookup is needed.
		PingTask ping = new PingTask(address.getHostAddress(), PING_COUNT);
		ping.start();
		List<Double> pingSamples = new ArrayList<>();
		// Polls the task's fields every 100 ms. Only positive latencies are sampled, so the zero
		// shown before the first reply is skipped, and one latency is sampled twice if no new
		// reply arrives between two polls.
		while (!ping.finished) {
			if (ping.lastLatency > 0) {
				pingSamples.add(ping.lastLatency);
				post(new LatestPingTextTask(this, ping));
			}
			pause();
		}
		post(new ChartTask(this, pingSamples, chartSettings, pingChart));
		post(new PingTextTask(this, ping));

		DownloadTask download = new DownloadTask(SpeedMeterFragment.getDownloadUrl(fragment));
		download.start();
		List<Double> downloadSamples = new ArrayList<>();
		while (!download.finished) {
			// Unlike the ping loop, every sample is kept, zeros included, so the chart starts from
			// the first poll.
			turnNeedle(download.currentSpeed);
			downloadSamples.add(download.currentSpeed);
			post(new RotateAnimRunnable(this, download));
			pause();
		}
		post(new ZeroBaseChartRunnable(this, downloadSamples, chartSettings, downloadChart));
		post(new SpeedTextTask(this, download));

		UploadTask upload = new UploadTask(SpeedMeterFragment.getUploadUrl(fragment));
		upload.start();
		List<Double> uploadSamples = new ArrayList<>();
		while (!upload.finished) {
			// Upload speed is computed on demand by calculateSpeed, while download exposes
			// currentSpeed as a field.
			double speed = upload.calculateSpeed();
			turnNeedle(speed);
			uploadSamples.add(speed);
			post(new RotateSpeedTextRunnable(this, upload));
			pause();
		}
		post(new ChartRunnable(this, uploadSamples, chartSettings, uploadChart));
		post(new SpeedTextRunnable(this, upload));
		// Posted last, after every result task, so the restart button comes back only once the
		// upload chart and text are queued.
		post(new RestartButtonTask(this));
	}

	/**
	 * Shows where the host is and how far from this device, or that it could not be told.
	 */
	public final void locateHost(String host, String address, Location device, String ipApiUrl) {
		try {
			JSONObject info = new JSONObject(read(ipApiUrl + "/" + address));
			double latitude = info.getDouble("lat");
			double longitude = info.getDouble("lon");
			String place = info.getString("city") + ", " + info.getString("country");
			// The host is looked up first, so the request is made even when the device position is
			// unknown. That case and any network or parse failure both end in ProblemHostTask.
			if (device == null) {
				post(new ProblemHostTask(this));
				return;
			}
			float[] distance = new float[1];
			// distanceBetween writes the distance in metres into the first slot of the array it is
			// given.
			Location.distanceBetween(device.getLatitude(), device.getLongitude(), latitude, longitude, distance);
			// The list order is host, resolved address, then "city, country".
			post(new HostLocationTask(this, Arrays.asList(host, address, place), distance[0]));
		} catch (Exception e) {
			post(new ProblemHostTask(this));
		}
	}

	public final void turnNeedle(double speed) {
		// The previous angle is kept next to the new one. These static fields are written here on
		// the worker thread and read by the tasks posted after it.
		SpeedMeterFragment.lastPosition = SpeedMeterFragment.position;
		SpeedMeterFragment.position = listener.fragment.speedToAngle(speed);
	}

	public static String read(String url) throws Exception {
		// try-with-resources closes the stream even when transferTo fails. The whole body is held
		// in memory before it is decoded as UTF-8.
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		}
	}

	public final void post(Runnable task) {
		// Every screen update goes through here, so none of them runs directly on the worker
		// thread.
		poster.postDelayed(task, 0);
	}

	public static void pause() {
		try {
			// Interrupting the worker does not end the loops: the flag is set again and sampling
			// continues until the task finishes.
			Thread.sleep(SAMPLE_MILLIS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
