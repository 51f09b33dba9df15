/*
 * Small static readers of app settings: the push bind flag in the default shared preferences, and
 * string meta-data from the manifest's application entry.
 */
package com.talderel.wonderweather.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class Utils {

	/**
	 * True once the push service has reported the device as bound.
	 */
	public static boolean hasBind(Context context) {
		// Defaults to false when the key was never written, as on first launch.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("bind_flag", false);
	}

	/**
	 * The manifest's application meta-data value for the key, or null when there is none.
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			// An application with no meta-data at all has a null bundle, which also gives null.
			return metaData != null ? metaData.getString(metaKey) : null;
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup of the app's own package gives null, the same as a missing key.
			return null;
		}
	}
}
