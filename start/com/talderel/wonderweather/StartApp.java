/*
 * Walks a new user's first launch as a runnable test that asserts nothing. It starts the shared
 * weather server and launches MainActivity. It then opens the activity MainActivity starts for a
 * result, types the city given with the city property, taps the first match and hands the result
 * back, then waits for the weather. Every screen passes through show, which lays out the decor if
 * needed, saves a numbered PNG under target/screens and prints the shown texts via texts. Each
 * early stop prints its reason and returns.
 */
package com.talderel.wonderweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talderel.wonderweather.model.data.UHCurrentCity;
import com.talderel.wonderweather.model.manager.UHCityManager;
import com.talderel.wonderweather.navigation.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start for a new user: launches MainActivity as a device's launcher would, opens the
 * screens it starts, picks the city given with -Dcity=NAME, and saves and prints each screen.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dcity=上海]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Counts the screens saved so far, so the file names sort in the order they were shown.
	 */
	private int screens;

	@Test
	public void start() throws Exception {
		TestServer.start();
		System.out.println("Weather server: " + System.getProperty("wonderweather.server"));
		String city = System.getProperty("city");

		// setup drives the activity through create, start and resume, as a launch would.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// Taking the start here means the check after the weather arrives sees only starts made
		// later.
		shadowOf(main).getNextStartedActivity(); // the same start, also listed among plain starts
		if (started == null) {
			System.out.println("MainActivity started no activity (a stored city is shown).");
		} else {
			System.out.println("MainActivity started " + started.intent.getComponent().getShortClassName()
					+ " for result (request code " + started.requestCode + ")");
			Activity next = open(started.intent);
			// With no city given, the run stops once the picker has been saved.
			if (city == null || city.isEmpty()) {
				show(next);
				System.out.println("The user is to choose a city (run again with -Dcity=NAME).");
				return;
			}
			EditText box = next.findViewById(R.id.add_city_search_box);
			box.setText(city);
			ListView results = next.findViewById(R.id.add_city_search_result);
			// Idling runs the work posted by the text change before the results are counted.
			shadowOf(Looper.getMainLooper()).idle();
			show(next);
			if (results.getAdapter().getCount() == 0) {
				System.out.println("No city matches \"" + city + "\"; the user is to choose another.");
				return;
			}
			// getView builds a fresh row, and text casts it, so the row view must be a TextView.
			System.out.println("Tapping the first result: " + text(results.getAdapter().getView(0, null, results)));
			results.performItemClick(null, 0, 0);
			if (!next.isFinishing()) {
				System.out.println(next.getLocalClassName() + " did not finish after the tap.");
				return;
			}
			Intent result = shadowOf(next).getResultIntent();
			System.out.println(next.getLocalClassName() + " finished with result " + shadowOf(next).getResultCode()
					+ (result == null ? "" : " city_id=" + result.getStringExtra("city_id")
							+ " city_name=" + result.getStringExtra("city_name")));
			// Delivers the picker's result to MainActivity, matched by the original intent, as a
			// device would after the picker finishes.
			shadowOf(main).receiveResult(started.intent, shadowOf(next).getResultCode(), result);
		}

		// The city is read once, and the lambda polls this same object.
		UHCurrentCity current = UHCityManager.getInstance().getCurrentCity();
		try {
			TestServer.waitUntil(() -> current.getWeatherIndexs() != null);
			System.out.println("Weather of " + current.getCity().getCityName() + " arrived.");
		} catch (AssertionError timedOut) {
			System.out.println("No weather of " + current.getCity().getCityName() + " arrived within 10 s.");
		}
		// One more idle runs work that the weather's arrival queued.
		shadowOf(Looper.getMainLooper()).idle();
		show(main);
		Intent other = shadowOf(main).getNextStartedActivity();
		if (other != null) {
			System.out.println("MainActivity then started " + other.getComponent().getShortClassName());
		}
	}

	/** Builds and shows the activity the intent names, as a device would. */
	private static Activity open(Intent intent) throws Exception {
		// Loads the class named in the intent; asSubclass throws ClassCastException if it is not
		// an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Saves a PNG of the activity's window and prints the texts on it. */
	private void show(Activity activity) throws Exception {
		View decor = activity.getWindow().getDecorView();
		DisplayMetrics display = activity.getResources().getDisplayMetrics();
		// A decor that has not been laid out has size 0, and createBitmap rejects a 0 width, so
		// the decor is measured and laid out at the display size.
		if (decor.getWidth() == 0 || decor.getHeight() == 0 || decor.isLayoutRequested()) {
			decor.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, display.widthPixels, display.heightPixels);
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The third screen, for example, if shown by MainActivity, is saved as
		// 03-MainActivity.png.
		File file = new File(String.format("target/screens/%02d-%s.png", ++screens,
				activity.getClass().getSimpleName()));
		// Creates target/screens on first use.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + decor.getWidth() + "x"
				+ decor.getHeight() + "): " + file.getAbsolutePath());
		texts(decor);
	}

	/** Prints each shown, non-empty text in the tree, prefixed with its view id's name. */
	private static void texts(View view) {
		// isShown also requires every ancestor to be visible, so texts in hidden panes are
		// skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			String name = "";
			if (view.getId() != View.NO_ID) {
				try {
					// An id with no resource entry throws, and the text is then printed without a
					// prefix.
					name = view.getResources().getResourceEntryName(view.getId());
				} catch (android.content.res.Resources.NotFoundException e) {
					name = "";
				}
			}
			System.out.println("  " + (name.isEmpty() ? "" : name + ": ") + text(view));
		}
		if (view instanceof ViewGroup) {
			// Visits children depth first in child order, so the texts print in layout-tree order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static String text(View view) {
		// Newlines are escaped so each text stays on one printed line; a text "a", newline, "b"
		// prints as a\nb.
		return ((TextView) view).getText().toString().replace("\n", "\\n");
	}
}
