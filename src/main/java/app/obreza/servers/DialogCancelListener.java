/*
 * Cancels the dialog when its button is pressed; the activity passed to the constructor is not
 * kept.
 */
package app.obreza.servers;

import android.content.DialogInterface;

import com.gardera.bdixtools.SplashActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {

	public DialogCancelListener(SplashActivity activity) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
