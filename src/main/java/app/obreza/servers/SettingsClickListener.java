/*
 * Dialog button handler that closes its dialog and opens the system app-details screen for this
 * package, launched through PermissionLauncher.
 */
package app.obreza.servers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.permission.PermissionLauncher;

import com.gardera.bdixtools.SplashActivity;

/**
 * Opens this app's settings page, where the permissions can be granted.
 */
public class SettingsClickListener implements DialogInterface.OnClickListener {
	/**
	 * Passed with the settings intent to PermissionLauncher.launch, so the result of that launch
	 * carries this code.
	 */
	public static final int REQUEST_CODE = 101;
	public final SplashActivity activity;

	public SettingsClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// The package URI limits the settings screen to this app rather than the general app list.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
		new PermissionLauncher(activity).launch(intent, REQUEST_CODE);
	}
}
