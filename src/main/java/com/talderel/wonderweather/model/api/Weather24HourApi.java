/*
 * Builds the request for the weather24 command and starts it through HttpAPI, adding the city code
 * as the city_code parameter only when one is given. The handler receives the response.
 */
package com.talderel.wonderweather.model.api;

import com.talderel.wonderweather.model.base.HttpAPI;
import com.talderel.wonderweather.model.base.UHTask;

import java.util.HashMap;

public class Weather24HourApi {

	private static final String COMMAND = "weather24";
	
	
	public static UHTask requestWeather(String cityCode, Weather24HourApiHandler handler) {

		String url = HttpAPI.getAPIURL_new(COMMAND);
		HashMap<String, String> params = new HashMap<String, String>();
		if (cityCode != null) {
			params.put("city_code", cityCode);
		}
		return HttpAPI.getURL(url, params, handler);
	}

}
