/*
 * Runs as a JUnit test but asserts nothing: it only writes to standard output. It follows the real
 * start path, from the splash through the granted permission answer to MainActivity built from the
 * intent the splash sends, and prints each screen's visible text and the size of the server list.
 */
package com.gardera.bdixtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does, in its host Robolectric, against the backend stand-in: the
 * permissions are granted when the splash asks, and each screen's visible text is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        SplashActivity splash = Harness.splash();
        print("Splash", splash);
        Harness.answerPermissions(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Harness.nextStarted()).setup().get();
        print("Dashboard", main);
        System.out.println("Servers listed: " + main.serversList.size());
    }

    static void print(String screen, Activity activity) {
        // The looper is idled first, so posted work fills the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen);
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The walk is depth-first, so a container's own text prints before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
