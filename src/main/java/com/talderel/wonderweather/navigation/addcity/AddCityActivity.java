/*
 * Screen for choosing a city. It shows a grid of recommended cities, swaps to a filtered list
 * while the user types, and returns the chosen city's id and name to the caller. Picking the entry
 * whose id is "-1" starts locating instead. That path shows a progress dialog, starts location
 * updates with this activity as the listener, and arms a 10-second timeout timer. The timer thread
 * posts to mHandler, and because this activity is the handler's Callback, the timeout runs in
 * handleMessage. On a location fix, the location API is asked for the city, and its reply goes
 * through citySelected like a tapped city. The REQUEST_CODE extra decides whether back closes the
 * screen or exits the app.
 */
package com.talderel.wonderweather.navigation.addcity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talderel.wonderweather.R;
import com.talderel.wonderweather.UHWeatherApplication;
import com.talderel.wonderweather.model.api.WeatherLocationApi;
import com.talderel.wonderweather.model.api.WeatherLocationApiHandler;
import com.talderel.wonderweather.model.base.UHResult;
import com.talderel.wonderweather.model.data.UHCity;
import com.talderel.wonderweather.model.manager.UHCityManager;
import com.talderel.wonderweather.navigation.base.UHAcitivity;
import com.talderel.wonderweather.util.GPS;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("InlinedApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AddCityActivity extends UHAcitivity implements LocationListener, Callback {
	private static final String TAG = "AddCityActivity";
	private Button mBack;
	private GridView mRecommendationCities;
	private ListView mSearchresult;
	private EditText mSearchBox;
	private RecommendationCityAdapter mRecommendationAdapter;
	private SearchResultAdapter mSearchResultAdapter;
	/**
	 * Replaced on every change to the search text. It is the same list the search adapter
	 * displays.
	 */
	private ArrayList<UHCity> mSearchResultData;
	/**
	 * Lets anonymous listeners refer to the activity without a qualified this.
	 */
	private AddCityActivity mActivity;
	private ProgressDialog mProgressDialog;
	/**
	 * A non-null value means a timeout was scheduled. onPause uses it to decide whether to cancel
	 * the timer.
	 */
	private TimerTask mtask;
	private Timer mTimer;
	/**
	 * Built with this activity as its Callback in setup, which runs from onCreate. Messages
	 * therefore reach handleMessage on the main thread, not on the timer thread.
	 */
	private Handler mHandler;
	public static final String REQUEST_CODE = "REQUEST_CODE";
	private int mRequestCode = REQUEST_CODE_MENU_ADD;

	// 从哪个activity发起的请求。
	// REQUEST_CODE_APP_FIRST_IN: app下载后第一次打开界面
	// REQUEST_CODE_MENU_DELETE_ALL: 菜单，删除所有城市
	// REQUEST_CODE_MENU_ADD: 菜单，添加城市
	// 默认：REQUEST_CODE_MENU_ADD
	public static final int REQUEST_CODE_APP_FIRST_IN = 0;
	public static final int REQUEST_CODE_MENU_DELETE_ALL = 1;
	public static final int REQUEST_CODE_MENU_ADD = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_city);

		// When the extra is missing, the menu-add flow applies, and back simply finishes the
		// screen.
		mRequestCode = getIntent().getIntExtra(REQUEST_CODE, REQUEST_CODE_MENU_ADD);
		mActivity = this;
		setup();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the timeout is cancelled here, with its timer. Location updates are stopped in the
		// timeout handler, in the lookup callback and in onDestroy.
		if (mtask != null) {
			mTimer.cancel();
			mtask = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GPS.stopLocation(this);
	}

	/**
	 * Must run after setContentView because every view is looked up by id.
	 */
	private void setup() {
		mHandler = new Handler(this);
		mBack = (Button) findViewById(R.id.add_city_back);
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mRecommendationCities = (GridView) findViewById(R.id.add_city_recommendation_cities);
		mRecommendationCities.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d(TAG, "mRecommendationCities position =" + position);
				UHCity city = (UHCity) mRecommendationAdapter.getItem(position);
				citySelected(city);
			}
		});
		mRecommendationAdapter = new RecommendationCityAdapter(this);
		// The list must be set before the adapter is attached, because
		// RecommendationCityAdapter.getCount reads it without a null check.
		mRecommendationAdapter.setData(UHCityManager.getInstance().getRecommendationCityList());
		mRecommendationCities.setAdapter(mRecommendationAdapter);
		mRecommendationAdapter.notifyDataSetChanged();

		mSearchresult = (ListView) findViewById(R.id.add_city_search_result);
		mSearchresult.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d(TAG, "mSearchresult position =" + position);
				UHCity city = (UHCity) mSearchResultAdapter.getItem(position);
				citySelected(city);
			}
		});

		mSearchResultAdapter = new SearchResultAdapter(this);
		mSearchresult.setAdapter(mSearchResultAdapter);

		mSearchresult.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d(TAG, "mSearchresult position =" + position);
				UHCity city = (UHCity) mSearchResultAdapter.getItem(position);
				citySelected(city);
			}
		});
		// The result list stays hidden until the search box holds text.
		mSearchresult.setVisibility(View.GONE);
		mSearchBox = (EditText) findViewById(R.id.add_city_search_box);
		mSearchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.d(TAG, "beforeTextChanged" + s);
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.d(TAG, "afterTextChanged" + s.toString());
				String keyword = s.toString();
				// Non-empty text shows the result list and hides the grid. Clearing the box
				// reverses this.
				if (keyword.length() > 0) {
					mSearchresult.setVisibility(View.VISIBLE);
					mRecommendationCities.setVisibility(View.GONE);
				} else {
					mSearchresult.setVisibility(View.GONE);
					mRecommendationCities.setVisibility(View.VISIBLE);
				}
				// The search runs even for an empty keyword. Its list replaces the adapter data on
				// every keystroke.
				mSearchResultData = UHCityManager.getInstance().searchCities(keyword);
				mSearchResultAdapter.setData(mSearchResultData);
				mSearchResultAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Shared by grid taps, list taps and the location lookup. A null city, which is what a failed
	 * lookup passes, does nothing. An id of "-1" means "locate me" and never finishes the screen.
	 * Any other id returns result code 0 with the city_id and city_name extras, hides the keyboard
	 * and finishes.
	 */
	private void citySelected(UHCity city) {
		Intent data = new Intent();
		if (city != null) {
			data.putExtra("city_id", city.getID());
			data.putExtra("city_name", city.getCityName());
			if (city.getID().equals("-1")) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
				// Locating starts only when GPS.openGPSSettings returns true. Otherwise
				// onActivityResult asks again when the user comes back.
				if (GPS.openGPSSettings(this))
					startGPS();
			} else {
				setResult(0, data);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Each request code is checked on its own. A code other than the three constants makes
		// back do nothing, because super.onBackPressed is never called.
		if (mRequestCode == REQUEST_CODE_APP_FIRST_IN) {
			Toast.makeText(this.mActivity, R.string.please_select_city, Toast.LENGTH_SHORT).show();
			UHWeatherApplication.getApplication().exit();
		}
		if (mRequestCode == REQUEST_CODE_MENU_DELETE_ALL) {
			UHWeatherApplication.getApplication().exit();
		}
		if (mRequestCode == REQUEST_CODE_MENU_ADD) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs after any activity started for a result returns. The request and result codes are
		// ignored, and GPS is checked again.
		if (GPS.openGPSSettings(this))
			startGPS();
	}

	private void startGPS() {
		// First runs after 10 s, then every 10 s. handleMessage cancels its timer on the first run,
		// so it acts as a one-shot timeout. Timer(true) uses a daemon thread. The timer of an
		// earlier start is cancelled first.
		if (mTimer != null)
			mTimer.cancel();
		// The message's what value 1 is the only one handleMessage acts on.
		mtask = new TimerTask() {

			@Override
			public void run() {
				Log.d(TAG, "time dotimeout");
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		};
		mTimer = new Timer(true);
		mTimer.schedule(mtask, 10000, 10000); // 延时10秒。
		// The dialog is shown before updates are requested, so a quick fix finds it open and
		// onResult can dismiss it.
		showProgress();
		GPS.getLocation(this, this);
	}

	@Override
	public void onLocationChanged(Location location) {
		WeatherLocationApi.request(location.getLatitude(), location.getLongitude(), new WeatherLocationApiHandler() {

			@Override
			protected void onResult(UHResult result, UHCity city) {
				// Runs for success and failure alike. The dialog is always dismissed and updates
				// are stopped, but only a non-null city is selected.
				hideProgress();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				imm.showSoftInput(mSearchBox, InputMethodManager.SHOW_IMPLICIT);
				citySelected(city);
				GPS.stopLocation(mActivity);
			}
		});
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	private void showProgress() {
		// Indeterminate and not cancelable. The key listener below is what lets back close it.
		mProgressDialog = ProgressDialog.show(this, "提示", "正在获取地理位置信息...", true, false);
		mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Reacts only to the first press of back, ignoring key repeats. Returning false
				// leaves the key unconsumed.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					hideProgress();
				}
				return false;
			}
		});
	}

	/**
	 * Nulling the field makes a second call harmless, since both the timeout and the lookup reply
	 * call this.
	 */
	private void hideProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A what value of 1 comes only from the timeout task. It gives up on locating and asks the
		// user to choose a city by hand.
		if (msg.what == 1) {
			// Cancelling the timer makes the timeout fire only once and ends its thread.
			mTimer.cancel();
			hideProgress();
			GPS.stopLocation(mActivity);
			Toast.makeText(this, "定位失败，请手动选择城市", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	static class RecommendationCityAdapter extends BaseAdapter {
		private ArrayList<UHCity> mDatas;
		private Context mContext;
		private LayoutInflater mInflater;

		public RecommendationCityAdapter(Context context) {
			mContext = context;
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			Log.d(TAG, "getcount " + mDatas.size());
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item id is 0. Click handling uses the position instead.
			return 0;
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public View getView(int pos, View v, ViewGroup p) {
			ViewHolder vh;

			// Reuses recycled cells through the ViewHolder stored in the view's tag, so the three
			// child views are looked up only once per cell.
			if (v == null) {
				v = mInflater.inflate(R.layout.city_gridlayout_item, null);
				vh = new ViewHolder();
				vh.textView = (TextView) v.findViewById(R.id.tv_cityname);
				vh.imageView = (ImageView) v.findViewById(R.id.img_checked);
				vh.locationImageView = (ImageView) v.findViewById(R.id.add_city_location);
				v.setTag(vh);
			} else {
				vh = (ViewHolder) v.getTag();
			}
			if (pos == 0) {
				vh.locationImageView.setVisibility(View.VISIBLE);
			} else {
				vh.locationImageView.setVisibility(View.INVISIBLE);
			}
			vh.textView.setText(mDatas.get(pos).getCityName());
			// Membership is checked on every bind, so the check mark reflects the manager's
			// current list whenever the grid redraws.
			if (UHCityManager.getInstance().hasCity(mDatas.get(pos))) {
				vh.imageView.setVisibility(View.VISIBLE);
				vh.imageView.setImageResource(R.drawable.checked);
			} else {
				vh.imageView.setVisibility(View.GONE);
			}
			return v;
		}

		public void setData(ArrayList<UHCity> data) {
			mDatas = data;
		}

		class ViewHolder {
			public TextView textView;
			public ImageView imageView;
			public ImageView locationImageView;
		}
	}

	/**
	 * List adapter for search results. It treats a null list as empty, so the list can be shown
	 * before any search has run.
	 */
	static class SearchResultAdapter extends BaseAdapter {
		private ArrayList<UHCity> mDatas;
		private Context mContext;

		public SearchResultAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return mDatas != null ? mDatas.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mDatas != null ? mDatas.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int pos, View v, ViewGroup p) {
			TextView item;
			// Rows are built in code, not inflated. Each is grey 18-size text in a full-width,
			// 100-pixel-tall row with a 48-pixel left padding, and recycled rows are reused as
			// they are.
			if (v == null) {
				item = new TextView(mContext);
				item.setTextColor(0xff999999);
				item.setTextSize(18);
				item.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 100));
				item.setPadding(48, 8, 8, 8);
			} else {
				item = (TextView) v;
			}
			// Displays the city and province joined by " - ", for example a city "A" in province
			// "B" shows as "A - B".
			item.setText(mDatas.get(pos).getCityName() + " - " + mDatas.get(pos).getProvinceName());
			return item;
		}

		public void setData(ArrayList<UHCity> data) {
			mDatas = data;
		}
	}
}
