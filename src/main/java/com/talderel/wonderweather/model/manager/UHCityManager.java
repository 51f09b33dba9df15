/*
 * Keeps the held cities and the current one in memory, writes both to a private file after each
 * change, and reads them back once when the manager is built. The constructor and
 * saveCurrentCities must read and write the same two objects in the same order: the city list,
 * then the current city's id. Search and recommendations draw on a separate list, read lazily from
 * assets/cities.txt and then cached.
 */
package com.talderel.wonderweather.model.manager;

import android.content.Context;
import android.util.Log;

import com.talderel.wonderweather.UHWeatherApplication;
import com.talderel.wonderweather.model.data.UHCity;
import com.talderel.wonderweather.model.data.UHCurrentCity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Holds the user's cities with their last weather and the current one, kept in the app's private
 * storage, and the city list shipped in assets/cities.txt for search and recommendations.
 */
public class UHCityManager {
	private static final String TAG = "UHCityManager";
	private static final String CITIES_FILE = "current_cities";
	private static final String CITY_DATA = "cities.txt";
	/**
	 * hasCityCapacity stays true while fewer than 8 cities are held, so the eighth add turns it
	 * false.
	 */
	private static final int CITY_CAPACITY = 8;
	/**
	 * This order sets the grid order after the locate entry; an id that is not in cities.txt is
	 * skipped.
	 */
	private static final String[] RECOMMENDATION_IDS = { "101010100", "101020100", "101280101",
			"101280601", "101030100", "101040100", "101210101", "101190101", "101200101", "101270101",
			"101110101" };
	private static UHCityManager mInstance;

	private final Context mContext;
	private final ArrayList<UHCurrentCity> mCurrentCities = new ArrayList<UHCurrentCity>();
	private UHCurrentCity mCurrentCity;
	private ArrayList<UHCity> mAllCities;

	/**
	 * One manager per application: a new application, as after a restart, reads the stored
	 * cities again.
	 */
	public static synchronized UHCityManager getInstance() {
		UHWeatherApplication application = UHWeatherApplication.getApplication();
		// Comparing the context with the current application builds a fresh manager whenever the
		// application object changes, as happens under Robolectric between tests. The restart test
		// instead clears mInstance by reflection, so renaming that field breaks the test.
		if (mInstance == null || mInstance.mContext != application) {
			mInstance = new UHCityManager(application);
		}
		return mInstance;
	}

