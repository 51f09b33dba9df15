/*
 * Robolectric tests of the city flow: MainActivity opening AddCityActivity for a result, the
 * search and recommendation views, the effect of back for each request code, and UHCityManager's
 * storage and rules. Robolectric does not launch a started activity or return its result by
 * itself, so the helpers pick up the started AddCityActivity and feed its result back to
 * MainActivity by hand. TestServer runs first, so the weather requests get answers.
 */
package com.talderel.wonderweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talderel.wonderweather.model.data.UHCity;
import com.talderel.wonderweather.model.data.UHCurrentCity;
import com.talderel.wonderweather.model.manager.UHCityManager;
import com.talderel.wonderweather.navigation.addcity.AddCityActivity;
import com.talderel.wonderweather.navigation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** First launch, adding a city, search, back, restore after a restart. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

	@BeforeClass
	public static void server() throws Exception {
		// Runs once for the class before any test, so the weather fetches that MainActivity starts
		// get replies.
		TestServer.start();
	}

	/**
	 * Sets only the id and name; the weather fields stay null until a fetch fills them.
	 */
	static UHCurrentCity city(String id, String name) {
		UHCity city = new UHCity();
		city.setID(id);
		city.setCityName(name);
		UHCurrentCity currentCity = new UHCurrentCity();
		currentCity.setCity(city);
		return currentCity;
	}

	/** Opens the AddCityActivity that the activity started, as a device would. */
	static AddCityActivity openAddCity(android.app.Activity from, int requestCode) {
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(AddCityActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		// The request code is checked twice: once as Robolectric recorded it, and once as the
		// extra that AddCityActivity reads to know why it was opened.
		assertEquals(requestCode, started.intent.getIntExtra("REQUEST_CODE", -1));
		// setup drives the new activity through create, start and resume, as a real start would.
		return Robolectric.buildActivity(AddCityActivity.class, started.intent).setup().get();
	}

	/** Hands the finished AddCityActivity's result back to MainActivity. */
	static void handBack(MainActivity main, AddCityActivity addCity, int requestCode) {
		assertTrue(addCity.isFinishing());
		// The request intent names the same component as the started one, so receiveResult can
		// match it to the pending request.
		Intent request = new Intent(main, AddCityActivity.class);
		shadowOf(main).receiveResult(request, shadowOf(addCity).getResultCode(), shadowOf(addCity).getResultIntent());
	}

	@Test
	public void firstLaunchAddsTheChosenCityAndShowsItsWeather() throws Exception {
		// With no cities held, starting MainActivity opens AddCityActivity with request code 0.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AddCityActivity addCity = openAddCity(main, 0);
		GridView grid = addCity.findViewById(R.id.add_city_recommendation_cities);
		assertEquals("定位", ((UHCity) grid.getAdapter().getItem(0)).getCityName());
		// Index 2 holds the second recommended id, because index 0 is the locate entry.
		int shanghai = 2;
		assertEquals("上海", ((UHCity) grid.getAdapter().getItem(shanghai)).getCityName());
		grid.performItemClick(null, shanghai, 0);
		handBack(main, addCity, 0);

		UHCurrentCity current = UHCityManager.getInstance().getCurrentCity();
		assertEquals("101020100", current.getCity().getID());
		// The weather arrives asynchronously from TestServer, so the test waits for it before
		// reading the screen.
		TestServer.waitUntil(() -> current.getWeather() != null);
		assertEquals("上海", ((TextView) main.findViewById(R.id.main_city_name)).getText().toString());
	}

	@Test
	public void searchListsMatchingCitiesAndReturnsTheTappedOne() {
		AddCityActivity addCity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
		EditText box = addCity.findViewById(R.id.add_city_search_box);
		ListView results = addCity.findViewById(R.id.add_city_search_result);
		GridView grid = addCity.findViewById(R.id.add_city_recommendation_cities);

		// Setting the text fires the box's watcher: a non-empty keyword shows the results list and
		// hides the grid.
		box.setText("广");
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(1, results.getAdapter().getCount());
		TextView row = (TextView) results.getAdapter().getView(0, null, results);
		// Each row shows the city and its province joined by " - ".
		assertEquals("广州 - 广东", row.getText().toString());

		// Clearing the box empties the results and brings the grid back.
		box.setText("");
		assertEquals(View.GONE, results.getVisibility());
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(0, results.getAdapter().getCount());

		box.setText("广");
		results.performItemClick(null, 0, 0);
		assertTrue(addCity.isFinishing());
		// The result carries the chosen city in the extras city_id and city_name.
		assertEquals("101280101", shadowOf(addCity).getResultIntent().getStringExtra("city_id"));
		assertEquals("广州", shadowOf(addCity).getResultIntent().getStringExtra("city_name"));
	}

	@Test
	public void backExitsTheAppOnFirstLaunchOrAfterDeletingAllAndOnlyClosesWhenAdding() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AddCityActivity addCity = openAddCity(main, 0);
		// Request code 0 is the first launch with no city, so back finishes the main screen too.
		addCity.onBackPressed();
		assertTrue(addCity.isFinishing());
		assertTrue(main.isFinishing());

		// Code 1 exits the app like code 0, while code 2 only closes the add screen; the test name
		// ties code 1 to deleting all cities and code 2 to adding one.
		for (int code : new int[] { 1, 2 }) {
			MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
			Intent intent = new Intent(other, AddCityActivity.class).putExtra("REQUEST_CODE", code);
			AddCityActivity screen = Robolectric.buildActivity(AddCityActivity.class, intent).setup().get();
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
			assertEquals(code == 1, other.isFinishing());
		}
	}

	@Test
	public void aRestartRestoresTheCitiesTheirWeatherAndTheCurrentOne() throws Exception {
		// Each test runs with a new application, so getInstance builds a new manager here.
		UHCityManager manager = UHCityManager.getInstance();
		manager.addCurrentCity(city("101010100", "北京"));
		UHCurrentCity shanghai = city("101020100", "上海");
		manager.addCurrentCity(shanghai);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestServer.waitUntil(() -> shanghai.getWeather() != null);
		String temperature = shanghai.getWeather().getCurrentTemperature();
		main.finish();

		// Clearing the singleton makes the next getInstance read the saved file, as after a
		// process restart.
		java.lang.reflect.Field instance = UHCityManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		UHCityManager restarted = UHCityManager.getInstance();
		assertEquals(2, restarted.getCurrentCityList().size());
		assertEquals("101020100", restarted.getCurrentCity().getCity().getID());
		// The fetched temperature survives serialization together with the city.
		assertEquals(temperature, restarted.getCurrentCity().getWeather().getCurrentTemperature());
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("上海", ((TextView) main.findViewById(R.id.main_city_name)).getText().toString());
		// With cities held, MainActivity starts no AddCityActivity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void managerRules() {
		UHCityManager manager = UHCityManager.getInstance();
		UHCurrentCity first = city("101010100", "北京");
		manager.addCurrentCity(first);
		UHCurrentCity second = city("101020100", "上海");
		manager.addCurrentCity(second);
		// The city added last becomes current.
		assertSame(second, manager.getCurrentCity());

		UHCity sameId = new UHCity();
		sameId.setID("101020100");
		assertTrue(manager.hasCity(sameId));
		manager.setCurrentCity(first);
		// A second object with an existing id is not added, and the held 上海 becomes current again.
		manager.addCurrentCity(city("101020100", "上海"));
		assertEquals(2, manager.getCurrentCityList().size());
		assertSame(second, manager.getCurrentCity());

		// Removing the current 上海 leaves 北京 as the first remaining city, so it becomes current.
		manager.removeCurrentCity(manager.getCurrentCity());
		assertSame(first, manager.getCurrentCity());
		manager.removeCurrentCity(first);
		assertEquals(null, manager.getCurrentCity());
		assertTrue(manager.hasNoCity());

		// Before each add the list holds 0 to 7 cities, under the capacity of 8; after the eighth
		// add the capacity is gone.
		for (int i = 0; i < 8; i++) {
			assertTrue(manager.hasCityCapacity());
			manager.addCurrentCity(city("10" + i, "城市" + i));
		}
		assertFalse(manager.hasCityCapacity());
	}
}
