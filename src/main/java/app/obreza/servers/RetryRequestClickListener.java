/*
 * Click handler for retrying the splash request. It reaches the SplashActivity only through the
 * SplashErrorListener it was given.
 */
package app.obreza.servers;

import android.view.View;

import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.SplashActivity;

/**
 * Retry action: hides the message, shows the loading indicator and asks the activity to retry its
 * request.
 */
public class RetryRequestClickListener implements View.OnClickListener {
	public final SplashErrorListener listener;
	public final RichText text;

	public RetryRequestClickListener(SplashErrorListener listener, RichText text) {
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		// The steps match RetryConnectionClickListener, except that retryRequest runs in place of
		// checkConnection.
		text.setVisibility(View.GONE);
		// The activity is reached through the error listener, which holds it.
		SplashActivity.getLoadingIndicator(listener.activity).smoothToShow();
		SplashActivity.retryRequest(listener.activity);
	}
}