	@SuppressWarnings("unchecked")
	private UHCityManager(Context context) {
		mContext = context;
		// On first launch the file does not exist; that case and any other read failure are
		// caught, leaving the list empty and no current city.
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(CITIES_FILE))) {
			// addAll runs before the id is read, so if only the second read fails, the cities stay
			// loaded but none is current.
			mCurrentCities.addAll((ArrayList<UHCurrentCity>) in.readObject());
			// The id is looked up in the list just read, so the current city is the same object as
			// its list entry; removeCurrentCity's identity check depends on this.
			mCurrentCity = getCityByID((String) in.readObject());
		} catch (Exception e) {
			Log.d(TAG, "no stored cities " + e);
		}
	}

	public UHCurrentCity getCurrentCity() {
		return mCurrentCity;
	}

	public void setCurrentCity(UHCurrentCity currentCity) {
		mCurrentCity = currentCity;
		// Every change of the current city is written to storage at once.
		saveCurrentCities();
	}

	public boolean hasCity(UHCity city) {
		return getCityByID(city.getID()) != null;
	}

	public UHCurrentCity getCityByID(String id) {
		for (UHCurrentCity currentCity : mCurrentCities) {
			// A linear scan that returns the first held city whose id matches.
			if (currentCity.getCity().getID().equals(id)) {
				return currentCity;
			}
		}
		return null;
	}

	/**
	 * Adds the city unless one with its id is held, and makes the held one current.
	 */
	public void addCurrentCity(UHCurrentCity currentCity) {
		// Example: with 北京 and 上海 held, adding a new object with 上海's id adds nothing and makes
		// the already held 上海 object current, as managerRules checks with assertSame.
		UHCurrentCity held = getCityByID(currentCity.getCity().getID());
		if (held == null) {
			mCurrentCities.add(currentCity);
			held = currentCity;
		}
		setCurrentCity(held);
	}

	/**
	 * Removing the current city makes the first remaining one current, or none.
	 */
	public void removeCurrentCity(UHCurrentCity currentCity) {
		// UHCurrentCity keeps Object's equals, so only this very object is removed.
		mCurrentCities.remove(currentCity);
		if (currentCity == mCurrentCity) {
			// Example: removing the current 上海 from [北京, 上海] makes 北京 current; removing the last
			// city leaves null.
			mCurrentCity = mCurrentCities.isEmpty() ? null : mCurrentCities.get(0);
		}
		saveCurrentCities();
	}

	public boolean hasNoCity() {
		return mCurrentCities.isEmpty();
	}

	public boolean hasCityCapacity() {
		return mCurrentCities.size() < CITY_CAPACITY;
	}

	/**
	 * The one live list of held cities.
	 */
	public ArrayList<UHCurrentCity> getCurrentCityList() {
		// Changes made through this list are not stored until saveCurrentCities is called.
		return mCurrentCities;
	}

	public void saveCurrentCities() {
		// MODE_PRIVATE replaces the file's content on every save.
		try (ObjectOutputStream out = new ObjectOutputStream(
				mContext.openFileOutput(CITIES_FILE, Context.MODE_PRIVATE))) {
			out.writeObject(mCurrentCities);
			// Written even when it is null, so the constructor's second readObject always has an
			// object to read.
			out.writeObject(mCurrentCity != null ? mCurrentCity.getCity().getID() : null);
		} catch (Exception e) {
			// A failed save is only logged; the list in memory keeps the change.
			Log.e(TAG, "saving cities failed", e);
		}
	}

	/**
	 * The locate-me entry, id "-1", followed by a handful of major cities.
	 */
	public ArrayList<UHCity> getRecommendationCityList() {
		ArrayList<UHCity> cities = new ArrayList<UHCity>();
		// The locate entry has no province and does not come from cities.txt.
		UHCity locate = new UHCity();
		locate.setID("-1");
		locate.setCityName("定位");
		cities.add(locate);
		for (String id : RECOMMENDATION_IDS) {
			// Scans the whole city list once for each recommended id.
			for (UHCity city : getAllCities()) {
				if (city.getID().equals(id)) {
					cities.add(city);
				}
			}
		}
		return cities;
	}

	/**
	 * The shipped cities whose name holds the keyword; none for an empty keyword.
	 */
	public ArrayList<UHCity> searchCities(String keyword) {
		ArrayList<UHCity> cities = new ArrayList<UHCity>();
		if (keyword != null && keyword.length() > 0) {
			for (UHCity city : getAllCities()) {
				// A plain substring test on the city name only; a keyword that matches only a
				// province finds nothing.
				if (city.getCityName().contains(keyword)) {
					cities.add(city);
				}
			}
		}
		return cities;
	}

	/**
	 * Reads assets/cities.txt once: one "id,name,province" line a city.
	 */
	private ArrayList<UHCity> getAllCities() {
		if (mAllCities == null) {
			// Assigned before reading, so a failed read leaves an empty list that later calls
			// reuse without trying again.
			mAllCities = new ArrayList<UHCity>();
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(mContext.getAssets().open(CITY_DATA), "utf-8"))) {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] fields = line.split(",");
					// split drops trailing empty fields, so a line like "1,a," gives two fields
					// and is skipped, like any line without exactly three.
					if (fields.length == 3) {
						UHCity city = new UHCity();
						city.setID(fields[0]);
						city.setCityName(fields[1]);
						city.setProvinceName(fields[2]);
						mAllCities.add(city);
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "reading " + CITY_DATA + " failed", e);
			}
		}
		return mAllCities;
	}
}
