/*
 * Tests WeatherApiHandler's merging of six partial replies into one result, and HttpApiHandler's
 * reading of a reply's status and JSON body. receiveAll feeds the parts one at a time, and the
 * anonymous handler captures the single onResult call in two one-slot arrays. read calls onSuccess
 * directly and catches the failure path by overriding onFailure.
 */
package com.talderel.wonderweather.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talderel.wonderweather.model.base.HttpApiHandler;
import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.data.UHCurrentCity;
import com.talderel.wonderweather.model.data.UHWeather;
import com.talderel.wonderweather.model.data.UHWeatherIndex;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rules the main screen rests on: merging the six replies, and reading one reply. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {
	/**
	 * These are one-slot arrays so the anonymous handler can store into them; they stay null until
	 * onResult runs.
	 */
	private final UHResult[] merged = new UHResult[1];
	private final UHCurrentCity[] mergedCity = new UHCurrentCity[1];
	private final WeatherApiHandler handler = new WeatherApiHandler() {
		@Override
		protected void onResult(UHResult result, UHCurrentCity city) {
			merged[0] = result;
			mergedCity[0] = city;
		}
	};

	private static UHResult ok() {
		return new UHResult();
	}

	private static UHWeather weather(String json) throws Exception {
		UHWeather weather = new UHWeather();
		weather.parseData(new JSONObject(json));
		return weather;
	}

	/** Sends the six parts; today (forecast index 1) has the given high, no hours come. */
	private void receiveAll(UHResult airResult, String todayHigh) throws Exception {
		UHCurrentCity current = new UHCurrentCity();
		// The current weather is 晴 at 17. Test 2 expects this 17 when today's high is empty.
		current.setWeather(weather("{\"weather\":\"晴\",\"temperature\":\"17\"}"));
		handler.receiveResult(ok(), current);
		ArrayList<UHWeather> days = new ArrayList<UHWeather>();
		for (int i = 0; i < 5; i++) {
			// Five days, each with a low of 10; index 1 gets the given high and the others 30.
			days.add(weather("{\"temp_low\":\"10\",\"temp_high\":\"" + (i == 1 ? todayHigh : "30") + "\"}"));
		}
		handler.receiveResult(ok(), days);
		// Only two of the six parts have arrived, so no merged result may exist yet.
		assertEquals(null, merged[0]);
		// "35" is the PM2.5 value, read back as getPM25.
		handler.receiveResult(airResult, "35");
		handler.receiveIndexResult(ok(), new ArrayList<UHWeatherIndex>());
		handler.receiveFeelTempResult(ok(), "16");
		// An empty hour list, which the merge must fill with 24 hours.
		handler.receive24HourResult(ok(), new ArrayList<UHWeather>());
	}

	@Test
	public void mergeTakesTodaysRangeAndInterpolatesMissingHours() throws Exception {
		receiveAll(ok(), "22");
		assertTrue(merged[0].isSucceeded());
		UHWeather weather = mergedCity[0].getWeather();
		assertEquals("10", weather.getLowestTemperature());
		assertEquals("22", weather.getHighestTemperature());
		assertEquals("35", weather.getPM25());
		ArrayList<UHWeather> hours = mergedCity[0].getTodayWeahter();
		assertEquals(24, hours.size());
		// The expected values fit a linear rise from the low 10 toward the high 22 over 24 steps
		// (0.5 per hour, fraction dropped): hour 12 is 16, and hour 23 is 21.5, shown as 21.
		assertEquals("10", hours.get(0).getCurrentTemperature());
		assertEquals("16", hours.get(12).getCurrentTemperature());
		assertEquals("21", hours.get(23).getCurrentTemperature());
		// Each filled hour takes the current weather's code.
		assertEquals("晴", hours.get(23).getWeatherCode());
	}

	@Test
	public void mergeFallsBackToCurrentTemperatureAndOneFailedPartFailsAll() throws Exception {
		UHResult failed = new UHResult();
		failed.serverFail();
		// The air part failed, and today's high is empty.
		receiveAll(failed, "");
		assertTrue(merged[0].isFailed());
		// With no high for today, the merge falls back to the current temperature.
		assertEquals("17", mergedCity[0].getWeather().getHighestTemperature());
	}

	/**
	 * Valid JSON goes to the JSONObject overload, whose result is returned. Other text makes the
	 * JSONObject constructor throw, and then the byte overload is called and whatever onFailure
	 * recorded is returned.
	 */
	private static UHResult read(int status, String body) throws Exception {
		final UHResult[] failure = new UHResult[1];
		HttpApiHandler handler = new HttpApiHandler() {
			@Override
			protected UHResult onFailure(int statusCode, Header[] headers, Throwable error) {
				// Records the base class's failure result so read can return it; it stays null if
				// onFailure is never called.
				failure[0] = super.onFailure(statusCode, headers, error);
				return failure[0];
			}
		};
		try {
			return handler.onSuccess(status, null, new JSONObject(body));
		} catch (org.json.JSONException e) {
			handler.onSuccess(status, null, body.getBytes("utf-8"));
			return failure[0];
		}
	}

	@Test
	public void replyOutcomes() throws Exception {
		assertTrue(read(200, "{\"code\":200}").isSucceeded());
		// Status 500 fails even though the body's code is 200.
		assertTrue(read(500, "{\"code\":200}").isFailed());
		UHResult described = read(200, "{\"code\":404,\"description\":\"城市不存在\"}");
		assertTrue(described.isFailed());
		assertEquals("城市不存在", described.getMessage());
		// Code 404 without a description takes the fixed message 接口未找到.
		assertEquals("接口未找到", read(200, "{\"code\":404}").getMessage());
		UHResult notJson = read(200, "<html>");
		assertTrue(notJson.isFailed());
		// A body that is not JSON fails with no message.
		assertEquals(null, notJson.getMessage());
	}
}
