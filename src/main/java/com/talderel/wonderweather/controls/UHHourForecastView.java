/*
 * A compound cell for one hour of forecast: an hour label, a weather icon, a temperature and a
 * degree mark, inflated from hour_forecast. setWeather stores the UHWeather and fills the cell.
 * setCurrentHour switches between the normal and the highlighted colors and icons and reads the
 * stored weather code, so it must follow setWeather. The Context is cast to Activity to inflate,
 * so the cell needs an Activity context.
 */
package com.talderel.wonderweather.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderel.wonderweather.R;
import com.talderel.wonderweather.model.data.UHWeather;

/**
 * 分时
 *
 */
public class UHHourForecastView extends LinearLayout {
	private static final String TAG = "UHHourForecastView";
	private UHWeather mWeather;

	private TextView mHour;
	private UHWeatherImageView mWeatherView;
	private TextView mTemperatureView;
	private ImageView mDegreeView;

	public UHHourForecastView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d(TAG, "constructor " + context);
		View convertView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.hour_forecast, this, false);
		addView(convertView);
		mHour = (TextView) convertView.findViewById(R.id.hour_forecast_hour);
		mWeatherView = (UHWeatherImageView) convertView
				.findViewById(R.id.hour_forecast_weather_image);
		mTemperatureView = (TextView) convertView
				.findViewById(R.id.hour_forecast_temperature);
		mDegreeView = (ImageView) convertView
				.findViewById(R.id.hour_forecast_degree);
	}

	/**
	 * index is printed as the hour label, and single digits are zero-padded: 7 gives "07:00" and
	 * 14 gives "14:00".
	 */
	public void setWeather(UHWeather weather, int index) {
		Log.d(TAG, weather.toString());
		mWeather = weather;

		StringBuffer sb = new StringBuffer();
		if (index < 10) {
			sb.append("0");
		}
		sb.append(index);
		sb.append(":00");
		mHour.setText(sb.toString());
		mWeatherView.setWeatherCode(mWeather.getWeatherCode());
		mTemperatureView.setText(mWeather.getCurrentTemperature());
	}

	/**
	 * Both branches set the same four views, so toggling between them always restores the normal
	 * look in full.
	 */
	public void setCurrentHour(boolean now) {
		if (now) {
			mHour.setTextColor(getResources().getColor(
					R.color.hour_text_color_select));
			mTemperatureView.setTextColor(getResources().getColor(
					R.color.hour_text_color_select));
			mWeatherView.setWeatherCodeLight(mWeather.getWeatherCode());
			mDegreeView.setImageResource(R.drawable.degress_small_small_selected);
		} else {
			mHour.setTextColor(getResources().getColor(R.color.hour_text_color));
			mTemperatureView.setTextColor(getResources().getColor(
					R.color.hour_text_color));
			mWeatherView.setWeatherCode(mWeather.getWeatherCode());
			mDegreeView.setImageResource(R.drawable.degress_small_small);
		}
	}
}
