/*
 * SpeedTestWorker joins this thread before it reads location, so the value is final by the time it
 * is used.
 */
package app.obreza.servers;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.base.AppContext;

/**
 * Finds this device's position for the speed meter: the last known location from GPS, else
 * from the network. It stays null when neither knows one or location is not permitted.
 */
public class SpeedTestThread extends Thread {
	/**
	 * Written only by run(). Readers must join the thread first, because the field is not
	 * volatile.
	 */
	public Location location;

	@Override
	public void run() {
		LocationManager locationManager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
		try {
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			// A missing permission is not fatal: the stack trace is printed, and location keeps
			// whatever was already set, which is null if the GPS call threw.
			e.printStackTrace();
		}
	}
}
