/*
 * Robolectric tests of the servers test: the start button cycle, the background run over the app's
 * server list, the rows it stores through TestedServerDao, and the tested servers screen that
 * lists them. Each test starts from a cleared TestedServersDatabase instance. Every database call
 * goes through AsyncTask's serial executor, so it waits behind the app's own database work. The
 * servers are either the app's default seven or ones built with Base64 fields pointing at the test
 * backend, a closed local port or a silent socket.
 */
package app.obreza.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.Harness;
import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;
import com.gardera.bdixtools.TestedServersDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The servers test, the results it stores and the tested servers screen showing them. */
@RunWith(RobolectricTestRunner.class)
public class ServersTestFragmentTest {
    /**
     * The address row() gives a twelve-letter name such as Alpine Media. The tests treat loopback
     * port 9 as closed.
     */
    private static final String ALPINE = "http://127.0.0.1:9/12";
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void freshDatabase() {
        // Clearing the singleton makes the next getInstance open the database again, so no
        // instance carries over between tests.
        TestedServersDatabase.instance = null;
    }

    /** Runs database work off the main thread, after the app's own AsyncTasks. */
    private static <T> T db(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this work runs after anything the
        // app queued before it. get blocks until it is done, and any failure comes back wrapped in
        // ExecutionException and then AssertionError.
        AsyncTask.SERIAL_EXECUTOR.execute(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static TestedServerDao dao() {
        return TestedServersDatabase.getInstance(Harness.app()).getDao();
    }

    private static void store(ServerInfo... rows) {
        db(() -> {
            for (ServerInfo row : rows) {
                dao().insert(row);
            }
            return null;
        });
    }

    private static ServerInfo row(String name, boolean accessible, String speed) {
        ServerInfo row = new ServerInfo();
        row.name = name;
        row.logoUrl = "";
        // The path is the name's length, so Alpine Media gives /12.
        row.address = "http://127.0.0.1:9/" + name.length();
        row.accessible = accessible;
        row.downloadSpeed = speed;
        return row;
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }

    private static Server server(int id, String url) {
        // Type 1, with the name "Server" plus the id, an empty logo, and the same URL for both url
        // and dlUrl.
        return new Server(id, b64("Server " + id), b64(""), b64(url), b64(url), 1);
    }

    /** Opens the servers test from the dashboard's third tool. */
    private ServersTestFragment open() {
        main = Harness.main();
        return (ServersTestFragment) Harness.tool(main, 2);
    }

    /** Opens the servers test from the drawer, with these servers as the app's list. */
    private ServersTestFragment reopen(Server... servers) {
        // With no servers passed, the app's list is kept. Either way the screen is opened fresh
        // from the drawer.
        if (servers.length > 0) {
            main.serversList = new ArrayList<>(Arrays.asList(servers));
        }
        return (ServersTestFragment) Harness.navigate(main, R.id.nav_bdix_servers_test);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private boolean screenKeptOn() {
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** A row's name, and the colours of its accessible and speed cells. */
    private List<Object> look(int position) {
        // The holder must already be bound, so callers wait for the row count first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return Arrays.asList(text(row.findViewById(R.id.serverName)),
                ((RichText) row.findViewById(R.id.accessible)).getBackgroundColor(),
                ((RichText) row.findViewById(R.id.dlspeed)).getBackgroundColor());
    }

    /** Long-presses the first row, taps the shown popup's item with this title. */
    private Intent choose(String title) {
        list.getChildAt(0).performLongClick();
        ListView items = (ListView) shadowOf(Harness.app()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getTitle().toString().equals(title)) {
                // Titles are compared on the MenuItem, and a fresh row view is built just for the
                // click.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        // Returns null when the action starts no activity, as with Copy URL.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startTestsEveryServerAndStoresItsResult() {
        ServersTestFragment f = open();
        // The default list has seven servers.
        assertEquals("7", text(f.getView().findViewById(R.id.total)));
        // Stored before the run. The checks below fail if this row is still there afterwards,
        // since it is accessible with 0.00.
        store(row("Stale", true, "0.00"));

        // A click from state 0 starts the run: the button reads Stop and the screen is kept on.
        f.startButton.performClick();
        assertEquals("Stop", text(f.startButton));
        assertTrue(screenKeptOn());
        // Waits up to a minute until every server has been counted as working or dead.
        Harness.waitFor(60000, () -> f.workingCount + f.deadCount == 7);
        assertEquals("6", text(f.workingText));
        assertEquals("1", text(f.deadText));
        // Progress counts the servers tried, one step per server.
        assertEquals(7, f.progressBar.getProgress());
        assertEquals("100% complete", text(f.progressText));
        assertEquals("Restart", text(f.startButton));
        assertEquals(View.VISIBLE, f.resultView.getVisibility());
        // The flag set at the start is cleared once the run ends.
        assertFalse(screenKeptOn());

        // the speed rows are written when each two-second download ends
        Harness.waitFor(10000, () -> db(() -> dao().count()) >= 7);
        List<ServerInfo> rows = db(() -> dao().getAll());
        // The failure message lists the names, so an extra or missing row shows up.
        assertEquals(rows.stream().map(r -> r.name).collect(Collectors.joining(",")), 7, rows.size());
        for (ServerInfo r : rows) {
            boolean echo = r.name.equals("Echo FTP"); // the unreachable one
            // Reachable rows get a speed ending in bps, and the unreachable one keeps 0.00.
            assertEquals(!echo, r.accessible);
            assertEquals(echo, r.downloadSpeed.equals("0.00"));
            assertEquals(!echo, r.downloadSpeed.endsWith("bps"));
        }
    }

    @Test
    public void reopeningShowsThePreviousResultLinkOnlyWithStoredRows() {
        // Opened first, with nothing stored, so its link stays GONE.
        ServersTestFragment empty = open();
        store(row("Alpha TV", true, "0.00"));
        ServersTestFragment stored = reopen();
        // The stored row makes the fresh screen show the link once its check finishes.
        Harness.waitFor(5000, () -> stored.resultView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.resultView.getVisibility());
        assertEquals("View previous result", text(stored.resultView));

        stored.resultView.performClick();
        assertTrue(Harness.shown(main) instanceof TestedServersFragment);
    }

    @Test
    public void testedServersAreListedSearchedAndOpened() {
        store(row("Bravo FTP", true, "3.00 Mbps"), row("Alpha TV", false, "0.00"), row("Alpine Media", true, "0.00"));
        ServersTestFragment test = open();
        Harness.waitFor(5000, () -> test.resultView.getVisibility() == View.VISIBLE);
        test.resultView.performClick();
        TestedServersFragment f = (TestedServersFragment) Harness.shown(main);
        list = f.getView().findViewById(R.id.serversList);
        Harness.waitFor(5000, () -> list.getChildCount() == 3);
        // Rows come sorted by name. Red marks a row that is not accessible or has a speed of 0.00,
        // and green marks the good cells.
        assertEquals(Arrays.asList("Alpha TV", Color.RED, Color.RED), look(0));
        assertEquals(Arrays.asList("Alpine Media", Color.GREEN, Color.RED), look(1));
        assertEquals(Arrays.asList("Bravo FTP", Color.GREEN, Color.GREEN), look(2));

        // Alpha TV contains tv but does not start with it, so the filter matches prefixes only,
        // and alpi then finds only Alpine Media.
        f.searchField.setText("tv");
        Harness.waitFor(5000, () -> list.getChildCount() == 0);
        f.searchField.setText("alpi");
        Harness.waitFor(5000, () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Tapping the row opens its address directly as the intent's data.
        assertEquals(ALPINE, shadowOf(main).getNextStartedActivity().getDataString());

        assertNull(choose("Copy URL"));
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals(ALPINE, clipboard.getPrimaryClip().getItemAt(0).getText());
        Intent browser = choose("Preview");
        // Preview opens the in-app browser on the address.
        assertEquals("c.l.a.BrowserActivity", browser.getComponent().getClassName());
        assertEquals(ALPINE, browser.getDataString());
        Intent share = choose("Share URL").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("BDIX SERVER", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(ALPINE, share.getStringExtra(Intent.EXTRA_TEXT));

        f.searchField.setText("");
        // Clearing the search brings all three rows back.
        Harness.waitFor(5000, () -> list.getChildCount() == 3);
    }

    @Test
    public void databaseIsCreatedOnFirstUseAndKeepsSortedRows() {
        store(row("Golf FTP", true, "1.00 Kbps"), row("Alpha TV", true, "0.00"));
        // The first use creates the database file and its table.
        assertEquals(2, (int) db(() -> dao().count()));
        List<ServerInfo> rows = db(() -> dao().getAll());
        assertEquals("Alpha TV", rows.get(0).name);
        // Alpha TV was inserted second and has index 2, so index follows insertion order while the
        // list follows the name.
        assertEquals(2, rows.get(0).index);
        assertEquals("Golf FTP", rows.get(1).name);
        // the table created is the one the migration validates
        new TestedServersMigration(null, 1).validateMigration(
                TestedServersDatabase.instance.getOpenHelper().getWritableDatabase());
        // a new instance opens the file again, checking its identity
        TestedServersDatabase.instance = null;
        // Opening the file again finds both rows, and its schema is accepted.
        assertEquals(2, (int) db(() -> dao().count()));
    }

    @Test
    public void insertBindsNullsAndBooleansAsGetAllReadsThem() {
        ServerInfo flags = row("Bravo", true, "1.00 Kbps");
        flags.ping = 5;
        flags.type = 2;
        flags.country = "dl";
        flags.online = false;
        // A blank ServerInfo stores NULL in every nullable column.
        store(new ServerInfo(), flags);
        List<ServerInfo> rows = db(() -> dao().getAll());
        ServerInfo empty = rows.get(0); // a NULL name sorts first
        assertNull(empty.name);
        assertNull(empty.accessible);
        assertNull(empty.downloadSpeed);
        assertNull(empty.online);
        ServerInfo back = rows.get(1);
        assertEquals(5, back.ping);
        assertEquals(2, back.type);
        // row() built this address from the name's length, which is five for Bravo.
        assertEquals("http://127.0.0.1:9/5", back.address);
        assertEquals("dl", back.country);
        // Booleans come back as true or false, and unset ones come back as null.
        assertEquals(true, back.accessible);
        assertEquals(false, back.online);
    }

    @Test
    public void openingAFileWithAWrongTableFailsValidation() {
        // Writes a file under the database's own name, holding a TestedServers table with too few
        // columns, before the app opens it.
        File file = Harness.app().getDatabasePath("testedservers-database");
        file.getParentFile().mkdirs();
        SQLiteDatabase wrong = SQLiteDatabase.openOrCreateDatabase(file, null);
        wrong.execSQL("CREATE TABLE TestedServers (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ts_name TEXT)");
        wrong.close();
        // Opening it fails validation. db() wraps the error in ExecutionException and then
        // AssertionError, hence the two getCause calls.
        AssertionError e = assertThrows(AssertionError.class, () -> db(() -> dao().count()));
        assertTrue(e.getCause().getCause().getMessage().startsWith("Migration didn't properly handle TestedServers"));
    }

    @Test
    public void offlineOnlyToastsAndOnlineTapsCycleStartStopIdle() {
        main = Harness.main();
        String closed = "http://127.0.0.1:9/";
        // Three servers: a backend path that answers 404, and two at the closed port.
        ServersTestFragment f = reopen(server(1, BackendServer.start() + "/server/99/"), server(2, closed), server(3, closed));
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Both no network at all and a disconnected network count as offline.
        for (NetworkInfo offline : new NetworkInfo[] {null, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false)}) {
            shadowOf(cm).setActiveNetworkInfo(offline);
            f.startButton.performClick();
            // Offline clicks leave state 0, the Start label and the window flag unchanged.
            assertEquals("No Internet Conncetion", ShadowToast.getTextOfLatestToast());
            assertEquals(0, f.state);
            assertEquals("Start", text(f.startButton));
            assertFalse(screenKeptOn());
        }
        shadowOf(cm).setActiveNetworkInfo(online);

        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records any exception thrown on a thread that has no handler of its own, such as the
        // app's worker thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        f.startButton.performClick();
        assertEquals(1, f.state);
        // stop while the first server (answering 404) waits out its four seconds
        Harness.waitFor(5000, () -> f.progressBar.getProgress() == 1);
        // The second click moves state 1 to 2, which the running loop treats as a stop.
        f.startButton.performClick();
        assertEquals(2, f.state);
        // Waits for two dead servers and for the screen flag to be cleared.
        Harness.waitFor(10000, () -> f.deadCount == 2 && !screenKeptOn());
        // the loop ended after the second request: the third server was never tried
        assertEquals(2, f.progressBar.getProgress());
        assertEquals(0, f.workingCount);
        assertEquals("Restart", text(f.startButton));
        assertNull(crash[0]); // the worker thread may not touch the window
        Thread.setDefaultUncaughtExceptionHandler(before);

        f.startButton.performClick(); // back to idle, starting nothing
        assertEquals(0, f.state);
        assertEquals("Restart", text(f.startButton));
        assertFalse(screenKeptOn());
    }

    @Test
    public void aServerGivingNoAnswerInFourSecondsIsCancelledAndStoredDead() throws Exception {
        // Listens on a free loopback port with a backlog of one.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        boolean[] closedByApp = new boolean[1];
        new Thread(() -> { // reads the request, answers nothing
            try (Socket s = silent.accept()) {
                // readAllBytes returns only when the client closes the connection, so closedByApp
                // shows that the app gave up the request.
                s.getInputStream().readAllBytes();
            } catch (IOException ignored) {
            }
            closedByApp[0] = true;
        }).start();
        main = Harness.main();
        ServersTestFragment f = reopen(server(1, "http://127.0.0.1:" + silent.getLocalPort() + "/"));
        f.startButton.performClick();
        // Waits up to eight seconds, which leaves room for the four-second limit.
        Harness.waitFor(8000, () -> f.deadCount == 1 && closedByApp[0]);
        silent.close();
        List<ServerInfo> rows = db(() -> dao().getAll());
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).accessible);
        // A cancelled server is stored the same way as an unreachable one.
        assertEquals("0.00", rows.get(0).downloadSpeed);
    }

    @Test
    public void formatSpeedPicksTheFirstUnitAboveOne() {
        // Below 1024 no unit is added, so 512 stays 512.00.
        assertEquals("512.00", ServersTestFragment.formatSpeed(512));
        // 1536 / 1024 = 1.5, which gives 1.50 Kbps.
        assertEquals("1.50 Kbps", ServersTestFragment.formatSpeed(1536));
        // Exactly 1 in the next unit does not count, so 1048576 shows as 1024.00 Kbps rather than
        // 1.00 Mbps.
        assertEquals("1024.00 Kbps", ServersTestFragment.formatSpeed(1048576));
        assertEquals("5.00 Mbps", ServersTestFragment.formatSpeed(5242880));
        // 3 << 30 is 3 × 1024³.
        assertEquals("3.00 Gbps", ServersTestFragment.formatSpeed(3L << 30));
        // 2 << 40 is 2 × 1024⁴, the largest unit tested.
        assertEquals("2.00 Tbps", ServersTestFragment.formatSpeed(2L << 40));
    }
}
