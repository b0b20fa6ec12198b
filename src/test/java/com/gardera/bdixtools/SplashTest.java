package com.gardera.bdixtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.base.AppContext;
import app.obreza.servers.Server;
import app.obreza.servers.SplashErrorListener;

import com.android.volley.TimeoutError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void applicationStartHandsOnItsContext() {
        assertEquals(Harness.app(), AppContext.getContext());
    }

    @Test
    public void onlineSplashOpensMainWithTheListAndFinishes() {
        SplashActivity splash = Harness.splash();
        Harness.answerPermissions(true);
        Intent main = Harness.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ArrayList<Server> servers = main.getParcelableArrayListExtra("serversList");
        assertEquals("Alpha TV", servers.get(0).getName());
        for (String key : new String[]{"bdix_ping_url", "bdix_dl_url", "bdix_ul_url", "in_ping_url", "in_dl_url", "in_ul_url", "ip_api_url"}) {
            assertTrue(key, main.getStringExtra(key).startsWith("http://127.0.0.1:"));
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashOffersRetryThatChecksAgain() {
        ConnectivityManager connectivity = Harness.app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashActivity splash = Harness.splash();
        Harness.answerPermissions(true);
        assertEquals("No Internet Connection! Connect & Retry", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.avi).getVisibility());
        View retry = splash.findViewById(R.id.retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        assertEquals(MainActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void backendErrorOffersRetryThatRequestsAgain() {
        SplashActivity splash = Harness.splash();
        new SplashErrorListener(splash).onErrorResponse(new TimeoutError());
        assertEquals(View.GONE, splash.findViewById(R.id.avi).getVisibility());
        View retry = splash.findViewById(R.id.retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        assertEquals(View.VISIBLE, SplashActivity.getLoadingIndicator(splash).getVisibility());
        Intent next; // the permission request the splash started stays unanswered
        do {
            next = Harness.nextStarted();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(MainActivity.class.getName()));
        assertEquals(7, next.getParcelableArrayListExtra("serversList").size());
    }

    @Test
    public void refusedPermissionsWarnAndOfferTheSettings() {
        SplashActivity splash = Harness.splash();
        Harness.answerPermissions(false);
        assertEquals(6, ShadowToast.shownToastCount());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = Harness.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(splash.getPackageName(), settings.getData().getSchemeSpecificPart());

        SplashActivity.openPermissionDialog(splash);
        Dialog again = ShadowDialog.getLatestDialog();
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
    }

    @Test
    public void parseKeepsTheServersReadBeforeAMissingKey() throws Exception {
        SplashActivity splash = Harness.splash();
        JSONObject complete = new JSONObject("{\"server_id\":1,\"server_name\":\"QQ==\",\"server_logo\":\"\",\"server_url\":\"\",\"download_url\":\"\",\"server_type\":1}");
        JSONObject broken = new JSONObject(complete.toString());
        broken.remove("server_url");
        splash.parseServers(new JSONObject().put("servers", new org.json.JSONArray().put(complete).put(broken).put(complete)));
        Intent main = Harness.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getParcelableArrayListExtra("serversList").size());
        assertNull(main.getStringExtra("ip_api_url"));
    }
}
