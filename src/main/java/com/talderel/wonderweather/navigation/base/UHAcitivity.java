/*
 * Ties each activity's lifetime to the application's list: the activity is added on creation and
 * removed before the platform's own destroy work runs. Subclasses that override these methods must
 * call super.
 */
package com.talderel.wonderweather.navigation.base;

import android.app.Activity;
import android.os.Bundle;

import com.talderel.wonderweather.UHWeatherApplication;

/**
 * Base of the app's activities: each one is known to the application while it is open, so that
 * UHWeatherApplication.exit() reaches it.
 */
public class UHAcitivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UHWeatherApplication.getApplication().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		UHWeatherApplication.getApplication().removeActivity(this);
		super.onDestroy();
	}
}
