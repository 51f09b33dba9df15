/*
 * A serializable bundle of one held city and its latest fetched weather, which UHCityManager
 * writes to private storage as a list and reads back. The fields start null and are set through
 * the setters once the replies arrive, so readers must allow for null; the tests wait for
 * getWeather() or getWeatherIndexs() to become non-null before using them.
 */
package com.talderel.wonderweather.model.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A held city with its last weather: the current state, the five forecast days, the 24 hours of
 * today and the life indexes.
 */
public class UHCurrentCity implements Serializable {

	/**
	 * Fixed, so a stored list stays readable after a rebuild as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private UHCity mCity;
	private UHWeather mWeather;
	private String mUpdateTime;
	/**
	 * Forecast days; the main screen reads the first five.
	 */
	private ArrayList<UHWeather> m7DaysWeahter;
	/**
	 * Hours of today; the main screen expects 24 of them.
	 */
	private ArrayList<UHWeather> mTodayWeahter;
	private ArrayList<UHWeatherIndex> mWeatherIndexs;

	public UHCity getCity() {
		return mCity;
	}

	public void setCity(UHCity city) {
		this.mCity = city;
	}

	public UHWeather getWeather() {
		return mWeather;
	}

	public void setWeather(UHWeather weather) {
		this.mWeather = weather;
	}

	public String getUpdateTime() {
		return mUpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.mUpdateTime = updateTime;
	}

	public ArrayList<UHWeather> get7DaysWeahter() {
		return m7DaysWeahter;
	}

	public void set7DaysWeahter(ArrayList<UHWeather> weathers) {
		// Stores the given list itself rather than a copy, so later changes to that list show here
		// too.
		this.m7DaysWeahter = weathers;
	}

	public ArrayList<UHWeather> getTodayWeahter() {
		return mTodayWeahter;
	}

	public void setTodayWeahter(ArrayList<UHWeather> weathers) {
		this.mTodayWeahter = weathers;
	}

	public ArrayList<UHWeatherIndex> getWeatherIndexs() {
		return mWeatherIndexs;
	}

	public void setWeatherIndexs(ArrayList<UHWeatherIndex> weatherIndexs) {
		this.mWeatherIndexs = weatherIndexs;
	}

	@Override
	public String toString() {
		return "UHCurrentCity [city=" + mCity + ", weather=" + mWeather + ", updateTime=" + mUpdateTime
				+ ", days=" + m7DaysWeahter + ", hours=" + mTodayWeahter + ", indexs=" + mWeatherIndexs + "]";
	}
}
