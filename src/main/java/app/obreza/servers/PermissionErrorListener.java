/*
 * Handles an error Dexter raises while requesting permissions by showing a short generic toast;
 * the error itself is not inspected and nothing is retried.
 */
package app.obreza.servers;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.gardera.bdixtools.SplashActivity;

public class PermissionErrorListener implements PermissionRequestErrorListener {
	public final SplashActivity activity;

	public PermissionErrorListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(DexterError error) {
		Toast.makeText(activity.getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
	}
}
