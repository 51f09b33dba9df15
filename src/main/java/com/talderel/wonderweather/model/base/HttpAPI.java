/*
 * Builds the API URLs and sends GET and POST requests through one shared asynchronous client. The
 * parameters are copied into the library's request-parameter object, and the request handle is
 * wrapped in a UHTask so callers can cancel it. Responses are delivered to the HttpApiHandler
 * passed in.
 */
package com.talderel.wonderweather.model.base;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Iterator;

public class HttpAPI {
	// The wonderweather.server system property points the app at another server, such as the
	// one in stubs/ on this machine.
	private static final String SERVER_NEW = System.getProperty("wonderweather.server", "http://api.example:7130");
	private static final String PATH = "/wonderweather/";
	private static final String PATH_NEW = "/wonderweather/";
	/**
	 * One client is shared by every request, so a timeout set on it applies to all calls made
	 * after that.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();
	private static final String TAG = "HttpAPI";

	/**
	 * The task is discarded, so a request started through this overload cannot be cancelled.
	 */
	public static void getURL(String url, HttpApiHandler handler) {
		getURL(url, null, handler);
	}

	/**
	 * The timeout is reset to 20000 ms on every call, before the request is sent. The returned
	 * task holds the handle the library returns.
	 */
	public static UHTask getURL(String url, HashMap<String, String> params, HttpApiHandler handler) {
		RequestParams param = generateRequestParam(params);
		Log.d(TAG, "GET [" + url + "] " + " param=" + param.toString());
		UHTask task = new UHTask();
		client.setTimeout(20000);
		RequestHandle requestHandle = client.get(url, param, handler);
		task.setHandler(requestHandle);
		return task;
	}

	public static UHTask postURL(String url, HashMap<String, String> params, HttpApiHandler handler) {
		RequestParams param = generateRequestParam(params);
		Log.d(TAG, "POST [" + url + "] " + " param=" + param.toString());
		UHTask task = new UHTask();
		client.setTimeout(20000);
		RequestHandle postHandle = client.post(url, param, handler);
		task.setHandler(postHandle);
		return task;
	}

	/**
	 * Joins the server value, the path and the command. Because PATH and PATH_NEW are equal, this
	 * method and getAPIURL_new give the same URL for the same command.
	 */
	public static String getAPIURL(String command) {
		return SERVER_NEW + PATH + command;
	}

	public static String getAPIURL_new(String command) {
		return SERVER_NEW + PATH_NEW + command;
	}

	/**
	 * A null map gives empty parameters. Null keys and null values are skipped, so a HashMap entry
	 * like (null, "x") or ("lat", null) is never sent.
	 */
	private static RequestParams generateRequestParam(HashMap<String, String> params) {
		RequestParams ret = new RequestParams();
		if (params != null) {
			Iterator<String> iterator = params.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				if (key != null) {
					String value = params.get(key);
					if (value != null) {
						ret.put(key, value);
					}
				}
			}
		}
		return ret;
	}
}
