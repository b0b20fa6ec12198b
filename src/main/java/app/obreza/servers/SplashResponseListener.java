package app.obreza.servers;

import com.gardera.bdixtools.SplashActivity;

import org.json.JSONObject;

/**
 * Keeps a reference to the splash activity for use in response callbacks.
 */
public class SplashResponseListener implements c.b.b.s.b_2<JSONObject> {
	public final SplashActivity activity;

	public SplashResponseListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.parseServers(response);
	}

}
