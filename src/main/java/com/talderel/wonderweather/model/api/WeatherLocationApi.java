/*
 * Sends a GET to the server's location command with the latitude and longitude as string
 * parameters. It returns a task that can cancel the request, and the reply goes to the given
 * handler.
 */
package com.talderel.wonderweather.model.api;

import com.talderel.wonderweather.model.base.HttpAPI;
import com.talderel.wonderweather.model.base.UHTask;

import java.util.HashMap;

// 位置信息接口
public class WeatherLocationApi {

	private static final String COMMAND = "location?";

	public static UHTask request(double lat, double lng, WeatherLocationApiHandler handler) {
		String url = HttpAPI.getAPIURL(COMMAND);
		HashMap<String, String> params = new HashMap<String, String>();
		// The doubles become strings by concatenation, so 39.9 is sent as "39.9". Parameter order
		// does not matter because they go into a HashMap.
		params.put("lng", "" + lng);
		params.put("lat", "" + lat);
		return HttpAPI.getURL(url, params, handler);
	}
}
