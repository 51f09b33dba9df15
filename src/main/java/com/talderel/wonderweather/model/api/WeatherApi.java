/*
 * Fetches all weather data for one city by starting six requests: five-day forecast, current
 * conditions, PM2.5, life indexes, 24-hour forecast and feels-like temperature. Each request gets
 * its own handler, whose onResult forwards the outcome to the matching receive method of the one
 * shared WeatherApiHandler. That handler records each part and merges them only after all six have
 * come in, so the order in which results return does not matter.
 */
package com.talderel.wonderweather.model.api;

import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.base.UHTask;
import com.talderel.wonderweather.model.data.UHCurrentCity;
import com.talderel.wonderweather.model.data.UHWeather;
import com.talderel.wonderweather.model.data.UHWeatherIndex;

import java.util.ArrayList;

public class WeatherApi{
	
	public static UHTask requestWeather(final String cityId, final WeatherApiHandler handler) {
		
		//7day dir
		Weather7DApi.requestWeather(cityId, new Weather7DApiHandler(){
			
			@Override
			protected void onResult(UHResult result, ArrayList<UHWeather> weathers) {

				if (handler!=null){
					handler.receiveResult(result, weathers);
				}
			}
		});
		
		//current
		WeatherCurrentApi.requestWeather(cityId, new WeatherCurrentApiHandler(){
			
			@Override
			protected void onResult(UHResult result, UHCurrentCity city) {
				if (handler != null) {
					handler.receiveResult(result, city);
				}
			}
			
		});
		
		//pm2.5
		WeatherAirApi.requestWeather(cityId, new WeatherAirApiHandler(){
			@Override
			protected void onResult(UHResult result, String pm25) {
				if (handler != null) {
					handler.receiveResult(result, pm25);
				}
			};
		});
		
		//indexs
		WeatherIndexApi.requestWeather(cityId, new WeatherIndexApiHandler() {
			@Override
			protected void onResult(UHResult result, ArrayList<UHWeatherIndex> weatherIndexs) {
				handler.receiveIndexResult(result,weatherIndexs);
			}
		});
		
		
		Weather24HourApi.requestWeather(cityId, new Weather24HourApiHandler() {
			@Override
			protected void onResult(UHResult result, ArrayList<UHWeather> weathers) {
				handler.receive24HourResult(result,weathers);
			}
		});
		
		WeatherFeelTemperatureApi.requestWeather(cityId, new WeatherFeelTemperatureApiHandler() {
			@Override
			protected void onResult(UHResult result, String temprature) {
				handler.receiveFeelTempResult(result,temprature);
			}
		});
		
		// No task handle is returned, so the caller learns the outcome only through the handler's
		// callbacks.
		return null;
	}

}
