/*
 * Starts the feels-like temperature request for a city through HttpAPI. Language is fixed to
 * zh_CN, and city_code is added only when a code is given. The handler receives the response.
 */
package com.talderel.wonderweather.model.api;

import com.talderel.wonderweather.model.base.HttpAPI;
import com.talderel.wonderweather.model.base.UHTask;

import java.util.HashMap;

//feelslike
public class WeatherFeelTemperatureApi {

	private static final String COMMAND = "feelslike";
	
	
	public static UHTask requestWeather(String cityCode, WeatherFeelTemperatureApiHandler handler) {


		String url = HttpAPI.getAPIURL(COMMAND);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("language", "zh_CN");
		if (cityCode != null) {
			params.put("city_code", cityCode);
		}
		return HttpAPI.getURL(url, params, handler);
	}

}
