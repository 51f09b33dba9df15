/*
 * Starts the forecast5 request for one city by adding the city ID as a path segment, with no query
 * parameters.
 */
package com.talderel.wonderweather.model.api;

import com.talderel.wonderweather.model.base.HttpAPI;
import com.talderel.wonderweather.model.base.UHTask;

public class Weather7DApi {

	private static final String COMMAND = "forecast5";
	

	public static UHTask requestWeather(String cityID, Weather7DApiHandler handler) {

		
		String url = HttpAPI.getAPIURL_new(COMMAND);
		url += "/"+cityID;
		
		return HttpAPI.getURL(url, null, handler);
	}
		
	

}
