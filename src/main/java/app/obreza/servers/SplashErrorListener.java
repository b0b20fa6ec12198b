package app.obreza.servers;

import com.gardera.bdixtools.SplashActivity;

/**
 * Keeps a reference to the splash activity for use in error callbacks.
 */
public class SplashErrorListener implements c.b.b.s.a_2 {
	public final SplashActivity activity;

	public SplashErrorListener(SplashActivity activity) {
		this.activity = activity;
	}

}
