/*
 * Robolectric tests for the IP details screen, opened from the drawer after MainActivity.ipApiUrl
 * is pointed at the lookup URL. Each test waits for the HTTP calls to finish and runs the main
 * looper before it reads the seven detail views.
 */
package app.obreza.servers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import c.c.g.f_2;

import com.gardera.bdixtools.Harness;
import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpFragmentTest {
    /**
     * Joins the seven fields with a bar after each one, so an untouched screen reads
     * -|-|-|-|-|-|-|.
     */
    private static String shown(View root) {
        StringBuilder texts = new StringBuilder();
        for (int id : new int[] {R.id.ip, R.id.isp, R.id.asn, R.id.org, R.id.city, R.id.timezone, R.id.country}) {
            texts.append(((TextView) root.findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    /** Opens the IP details from the drawer, looking up url. */
    private static View lookUp(MainActivity main, String url) {
        main.ipApiUrl = url;
        View root = Harness.navigate(main, R.id.nav_your_ip_details).getView();
        // Waits up to five seconds until the client from f_2.client() has no running calls, then
        // idles the main looper so that anything those calls posted gets to run.
        Harness.waitFor(5000, () -> f_2.client().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    @Test
    public void showsTheLookedUpDetails() {
        MainActivity main = Harness.main();
        assertEquals("127.0.0.1|Loopline Broadband|AS64500 Loopline Broadband|Loopline Networks Ltd|Dhaka|Asia/Dhaka|Bangladesh|",
                shown(lookUp(main, main.ipApiUrl)));
    }

    @Test
    public void failedLookupOrMissingKeyLeavesTheLayoutText() {
        MainActivity main = Harness.main();
        String json = main.ipApiUrl;
        // Appending -missing makes the lookup fail, so every field keeps the layout's dash.
        assertEquals("-|-|-|-|-|-|-|", shown(lookUp(main, json + "-missing")));
        // This answer carries only the ip key, so every other field keeps its dash.
        assertEquals("192.0.2.99|-|-|-|-|-|-|", shown(lookUp(main, json + "/192.0.2.99")));
    }
}
