/*
 * Passes a successful JSON response from the splash activity's request straight to the activity's
 * parseServers.
 */
package app.obreza.servers;

import com.android.volley.Response;
import com.gardera.bdixtools.SplashActivity;

import org.json.JSONObject;

public class SplashResponseListener implements Response.Listener<JSONObject> {
	public final SplashActivity activity;

	public SplashResponseListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.parseServers(response);
	}

}
