/*
 * Starts the life-index request for a city through getAPIURL_new. Language is fixed to zh_CN, and
 * city_code is added only when a code is given. The handler receives the response.
 */
package com.talderel.wonderweather.model.api;

import com.talderel.wonderweather.model.base.HttpAPI;
import com.talderel.wonderweather.model.base.UHTask;

import java.util.HashMap;

public class WeatherIndexApi {

	private static final String COMMAND = "index";
	
	
	public static UHTask requestWeather(String cityCode, WeatherIndexApiHandler handler) {

		String url = HttpAPI.getAPIURL_new(COMMAND);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("language", "zh_CN");
		if (cityCode != null) {
			params.put("city_code", cityCode);
		}
		return HttpAPI.getURL(url, params, handler);
	}

}
