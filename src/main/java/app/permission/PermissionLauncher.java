/*
 * Implements BaseLauncher on top of whichever Context it holds. An Activity gets launches that
 * return a result and its own rationale check. Any other Context starts intents in a new task and
 * asks the PackageManager, by reflection, whether to show the rationale.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class PermissionLauncher extends BaseLauncher {
    public Context context;

    public PermissionLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void launch(Intent intent, int requestCode) {
        if (this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; no
            // result comes back on this path, so requestCode goes unused.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // Runtime permission rationale exists only from API 23 (M); earlier versions report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            if (this.context instanceof Activity) {
                return ((Activity) this.context).shouldShowRequestPermissionRationale(permission);
            }
            // Without an Activity, ask the PackageManager through reflection.
            PackageManager pm = this.context.getPackageManager();
            Class<?> findClass = pm.getClass();
            try {
                Method method = findClass.getMethod("shouldShowRequestPermissionRationale", String.class);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return (Boolean) method.invoke(pm, permission);
            } catch (Exception e) {
                return false;
            }
        }
    }
}
