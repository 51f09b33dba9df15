/*
 * Turns the life-index response into a fixed-order list with one slot per INDEX_NAME entry and
 * passes it to onResult, which subclasses override. The constructor builds a shared name-to-slot
 * map once. onSuccess then fills every slot with an empty index and places each parsed entry in
 * its slot by name, so the list order never depends on the server's order.
 */
package com.talderel.wonderweather.model.api;

import android.util.Log;

import com.talderel.wonderweather.model.base.HttpApiHandler;
import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.data.UHWeatherIndex;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherIndexApiHandler extends HttpApiHandler {
	private static final String TAG = "WeatherIndexApiHandler";
	/**
	 * Shared by all instances and built on first construction, this map gives each INDEX_NAME
	 * entry its position, 0 to 9.
	 */
	private static HashMap<String,Integer> knownIndexs = null;
	private static final String[] INDEX_NAME = {"雨伞指数","感冒指数","逛街指数","舒适度指数","穿衣指数",
		"旅游指数","洗车指数","空调开启指数","运动指数","紫外线强度指数"};
	
	private static final String[] INDEX_SHOW_NAME = {"雨伞指数","感冒指数","逛街指数","舒适度指数","穿衣指数",
		"旅游指数","洗车指数","空调开启指数","运动指数","紫外线强度指数"};
	
	public WeatherIndexApiHandler() {

		if (knownIndexs == null) {
			knownIndexs = new HashMap<String,Integer>();
			for (int i=0; i<INDEX_NAME.length; i++) {
				
				knownIndexs.put(INDEX_NAME[i], i);
				
			}
		}
	}
	
	@Override
	public UHResult onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		UHResult result = super.onSuccess(statusCode, headers, jsonObject);

		JSONArray jsonArray;
		JSONObject weatherObj;
		// Empty entries keep all ten slots present even when the server leaves an index out.
		ArrayList<UHWeatherIndex> weatherIndexs = new ArrayList<UHWeatherIndex>(INDEX_NAME.length);
		for (int i=0; i<INDEX_NAME.length;i++) {
			weatherIndexs.add(new UHWeatherIndex());
		}
		
		try {
			
			jsonArray = jsonObject.getJSONArray("data");
			
			for (int i=0; i<jsonArray.length(); i++) {
				weatherObj = jsonArray.getJSONObject(i);
				
				UHWeatherIndex weatherIndex = new UHWeatherIndex();
				weatherIndex.parseData(weatherObj);
				
				// The lookup uses the name as received, so the two names renamed below still land
				// in slots 7 and 9. Unknown names are dropped, and a repeated name overwrites the
				// earlier entry.
				Integer position = knownIndexs.get(weatherIndex.getName());
				if (position!=null) {
					if (weatherIndex.getName()!=null && weatherIndex.getName().equals("紫外线强度指数")) {
						weatherIndex.setName("紫外线指数");
					}
					if (weatherIndex.getName()!=null && weatherIndex.getName().equals("空调开启指数")) {
						weatherIndex.setName("空调指数");
					}
					weatherIndexs.set(position, weatherIndex);
				}
				
			}
			for (int i=0;i<weatherIndexs.size();i++){
				Log.d(TAG,"index downloaded "+weatherIndexs.get(i).toString());
			}
			onResult(result, weatherIndexs);
		} catch (JSONException e) {
			
			Log.d(TAG, e.toString());
			result = new UHResult();
			result.fail();
			// On a JSON error the list still holds ten entries: those filled before the failing
			// element, and empty ones elsewhere.
			onResult(result, weatherIndexs);
			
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

	protected void onResult(UHResult result, ArrayList<UHWeatherIndex> weatherIndexs) {

	}

}
