/*
 * A city with its name and province. It is filled either from a line of assets/cities.txt through
 * the setters or from a weather reply through parseData; toString serves logging.
 */
package com.talderel.wonderweather.model.data;

import com.talderel.wonderweather.model.base.UHData;

import org.json.JSONObject;

public class UHCity extends UHData {

	private String mCityName;
	private String mProvinceName;

	public String getCityName() {
		return mCityName;
	}

	public void setCityName(String cityName) {
		this.mCityName = cityName;
	}

	public String getProvinceName() {
		return mProvinceName;
	}

	public void setProvinceName(String provinceName) {
		this.mProvinceName = provinceName;
	}

	/**
	 * Reads the id, city_name and province_name of a current reply. Missing names stay as they
	 * were.
	 */
	@Override
	public void parseData(JSONObject data) {
		super.parseData(data);
		if (data != null) {
			// optString falls back to the current value, so a reply without province_name keeps
			// the province that was read from cities.txt.
			mCityName = data.optString("city_name", mCityName);
			mProvinceName = data.optString("province_name", mProvinceName);
		}
	}

	@Override
	public String toString() {
		return "UHCity [id=" + getID() + ", name=" + mCityName + ", province=" + mProvinceName + "]";
	}
}
