/*
 * Checks that PermissionLauncher starts an intent in a way that suits its context. From an
 * Activity it starts the intent for a result with the given request code and no new-task flag.
 * From the Application it starts the intent plainly with FLAG_ACTIVITY_NEW_TASK set, since there
 * is no activity task to join. It also checks that both kinds of context answer
 * shouldShowRationale from the package manager's per-permission setting.
 */
package app.permission;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PermissionLauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void launchesAndAnswersTheRationaleFromAnActivityAndAnyContext() {
        new PermissionLauncher(activity).launch(new Intent("settings"), 7);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // Masking with the flag isolates it, so 0 means the new-task flag was not set.
        assertEquals(0, started.intent.getFlags() & FLAG_ACTIVITY_NEW_TASK);

        new PermissionLauncher(app).launch(new Intent("settings"), 7);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("settings", intent.getAction());
        assertEquals(FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & FLAG_ACTIVITY_NEW_TASK);

        // Only ACCESS_FINE_LOCATION is marked, so READ_EXTERNAL_STORAGE must come back false from
        // either launcher.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        for (PermissionLauncher launcher : new PermissionLauncher[] {new PermissionLauncher(activity), new PermissionLauncher(app)}) {
            assertTrue(launcher.shouldShowRationale(ACCESS_FINE_LOCATION));
            assertFalse(launcher.shouldShowRationale(READ_EXTERNAL_STORAGE));
        }
    }
}
