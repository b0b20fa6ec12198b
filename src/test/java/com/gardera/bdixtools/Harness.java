/*
 * Provides the start-up steps the tests share. splash starts the backend and the splash screen,
 * answerPermissions replies to the request it opens, and nextStarted waits for the activity that
 * follows. splashToMain and main chain these, and shown, navigate and tool move between screens of
 * a running MainActivity. All main-thread progress comes from idling the Robolectric main looper,
 * and waitFor repeats that while background threads catch up.
 */
package com.gardera.bdixtools;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.DexterActivity;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * What the host does around the app: the backend stand-in, the user's answer to the permission
 * request, and waiting for the app's background work to reach the main thread.
 */
public final class Harness {
    private Harness() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, failing after the timeout. */
    public static void waitFor(long timeoutMillis, BooleanSupplier condition) {
        // The looper is idled before each check, so the condition sees the latest posted work. The
        // condition is tested before the deadline, so a success on the final pass still counts.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The pause gives background threads time to post before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the backend stand-in and the splash screen, which asks for its permissions. */
    public static SplashActivity splash() {
        BackendServer.start();
        TestedServersDatabase.instance = null; // a new process holds no open database
        // the manifest's provider that hands Picasso its context, as Android creates it at start
        Robolectric.setupContentProvider(PicassoProvider.class, "com.gardera.bdixtools.com.squareup.picasso");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Answers the permission request that the splash started, as a user would. */
    public static void answerPermissions(boolean grant) {
        // The splash's request shows up as the next activity the application starts, and that
        // intent is handed to a DexterActivity built here.
        Intent request = shadowOf(app()).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        // These started intents are consumed so that nextStarted later sees only the activity the
        // app opens next.
        shadowOf(app()).getNextStartedActivity(); // the system's permission dialog, answered below
        shadowOf(dexter).getNextStartedActivityForResult();
        if (grant) {
            // Permissions are granted only when grant is true. A denial leaves the shadow's grants
            // as they are and only reports denied results.
            shadowOf(app()).grantPermissions(asked.requestedPermissions);
        }
        // There is one result per requested permission, all with the same answer.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Idling lets the callbacks that follow the answer run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app starts next, once it has. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. Polling for up to 10 s
        // catches a start that happens after background work.
        waitFor(10000, () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the splash with every permission granted until it opens MainActivity. */
    public static Intent splashToMain() {
        splash();
        answerPermissions(true);
        return nextStarted();
    }

    /** MainActivity as the splash opens it, with the stand-in's server list. */
    public static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, splashToMain()).setup().get();
        // The extra idle runs work posted during setup before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentPlaceholder);
    }

    /** Taps this drawer item and returns the screen it opens. */
    public static Fragment navigate(MainActivity activity, int item) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The selection listener is called directly with the menu item, without opening the
        // drawer.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(item));
        return shown(activity);
    }

    /** Taps the dashboard's tool at this position and returns the screen it opens. */
    public static Fragment tool(MainActivity activity, int position) {
        RecyclerView tools = shown(activity).getView().findViewById(R.id.toolsList);
        // The view holder is null if that position has not been laid out, so the click would then
        // throw.
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shown(activity);
    }
}
