/*
 * Shows the selected city's weather on the main screen and keeps it current. onCreate builds the
 * header and content views and wires the slide-out LeftView. It then either shows the stored
 * current city and requests fresh data, or opens AddCityActivity so a first city can be chosen.
 * requestWeather slides a header cover into view and calls WeatherApi; the handler copies the
 * response into mCurrentCity, saves the cities and calls refreshData to fill every view. Touches
 * on the main scroll view are measured through mStartY to trigger pull-to-refresh, and touches on
 * the hourly strip switch the side menu off and on.
 */
package com.talderel.wonderweather.navigation.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.talderel.wonderweather.R;
import com.talderel.wonderweather.controls.UHDayForecastView;
import com.talderel.wonderweather.controls.UHFeelTempIndexItemView;
import com.talderel.wonderweather.controls.UHHorizentalScrollView;
import com.talderel.wonderweather.controls.UHHourForecastView;
import com.talderel.wonderweather.controls.UHTemperatureDigitView;
import com.talderel.wonderweather.controls.UHWeatherImageView;
import com.talderel.wonderweather.controls.onHourScrollViewTouchListener;
import com.talderel.wonderweather.model.api.WeatherApi;
import com.talderel.wonderweather.model.api.WeatherApiHandler;
import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.data.UHCity;
import com.talderel.wonderweather.model.data.UHCurrentCity;
import com.talderel.wonderweather.model.data.UHWeather;
import com.talderel.wonderweather.model.data.UHWeatherIndex;
import com.talderel.wonderweather.model.manager.UHCityManager;
import com.talderel.wonderweather.navigation.addcity.AddCityActivity;
import com.talderel.wonderweather.navigation.base.UHAcitivity;
import com.talderel.wonderweather.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

@SuppressLint({ "NewApi", "SimpleDateFormat", "ShowToast", "UseValueOf" })
public class MainActivity extends UHAcitivity implements UHCityChangedObserver, View.OnTouchListener, onHourScrollViewTouchListener,onSlidingMenuDeterminListener
{
	private static final String TAG                   = "MainActivity";
	// Static, so all instances share one map; it is filled in onCreate. Keys are matched against
	// the weather code in refreshData, and any code missing from the map falls back to the sunny
	// background.
	private static HashMap<String, Integer> mBackgroundMapping = new HashMap<String, Integer>();
	private UHCurrentCity                   mCurrentCity;
	private LeftView                        mLeftView;
	private ImageView                       mBackground;
	private UHWeatherImageView              mWeatherImage;
	private UHTemperatureDigitView          mCurrentTemperature;
	private TextView                        mCityName;
	private TextView                        mTemperatureLow;
	private TextView                        mTemperatureHigh;
	private Context                         mContext;
	private TextView                        mPM25View;
	private TextView                        mHumidityView;
	private LinearLayout                    mHourForeCastContainer;
	private UHHorizentalScrollView                  m24HScrollView;
	private ArrayList<UHHourForecastView>           mHourForeCastViews;
	private ArrayList<UHDayForecastView>            mDayForeCastViews;
	private TextView                        mWindView;
	private GestureDetector                 mDetector;
	private LinearLayout                    mLeftIndexView;
	private LinearLayout                    mRightIndexView;
	// Y where the current pull began. The value -9999 means the next touch event records a new
	// start. Float.MAX_VALUE means a refresh already fired for this gesture: any Y minus MAX_VALUE
	// is hugely negative, so the 100-pixel test cannot pass again until up or cancel resets it.
	private float                           mStartY;
	private ScrollView                      mScrollView;
	private View                            mHeaderCover;
	private View                            mContent;
	/**是否在刷新*/
    private boolean                         mIsRefreshing;
    
