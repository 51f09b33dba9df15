/*
 * Static helpers that check the GPS provider, send the user to the location settings when it is
 * off, start GPS updates for a listener and stop them again. stopLocation undoes getLocation only
 * when the same context was passed as the listener.
 */
package com.talderel.wonderweather.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

import com.talderel.wonderweather.R;

/**
 * Location through the GPS provider of Android's LocationManager.
 */
public class GPS {

	/**
	 * True when the GPS provider is on. Otherwise it asks the user to turn it on, opens the
	 * location settings for a result and returns false.
	 */
	public static boolean openGPSSettings(Activity activity) {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			return true;
		}
		Toast.makeText(activity, R.string.please_open_gps, Toast.LENGTH_SHORT).show();
		// Uses request code 0; the result comes back to the activity's onActivityResult.
		activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
		return false;
	}

	public static void getLocation(Context context, LocationListener listener) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Asks for at most one update a second, with no minimum distance. The updates are
		// delivered on the calling thread's looper, so this must be called from a thread that has
		// one, such as the main thread.
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener);
	}

	/**
	 * Stops the updates of the context, which is the listener that getLocation registered.
	 */
	public static void stopLocation(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// A listener other than the context itself is never removed here.
		if (context instanceof LocationListener) {
			manager.removeUpdates((LocationListener) context);
		}
	}
}
