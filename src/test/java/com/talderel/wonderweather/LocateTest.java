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
import android.provider.Settings;
import android.widget.GridView;

import com.talderel.wonderweather.navigation.addcity.AddCityActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the locate-me cell of the recommendation grid. */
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
		shadow.setLocationEnabled(true);
		shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		return shadow;
	}

	private static AddCityActivity tapLocateMe() {
		AddCityActivity addCity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
		// As on a device, the search box has the focus; Robolectric's activity tracks it apart.
		shadowOf(addCity).setCurrentFocus(addCity.findViewById(R.id.add_city_search_box));
		GridView grid = addCity.findViewById(R.id.add_city_recommendation_cities);
		grid.performItemClick(null, 0, 0);
		return addCity;
	}

	@Test
	public void aFixReturnsTheCityFoundThere() throws Exception {
		ShadowLocationManager gps = gps(true);
		AddCityActivity addCity = tapLocateMe();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertTrue(progress.isShowing());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		gps.simulateLocation(fix);
		TestServer.waitUntil(addCity::isFinishing);
		assertFalse(progress.isShowing());
		assertEquals("101020100", shadowOf(addCity).getResultIntent().getStringExtra("city_id"));
		assertEquals("上海", shadowOf(addCity).getResultIntent().getStringExtra("city_name"));
	}

	@Test
	public void withGpsOffItPromptsAndOpensTheLocationSettings() {
		ShadowLocationManager gps = gps(false);
		AddCityActivity addCity = tapLocateMe();
		assertEquals("请打开GPS", ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(addCity).getNextStartedActivityForResult().intent.getAction());
		assertEquals(null, ShadowDialog.getLatestDialog());
		assertTrue(gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
		assertFalse(addCity.isFinishing());
	}
}
