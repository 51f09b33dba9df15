/*
 * Bridges the library's byte-level callbacks to JSON-level methods that return a UHResult. A raw
 * body is decoded as UTF-8 and parsed as JSON, then passed to onSuccess(int, Header[],
 * JSONObject). A transport failure or a body that cannot be parsed goes to onFailure(int,
 * Header[], Throwable). Subclasses override those two methods, call super to get the classified
 * result, and then deliver their own data.
 */
package com.talderel.wonderweather.model.base;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpApiHandler extends AsyncHttpResponseHandler {
	private static final String TAG_RESULT_CODE = "code";
	private static final String TAG_RESULT_DESCRIPTION = "description";
	private static final String TAG = "yogadata";

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Log.d(TAG, "HttpApiHandler on success");
		JSONObject jsonData = null;
		try {
			Log.d(TAG, new String(responseBody, "utf-8"));
			// A body that is not valid JSON goes to the failure path with the status it came with.
			// So a 200 reply with bad JSON yields a GENERAL_ERROR result rather than SERVER_ERROR.
			jsonData = new JSONObject(new String(responseBody, "utf-8"));
			if (jsonData == null) {
				return;
			}
		} catch (Exception e) {
			onFailure(statusCode, headers, e.getCause());
			return;
		}
		// The UHResult this returns is ignored here. Only the subclass override acts on it.
		onSuccess(statusCode, headers, jsonData);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Log.d(TAG, "HttpApiHandler on fail" + statusCode + error.toString());
		onFailure(statusCode, headers, error);

	}

	/**
	 * An HTTP 200 starts as OK, then the body's "code" must also equal 200. A missing "code"
	 * leaves 0, which counts as a failure. For example, code 401 with no "description" gives a
	 * failed result with the unauthorized-API-key message. Any HTTP status other than 200 gives
	 * SERVER_ERROR with no message.
	 */
	public UHResult onSuccess(int statusCode, Header[] headers, JSONObject response) {
		UHResult result;
		if (statusCode == 200) {
			result = new UHResult();
			result.succeed();
			int code = 0;
			try {
				code = response.getInt(TAG_RESULT_CODE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (code != 200) {
				result.fail();
				String message = null;
				try {
					message = response.getString(TAG_RESULT_DESCRIPTION);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The server's own "description" takes precedence. These fixed texts are used only
				// when it is absent.
				if (message == null) {
					if (code == 400) {
						message = "请求参数格式错误";
					} else if (code == 401) {
						message = "未授权的访问。使用了无效的API key";
					} else if (code == 404) {
						message = "接口未找到";
					} else {
						message = "服务器异常";
					}
				}
				result.setMessage(message);
			}
		} else {
			result = new UHResult();
			result.serverFail();
		}
		return result;
	}

	/**
	 * Status 200 here means the transport worked but the body could not be used, so the result is
	 * a general failure. Any other status is treated as a server error.
	 */
	protected UHResult onFailure(int statusCode, Header[] headers, Throwable error) {
		UHResult result = new UHResult();
		if (statusCode == 200) {
			result.fail();
		} else {
			result.serverFail();
		}
		return result;
	}
}
