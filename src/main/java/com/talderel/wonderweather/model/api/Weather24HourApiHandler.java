/*
 * Turns the weather24 response into a list of UHWeather entries and passes it to onResult, which
 * subclasses override to get the outcome. Each element of the weather24 array fills one UHWeather,
 * and its weather code is taken from the icon field. A JSON error or an HTTP failure still calls
 * onResult once, with a failed result.
 */
package com.talderel.wonderweather.model.api;

import android.util.Log;

import com.talderel.wonderweather.model.base.HttpApiHandler;
import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.data.UHWeather;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Weather24HourApiHandler extends HttpApiHandler {
	private static final String TAG = "Weather24HourApiHandler";

	@Override
	public UHResult onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		UHResult result = super.onSuccess(statusCode, headers, jsonObject);
		
		JSONArray jsonArray;
		JSONObject weatherObj;
		ArrayList<UHWeather> weathers = new ArrayList<UHWeather>();
		
		try {
			
			jsonArray = jsonObject.getJSONArray("weather24");
			
			for (int i=0; i<jsonArray.length(); i++) {
				weatherObj = jsonArray.getJSONObject(i);
				
				UHWeather weather = new UHWeather();
				weather.parseData(weatherObj);
				
				// A missing icon throws here, so the catch below reports failure with only the
				// entries parsed before this element.
				weather.setWeatherCode(weatherObj.getString("icon"));
				
				Log.d(TAG,weather.toString());
				
				weathers.add(weather);
			}

			onResult(result, weathers);
		} catch (JSONException e) {
			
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