   boolean  mShouldPassEvent;
	
    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
    }
    
    @SuppressLint("UseValueOf")
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i(TAG, "oncreate");
		// Push registration is skipped once the app is already bound, so it is not repeated on
		// each launch.
		if (!Utils.hasBind(getApplicationContext())) {
		    PushManager.startWork(getApplicationContext(), 0,Utils.getMetaValue(this, "api_key"));
		}
		mShouldPassEvent = true;
		// Putting a key that already exists just overwrites it, so a second onCreate leaves the
		// shared map unchanged.
		mBackgroundMapping.put("晴", new Integer(R.drawable.sun_backgrond));
		mBackgroundMapping.put("阵雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("雷阵雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("雷阵雨伴有冰雹", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("雨夹雪", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("小雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("中雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("大雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("暴雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("大暴雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("特大暴雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("冻雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("小到中雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("中到大雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("大到暴雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("暴雨到大暴雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("大暴雨到特大暴雨", new Integer(R.drawable.rain_background));
		mBackgroundMapping.put("阵雪", new Integer(R.drawable.snow_background));
		mBackgroundMapping.put("小雪", new Integer(R.drawable.snow_background));
		mBackgroundMapping.put("中雪", new Integer(R.drawable.snow_background));
		mBackgroundMapping.put("大雪", new Integer(R.drawable.snow_background));
		mBackgroundMapping.put("暴雪", new Integer(R.drawable.snow_background));
		mBackgroundMapping.put("阵雪", new Integer(R.drawable.snow_background));
		mBackgroundMapping.put("小到中雪", new Integer(R.drawable.snow_background));
		mBackgroundMapping.put("中到大雪", new Integer(R.drawable.snow_background));
		mBackgroundMapping.put("大到暴雪", new Integer(R.drawable.snow_background));
		mBackgroundMapping.put("多云", new Integer(R.drawable.cloud_background));
		mBackgroundMapping.put("阴", new Integer(R.drawable.cloud_background));
		mBackgroundMapping.put("雾", new Integer(R.drawable.haze_background));
		mBackgroundMapping.put("沙尘暴", new Integer(R.drawable.haze_background));
		mBackgroundMapping.put("浮尘", new Integer(R.drawable.haze_background));
		mBackgroundMapping.put("扬沙", new Integer(R.drawable.haze_background));
		mBackgroundMapping.put("强沙尘暴", new Integer(R.drawable.haze_background));
		mBackgroundMapping.put("霾", new Integer(R.drawable.haze_background));
		UmengUpdateAgent.update(this);
		MobclickAgent.updateOnlineConfig(this);
		mContext = this;
		Log.d(TAG, "onCreate");
		setContentView(R.layout.activity_main);
		// Must be looked up before setupContent, which attaches this class as the scroll view's
		// touch listener.
		mScrollView = (ScrollView) findViewById(R.id.main_layer_top);
		// mCurrentCity is still null here, so the header's name branch does not run. The name is
		// set later by refreshData or onActivityResult.
		setupHeader();
		// Every callback returns false and only onFling logs, so the detector changes nothing;
		// onTouch feeds it each event.
		mDetector = new GestureDetector(new GestureDetector.OnGestureListener() 
		{
			
			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				return false;
			}
			
			@Override
			public void onShowPress(MotionEvent e)
			{
			}
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			        float distanceY)
			{
				return false;
			}
			
			@Override
			public void onLongPress(MotionEvent e)
			{
			}
			
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
			        float velocityX, float velocityY)
			{
				Log.d(TAG, "onfling");
				return false;
			}
			
			@Override
			public boolean onDown(MotionEvent e)
			{
				return false;
			}
		});
		
		setupContent();
		// Must exist before refreshData below, which calls mLeftView.refresh().
		mLeftView = new LeftView(this);
		
		mLeftView.setObserver(this);
		
		// The sliding menu's upper view asks onEventDetermined whether a touch lies outside the
		// hourly strip.
		mLeftView.mMenu.mViewAbove.mListener = this;
		
		mCurrentCity = UHCityManager.getInstance().getCurrentCity();
		
		// Cached data is shown at once, then replaced when the network response arrives.
		if (mCurrentCity != null)
		{// have already get city
			Log.d(TAG, mCurrentCity.toString());
			refreshData(mCurrentCity);
			requestWeather();
		} else
		{// select a city
			Log.d(TAG, "mCurrentCity is null");
			Intent intent = new Intent(this, AddCityActivity.class);
			// The same code goes in both the extra and the request code, so AddCityActivity can
			// tell this first-launch case apart.
			intent.putExtra(AddCityActivity.REQUEST_CODE, AddCityActivity.REQUEST_CODE_APP_FIRST_IN);
			startActivityForResult(intent, AddCityActivity.REQUEST_CODE_APP_FIRST_IN);
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Neither requestCode nor resultCode is checked. Only a non-empty city_id in the returned
		// intent changes anything; no data or an empty ID leaves the screen as it was.
		String id = null;
		String name = null;
		Log.d(TAG, "onactivityresult start");
		if (data != null)
		{
			id = data.getStringExtra("city_id");
			name = data.getStringExtra("city_name");
		}
		Log.d(TAG, "on city selected id = " + id + "  name=" + name);
		if (id != null && id.length() > 0)
		{
			UHCity city = new UHCity();
			city.setID(id);
			city.setCityName(name);
			
			UHCurrentCity currentCity;
			// A known city is fetched from the manager by ID and made current. Otherwise a new
			// wrapper holding only the ID and name is added.
			if (UHCityManager.getInstance().hasCity(city))// set current city
			{
				currentCity = UHCityManager.getInstance().getCityByID(id);
				
				UHCityManager.getInstance().setCurrentCity(currentCity);
			} else
			{// add city to city manager
				currentCity = new UHCurrentCity();
				currentCity.setCity(city);
				UHCityManager.getInstance().addCurrentCity(currentCity);
			}
			
			mLeftView.close();
			mCurrentCity = currentCity;
			
		
			mLeftView.close();
			// Only the name is updated here; the other views wait for requestWeather's response,
			// which calls refreshData.
			mCityName.setText(currentCity.getCity().getCityName())  ;
			requestWeather();
		}
		Log.d(TAG, "onactivityresult over");
	}
	
	private void requestWeather()
	{
		mHeaderCover.setVisibility(View.VISIBLE);
		// Moves the cover from 100 pixels above its place down to it over one second, with a
		// slight overshoot. The cover stays visible until stopRefresh hides it.
		TranslateAnimation animation = new TranslateAnimation(0, 0, -100, 0);
		animation.setFillAfter(false);
		
		animation.setDuration(1000);
		animation.setStartOffset(0);
		animation.setInterpolator(new OvershootInterpolator(1));  
		
		animation.setAnimationListener(new Animation.AnimationListener()
		{
		
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
			}
	
		});

		mHeaderCover.startAnimation(animation);
		
		String strCityID = null;
		if (mCurrentCity != null && mCurrentCity.getCity() != null)
		{
			strCityID = mCurrentCity.getCity().getID();
		}
		
		if (strCityID != null)
		{
			// The response arrives through the handler's onResult. An incomplete city returns
			// early, after the cover is already hidden.
			WeatherApi.requestWeather(strCityID, new WeatherApiHandler()
			{
				@Override
				protected void onResult(UHResult result, UHCurrentCity city)
				{
					// Runs before the null checks, so the cover hides and pull-to-refresh is
					// re-enabled even when the response is incomplete.
					stopRefresh();
					if (city == null
					        || city.getCity() == null
					        || city.getCity().getID() == null
					        || city.getWeather() == null)
					{
						Log.d(TAG, "some thing in  city is null");
						return;
					}

					Log.d(TAG, "request weather result a=" + city.getCity().getID() + "  b="
					        + mCurrentCity.getCity().getID() + "--" + city.getWeather());

					// The ID comparison drops a late response for a city that is no longer
					// current. Fields are copied into the existing mCurrentCity object rather than
					// replacing the reference, and saveCurrentCities then persists them.
					if (city.getCity().getID().equals(mCurrentCity.getCity().getID()))
					{
						mCurrentCity.setCity(city.getCity());
						mCurrentCity.setUpdateTime(city.getUpdateTime());
						mCurrentCity.setWeather(city.getWeather());
						mCurrentCity.set7DaysWeahter(city.get7DaysWeahter());
						mCurrentCity.setTodayWeahter(city.getTodayWeahter());
						mCurrentCity.setWeatherIndexs(city.getWeatherIndexs());
						UHCityManager.getInstance().saveCurrentCities();

						refreshData(city);
						mIsRefreshing=false;
					}
				}
			});
		}
	}
	
	private void setupHeader()
	{
		mHeaderCover = findViewById(R.id.refresh_title_cover);
		
		ImageButton cityMenuButton = (ImageButton) findViewById(R.id.main_show_city_menu);
		cityMenuButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mLeftView.show();
			}
		});
		mCityName = (TextView) findViewById(R.id.main_city_name);
		
		String strCityName = null;
		if (mCurrentCity != null && mCurrentCity.getCity() != null)
		{
			strCityName = mCurrentCity.getCity().getCityName();
		}
		
		if (strCityName != null)
		{
			mCityName.setText(strCityName);
		}
	}
	
	// Looks up the fixed views, registers this activity's touch listeners, and builds the 24 hour
	// views in code.
	private void setupContent()
	{
		mBackground = (ImageView) findViewById(R.id.main_background);
		mWeatherImage = (UHWeatherImageView) findViewById(R.id.main_weather_image);
		mCurrentTemperature = (UHTemperatureDigitView) findViewById(R.id.main_current_temperature);
		mTemperatureLow = (TextView) findViewById(R.id.main_temperature_low);
		mTemperatureHigh = (TextView) findViewById(R.id.main_temperature_high);
		mPM25View = (TextView) findViewById(R.id.main_pm25);
		mHumidityView = (TextView) findViewById(R.id.main_humidity_txt);
		
		mDayForeCastViews = new ArrayList<UHDayForecastView>();
		
		// Exactly five day views. refreshData fills them in order from the 7-day list.
		mDayForeCastViews.add((UHDayForecastView) findViewById(R.id.main_day_forecast_day1));
		mDayForeCastViews.add((UHDayForecastView) findViewById(R.id.main_day_forecast_day2));
		mDayForeCastViews.add((UHDayForecastView) findViewById(R.id.main_day_forecast_day3));
		mDayForeCastViews.add((UHDayForecastView) findViewById(R.id.main_day_forecast_day4));
		mDayForeCastViews.add((UHDayForecastView) findViewById(R.id.main_day_forecast_day5));
		
		mContent = findViewById(R.id.main_content);
		mScrollView.setOnTouchListener(this);
		mContent.setFocusable(true);
		mContent.setClickable(true);
		mContent.setLongClickable(true);

		m24HScrollView=(UHHorizentalScrollView)findViewById(R.id.more_info);
		m24HScrollView.setListener(this);
		mHourForeCastContainer = (LinearLayout) findViewById(R.id.hour_forecast_container);
		mHourForeCastViews = new ArrayList<UHHourForecastView>();
		// One view per hour of the day, so refreshData can index them by Calendar.HOUR_OF_DAY.
		// Each has the dimension-resource width, weight 1 and 20 pixels of vertical padding.
		for (int i = 0; i < 24; i++)
		{
			final UHHourForecastView hourView = new UHHourForecastView(
					mContext, null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.main_dayforcast_item_width),
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			
			hourView.setLayoutParams(lp);
			hourView.setPadding(0, 20, 0, 20);
			mHourForeCastViews.add(hourView);
			mHourForeCastContainer.addView(hourView);
		}
		mWindView = (TextView) findViewById(R.id.main_wind);
		mLeftIndexView = (LinearLayout) findViewById(R.id.feel_left_view);
		mRightIndexView = (LinearLayout) findViewById(R.id.feel_right_view);
	}
	
	private void refreshData(UHCurrentCity currentCity)
	{
		// Resetting to -9999 makes the next touch event start a fresh pull measurement.
		mStartY = -9999;
		
		if (currentCity == null)
		{
			return;
		}
		
		UHWeather weather = currentCity.getWeather();
		if (currentCity.getCity() != null
		        && currentCity.getCity().getCityName() != null)
		{
			mCityName.setText(currentCity.getCity().getCityName());
		}
		if (null != weather)
		{
			mCurrentTemperature.setTempature(weather.getCurrentTemperature());
			mTemperatureLow.setText(weather.getLowestTemperature());
			// The high value gets a leading dash, so the low and high views together read as a
			// range, e.g. "12" followed by "-20".
			mTemperatureHigh.setText("-" + weather.getHighestTemperature());

			setPm25Value(weather);
			
			mHumidityView.setText(new StringBuilder(getString(R.string.humidity))
			        .append(weather.getHumidity()).append(getString(R.string.percentage)).toString());
			mWeatherImage.setWeatherCode(weather.getWeatherCode());
			
			// A wind value that parses as an integer gets the level suffix; e.g. "3" becomes "3"
			// plus the level string. Text that does not parse is kept as given.
			int level = -1;
			try
			{
				level = Integer.parseInt(weather.getWind());
			} catch (Exception e)
			{
				level = -1;
			}
			String tmpLevel = weather.getWind();
			if (level != -1)
			{
				tmpLevel = new StringBuilder(tmpLevel).append(getString(R.string.level)).toString();
			}
			String tmpString = weather.getWindDirection();
			if (tmpString != null && tmpString.equals("无持续风向"))//持续风向为无持续风向即为微风
			{
				tmpString="微风";
			}
			// When direction and level text are equal, the text is shown once; otherwise it shows
			// "direction level". A null direction prints as "null" through String.valueOf.
			if (tmpString != null && tmpLevel != null && tmpString.equals(tmpLevel))// 两者相同
			{
				mWindView.setText(tmpString);
			} else
			{
				mWindView.setText(new StringBuilder(String.valueOf(tmpString)).append(" ").append(tmpLevel).toString());
			}
			// A null code, or one missing from mBackgroundMapping, shows the sunny background.
			String weatherCode = weather.getWeatherCode();
			if (weatherCode != null)
			{
				Integer drawableID = mBackgroundMapping.get(weatherCode);
				
				if (drawableID != null)
				{
					mBackground.setImageResource(drawableID.intValue());
				} else
				{
					mBackground.setImageResource(R.drawable.sun_backgrond);
				}
			} else
			{
				mBackground.setImageResource(R.drawable.sun_backgrond);
			}
			
		}
		
		if (mDayForeCastViews != null && currentCity != null && currentCity.get7DaysWeahter() != null)
		{
			// Fills at most min(5, list size) views. The second entry, not the first, is marked as
			// the current day.
			for (int i = 0; i < mDayForeCastViews.size(); i++)
			{
				UHDayForecastView view = mDayForeCastViews.get(i);
				
				if (i >= currentCity.get7DaysWeahter().size())
				{
					break;
				}
				
				view.setWeather(currentCity.get7DaysWeahter().get(i));

				if (i == 1)
				{
					view.setCurrentDay(true);
				}
				else
				{
					view.setCurrentDay(false);
				}
			}
		}
		
		if (mHourForeCastViews != null)
		{
			// Entry i of today's list goes to hour view i. Only the view whose index equals the
			// current hour is highlighted and scrolled to.
			int currenthour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			
			if (currentCity.getTodayWeahter() != null)
			{

				for (int i = 0; i < mHourForeCastViews.size() && i < currentCity.getTodayWeahter().size(); i++)
				{

					UHHourForecastView hourView = mHourForeCastViews.get(i);

					hourView.setWeather(currentCity.getTodayWeahter().get(i),i);


					// 滚动到指定位置，adjust location when ever location is reached is not so good but works
					if (i == currenthour)
					{
						hourView.setCurrentHour(true);
						int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
						
						// Example: with a 1080-pixel-wide screen, step is 216. At hour 14 the
						// strip scrolls to 212 × 13 = 2756 pixels, putting the previous hour near
						// the left edge.
						int step=screenWidth/5;
							m24HScrollView.scrollTo((step - 4) * (i-1), 0);

					}
					else
					{
						hourView.setCurrentHour(false);
					}
				}
			}
		
		}

		
		Log.d(TAG, currentCity.toString());
		// Refreshes the side menu's list so it shows the updated city data.
		mLeftView.refresh();
		
		if (currentCity.getWeatherIndexs() != null)
		{
			
			int indexsize = currentCity.getWeatherIndexs().size();
			
			// Old items are removed first, so repeated refreshes do not pile up duplicates.
			mLeftIndexView.removeAllViews();
			mRightIndexView.removeAllViews();
			
			for (int i = 0; i < indexsize; i++)
			{

				UHWeatherIndex index = currentCity.getWeatherIndexs().get(i);
				
				UHFeelTempIndexItemView child = new UHFeelTempIndexItemView(this);
				
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				param.setMargins(0, 0, 0, 20);
				// Items alternate between two columns. With five indexes, 0, 2 and 4 go left and 1
				// and 3 go right.
				if ((i & 1) == 0)// even
				{
					mLeftIndexView.addView(child, param);
				}
				else
				{
					mRightIndexView.addView(child, param);
				}
				
				child.setData(index);
			}
		}
	}

	@Override
	public void onCityChanged(UHCurrentCity currentCity)
	{
		// Registers the picked city with the manager and makes it current. Cached data is shown
		// first, then new weather is fetched.
		mCurrentCity = currentCity;
		UHCityManager.getInstance().addCurrentCity(currentCity);

		UHCityManager.getInstance().setCurrentCity(currentCity);

		refreshData(mCurrentCity);// 设置当前城市
		requestWeather();// 用新城市查询天气
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// This listener returns true and so consumes the event. Forwarding it here keeps normal
		// scrolling working.
		mScrollView.onTouchEvent(event);
		mDetector.onTouchEvent(event);
		Log.d(TAG, "ontouch y = " + event.getY() + "    " + mStartY + "   " + event.getAction());
		if (mStartY == -9999)
		{
			mStartY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			Log.d(TAG, "ACTION_MOVE  " + (event.getY() - mStartY) + "   scrolloffset"+mScrollView.getScrollY());
			// Example: a pull starting at Y 200 that moves to 320 gives 120 > 100. With the
			// content scrolled to the top, this triggers one refresh.
			if (event.getY() - mStartY > 100&&mScrollView.getScrollY()==0)
			{
				Log.d(TAG," do refresh");
				refresh();
				mStartY = Float.MAX_VALUE;
			}
		}
		
		if(event.getAction()==MotionEvent.ACTION_CANCEL||event.getAction()==MotionEvent.ACTION_UP)
		{
			mStartY=-9999;
		}
		// Returns true: the scroll view has handled the event above, so it must not get it again.
		return true;
	}

	// Pull-to-refresh entry point. The mIsRefreshing guard allows only one pull-triggered request
	// at a time, and stopRefresh clears it when the response arrives.
	private void refresh()
	{
		if (!mIsRefreshing)
		{
			startRefresh();
			requestWeather();
		}
	}

	// A null value and the literal text "null" both show as an empty value after the air-quality
	// label.
	private void setPm25Value(UHWeather weather)
	{
		String pm25 = weather.getPM25();
		if (null == pm25
				|| ((pm25 != null) && pm25.equals("null")))
		{
			pm25 = "";
		}
		mPM25View.setText(new StringBuilder(getString(R.string.air_quality))
				.append(" ").append(pm25).toString());
	}
	/**进入刷新*/
    private void startRefresh()
    {
        mIsRefreshing= true;
    }
	private void stopRefresh()
    {
        // Clearing the flag first lets a new pull start while the cover is still sliding away.
        mIsRefreshing=false;

	    // Slides the cover 100 pixels up over one second. Because fillAfter is false, setting it
	    // GONE when the animation ends keeps it from jumping back into view.
	    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -100);
		animation.setFillAfter(false);
		
		animation.setDuration(1000);
		animation.setStartOffset(0);
		animation.setInterpolator(new OvershootInterpolator(1));  
		
		animation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				mHeaderCover.setVisibility(View.GONE);
			}
		});
		mHeaderCover.startAnimation(animation);
    }
	// Called by the hourly strip. The side menu is off from touch-down until up or cancel, so
	// horizontal drags on the strip scroll it and do not open the menu.
	@Override
	public void onTouch(MotionEvent event)
	{
		Log.d("touchevent", "main acitivity on touch"+event.getAction());
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			Log.d("touchevent", "disable");
			mLeftView.disableMenu();
		}
		else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL)
		{
			Log.d("touchevent", "enable");
			mLeftView.enableMenu();
		}
	}
	/**
	 * Determin whether pass touch event to horizontal scroll view
	*/
	@Override
	public boolean onEventDetermined(MotionEvent ev)
	{

		// Returns true only when the touch point lies outside the strip's on-screen rectangle.
		// Example: for a strip at (0, 800) that is 1080 × 300, a touch at Y 900 is inside and
		// returns false.
		int[] location=new int[2];
		m24HScrollView.getLocationOnScreen(location);
		int x=location[0];
		int y=location[1];
		return  ev.getX() < x || ev.getX() > (x + m24HScrollView.getWidth())
				|| ev.getY() < y || ev.getY() > (y + m24HScrollView.getHeight());

}
	
}
