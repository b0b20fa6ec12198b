/*
 * Abstraction for starting intents and asking whether permission rationale should show.
 */
package app.permission;

import android.content.Intent;

public abstract class BaseLauncher {
    public abstract void launch(Intent intent, int requestCode);

    public abstract boolean shouldShowRationale(String permission);
}
