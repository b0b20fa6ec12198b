/*
 * Click handler built with a SplashActivity and the message view it hides. It drives the retry
 * only through SplashActivity's static helpers.
 */
package app.obreza.servers;

import android.view.View;

import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.SplashActivity;

/**
 * Skip action: hides the message, shows the loading indicator, then runs the connection check
 * directly.
 */
public class RetryConnectionClickListener implements View.OnClickListener {
	public final SplashActivity activity;
	public final RichText text;

	public RetryConnectionClickListener(SplashActivity activity, RichText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		text.setVisibility(View.GONE);
		// The indicator is shown before checkConnection is called, so it is already visible while
		// that check runs.
		SplashActivity.getLoadingIndicator(activity).smoothToShow();
		SplashActivity.checkConnection(activity);
	}
}
