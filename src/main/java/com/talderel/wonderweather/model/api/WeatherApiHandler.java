/*
 * Gathers the six partial results of a city weather request and merges them into one UHCurrentCity
 * for onResult, which callers override. Each receive method sets its flag, folds a failed result
 * into the shared mResult, stores its data and calls doCallback. The merge runs only when
 * shouldCallBack sees all six flags.
 */
package com.talderel.wonderweather.model.api;

import android.util.Log;

import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.data.UHCurrentCity;
import com.talderel.wonderweather.model.data.UHWeather;
import com.talderel.wonderweather.model.data.UHWeatherIndex;

import java.util.ArrayList;

public class WeatherApiHandler {
	private static final String TAG = "WeatherApiHandler";
	/**
	 * Flags are set once and never reset. If any receive method is called again after all six have
	 * arrived, the merge and onResult run again.
	 */
	private boolean mCurrentWeatherReceived = false;
	private boolean m7DaysWeatherReceived = false;
	private boolean mPM25WeatherReceived = false;
	private boolean mIndexReceived = false;
	private boolean m24HourReceived = false;
	private boolean mFeelTempReceived = false;
	private UHCurrentCity mCurrentCity = null;
	private ArrayList<UHWeather> m24HWeathers;
	private ArrayList<UHWeatherIndex> mWeatherIndex;
	private UHResult mResult;
	private String mPM25;
	private String mFeelTemp;
	
	public WeatherApiHandler() {
		mCurrentCity = new UHCurrentCity();
		// The combined result starts as succeeded, and only a failed part can turn it to failed.
		mResult = new UHResult();
		mResult.succeed();

	}
	public void receiveResult(UHResult result, UHCurrentCity city) {

		mCurrentWeatherReceived = true;
		if (result.isFailed()) {
			mResult.fail();
		}
		// A failed current request passes null, so the placeholder city created in the constructor
		// is kept.
		if (city != null) {
			mCurrentCity.setCity(city.getCity());
			mCurrentCity.setWeather(city.getWeather());
			mCurrentCity.setUpdateTime(city.getUpdateTime());
		}

		doCallback();
	}

	public void receiveResult(UHResult result, ArrayList<UHWeather> weathers) {
		
		m7DaysWeatherReceived = true;
		// The forecast list is stored even when it is null, which the HTTP failure path sends.
		if (result!=null && result.isFailed()){
			mResult.fail();
		}
		mCurrentCity.set7DaysWeahter(weathers);
		
		doCallback();
	}
	
	public void receiveResult(UHResult result, String pm25) {
		
		mPM25WeatherReceived = true;
		if (result.isFailed()) {
			mResult.fail();
		}
		mPM25 = pm25;

		doCallback();
	}
	
	public void receiveIndexResult(UHResult result, ArrayList<UHWeatherIndex> indexs) {
		
		mIndexReceived = true;
		if (result.isFailed()) {
			mResult.fail();
		}
		mWeatherIndex = indexs;
		doCallback();

	}
	public void receiveFeelTempResult(UHResult result, String temperature) {
		
		Log.d(TAG,"receiveFeelTempResult ="+result.isSucceeded()+"   temp="+temperature);
		mFeelTempReceived = true;
		if (result.isFailed()) {
			mResult.fail();
		}
		mFeelTemp = temperature;
		doCallback();
	}
	public void receive24HourResult(UHResult result, ArrayList<UHWeather> weathers) {
		
		Log.d(TAG,"receive24HourResult ="+result.isSucceeded()+"   weathers="+weathers);
		m24HourReceived = true;
		if (result.isFailed()) {
			mResult.fail();
		}
		m24HWeathers = weathers;
		doCallback();
		
	}
	protected void onResult(UHResult result, UHCurrentCity city) {

	}

	private void doCallback() {
		if (shouldCallBack()) {
			//set high and low temperature
			UHWeather weather = mCurrentCity.getWeather();
			// A failed current request leaves no weather to merge into.
			if (weather == null) {
				onResult(mResult, mCurrentCity);
				return;
			}
			// Today's high and low come from forecast element 1, which requires more than two
			// entries; a successful five-day parse supplies five.
			if (weather!=null && mCurrentCity.get7DaysWeahter()!=null && 
					mCurrentCity.get7DaysWeahter().size()>2) {
				UHWeather firstDaysWeather = mCurrentCity.get7DaysWeahter().get(1);
				// A missing or empty forecast high is first replaced by the current temperature,
				// then copied to today's weather.
				if (firstDaysWeather.getHighestTemperature()==null ||
						((firstDaysWeather.getHighestTemperature()!=null )
							&& firstDaysWeather.getHighestTemperature().length()<=0)) {
					
					Log.d(TAG,"current temps"+weather.getCurrentTemperature());
					firstDaysWeather.setHighestTemperature(weather.getCurrentTemperature());
				}
				weather.setHighestTemperature(firstDaysWeather.getHighestTemperature());
				weather.setLowestTemperature(firstDaysWeather.getLowestTemperature());
				
			}
			
			//set pm25 and feel temperature to weather
			weather.setPM25(mPM25);
			// PM2.5 and feels-like are null when their requests failed, and they are copied as
			// they are.
			weather.setFeelTemperature(mFeelTemp);
			//set 24hour weather
			mCurrentCity.setTodayWeahter(m24HWeathers);
			
			//index
			mCurrentCity.setWeatherIndexs(mWeatherIndex);
			
			mCurrentCity.setWeather(weather);
			
			// no hourly data: interpolate 24 entries between low and high temperature
			ArrayList<UHWeather> hourWeathers = mCurrentCity.getTodayWeahter();
			// For example, with low 10 and high 22, hour 12 gives 10 + 12*12/24 = 16, and hour 23
			// gives 10 + 276/24 = 21 by integer division. An unparsable high or low counts as 0,
			// so if both fail, all 24 entries are 0.
			if (hourWeathers==null || (hourWeathers!=null && 
					hourWeathers.size()<=0)){
				hourWeathers = new ArrayList<UHWeather>();
				int high =0;
				int low=0;
				try {
					high = Integer.parseInt(weather.getHighestTemperature());
				} catch (Exception e) {
				}
				try {
					low = Integer.parseInt(weather.getLowestTemperature());
				} catch (Exception e) {
				}
				int temperature;
				UHWeather tmpWeather;
				
				for (int i=0; i<24;i++){
					temperature = (low) +  ((high-low))*i/24;
					tmpWeather = new UHWeather();
					tmpWeather.setWeatherCode(weather.getWeatherCode());
					tmpWeather.setCurrentTemperature(temperature+"");
					hourWeathers.add(tmpWeather);
				}
				mCurrentCity.setTodayWeahter(hourWeathers);
			}
			
			onResult(mResult,mCurrentCity);
			
		}
	}
	private boolean shouldCallBack() {

		Log.d(TAG,
				"shouldCallBack mCurrentWeatherReceived = "+mCurrentWeatherReceived+
				"\n  m7DaysWeatherReceived="+m7DaysWeatherReceived+
				"\nmPM25WeatherReceived="+mPM25WeatherReceived+
				"\nmIndexReceived="+mIndexReceived+
				"\nmFeelTempReceived ="+mFeelTempReceived+
				"\nm24HourReceived = "+m24HourReceived);
		// A failed request still sets its flag, so one failure does not hold back the callback.
		return (mCurrentWeatherReceived && m7DaysWeatherReceived 
				&& mPM25WeatherReceived && mIndexReceived 
				&& mFeelTempReceived && m24HourReceived);
	}

}
