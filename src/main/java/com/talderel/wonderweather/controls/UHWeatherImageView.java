/*
 * An ImageView that maps a weather description string to a drawable, with a normal set and a
 * highlighted "light" set. Two static maps shared by all instances store each resource id as a
 * decimal string, and lookups parse it back to an int. The first instance built fills both maps
 * through init; later instances find the map non-empty and skip it. A description missing from a
 * map falls back to that set's sun image, and a null code leaves the current image unchanged.
 */
package com.talderel.wonderweather.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talderel.wonderweather.R;

import java.util.HashMap;

public class UHWeatherImageView extends ImageView {
	/**
	 * Static, so it is filled once and shared by every instance; its values are resource ids
	 * written with String.valueOf.
	 */
	private static final HashMap<String, String> mWeatherMap = new HashMap<String, String>();
	private static final HashMap<String, String> mWeatherMapLight = new HashMap<String, String>();

	public UHWeatherImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the normal map is checked, because init always fills both maps together.
		if (mWeatherMap.size() <= 0) {
			init();
		}
	}

	public void setWeatherCode(String weatherCode) {
		if (weatherCode != null) {
			String strResourceID = mWeatherMap.get(weatherCode);
			int resourceID;
			// An unknown description shows the sun image instead of leaving the view blank or
			// keeping a stale icon.
			if (strResourceID == null) {
				resourceID = R.drawable.sun;
			} else {
				resourceID = Integer.parseInt(strResourceID);
			}
			setImageResource(resourceID);
		}
	}

	/**
	 * The same lookup as setWeatherCode, but against the light map and with sun_light as the
	 * fallback; the day and hour views call it for the highlighted item.
	 */
	public void setWeatherCodeLight(String weatherCode) {
		if (weatherCode != null) {
			String strResourceID = mWeatherMapLight.get(weatherCode);
			int resourceID;
			if (strResourceID == null) {
				resourceID = R.drawable.sun_light;
			} else {
				resourceID = Integer.parseInt(strResourceID);
			}
			setImageResource(resourceID);
		}
	}

	private void init() {

		// Both maps are cleared first so that a repeated init replaces the entries instead of
		// mixing old and new ones.
		mWeatherMap.clear();
		mWeatherMapLight.clear();
		mWeatherMap.put("晴", String.valueOf(R.drawable.sun));
		mWeatherMap.put("多云", String.valueOf(R.drawable.cloudy));
		mWeatherMap.put("阴", String.valueOf(R.drawable.yin));
		// Showers, sleet, freezing rain and every rain intensity share one drawable; only the two
		// thunder kinds below get their own.
		mWeatherMap.put("阵雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("雷阵雨", String.valueOf(R.drawable.raintwo));
		mWeatherMap.put("雷阵雨伴有冰雹", String.valueOf(R.drawable.rain002));
		mWeatherMap.put("雨夹雪", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("小雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("中雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("大雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("暴雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("大暴雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("特大暴雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("冻雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("小到中雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("中到大雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("大到暴雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("暴雨到大暴雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("大暴雨到特大暴雨", String.valueOf(R.drawable.rainsnow));
		mWeatherMap.put("大暴雨", String.valueOf(R.drawable.rainsnow));
		// Every snow intensity maps to the same snow drawable.
		mWeatherMap.put("阵雪", String.valueOf(R.drawable.snowone));
		mWeatherMap.put("小雪", String.valueOf(R.drawable.snowone));
		mWeatherMap.put("中雪", String.valueOf(R.drawable.snowone));
		mWeatherMap.put("大雪", String.valueOf(R.drawable.snowone));
		mWeatherMap.put("暴雪", String.valueOf(R.drawable.snowone));
		mWeatherMap.put("小到中雪", String.valueOf(R.drawable.snowone));
		mWeatherMap.put("中到大雪", String.valueOf(R.drawable.snowone));
		mWeatherMap.put("大到暴雪", String.valueOf(R.drawable.snowone));
		mWeatherMap.put("雾", String.valueOf(R.drawable.wus));
		// All four dust and sand kinds share one drawable.
		mWeatherMap.put("沙尘暴", String.valueOf(R.drawable.shachenbao));
		mWeatherMap.put("浮尘", String.valueOf(R.drawable.shachenbao));
		mWeatherMap.put("扬沙", String.valueOf(R.drawable.shachenbao));
		mWeatherMap.put("强沙尘暴", String.valueOf(R.drawable.shachenbao));
		mWeatherMap.put("霾", String.valueOf(R.drawable.mai));

		// The light map uses the same keys as the normal map; a key added to only one map would
		// fall back to a sun image in the other mode.
		mWeatherMapLight.put("晴", String.valueOf(R.drawable.sun_light));
		mWeatherMapLight.put("多云", String.valueOf(R.drawable.cloudy_light));
		mWeatherMapLight.put("阴", String.valueOf(R.drawable.yin_light));
		mWeatherMapLight.put("阵雨", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("雷阵雨", String.valueOf(R.drawable.raintwo_light));
		// In the light set, thunder with hail reuses the plain thunderstorm image, although the
		// normal set gives it its own drawable.
		mWeatherMapLight.put("雷阵雨伴有冰雹", String.valueOf(R.drawable.raintwo_light));
		mWeatherMapLight.put("雨夹雪", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("小雨", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("中雨", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("大雨", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("暴雨", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("大暴雨", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("特大暴雨", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("冻雨", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("小到中雨",
				String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("中到大雨",
				String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("大到暴雨",
				String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("暴雨到大暴雨",
				String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("大暴雨到特大暴雨",
				String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("大暴雨", String.valueOf(R.drawable.rainsnowtwo_light));
		mWeatherMapLight.put("阵雪", String.valueOf(R.drawable.sonwtwo_light));
		mWeatherMapLight.put("小雪", String.valueOf(R.drawable.sonwtwo_light));
		mWeatherMapLight.put("中雪", String.valueOf(R.drawable.sonwtwo_light));
		mWeatherMapLight.put("大雪", String.valueOf(R.drawable.sonwtwo_light));
		mWeatherMapLight.put("暴雪", String.valueOf(R.drawable.sonwtwo_light));
		mWeatherMapLight.put("小到中雪", String.valueOf(R.drawable.sonwtwo_light));
		mWeatherMapLight.put("中到大雪", String.valueOf(R.drawable.sonwtwo_light));
		mWeatherMapLight.put("大到暴雪", String.valueOf(R.drawable.sonwtwo_light));
		mWeatherMapLight.put("雾", String.valueOf(R.drawable.wus_light));
		mWeatherMapLight.put("沙尘暴", String.valueOf(R.drawable.shochenbao_light));
		mWeatherMapLight.put("浮尘", String.valueOf(R.drawable.shochenbao_light));
		mWeatherMapLight.put("扬沙", String.valueOf(R.drawable.shochenbao_light));
		mWeatherMapLight
				.put("强沙尘暴", String.valueOf(R.drawable.shochenbao_light));
		mWeatherMapLight.put("霾", String.valueOf(R.drawable.mai_light));

	}
}
