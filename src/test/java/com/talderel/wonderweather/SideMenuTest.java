/*
 * Tests the main screen's side menu under Robolectric, with the local weather server running. The
 * cases cover tapping a row to switch city, flings and swipes that open or close the menu, edit
 * mode with confirmed deletion, adding a city up to capacity, and the about screen. Every test
 * starts from the two cities set up in twoCities. openMenu and deleteButton idle the main looper
 * so that list rows exist before they are read. menuOpen judges the menu by where the content
 * layer sits on screen, not by any flag.
 */
package com.talderel.wonderweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.talderel.wonderweather.model.manager.UHCityManager;
import com.talderel.wonderweather.navigation.addcity.UHAboutActivity;
import com.talderel.wonderweather.navigation.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The side menu with two cities held, 北京 and then 上海 (current). */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
	private MainActivity main;
	/**
	 * The view with id main_layer_top; menuOpen reads its screen x, and the hour-strip test casts
	 * it to ScrollView.
	 */
	private View content;

	@BeforeClass
	public static void server() throws Exception {
		// TestServer.start starts the server only once per JVM, and its system property must be
		// set before any activity launches.
		TestServer.start();
	}

	@Before
	public void twoCities() {
		// 北京 is added before the launch, so the list holds 北京 and then 上海; the row tap at position
		// 1 and deleteButton(list, 0) both rely on this order.
		UHCityManager.getInstance().addCurrentCity(CitiesTest.city("101010100", "北京"));
		main = MainScreenTest.launchWith("101020100", "上海");
		content = main.findViewById(R.id.main_layer_top);
	}

	private boolean menuOpen() {
		// Opening the menu shifts the content layer to the right, so any x above 0, even a
		// part-dragged one, counts as open.
		return content.getLocationOnScreen()[0] > 0;
	}

	/** Opens the menu with the city button and returns the city list, laid out. */
	private ListView openMenu() {
		main.findViewById(R.id.main_show_city_menu).performClick();
		assertTrue(menuOpen());
		ListView list = main.findViewById(R.id.left_view_city_list);
		// Idling 100 ms of looper time lets the list create and lay out its rows, so getChildAt
		// finds them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list;
	}

	private View deleteButton(ListView list, int city) {
		// Edit toggles can rebuild the rows, so the row is fetched after another idle. The list
		// has one row more than there are cities, so city i is child i + 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list.getChildAt(city + 1).findViewById(R.id.current_city_list_delete);
	}

	@Test
	public void aRowTapSwitchesToThatCityAndShowsItsWeather() throws Exception {
		ListView list = openMenu();
		// Two cities give 3 rows, so position 1 is 北京.
		assertEquals(3, list.getCount());
		// The view is null and the id is 0; only the position reaches the item listener.
		list.performItemClick(null, 1, 0);
		assertEquals("北京", UHCityManager.getInstance().getCurrentCity().getCity().getCityName());
		assertFalse(menuOpen());
		// The weather arrives asynchronously, so the looper is pumped until the high reads -16,
		// with a failure after 10 s.
		TestServer.waitUntil(() -> "-16".equals(MainScreenTest.text(content, R.id.main_temperature_high)));
		assertEquals("北京", MainScreenTest.text(content, R.id.main_city_name));
	}

	/** A finger moving quickly from (x, y) by (dx, dy) on the view. */
	private static void fling(View view, float x, float y, float dx, float dy) {
		// The down comes at t, five moves follow 10 ms apart, each covering a fifth more of the
		// distance, and the up comes at t + 60. For example, dy = -150 gives moves at -30, -60 and
		// so on to -150. The events go only to the given view and its children.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	@Test
	public void aVerticalFlingOnTheCityListKeepsTheMenuOpenAndALeftOneClosesIt() {
		ListView list = openMenu();
		// A 150 px upward stroke from (100, 200) is vertical, so it must not close the menu.
		fling(list, 100, 200, 0, -150);
		assertTrue(menuOpen());
		fling(list, 200, 100, -150, 0);
		assertFalse(menuOpen());
	}

	/**
	 * The events go through the decor view, so the sliding layers see them. The point sits 10 px
	 * from the right edge, on the strip of content that stays visible while the menu is open.
	 */
	private void tapContentEdge() {
		View window = main.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, window.getWidth() - 10, 200, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, window.getWidth() - 10, 200, 0));
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs the work the click posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void editDeletesAfterConfirmingAndTheLastDeletionAsksForACity() {
		ListView list = openMenu();
		assertEquals(View.GONE, deleteButton(list, 0).getVisibility());
		main.findViewById(R.id.left_menu_edit).performClick();
		assertEquals(View.VISIBLE, deleteButton(list, 0).getVisibility());
		main.findViewById(R.id.left_menu_edit_finish).performClick();
		assertEquals(View.GONE, deleteButton(list, 0).getVisibility());
		main.findViewById(R.id.left_menu_edit).performClick();
		// Closing the menu while in edit mode must end edit mode, which the hidden button after
		// reopening checks.
		tapContentEdge();
		assertFalse(menuOpen());
		openMenu();
		assertEquals(View.GONE, deleteButton(list, 0).getVisibility());

		main.findViewById(R.id.left_menu_edit).performClick();
		deleteButton(list, 0).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要删除\"北京\"吗?", shadowOf(confirm).getMessage().toString());
		// Cancelling must keep both cities.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, UHCityManager.getInstance().getCurrentCityList().size());

		deleteButton(list, 0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("上海", UHCityManager.getInstance().getCurrentCityList().get(0).getCity().getCityName());
		// While one city remains, deleting one starts no activity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		// After the first deletion 上海 is the only city, so index 0 now refers to it.
		deleteButton(list, 0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(UHCityManager.getInstance().hasNoCity());
		// Deleting the last city leaves none, and the add-city screen is expected to be started
		// with the 1 given here.
		CitiesTest.openAddCity(main, 1);
	}

	@Test
	public void addOpensTheCityPickerUntilCapacityIsReached() {
		openMenu();
		main.findViewById(R.id.left_menu_add_city).performClick();
		GridView grid = CitiesTest.openAddCity(main, 2).findViewById(R.id.add_city_recommendation_cities);
		// Only the first recommended cell shows the location mark, and only the third of the first
		// four cells is checked.
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.add_city_location).getVisibility());
		assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.add_city_location).getVisibility());
		assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.img_checked).getVisibility());
		assertEquals(View.GONE, grid.getChildAt(3).findViewById(R.id.img_checked).getVisibility());

		// Six more cities bring the count to eight (ids "100" to "105"), so the next tap on add
		// must be refused.
		for (int i = 0; i < 6; i++) {
			UHCityManager.getInstance().addCurrentCity(CitiesTest.city("10" + i, "城市" + i));
		}
		main.findViewById(R.id.left_menu_add_city).performClick();
		assertEquals("城市数量已满，请先删除城市", ShadowToast.getTextOfLatestToast());
		// Nothing was started for a result, so the picker stayed closed.
		assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void aboutShowsTheVersionAndBackClosesIt() {
		openMenu();
		main.findViewById(R.id.about).performClick();
		// Robolectric only records the intent, so the about activity is built from it by hand.
		Intent started = shadowOf(main).getNextStartedActivity();
		UHAboutActivity about = Robolectric.buildActivity(UHAboutActivity.class, started).setup().get();
		assertEquals("关于", MainScreenTest.text(about.getWindow().getDecorView(), R.id.header_bar_text));
		assertEquals("奇妙天气", MainScreenTest.text(about.getWindow().getDecorView(), R.id.about_name));
		assertEquals("1.0", MainScreenTest.text(about.getWindow().getDecorView(), R.id.about_version));
		about.findViewById(R.id.header_bar_back).performClick();
		// Back only finishes the activity; nothing else is checked.
		assertTrue(about.isFinishing());
	}

	/** A finger moving 200 px to the right from (x, y). */
	private void swipeRight(float x, float y) {
		View window = main.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// There are 20 moves of 10 px, with t advancing 10 ms each, so the last move is at x + 200
		// and the up follows 10 ms later. The events go through the decor so the sliding layer can
		// intercept.
		for (int dx = 10; dx <= 200; dx += 10) {
			window.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x + 200, y, 0));
	}

	@Test
	public void aSwipeOnTheHourStripScrollsTheHoursAndOneBesideItOpensTheMenu() throws Exception {
		// The indexes arrive last, so the page is complete and the strip's position is final.
		TestServer.waitUntil(() -> UHCityManager.getInstance().getCurrentCity().getWeatherIndexs() != null);
		View hours = main.findViewById(R.id.more_info);
		((ScrollView) content).scrollTo(0, hours.getTop() - 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Scrolling the strip to 600 px leaves room for a rightward swipe to scroll it back.
		hours.scrollTo(600, 0);
		int[] at = new int[2];
		hours.getLocationOnScreen(at);

		// x 20 lies inside the 48 dp edge margin, but the swipe is on the strip, so the strip must
		// scroll and the menu must stay shut.
		swipeRight(20, at[1] + hours.getHeight() / 2);
		assertFalse(menuOpen());
		assertTrue(hours.getScrollX() < 600);

		// The same swipe 20 px above the strip must open the menu.
		swipeRight(20, at[1] - 20);
		assertTrue(menuOpen());
	}
}
