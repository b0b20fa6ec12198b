/*
 * Reacts to the result of a Dexter multi-permission request made by the splash activity. When
 * every permission is granted it moves on to the connection check. Each denial gets its own
 * warning toast, and a permanent denial opens the permission dialog. The three checks are
 * independent, so one report can both show toasts and open the dialog.
 */
package app.obreza.servers;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.gardera.bdixtools.SplashActivity;

import java.util.List;

public class PermissionsCheckListener implements MultiplePermissionsListener {
	public final SplashActivity activity;

	public PermissionsCheckListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
		// Asks again at once, without showing any explanation first.
		token.continuePermissionRequest();
	}

	@Override
	public void onPermissionsChecked(MultiplePermissionsReport report) {

		// Check if all permissions are granted
		if (report.areAllPermissionsGranted()) {
			SplashActivity.checkConnection(activity);
		}

		// Warn once for every denied permission
		for (int i = 0; i < report.getDeniedPermissionResponses().size(); i++) {
			Toast.makeText(activity.getApplicationContext(), "This app require all permissions to run otherwise it will not work!", Toast.LENGTH_SHORT).show();
		}

		// check for permanent denial of any permission
		if (report.isAnyPermissionPermanentlyDenied()) {
			SplashActivity.openPermissionDialog(activity);
		}
	}
}
