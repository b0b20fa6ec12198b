/*
 * Handles a failed request made from the splash activity by hiding the loading indicator and
 * showing a retry text. The text's click handler, RetryRequestClickListener, receives this
 * listener and that text.
 */
package app.obreza.servers;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.R;
import com.gardera.bdixtools.SplashActivity;
import com.wang.avi.AVLoadingIndicatorView;

public class SplashErrorListener implements Response.ErrorListener {
	public final SplashActivity activity;

	public SplashErrorListener(SplashActivity activity) {
		this.activity = activity;
	}

	/**
	 * Like the offline path: the indicator hides and the retry text asks for the list again.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		// The indicator view is looked up again and stored on the activity before it is hidden.
		activity.loadingIndicator = (AVLoadingIndicatorView) activity.findViewById(R.id.avi);
		activity.loadingIndicator.smoothToHide();
		RichText richText = (RichText) activity.findViewById(R.id.retry);
		richText.setVisibility(View.VISIBLE);
		richText.setOnClickListener(new RetryRequestClickListener(this, richText));
	}

}
