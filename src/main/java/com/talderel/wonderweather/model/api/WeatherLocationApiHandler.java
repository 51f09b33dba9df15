/*
 * Turns the JSON reply of the location lookup into a city and hands it to onResult. Base-class
 * status handling runs first, then the "data" object is parsed. Both the success path and the
 * failure path end in exactly one onResult call, so subclasses only need to override that hook.
 */
package com.talderel.wonderweather.model.api;

import com.talderel.wonderweather.model.base.HttpApiHandler;
import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.data.UHCity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// 解析反地址接口返回的json数据
public class WeatherLocationApiHandler extends HttpApiHandler {
	@Override
	public UHResult onSuccess(int code, Header[] headers, final JSONObject json) {
		// The superclass has already judged the HTTP status and the body's "code" field. Parsing
		// below runs even when that result has failed, so onResult can receive a city together
		// with a failed result.
		UHResult result = super.onSuccess(code, headers, json);
		final UHCity city = new UHCity();
		try {
			String str;
			JSONObject data = json.getJSONObject("data");
			str = data.getString("namecn"); // 中文名字
			if (str != null) {
				city.setCityName(str);
			}
			str = data.getString("areaid"); // 城市ID
			if (str != null) {
				city.setID(str);
			}
			str = data.getString("provcn"); // 省
			if (str != null) {
				city.setProvinceName(str);
			}
			onResult(result, city);
		} catch (JSONException e) {
			result = new UHResult();
			result.fail();
			onResult(result, null);
		}
		return result;
	}

	@Override
	protected UHResult onFailure(int code, Header[] headers, Throwable error) {
		UHResult result = super.onFailure(code, headers, error);
		onResult(result, null);
		return result;
	}

	/**
	 * Hook for subclasses and empty by default. It receives a null city on every failure path.
	 */
	protected void onResult(UHResult result, UHCity city) {
	}
}
