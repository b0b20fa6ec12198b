package com.gardera.bdixtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.obreza.servers.IpFragment;
import app.obreza.servers.Server;
import app.obreza.servers.ServersFragment;
import app.obreza.servers.ServersTestFragment;
import app.obreza.servers.SpeedMeterFragment;
import app.obreza.servers.ToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static int countOfType(Fragment fragment, int type) {
        ArrayList<Server> servers = fragment.getArguments().getParcelableArrayList("serversList");
        int count = 0;
        for (Server server : servers) {
            count += server.tsId == type ? 1 : 0;
        }
        return servers.size() == count ? count : -1;
    }

    @Test
    public void drawerOpensEachScreenWithItsArguments() {
        MainActivity main = Harness.main();
        assertTrue(Harness.navigate(main, R.id.nav_dashboard) instanceof ToolsFragment);
        Bundle bdix = Harness.navigate(main, R.id.nav_bdix_speed_test).getArguments();
        assertEquals(main.getString(R.string.bdix_speed_test), bdix.getString("speed_meter_name"));
        assertEquals(main.bdixDownloadUrl, bdix.getString("bdix_dl_url"));
        Fragment internet = Harness.navigate(main, R.id.nav_internet_speed_test);
        assertTrue(internet instanceof SpeedMeterFragment);
        assertEquals(main.inUploadUrl, internet.getArguments().getString("in_ul_url"));
        assertEquals(7, Harness.navigate(main, R.id.nav_bdix_servers_test).getArguments().getParcelableArrayList("serversList").size());
        assertTrue(Harness.shown(main) instanceof ServersTestFragment);
        assertEquals(7, Harness.navigate(main, R.id.nav_bdix_all_servers).getArguments().getParcelableArrayList("serversList").size());
        assertEquals(2, countOfType(Harness.navigate(main, R.id.nav_bdix_tv_servers), 1));
        assertEquals(3, countOfType(Harness.navigate(main, R.id.nav_bdix_ftp_servers), 2));
        Fragment media = Harness.navigate(main, R.id.nav_bdix_media_servers);
        assertTrue(media instanceof ServersFragment);
        assertEquals(2, countOfType(media, 3));
        assertEquals(main.getString(R.string.menu_bdix_media_servers), media.getArguments().getString("serverType"));
        Fragment ip = Harness.navigate(main, R.id.nav_your_ip_details);
        assertTrue(ip instanceof IpFragment);
        assertEquals(main.ipApiUrl, ip.getArguments().getString("ip_api_url"));

        Harness.navigate(main, R.id.nav_share_app);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        Harness.navigate(main, R.id.nav_more_apps);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** Runs the drawer's slide to its end: its animation steps as the screen draws. */
    private static void settle(DrawerLayout drawer) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void recreatedActivityShowsOneDashboard() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, Harness.splashToMain()).setup();
        controller.recreate();
        MainActivity main = controller.get();
        assertTrue(Harness.shown(main) instanceof ToolsFragment);
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void unknownItemAndBackCloseTheDrawerFirst() {
        MainActivity main = Harness.main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Fragment before = Harness.shown(main);
        drawer.openDrawer(8388611, false);
        main.onNavigationItemSelected(new RoboMenuItem(R.id.website));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(8388611));
        assertSame(before, Harness.shown(main));

        drawer.openDrawer(8388611, false);
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(8388611));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsMenuOpensPagesWithWebFallbacks() {
        MainActivity main = Harness.main();
        shadowOf(Harness.app()).checkActivities(true);
        String[] pages = {"https://www.facebook.com/examplepage", "https://app-site.example/",
                "https://app-site.example/terms-and-conditions", "https://app-site.example/privacy-policy",
                "http://play.google.com/store/apps/details?id=" + main.getPackageName()};
        for (String page : pages) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        }
        int[] items = {R.id.facebook, R.id.website, R.id.terms, R.id.privacy, R.id.ratethisapp};
        for (int i = 0; i < items.length; i++) {
            assertTrue(main.onOptionsItemSelected(new RoboMenuItem(items[i])));
            assertEquals(pages[i], shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void everyFourthNavigationTapAsksForAnAd() {
        MainActivity main = Harness.main();
        assertEquals(1, main.interstitial.a.requests);
        for (int tap = 1; tap <= 8; tap++) {
            main.onNavigationItemSelected(new RoboMenuItem(R.id.website));
            assertEquals(1 + tap / 4, main.interstitial.a.requests);
        }
    }

    @Test
    public void filterSkipsServersWithoutAType() {
        MainActivity main = Harness.main();
        main.serversList.add(new Server(8, "", "", "", "", null));
        assertEquals(2, main.filterServersByType(1).size());
        assertTrue(main.filterServersByType(null).isEmpty());
    }

    @Test
    public void dashboardToolsOpenTheirScreens() {
        MainActivity main = Harness.main();
        Class<?>[] screens = {SpeedMeterFragment.class, SpeedMeterFragment.class, ServersTestFragment.class,
                ServersFragment.class, ServersFragment.class, ServersFragment.class, ServersFragment.class, IpFragment.class};
        int[] servers = {0, 0, 7, 7, 2, 3, 2, 0};
        for (int position = 0; position < screens.length; position++) {
            RecyclerView tools = Harness.shown(main).getView().findViewById(R.id.toolsList);
            assertEquals(8, tools.getAdapter().getItemCount());
            tools.findViewHolderForAdapterPosition(position).itemView.performClick();
            Fragment shown = Harness.shown(main);
            assertEquals(screens[position], shown.getClass());
            ArrayList<Server> list = shown.getArguments().getParcelableArrayList("serversList");
            assertEquals(servers[position], list == null ? 0 : list.size());
            main.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
