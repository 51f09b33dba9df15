/*
 * Robolectric tests of how MainActivity shows TestServer's weather for the current city: current
 * values and background, five day cells, 24 hour cells, two columns of indexes, a pull to refresh
 * that fires only past some distance, a city the server has no data for, and push registration at
 * start. launchWith makes the given city current before building the screen, and the small helpers
 * read the text and color of a view found by id.
 */
package com.talderel.wonderweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talderel.wonderweather.model.data.UHCurrentCity;
import com.talderel.wonderweather.model.manager.UHCityManager;
import com.talderel.wonderweather.navigation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

/** The main screen's weather, pull to refresh, push registration at start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	static MainActivity launchWith(String id, String name) {
		// addCurrentCity both stores the city and makes it current, so MainActivity loads this
		// city.
		UHCityManager.getInstance().addCurrentCity(CitiesTest.city(id, name));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int color(View root, int id) {
		return ((TextView) root.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void showsTheWeatherOfTheCurrentCity() throws Exception {
		MainActivity main = launchWith("101010100", "北京");
		UHCurrentCity beijing = UHCityManager.getInstance().getCurrentCity();
		// The test waits for the index list because it reads every part of the screen.
		TestServer.waitUntil(() -> beijing.getWeatherIndexs() != null);
		View screen = main.getWindow().getDecorView();

		assertEquals("北京", text(screen, R.id.main_city_name));
		// The fetched temperature fills this container with two child views; an unknown city
		// leaves it empty.
		assertEquals(2, ((ViewGroup) main.findViewById(R.id.main_current_temperature)).getChildCount());
		assertEquals("7", text(screen, R.id.main_temperature_low));
		assertEquals("-16", text(screen, R.id.main_temperature_high));
		assertEquals("空气质量 45", text(screen, R.id.main_pm25));
		assertEquals("湿度30%", text(screen, R.id.main_humidity_txt));
		assertEquals("北风 3级", text(screen, R.id.main_wind));
		ImageView background = main.findViewById(R.id.main_background);
		// The background is checked by the drawable resource it was created from.
		assertEquals(R.drawable.sun_backgrond, shadowOf(background.getDrawable()).getCreatedFromResId());

		int selected = main.getResources().getColor(R.color.day_text_color_select);
		int[] days = { R.id.main_day_forecast_day1, R.id.main_day_forecast_day2, R.id.main_day_forecast_day3,
				R.id.main_day_forecast_day4, R.id.main_day_forecast_day5 };
		for (int i = 0; i < days.length; i++) {
			View day = main.findViewById(days[i]);
			// Each date label is the day's time string without its first five characters; a
			// 10-character time shows its last 5.
			assertEquals(beijing.get7DaysWeahter().get(i).getTime().substring(5), text(day, R.id.day_forecast_date));
			// Only the second day cell, i == 1, has the select color.
			assertEquals(i == 1, color(day, R.id.day_forecast_date) == selected);
		}
		// The second day cell shows its day wind direction and force.
		assertEquals("北风 3级", text(main.findViewById(days[1]), R.id.day_forecast_day_of_wind));

		ViewGroup hours = main.findViewById(R.id.hour_forecast_container);
		assertEquals(24, hours.getChildCount());
		int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int hourSelected = main.getResources().getColor(R.color.hour_text_color_select);
		for (int i = 0; i < 24; i++) {
			View hour = hours.getChildAt(i);
			// Labels run from "00:00" to "23:00"; for i = 7 the format gives "07:00".
			assertEquals(String.format("%02d:00", i), text(hour, R.id.hour_forecast_hour));
			// The cell for the current hour of the device clock is the highlighted one.
			assertEquals(i == now, color(hour, R.id.hour_forecast_hour) == hourSelected);
		}

		ViewGroup left = main.findViewById(R.id.feel_left_view);
		ViewGroup right = main.findViewById(R.id.feel_right_view);
		// Ten indexes split five and five: the left column starts with 雨伞指数, the right with 感冒指数.
		assertEquals(5, left.getChildCount());
		assertEquals(5, right.getChildCount());
		assertEquals("雨伞指数", text(left.getChildAt(0), R.id.index_name));
		assertEquals("感冒指数", text(right.getChildAt(0), R.id.index_name));
		assertEquals("紫外线指数", text(right.getChildAt(4), R.id.index_name));
	}

	/** A finger moving from fromY to toY in 10 px steps, as a device reports it. */
	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		// Example: 100 to 190 sends moves at 110, 120 and so on up to 190, nine moves over 90 px;
		// 100 to 250 sends fifteen moves over 150 px.
		for (float y = fromY + 10; y <= toY; y += 10) {
			// t grows by 10 ms for each move, so the gesture takes 10 ms per step.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	@Test
	public void aPullDownAtTheTopFetchesTheWeatherAgain() throws Exception {
		MainActivity main = launchWith("101020100", "上海");
		UHCurrentCity shanghai = UHCityManager.getInstance().getCurrentCity();
		TestServer.waitUntil(() -> shanghai.getWeather() != null);
		ScrollView scroll = main.findViewById(R.id.main_layer_top);
		View cover = main.findViewById(R.id.refresh_title_cover);

		// Clearing the weather makes a refetch visible, because the weather turns non-null again.
		shanghai.setWeather(null);
		// A 90 px pull is too short: once the server settles, the weather is still null.
		drag(scroll, 100, 190);
		TestServer.settle();
		assertEquals(null, shanghai.getWeather());

		// 150 px is far enough to show the refresh cover and fetch again.
		drag(scroll, 100, 250);
		assertEquals(View.VISIBLE, cover.getVisibility());
		TestServer.waitUntil(() -> shanghai.getWeather() != null);
		// TestServer answers 上海 with a temperature of 18.
		assertEquals("18", shanghai.getWeather().getCurrentTemperature());
	}

	@Test
	public void aCityTheServerDoesNotKnowLeavesTheScreenAsItWas() throws Exception {
		// TestServer has no weather for this id.
		MainActivity main = launchWith("101210101", "杭州");
		TestServer.settle();
		assertEquals("杭州", text(main.getWindow().getDecorView(), R.id.main_city_name));
		// The failed fetch leaves no temperature views and no weather.
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.main_current_temperature)).getChildCount());
		assertEquals(null, UHCityManager.getInstance().getCurrentCity().getWeather());
	}

	@Test
	public void registersForPushWithTheManifestKeyUnlessBound() {
		ShadowLog.clear();
		Robolectric.buildActivity(MainActivity.class).setup();
		// With bind_flag unset, the start registers for push and logs the api key from the
		// manifest under PushManager.
		assertTrue(ShadowLog.getLogsForTag("PushManager").get(0).msg.contains("apiKey=PUSH_API_KEY_PLACEHOLDER"));

		ShadowLog.clear();
		// With bind_flag set, which Utils.hasBind reads, the start skips registration and logs
		// nothing under PushManager.
		PreferenceManager.getDefaultSharedPreferences(UHWeatherApplication.getApplication()).edit()
				.putBoolean("bind_flag", true).commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(ShadowLog.getLogsForTag("PushManager").isEmpty());
	}
}
