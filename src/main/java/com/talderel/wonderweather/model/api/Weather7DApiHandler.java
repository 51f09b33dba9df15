/*
 * Turns the forecast5 response into five UHWeather entries, one for each key from weather1 to
 * weather5, and passes the list to onResult for subclasses. Any exception while parsing, or an
 * HTTP failure, still reaches onResult once, with a failed result.
 */
package com.talderel.wonderweather.model.api;

import android.util.Log;

import com.talderel.wonderweather.model.base.HttpApiHandler;
import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.data.UHWeather;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class Weather7DApiHandler extends HttpApiHandler {
	private static final String TAG = "Weather7DApiHandler";

	@Override
	public UHResult onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		UHResult result = super.onSuccess(statusCode, headers, jsonObject);

		JSONObject weatherObj;
		
		ArrayList<UHWeather> weathers = new ArrayList<UHWeather>();
		try {
			
			for (int i=1; i<=5; i++) {
				try {
					// A missing or non-object day key sets weatherObj to null instead of aborting,
					// so the list keeps a slot for that day. If parseData throws on null, the
					// outer catch fails the result and passes the days parsed so far.
					weatherObj = jsonObject.getJSONObject("weather"+i);
				} catch (Exception e1) {
					weatherObj = null;
				}
				
				UHWeather weather = new UHWeather();
				weather.parseData(weatherObj);
				Log.d(TAG,weather.toString());
				
				weathers.add(weather);
			}

			onResult(result, weathers);
		} catch (Exception e) {
			
			Log.d(TAG, e.toString());
			result = new UHResult();
			result.fail();
			onResult(result, weathers);
			
		}
	
		return result;
	}

	@Override
	protected UHResult onFailure(int statusCode, Header[] headers,
			Throwable error) {
		UHResult result = super.onFailure(statusCode, headers, error);
		onResult(result,null);
		return result;
	}

	protected void onResult(UHResult result, ArrayList<UHWeather> weathers) {

	}

}
