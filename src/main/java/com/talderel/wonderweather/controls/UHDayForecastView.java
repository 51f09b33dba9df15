/*
 * A compound row view for one day of forecast, filled from a single UHWeather by setWeather: a
 * date label, a weekday computed from that date, a weather icon, the low and high temperatures and
 * a wind line. setCurrentDay then switches between the normal and the highlighted look, and it
 * reads the stored weather code, so setWeather has to run first. The constructor casts its Context
 * to Activity to get an inflater, so the view must be created from an Activity context.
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

import java.util.Calendar;

public class UHDayForecastView extends LinearLayout {
	private static final String TAG = "DayForecastView";
	private UHWeather mWeather;
	
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one; Calendar numbers Sunday as 1, which is why the
	 * array starts with Sunday.
	 */
	private static String[] DAYOFWEEK = {"周日","周一","周二","周三","周四","周五","周六"};
	
	private TextView mDate;
	private TextView mDayofWeek;
	private UHWeatherImageView mWeatherView;
	private TextView mTemperatureLow;
	private TextView mTemperatureHigh;
	private TextView mWind;
	private ImageView mDegreeLeft;
	private ImageView mDegreeRight;

	public UHDayForecastView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d(TAG, "constructor " + context);
		// Inflated with attachToRoot false and then added explicitly, so the layout's root
		// parameters are resolved against this view and it is added only once.
		View convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.day_forecast, this, false);
		addView(convertView);
	
		mDate = (TextView) convertView.findViewById(R.id.day_forecast_date);
		mDayofWeek = (TextView) convertView.findViewById(R.id.day_forecast_day_of_week);
		mWeatherView = (UHWeatherImageView) convertView.findViewById(R.id.day_forecast_weather_image);
		mTemperatureLow = (TextView) convertView.findViewById(R.id.day_forecast_temperature_low);
		mTemperatureHigh = (TextView) convertView.findViewById(R.id.day_forecast_temperature_high);
		mWind = (TextView) convertView.findViewById(R.id.day_forecast_day_of_wind);
		mDegreeLeft = (ImageView) convertView.findViewById(R.id.day_forecast_degree_left);
		mDegreeRight = (ImageView) convertView.findViewById(R.id.day_forecast_degree_right);
	}
	
	public void setWeather(UHWeather weather) {
		Log.d(TAG, weather.toString());
		mWeather = weather;
		// The time is split on dashes below as year-month-day, so substring(5) drops the
		// four-digit year and its dash and leaves month-day for the date label.
		if(mWeather.getTime().length() > 5) {
			mDate.setText(mWeather.getTime().substring(5));
		}
		String time = mWeather.getTime();
		int year =0;
		int month =0;
		int day=0;
		// If a part is missing or not numeric, the exception is swallowed and every field not yet
		// parsed stays 0.
		String[] times = time.split("-");
		try {
			year = Integer.parseInt(times[0]);
			month = Integer.parseInt(times[1]);
			day = Integer.parseInt(times[2]);
		} catch (Exception e) {
		}
	   Calendar c= Calendar.getInstance();

	   // Calendar months are zero-based, hence month-1; Calendar is lenient by default, so zeros
	   // left by a failed parse roll over instead of throwing.
	   c.set(year, month-1, day);

		// DAY_OF_WEEK is always 1 to 7, so i-1 stays within the seven entries of DAYOFWEEK.
		int i = c.get(Calendar.DAY_OF_WEEK);
	    mDayofWeek.setText(DAYOFWEEK[i-1]);
		
		mWeatherView.setWeatherCode(mWeather.getWeatherCode());
		
		mTemperatureLow.setText(mWeather.getLowestTemperature());
		// The high value gets a leading dash so that it reads as the second half of low-high next
		// to the low value.
		mTemperatureHigh.setText("-"+mWeather.getHighestTemperature());
		
		// level stays -1 unless the day wind parses as an integer; for example "3" gets
		// R.string.level appended, while non-numeric wind text is shown unchanged.
		int level = -1;
		try {
			level = Integer.parseInt(weather.getDayWind());
		} catch (Exception e) {
		}
		String tmpLevel  = weather.getDayWind();
		if(level != -1){
			tmpLevel += getResources().getString(R.string.level);
		}
		String tmpString = mWeather.getDayWindDirection();
		// This one fixed direction text is swapped for a short fixed phrase before it is combined
		// with the level.
		if(tmpString != null && tmpString.equals("无持续风向")){
			tmpString = "微风";
		}
		// When the direction and the level text are equal, only one copy is shown; otherwise both
		// are joined with a single space.
		if(null != tmpString && null != tmpLevel && tmpString.equals(tmpLevel)){
			mWind.setText(tmpString);
		}else{
			mWind.setText(tmpString+" "+tmpLevel);
		}
	}
	
	/**
	 * 如果当前天气为当前选中天气，执行高亮操作
	 * @param now
	 */
	public void setCurrentDay(boolean now) {
		// Each branch sets the same views, colors, degree images and background, so switching back
		// and forth fully restores the previous look.
		if (now) {
			mDate.setTextColor(getResources().getColor(R.color.day_text_color_select));
			mDayofWeek.setTextColor(getResources().getColor(R.color.day_text_color_select));
			mWeatherView.setWeatherCodeLight(mWeather.getWeatherCode());
			mTemperatureLow.setTextColor(getResources().getColor(R.color.day_text_color_select));
			mTemperatureHigh.setTextColor(getResources().getColor(R.color.day_text_color_select));
			mWind.setTextColor(getResources().getColor(R.color.day_text_color_select));
			mDegreeLeft.setImageResource(R.drawable.degress_small_small_selected);
			mDegreeRight.setImageResource(R.drawable.degress_small_small_selected);
			this.setBackgroundResource(R.drawable.days_background_alpha_low);
			
		} else {
			mDate.setTextColor(getResources().getColor(R.color.day_text_color));
			mDayofWeek.setTextColor(getResources().getColor(R.color.day_weekofday_text_color));
			mWeatherView.setWeatherCode(mWeather.getWeatherCode());
			mTemperatureLow.setTextColor(getResources().getColor(R.color.day_text_color));
			mTemperatureHigh.setTextColor(getResources().getColor(R.color.day_text_color));
			mWind.setTextColor(getResources().getColor(R.color.day_text_color));
			mDegreeLeft.setImageResource(R.drawable.degress_small_small);
			mDegreeRight.setImageResource(R.drawable.degress_small_small);
			this.setBackgroundResource(R.drawable.days_background);

		}
	}
}
