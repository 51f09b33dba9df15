/*
 * Keeps the one application instance in a static field once the process creates it, and keeps a
 * list of open activities. UHAcitivity adds each activity to that list and removes it again, so
 * exit() can finish them all.
 */
package com.talderel.wonderweather;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

/**
 * The application: keeps the open activities so that exit() can close the whole app.
 */
public class UHWeatherApplication extends Application {

	private static UHWeatherApplication mApplication;
	private final ArrayList<Activity> mActivities = new ArrayList<Activity>();

	public static UHWeatherApplication getApplication() {
		return mApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getApplication() returns null until this line has run.
		mApplication = this;
	}

	public void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * Finishes every open activity of the app.
	 */
	public void exit() {
		// Iterates over a copy, so removals from mActivities during the loop cannot break the
		// iteration.
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			activity.finish();
		}
	}
}
