/*
 * Weather values kept as strings taken from JSON replies. parseData overwrites every field it
 * reads, while PM2.5 and the feel temperature are set only through their setters. One class serves
 * the current state, the forecast days and the hours, and time gives the day or hour label.
 */
package com.talderel.wonderweather.model.data;

import com.talderel.wonderweather.model.base.UHData;

import org.json.JSONObject;

/**
 * One weather state: the current weather, one forecast day or one forecast hour. Each reply
 * fills the fields it carries; the others stay null. PM2.5 and the feel temperature come from
 * their own requests.
 */
public class UHWeather extends UHData {

	private String mWeatherCode;
	private String mCurrentTemperature;
	private String mHighestTemperature;
	private String mLowestTemperature;
	/**
	 * Not read by parseData, so a re-parse leaves this and mFeelTemperature as they were set.
	 */
	private String mPM25;
	private String mFeelTemperature;
	private String mHumidity;
	private String mWind;
	private String mWindDirection;
	private String mDayWind;
	private String mDayWindDirection;
	// Never null: the day cells cut and split it.
	private String mTime = "";

	/**
	 * A null object, as sent for a missing forecast day, leaves every field unset.
	 */
	@Override
	public void parseData(JSONObject data) {
		super.parseData(data);
		if (data != null) {
			// The null fallback means every key missing from this reply clears its field, even if
			// an earlier parse had set it. Numbers come back in string form, so a temperature of
			// 18 becomes "18".
			mWeatherCode = data.optString("weather", null);
			mCurrentTemperature = data.optString("temperature", null);
			mHighestTemperature = data.optString("temp_high", null);
			mLowestTemperature = data.optString("temp_low", null);
			mHumidity = data.optString("humidity", null);
			mWind = data.optString("wind", null);
			mWindDirection = data.optString("wind_direction", null);
			mDayWind = data.optString("day_wind", null);
			mDayWindDirection = data.optString("day_wind_direction", null);
			// The empty fallback keeps mTime non-null for replies that carry no time.
			mTime = data.optString("time", "");
		}
	}

	public String getWeatherCode() {
		return mWeatherCode;
	}

	public void setWeatherCode(String weatherCode) {
		this.mWeatherCode = weatherCode;
	}

	public String getCurrentTemperature() {
		return mCurrentTemperature;
	}

	public void setCurrentTemperature(String currentTemperature) {
		this.mCurrentTemperature = currentTemperature;
	}

	public String getHighestTemperature() {
		return mHighestTemperature;
	}

	public void setHighestTemperature(String highestTemperature) {
		this.mHighestTemperature = highestTemperature;
	}

	public String getLowestTemperature() {
		return mLowestTemperature;
	}

	public void setLowestTemperature(String lowestTemperature) {
		this.mLowestTemperature = lowestTemperature;
	}

	public String getPM25() {
		return mPM25;
	}

	public void setPM25(String pm25) {
		this.mPM25 = pm25;
	}

	public void setFeelTemperature(String feelTemperature) {
		this.mFeelTemperature = feelTemperature;
	}

	public String getHumidity() {
		return mHumidity;
	}

	public String getWind() {
		return mWind;
	}

	public String getWindDirection() {
		return mWindDirection;
	}

	public String getDayWind() {
		return mDayWind;
	}

	public String getDayWindDirection() {
		return mDayWindDirection;
	}

	public String getTime() {
		return mTime;
	}

	@Override
	public String toString() {
		return "UHWeather [code=" + mWeatherCode + ", temperature=" + mCurrentTemperature + ", high="
				+ mHighestTemperature + ", low=" + mLowestTemperature + ", pm25=" + mPM25 + ", feel="
				+ mFeelTemperature + ", humidity=" + mHumidity + ", wind=" + mWindDirection + " "
				+ mWind + ", dayWind=" + mDayWindDirection + " " + mDayWind + ", time=" + mTime + "]";
	}
}
