/*
 * Drives the speed meter screen in Robolectric against the backend that Harness starts, and
 * records which of this package's tasks each run posts to the main thread. The tests cover a full
 * run with a known GPS fix followed by a second run with none, a host name that cannot be
 * resolved, the order in which SpeedTestThread picks a location provider, and the speedToAngle
 * mapping. runUntil is the only thing that advances the main looper here. It stores each task in
 * ran before running it, and order and task read from that list. The lists returned by texts
 * collect every text their view shows.
 */
package app.obreza.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardera.bdixtools.Harness;
import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

import net.dalvetix.DownloadTask;
import net.dalvetix.PingTask;
import net.dalvetix.UploadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SpeedMeterFragmentTest {
    /** The stand-in's ip.tsv places 127.0.0.1, the meters' host, in Dhaka. */
    private static final double HOST_LAT = 23.8103, HOST_LON = 90.4125;
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 12.50 formats as "12.5".
     * Every expected text is built with it.
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("#.##");

    /** Tasks the run posted to the main thread, in the order they ran. */
    private final List<Runnable> ran = new ArrayList<>();

    @Test
    public void fullRunShowsHostPingSpeedsAndChartsAndASecondRunClearsFirst() {
        // The activity is built from the intent the splash sends once permissions are granted, so
        // it opens as it does for a user.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, Harness.splashToMain()).setup();
        ShadowLocationManager locations = shadowOf((LocationManager)
                Harness.app().getSystemService(Context.LOCATION_SERVICE));
        // The fix is set after setup but before the tap, so the run reads it. It lies away from
        // the host, so the distance is not zero.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 22.3569, 91.7832));

        // Position 0 of the dashboard's tool list must open the speed meter, or the cast fails.
        SpeedMeterFragment meter = (SpeedMeterFragment) Harness.tool(controller.get(), 0);
        View root = meter.getView();
        assertTrue(meter.pingUrl.endsWith("/bdix/ping"));
        Button start = root.findViewById(R.id.startButton);
        // The watchers are attached before the first click, so each list holds every text from
        // then on, in order. They are never reattached, so the second run appends to the same
        // lists.
        List<String> button = texts(start), ping = texts(root.findViewById(R.id.ping)),
                download = texts(root.findViewById(R.id.download)), upload = texts(root.findViewById(R.id.upload));
        LinearLayout[] charts = {root.findViewById(R.id.pingChart), root.findViewById(R.id.downloadChart),
                root.findViewById(R.id.uploadChart)};

        start.performClick();
        // The click disables the button at once and only the last task enables it again, so
        // waiting for isEnabled waits out the whole run.
        assertFalse(start.isEnabled());
        runUntil(start::isEnabled);

        // order() is passed as the message so that a failed match shows the real sequence. "X+"
        // means X ran two or more times in a row, and "\\+?" lets RotateAnimRunnable run once or
        // repeatedly.
        assertTrue(order(), order().matches("ClearResultsTask SelectServerTextTask HostLocationTask LatestPingTextTask\\+ "
                + "ChartTask PingTextTask RotateAnimRunnable\\+? ZeroBaseChartRunnable SpeedTextTask "
                + "RotateSpeedTextRunnable\\+ ChartRunnable SpeedTextRunnable RestartButtonTask"));
        // distanceBetween writes metres into distance[0]. Dividing by 1000 and formatting gives
        // the km figure that the button shows.
        float[] distance = new float[1];
        Location.distanceBetween(22.3569, 91.7832, HOST_LAT, HOST_LON, distance);
        assertEquals(List.of("Selecting server...", "Host Location: Dhaka, Bangladesh [Distance: "
                + FORMAT.format(distance[0] / 1000) + " km]", "Restart Test"), button);

        // task returns the first recorded instance of the class. Its result field holds what that
        // step measured.
        PingTask pinged = task(PingTextTask.class).result;
        assertTrue(pinged.avgLatency > 0);
        assertEquals(FORMAT.format(pinged.avgLatency) + " ms", last(ping));
        assertTrue(ping.size() > 2); // cleared, live figures, average

        DownloadTask downloaded = task(SpeedTextTask.class).result;
        assertEquals(2 * 4096 * 1024, downloaded.totalBytes); // the stand-in's 4 MiB file, fetched twice
        // Bytes are turned into megabits per second. For example, 8388608 bytes over 2 s is
        // 67.108864 Mb / 2 = 33.554432 Mbps. The 1e-9 tolerance allows only floating-point
        // rounding.
        assertEquals(downloaded.totalBytes * 8 / 1e6 / downloaded.elapsedSeconds, downloaded.speedMbps, 1e-9);
        assertEquals(FORMAT.format(downloaded.roundValue(downloaded.speedMbps, 2)) + " Mbps", last(download));
        assertTrue(download.size() > 2);

        UploadTask uploaded = task(SpeedTextRunnable.class).result;
        assertTrue(uploaded.durationSeconds >= 10);
        // The formula treats bytesUploaded as a count of 1024-byte units: it converts to bytes,
        // then megabytes, then megabits, and divides by the duration.
        assertEquals(UploadTask.bytesUploaded * 1024.0 / 1e6 * 8 / uploaded.durationSeconds, uploaded.speedMbps, 1e-9);
        assertEquals(FORMAT.format(uploaded.roundValue(uploaded.speedMbps, 2)) + " Mbps", last(upload));
        // The first text (the cleared value) and the last (the result) are skipped, so at least
        // one live upload figure must be nonzero.
        assertTrue(upload.subList(1, upload.size() - 1).stream().anyMatch(t -> !t.equals("0 Mbps")));

        // one needle turn for each live download and upload figure
        assertEquals(ran.stream().filter(t -> t instanceof RotateAnimRunnable || t instanceof RotateSpeedTextRunnable).count(),
                shadowOf((View) root.findViewById(R.id.needle)).getAnimations().size());
        for (LinearLayout chart : charts) {
            assertEquals(1, chart.getChildCount());
        }

        // The device's position is gone when the user comes back: the second run says so and goes on.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // The fix is removed before the pause and resume, so nothing the screen reads on return
        // can find it.
        controller.pause().resume();
        // The ping, download and upload lists keep the first run's texts. The checks below only
        // look at last(), which comes from the new run.
        button.clear();
        ran.clear();
        start.performClick();
        // This stops as soon as the first task of the new run has gone through, so the cleared
        // state is seen before any new figures arrive.
        runUntil(() -> !ran.isEmpty());
        assertEquals("0 ms", last(ping));
        assertEquals("0 Mbps", last(download));
        assertEquals("0 Mbps", last(upload));
        for (LinearLayout chart : charts) {
            assertEquals(0, chart.getChildCount());
        }
        runUntil(start::isEnabled);
        // Without a fix, the host line becomes an error text and the run still ends on Restart
        // Test.
        assertEquals(List.of("Selecting server...", "Problem getting host location", "Restart Test"), button);
        for (LinearLayout chart : charts) {
            assertEquals(1, chart.getChildCount());
        }
    }

    @Test
    public void unresolvableHostEndsTheRunWithTheNoConnectionToast() {
        MainActivity main = Harness.main();
        // A label over 63 characters cannot be put to DNS, so the lookup fails here without traffic.
        main.inPingUrl = "http://" + "x".repeat(64) + ".invalid/in/ping";
        SpeedMeterFragment meter = (SpeedMeterFragment) Harness.navigate(main, R.id.nav_internet_speed_test);
        Button start = meter.getView().findViewById(R.id.startButton);

        start.performClick();
        runUntil(start::isEnabled);

        // The exact match shows that no location, ping or speed task runs once the lookup has
        // failed.
        assertEquals("ClearResultsTask SelectServerTextTask NoConnectionTask", order());
        assertEquals(main.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("Restart Test", start.getText().toString());
    }

    @Test
    public void positionThreadTakesGpsThenTheNetwork() {
        ShadowLocationManager locations = shadowOf((LocationManager)
                Harness.app().getSystemService(Context.LOCATION_SERVICE));
        // run() is called on this thread rather than started, so each lookup has finished before
        // its assertion.
        SpeedTestThread thread = new SpeedTestThread();
        thread.run();
        // No provider has a fix yet, so no location is found.
        assertNull(thread.location);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 1, 1));
        thread.run();
        // With only a network fix present, that fix is used.
        assertEquals(1, thread.location.getLatitude(), 0);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 2, 2));
        thread.run();
        // Once both fixes exist, the GPS one wins.
        assertEquals(2, thread.location.getLatitude(), 0);
    }

    @Test
    public void speedToAngleFollowsTheMetersBands() {
        SpeedMeterFragment meter = new SpeedMeterFragment();
        // The pairs imply these bands: 30° per Mbps up to 1, 60° across 1 to 10, 30° per 10 Mbps
        // to 30, 15° per 10 to 50, 30° per 25 to 100, and 0 above 100. For example, 5 Mbps gives
        // 30 + 4/9·60 = 56.67, and the expected 56 shows the fraction is dropped.
        double[] speeds = {0, 0.5, 1, 5, 10, 20, 30, 40, 50, 75, 100, 100.5, 1000};
        int[] angles = {0, 15, 30, 56, 90, 120, 150, 165, 180, 210, 240, 0, 0};
        for (int n = 0; n < speeds.length; n++) {
            assertEquals("speed " + speeds[n], angles[n], meter.speedToAngle(speeds[n]));
        }
    }

    /**
     * Builds a bare Location that carries only the provider and the coordinates.
     */
    private static Location at(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** Runs the main thread's due tasks, noting each, until the condition holds. */
    private void runUntil(BooleanSupplier done) {
        Looper main = Looper.getMainLooper();
        // The 60 s limit is checked only while nothing is due, so a steady stream of due tasks is
        // never cut off.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            Message next;
            // The head of the queue is read through reflection. The lock matches the queue's own,
            // because background threads enqueue into it during the run.
            synchronized (main.getQueue()) {
                next = ReflectionHelpers.getField(main.getQueue(), "mMessages");
            }
            // Only messages whose time has come are run. Later ones wait while this loop sleeps in
            // 10 ms steps.
            if (next != null && next.getWhen() <= SystemClock.uptimeMillis()) {
                // Comparing packages keeps framework callbacks out of ran. The task is recorded
                // before it runs, so it appears ahead of any task it posts.
                if (next.getCallback() != null && next.getCallback().getClass().getPackage() == getClass().getPackage()) {
                    ran.add(next.getCallback());
                }
                shadowOf(main).runOneTask();
            } else {
                assertTrue("timed out", System.currentTimeMillis() < end);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** The classes of the tasks that ran, a repeated one once with "+". */
    private String order() {
        // For example, [A, B, B, B, C] gives "A B+ C".
        List<String> names = new ArrayList<>();
        for (Runnable task : ran) {
            String name = task.getClass().getSimpleName();
            // The "+" is stripped before comparing, so a third and later repeat still folds into
            // the same entry.
            if (!names.isEmpty() && names.get(names.size() - 1).replace("+", "").equals(name)) {
                names.set(names.size() - 1, name + "+");
            } else {
                names.add(name);
            }
        }
        return names.stream().collect(Collectors.joining(" "));
    }

    private <T> T task(Class<T> kind) {
        // If no task of that class ran, orElseThrow fails the test.
        return ran.stream().filter(kind::isInstance).map(kind::cast).findFirst().orElseThrow();
    }

    /**
     * afterTextChanged fires after every setText, so the list records each text the view shows,
     * repeats included.
     */
    private static List<String> texts(TextView view) {
        List<String> seen = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                seen.add(s.toString());
            }
        });
        return seen;
    }

    private static String last(List<String> texts) {
        // Throws if the view has shown no text at all.
        return texts.get(texts.size() - 1);
    }
}
