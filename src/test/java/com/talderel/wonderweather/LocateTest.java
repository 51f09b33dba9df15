/*
 * Robolectric tests of the locate-me cell. With GPS on, a progress dialog shows and a simulated
 * fix returns the city that TestServer finds there. With GPS off, the user is prompted and sent to
 * settings. Choosing a city by hand and closing the screen stops the GPS, and repeated locating
 * reports failure only once. The helpers set the shadow GPS state, open AddCityActivity and tap
 * grid cells by position.
 */
package com.talderel.wonderweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.GridView;

import com.talderel.wonderweather.navigation.addcity.AddCityActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** The locate-me cell of the recommendation grid. */
@RunWith(RobolectricTestRunner.class)
public class LocateTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	private static ShadowLocationManager gps(boolean on) {
		LocationManager manager = (LocationManager) UHWeatherApplication.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		ShadowLocationManager shadow = shadowOf(manager);
		// Location as a whole is switched on, so only the GPS provider flag decides each case.
		shadow.setLocationEnabled(true);
		shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		return shadow;
	}

	private static ActivityController<AddCityActivity> tapLocateMe() {
		ActivityController<AddCityActivity> controller = Robolectric.buildActivity(AddCityActivity.class).setup();
		AddCityActivity addCity = controller.get();
		// As on a device, the search box has the focus; Robolectric's activity tracks it apart.
		shadowOf(addCity).setCurrentFocus(addCity.findViewById(R.id.add_city_search_box));
		// Cell 0 is the locate entry that getRecommendationCityList puts first.
		tap(addCity, 0);
		return controller;
	}

	private static void tap(AddCityActivity addCity, int cell) {
		GridView grid = addCity.findViewById(R.id.add_city_recommendation_cities);
		grid.performItemClick(null, cell, 0);
	}

	/** Back on the progress dialog closes it; locating goes on. */
	private static void closeProgress() {
		Dialog progress = ShadowDialog.getLatestDialog();
		// The back key goes to the dialog rather than the activity, so only the dialog closes.
		progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(progress.isShowing());
	}

	@Test
	public void aFixReturnsTheCityFoundThere() throws Exception {
		ShadowLocationManager gps = gps(true);
		ActivityController<AddCityActivity> controller = tapLocateMe();
		AddCityActivity addCity = controller.get();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertTrue(progress.isShowing());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		// TestServer answers these coordinates with 上海's id, as the asserts below check.
		gps.simulateLocation(fix);
		// The city lookup is asynchronous, so the test polls until the screen finishes.
		TestServer.waitUntil(addCity::isFinishing);
		// The result also dismisses the progress dialog.
		assertFalse(progress.isShowing());
		assertEquals("101020100", shadowOf(addCity).getResultIntent().getStringExtra("city_id"));
		assertEquals("上海", shadowOf(addCity).getResultIntent().getStringExtra("city_name"));
		controller.pause(); // as the finished screen does, which ends its timeout
	}

	@Test
	public void withGpsOffItPromptsAndOpensTheLocationSettings() {
		ShadowLocationManager gps = gps(false);
		AddCityActivity addCity = tapLocateMe().get();
		// This text is R.string.please_open_gps, shown by GPS.openGPSSettings.
		assertEquals("请打开GPS", ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(addCity).getNextStartedActivityForResult().intent.getAction());
		assertEquals(null, ShadowDialog.getLatestDialog());
		// No GPS listener was registered, because openGPSSettings returned false.
		assertTrue(gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
		assertFalse(addCity.isFinishing());
	}

	@Test
	public void aCityChosenByHandWhileLocatingStopsTheGps() {
		ShadowLocationManager gps = gps(true);
		ActivityController<AddCityActivity> controller = tapLocateMe();
		closeProgress();
		// Cell 2 is a recommended city, chosen while location updates are still requested.
		tap(controller.get(), 2);
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		// The list is empty after destroy, so the GPS listener was removed.
		assertTrue(gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
	}

	@Test
	public void locatingTwiceTimesOutOnceEvenIfTheScreenPausesBeforeTheTimeoutIsHandled() throws Exception {
		gps(true);
		ActivityController<AddCityActivity> controller = tapLocateMe();
		closeProgress();
		// A second tap on the locate cell starts locating again, with a second timeout.
		tap(controller.get(), 0);
		Thread.sleep(10500); // both timeouts are due and wait in the main looper's queue
		controller.pause();
		// The queued messages run only now, after the pause, which shows how the due timeouts
		// behave on a paused screen.
		shadowOf(Looper.getMainLooper()).idle();
		// Two locate attempts, yet only one failure toast.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("定位失败，请手动选择城市", ShadowToast.getTextOfLatestToast());
	}
}
