/*
 * Robolectric tests for the server list screens opened from the dashboard tools. They cover row
 * contents, prefix search, opening a server in the in-app browser, the long-press popup actions
 * and ServerListAdapter's icons. The helpers wait on the RecyclerView and the main looper, because
 * rows bind and logos load asynchronously. Tools 3 to 6 open different lists: tool 4 shows Alpha
 * TV and Delta TV, tool 5 starts with serversList index 1, and tool 6 shows index 5 second.
 */
package app.obreza.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import c.l.a.BrowserActivity;

import com.gardera.bdixtools.Harness;
import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ServersFragmentTest {

    /** Taps a dashboard tool and returns the servers screen it opens. */
    private static ServersFragment open(MainActivity main, int tool) {
        // Harness.tool taps the dashboard entry, and the cast fails if that tool opens some other
        // screen.
        return (ServersFragment) Harness.tool(main, tool);
    }

    private static View row(ServersFragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.serversList);
        // Holders exist only after layout, so this waits up to a second for the row to be bound.
        Harness.waitFor(1000, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types the search and returns the names of the rows shown. */
    private static String search(ServersFragment fragment, String text) {
        ((EditText) fragment.getView().findViewById(R.id.search)).setText(text);
        // The adapter count is read right after setText, so the filter must already be applied.
        // row() still waits for each holder.
        StringJoiner names = new StringJoiner(",");
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            names.add(text(row(fragment, i), R.id.serverName));
        }
        return names.toString();
    }

    /** Waits with the clock running, as Picasso answers after a delay. */
    private static void settle(BooleanSupplier condition) {
        // Each poll moves the main looper forward by 50 ms, so delayed callbacks can run during
        // the five-second wait.
        Harness.waitFor(5000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static int resource(ImageView view) {
        // Robolectric records the resource id each drawable was made from, so icons are compared
        // by id rather than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The in-app browser the app opened, on url. */
    private static BrowserActivity browser(String url) {
        // Takes the next started activity's intent, checks that it targets url, then builds the
        // browser from that same intent.
        Intent intent = Harness.nextStarted();
        assertEquals(url, intent.getDataString());
        // setup takes the activity through create, start and resume, so its WebView exists.
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    /** The page starts a download of the file at url, and the app queues it. */
    private static void assertDownloads(BrowserActivity page, String url) {
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Calls the WebView's registered download listener directly, as a page would. The last
        // argument is the content length.
        shadowOf(web).getDownloadListener().onDownloadStart(url, null, null, null, 1);
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the first queued request is read, so each test should start a single download.
        ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        Uri uri = Uri.parse(url);
        assertEquals(uri, request.getUri());
        assertEquals(uri.getLastPathSegment(), request.getTitle());
        assertEquals(uri.getAuthority(), request.getDescription());
        // The file is saved in the Download folder under its last path segment, so /files/a.zip
        // ends in /Download/a.zip.
        assertTrue(request.getDestination().getPath().endsWith("/Download/" + uri.getLastPathSegment()));
        assertEquals("Download Started!", ShadowToast.getTextOfLatestToast());
    }

    /** Long-presses the row and picks the action from the popup's list. */
    private static void choose(View row, String action) {
        row.performLongClick();
        ListView items = (ListView) shadowOf(Harness.app()).getLatestPopupWindow().getContentView();
        // The popup fills its list after layout, so the test waits for its three actions.
        Harness.waitFor(1000, () -> items.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Every entry is checked, and only the one whose title matches is clicked.
            if (text(items.getChildAt(i), R.id.title).equals(action)) {
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
    }

    @Test
    public void tvServersListRowsAndSearch() {
        MainActivity main = Harness.main();
        ServersFragment fragment = open(main, 4);
        // Tool 4 opens the TV list.
        assertEquals("BDIX TV Servers", text(fragment.getView(), R.id.serverType));
        View alpha = row(fragment, 0);
        assertEquals("Alpha TV", text(alpha, R.id.serverName));
        assertEquals(main.serversList.get(0).getUrl(), text(alpha, R.id.serverUrl));
        assertEquals(R.drawable.ic_bdix_tv_server, resource(alpha.findViewById(R.id.serverType)));
        ImageView logo = alpha.findViewById(R.id.serverLogo);
        // Once the logo has loaded, the drawable no longer comes from the launcher icon
        // placeholder.
        settle(() -> resource(logo) != R.mipmap.ic_launcher_round);

        // Search keeps names that start with the text, so d matches only Delta TV.
        assertEquals("Delta TV", search(fragment, "d"));
        // Row 0 of the filtered list is Delta TV, which is serversList index 3.
        row(fragment, 0).performClick();
        browser(main.serversList.get(3).getUrl());
        // Clearing the search brings back the whole list in its first order.
        assertEquals("Alpha TV,Delta TV", search(fragment, ""));
    }

    @Test
    public void tapOpensTheServerAndItsPageDownloadIsQueued() {
        MainActivity main = Harness.main();
        View row = row(open(main, 5), 0);
        // Sets adCounter to 3 before the tap, and the assertion below expects the count read
        // through main.interstitial.a to be 2 afterwards.
        main.adCounter = 3;
        row.performClick();
        assertEquals(2, main.interstitial.a.requests);
        Server bravo = main.serversList.get(1);
        // The browser opens the server's decoded url, and the page's download is its decoded
        // dlUrl.
        assertDownloads(browser(bravo.getUrl()), bravo.getDlUrl());
    }

    @Test
    public void popupCopiesPreviewsAndSharesTheUrl() {
        MainActivity main = Harness.main();
        View foxtrot = row(open(main, 6), 1);
        Server server = main.serversList.get(5);
        // Copy URL puts the decoded url on the clipboard as the first item.
        choose(foxtrot, "Copy URL");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText());
        main.adCounter = 3;
        choose(foxtrot, "Preview");
        assertEquals(2, main.interstitial.a.requests);
        assertDownloads(browser(server.getUrl()), server.getDlUrl());
        choose(foxtrot, "Share URL");
        // Sharing goes through a chooser, so the real share intent sits in its EXTRA_INTENT.
        Intent share = Harness.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("BDIX SERVER", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(server.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchKeepsNamePrefixesIgnoringCaseAndLeavesTheAppsList() {
        MainActivity main = Harness.main();
        ServersFragment fragment = open(main, 3);
        // Matching ignores case, so bRAVO finds Bravo FTP.
        assertEquals("Bravo FTP", search(fragment, "bRAVO"));
        // FTP is part of a name but not its start, so nothing matches.
        assertEquals("", search(fragment, "FTP"));
        assertEquals("Charlie Media", search(fragment, "ch"));
        // Leaves a filter in place, then checks that going back and opening tool 4 shows an
        // unfiltered list.
        search(fragment, "zz");
        main.onBackPressed();
        assertEquals("Alpha TV,Delta TV", search(open(main, 4), ""));
    }

    private static View bound(String logo, int type) {
        // A single Server whose name is Base64 text. The adapter is created and bound outside any
        // screen.
        ServerListAdapter adapter = new ServerListAdapter(new ArrayList<>(List.of(new Server(1, "QQ==", logo, "", "", type))));
        ServerListAdapter.ServerViewHolder holder = adapter.createViewHolder(new FrameLayout(Harness.app()), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void adapterIconByTypeAndLogoPlaceholders() {
        // The logo field is the Base64 of a backend URL for a logo path, and the assertions below
        // expect the load to end on the launcher round icon.
        View ftp = bound(Base64.encodeToString((BackendServer.start() + "/logos/99.png").getBytes(), 0), 2);
        assertEquals(R.drawable.ic_bdix_ftp_server, resource(ftp.findViewById(R.id.serverType)));
        ImageView logo = ftp.findViewById(R.id.serverLogo);
        Object placeholder = logo.getDrawable();
        settle(() -> logo.getDrawable() != placeholder);
        assertEquals(R.mipmap.ic_launcher_round, resource(logo));
        // An empty logo leaves the image empty, and type 7 gets the media icon.
        View other = bound("", 7);
        assertEquals(R.drawable.ic_bdix_media_server, resource(other.findViewById(R.id.serverType)));
        assertNull(((ImageView) other.findViewById(R.id.serverLogo)).getDrawable());
    }
}
