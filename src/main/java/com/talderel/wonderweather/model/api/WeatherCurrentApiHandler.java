/*
 * Builds a UHCurrentCity from the current-conditions response. The city fields are parsed from the
 * top-level object and the weather from its instant_weather block, then both go to onResult, which
 * subclasses override. An HTTP failure instead calls onResult with a null city, which
 * WeatherApiHandler treats as no data.
 */
package com.talderel.wonderweather.model.api;

import com.talderel.wonderweather.model.base.HttpApiHandler;
import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.data.UHCity;
import com.talderel.wonderweather.model.data.UHCurrentCity;
import com.talderel.wonderweather.model.data.UHWeather;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherCurrentApiHandler extends HttpApiHandler {

	@Override
	public UHResult onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		UHResult result = super.onSuccess(statusCode, headers, jsonObject);

		UHCurrentCity currentCity = new UHCurrentCity();

		UHCity city = new UHCity();
		city.parseData(jsonObject);
		currentCity.setCity(city);
		
		UHWeather weather = new UHWeather();
		// A missing instant_weather block prints the stack trace and fails the result. The empty
		// weather is still set.
		try {
			JSONObject instant_weather = jsonObject.getJSONObject("instant_weather");
			weather.parseData(instant_weather);
		} catch (JSONException e) {
			e.printStackTrace();
			result.fail();
		}

		currentCity.setWeather(weather);

		// On success, onResult runs once with the city always set; the result is failed if
		// instant_weather could not be read.
		onResult(result, currentCity);
		return result;
	}

	@Override
	protected UHResult onFailure(int statusCode, Header[] headers,
			Throwable error) {
		UHResult result = super.onFailure(statusCode, headers, error);
		onResult(result,null);
		return result;
	}

	protected void onResult(UHResult result, UHCurrentCity city) {

	}

}
