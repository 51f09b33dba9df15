/*
 * Reads the pm25 string from the data object of the air response and passes it to onResult, which
 * subclasses override.
 */
package com.talderel.wonderweather.model.api;

import com.talderel.wonderweather.model.base.HttpApiHandler;
import com.talderel.wonderweather.model.base.UHResult;

import org.apache.http.Header;
import org.json.JSONObject;

public class WeatherAirApiHandler extends HttpApiHandler {

	@Override
	public UHResult onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		UHResult result = super.onSuccess(statusCode, headers, jsonObject);
		
		String pm25 = null;
		try {
			
			pm25 = jsonObject.getJSONObject("data").getString("pm25");

		} catch (Exception e) {
		
			
		} finally {
			// Runs whether or not parsing succeeded. A missing field only leaves pm25 null, and
			// the result keeps the status set by the base class.
			onResult(result, pm25);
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

	protected void onResult(UHResult result, String pm25) {

	}

}
