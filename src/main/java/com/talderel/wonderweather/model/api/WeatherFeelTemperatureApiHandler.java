/*
 * Reads the feels-like temperature string from the response and passes it to onResult, which
 * subclasses override. A JSON error or an HTTP failure passes null with a failed result instead.
 */
package com.talderel.wonderweather.model.api;

import android.util.Log;

import com.talderel.wonderweather.model.base.HttpApiHandler;
import com.talderel.wonderweather.model.base.UHResult;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherFeelTemperatureApiHandler extends HttpApiHandler {
	private static final String TAG = "WeatherFeelTemperatureApiHandler";
	
	@Override
	public UHResult onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		UHResult result = super.onSuccess(statusCode, headers, jsonObject);
		
		
		String temperature;
		try {
		
			// The value is read from the freesLike key. getString throws if the key is absent,
			// which sends control to the failure branch.
			temperature = jsonObject.getString("freesLike");
			
			onResult(result, temperature);
		} catch (JSONException e) {
			
			Log.d(TAG, e.toString());
			result = new UHResult();
			result.fail();
			onResult(result, null);
			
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

	protected void onResult(UHResult result, String temprature) {

	}

}
