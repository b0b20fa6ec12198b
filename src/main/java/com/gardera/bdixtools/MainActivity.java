/*
 * Hosts the navigation drawer and swaps screens into one fragment container. onCreate reads a
 * server list and seven URL strings from the launching Intent, then sets up the toolbar, drawer,
 * banner and interstitial. On a fresh start it shows ToolsFragment. Each drawer choice builds a
 * Bundle holding only what its fragment needs and replaces the container, recording the change on
 * the back stack. An ad counter shared across drawer clicks decides when the interstitial is
 * touched. The options menu opens outside pages and the store listing, with fallbacks where a
 * handler may be missing.
 */
package com.gardera.bdixtools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import c.e.b.a.a.d_2;
import c.e.b.a.a.h_2;

import app.obreza.servers.IpFragment;
import app.obreza.servers.AdClosedListener;
import app.obreza.servers.ServersTestFragment;
import app.obreza.servers.ServersFragment;
import app.obreza.servers.SpeedMeterFragment;
import app.obreza.servers.Server;
import app.obreza.servers.ToolsFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Counts drawer selections since the activity was created; maybeShowAd reads it to act on
     * every fourth one.
     */
    public int adCounter = 0;
    /**
     * onCreate replaces this with the list from the Intent extras, so the initial empty list is
     * not kept.
     */
    public ArrayList<Server> serversList = new ArrayList<>();
    /**
     * All seven come from the Intent extras. Bundle.getString returns null for an absent key, so
     * any of them may be null, and they are passed on unchanged.
     */
    public String ipApiUrl, bdixPingUrl, bdixDownloadUrl, bdixUploadUrl, inPingUrl, inDownloadUrl, inUploadUrl;

    /**
     * Builds a new list of the servers whose tsId equals type, keeping source order; a null tsId
     * never matches. The drawer uses types 1, 2 and 3 for the TV, FTP and media menus. For
     * example, tsIds [1, 2, null, 1] with type 1 give the first and fourth servers.
     */
    public ArrayList<Server> filterServersByType(Integer type)
    {
        ArrayList<Server> filteredList = new ArrayList<>();
        for(Server p : serversList)
        {
            // equals compares values, so boxed Integers outside the small-value cache still match
            // where == would not.
            if(p.tsId != null && p.tsId.equals(type))
            {
                filteredList.add(p);
            }
        }
        return filteredList;
    }

    /**
     * setupAds creates this; loadAd and maybeShowAd dereference it, so neither may run before
     * setupAds.
     */
    public h_2 interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching Intent must carry extras. getExtras returns null otherwise, and the reads
        // below would throw.
        Bundle extras = getIntent().getExtras();
        serversList = extras.getParcelableArrayList("serversList");
        bdixPingUrl = extras.getString("bdix_ping_url");
        bdixDownloadUrl = extras.getString("bdix_dl_url");
        bdixUploadUrl = extras.getString("bdix_ul_url");
        inPingUrl = extras.getString("in_ping_url");
        inDownloadUrl = extras.getString("in_dl_url");
        inUploadUrl = extras.getString("in_ul_url");
        ipApiUrl = extras.getString("ip_api_url");
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);
        // This must come before any drawer click, because maybeShowAd uses the interstitial that
        // setupAds creates.
        setupAds();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Sync the drawer indicator with the drawer's current state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Uses the same keys and values as the dashboard branch of onNavigationItemSelected; both
        // must stay in step for ToolsFragment.
        Bundle dashArgs = new Bundle();
        dashArgs.putParcelableArrayList("serversList", serversList);
        dashArgs.putString("bdix_ping_url", bdixPingUrl);
        dashArgs.putString("bdix_dl_url", bdixDownloadUrl);
        dashArgs.putString("bdix_ul_url", bdixUploadUrl);
        dashArgs.putString("in_ping_url", inPingUrl);
        dashArgs.putString("in_dl_url", inDownloadUrl);
        dashArgs.putString("in_ul_url", inUploadUrl);
        dashArgs.putString("ip_api_url", ipApiUrl);
        // A re-created activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            ToolsFragment toolsFragment = new ToolsFragment();
            toolsFragment.setArguments(dashArgs);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // This uses add with no back stack entry, so the first screen is the bottom of
            // navigation and Back from it reaches the default activity handling.
            fragmentTransaction.add(R.id.fragmentPlaceholder, toolsFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Builds a new d_2 and passes its a field to interstitial.a.a. setupAds calls this once, and
     * maybeShowAd calls it again whenever interstitial.a.b() is false on a counted click.
     */
    public void loadAd() {
        d_2 adRequest = new d_2.a_2().a();
        interstitial.a.a(adRequest.a);
    }

    public void maybeShowAd() {
        adCounter++;
        // Acts only on counts 4, 8, 12 and so on; clicks 1 to 3 do nothing. On those counts,
        // interstitial.a.c() runs when interstitial.a.b() is true; otherwise a new request starts
        // through loadAd.
        if(adCounter%4==0)
        {
            if (interstitial.a.b()) {
                interstitial.a.c();
            } else {
                loadAd();
            }
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Stays null in the share, more-apps and unknown branches, which return before reaching
        // setArguments.
        Fragment currFrag = null;
        Bundle args;
        // This runs before the branch, so share, more-apps and unrecognised items also advance the
        // ad counter.
        maybeShowAd();

        if (id == R.id.nav_dashboard) {
            args = new Bundle();
            args.putParcelableArrayList("serversList", serversList);
            args.putString("bdix_ping_url", bdixPingUrl);
            args.putString("bdix_dl_url", bdixDownloadUrl);
            args.putString("bdix_ul_url", bdixUploadUrl);
            args.putString("in_ping_url", inPingUrl);
            args.putString("in_dl_url", inDownloadUrl);
            args.putString("in_ul_url", inUploadUrl);
            args.putString("ip_api_url", ipApiUrl);
            currFrag = new ToolsFragment();
        } else if (id == R.id.nav_bdix_speed_test) {
            args = new Bundle();
            // Both speed tests use SpeedMeterFragment; they differ only in title and in whether the
            // bdix_ or in_ URL keys are set.
            args.putString("speed_meter_name", getString(R.string.bdix_speed_test));
            args.putString("bdix_ping_url", bdixPingUrl);
            args.putString("bdix_dl_url", bdixDownloadUrl);
            args.putString("bdix_ul_url", bdixUploadUrl);
            currFrag = new SpeedMeterFragment();
        } else if (id == R.id.nav_internet_speed_test) {
            args = new Bundle();
            args.putString("speed_meter_name", getString(R.string.internet_speed_test));
            args.putString("in_ping_url", inPingUrl);
            args.putString("in_dl_url", inDownloadUrl);
            args.putString("in_ul_url", inUploadUrl);
            currFrag = new SpeedMeterFragment();
        } else if (id == R.id.nav_bdix_servers_test) {
            args = new Bundle();
            args.putParcelableArrayList("serversList", serversList);
            currFrag = new ServersTestFragment();
        } else if (id == R.id.nav_bdix_all_servers) {
            args = new Bundle();
            args.putParcelableArrayList("serversList", serversList);
            args.putString("serverType",getString(R.string.menu_bdix_all_servers));
            currFrag = new ServersFragment();
        } else if (id == R.id.nav_bdix_tv_servers) {
            args = new Bundle();
            // Each type menu gets a freshly filtered copy, while the all-servers menu passes the
            // full list itself.
            args.putParcelableArrayList("serversList", filterServersByType(1));
            args.putString("serverType",getString(R.string.menu_bdix_tv_servers));
            currFrag = new ServersFragment();
        } else if (id == R.id.nav_bdix_ftp_servers) {
            args = new Bundle();
            args.putParcelableArrayList("serversList", filterServersByType(2));
            args.putString("serverType",getString(R.string.menu_bdix_ftp_servers));
            currFrag = new ServersFragment();
        } else if (id == R.id.nav_bdix_media_servers) {
            args = new Bundle();
            args.putParcelableArrayList("serversList", filterServersByType(3));
            args.putString("serverType",getString(R.string.menu_bdix_media_servers));
            currFrag = new ServersFragment();
        } else if (id == R.id.nav_your_ip_details) {
            args = new Bundle();
            args.putString("ip_api_url", ipApiUrl);
            currFrag = new IpFragment();
        } else if (id == R.id.nav_share_app) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
            // The link is built from this package's own name, so it points at whatever package is
            // installed.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share via"));
            // Returns without touching fragments, so the current screen stays in place.
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return true;

        } else if (id == R.id.nav_more_apps) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(intent);
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return true;
        } else {
            // Unmatched ids only close the drawer and change no fragment.
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
        // replace removes the current fragment, and addToBackStack(null) lets Back restore it, one
        // step per press.
        currFrag.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentPlaceholder, currFrag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back first closes an open drawer. Only with the drawer closed does the default handling run,
     * which pops fragment back-stack entries and leaves the activity once none remain.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        switch (id) {
            case R.id.facebook:
                // Tries the app URI first. If no activity can handle it, startActivity throws, and
                // the catch opens the same page on the web.
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
                    startActivity(intent);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                    startActivity(intent);
                }
                return true;
            case R.id.website:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/"));
                startActivity(intent);
                return true;
            case R.id.terms:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/terms-and-conditions"));
                startActivity(intent);
                return true;
            case R.id.privacy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/privacy-policy"));
                startActivity(intent);
                return true;
            case R.id.ratethisapp:
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_DOCUMENT needs API 21. Together with the other flags, the
                // store opens as its own task and is dropped from history once left, so Back
                // returns here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles market: URIs, the same listing opens over http.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                return true;
            default:
                break;
        }

        // Ids not handled by the switch fall through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the interstitial, passes it the R.string.popads string and an AdClosedListener
     * holding this activity, then starts the first load.
     */
    public void setupAds() {


        interstitial = new h_2(this);
        interstitial.a(getString(R.string.popads));
        interstitial.a(new AdClosedListener(this));
        loadAd();
    }

}
