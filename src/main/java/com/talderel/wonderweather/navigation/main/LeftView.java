/*
 * Builds the left sliding drawer of the main screen: a list of the user's current cities under a
 * header with add, edit and finish buttons, plus an about button. The constructor attaches a
 * SlidingMenu to the activity, inflates the drawer layout and fills the adapter with the list
 * returned by UHCityManager's getCurrentCityList. Edit mode is a flag on the adapter: the edit
 * button turns it on, and the finish button, closing the drawer, adding a city, opening about or
 * tapping a city turn it off. Tapping a city reports it to the observer and toggles the menu, and
 * a fast leftward fling on the content or list also toggles it.
 */
package com.talderel.wonderweather.navigation.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talderel.wonderweather.R;
import com.talderel.wonderweather.controls.UHWeatherImageView;
import com.talderel.wonderweather.model.data.UHCurrentCity;
import com.talderel.wonderweather.model.data.UHWeather;
import com.talderel.wonderweather.model.manager.UHCityManager;
import com.talderel.wonderweather.navigation.addcity.AddCityActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener;

import java.util.ArrayList;

public class LeftView implements OnOpenedListener, OnTouchListener, OnGestureListener{
    private static final String TAG = "LeftView";

    private MainActivity mActivity;

    /**
     * The sliding drawer attached to the activity; close and show act on it.
     */
    public SlidingMenu mMenu;
    private ListView mListView;
    private LeftViewCityItemAdapter mAdapter;
    private View    mContent;

    private ImageButton mEditButton;
    private ImageButton mfinishButton;
    /**
     * May be null, and then a city tap only closes the drawer.
     */
    private UHCityChangedObserver mObserver;
    private GestureDetector mDetector;
    private Button mAboutButton;

    /**
     * Builds one row per city, with name, temperatures and weather icon; in edit mode the icon is
     * replaced by a delete button.
     */
    static class LeftViewCityItemAdapter extends BaseAdapter {

        ArrayList<UHCurrentCity> mCities;
        Context mContext;
        /**
         * Starts false and is read only in getView, so a change shows only after
         * notifyDataSetChanged.
         */
        private boolean mIsEditing;

        public LeftViewCityItemAdapter(Context context){
            super();
            mContext = context;
        }

        @Override
        public int getCount() {
            // Until setData is called the list is null and the adapter reports zero rows.
            return  mCities != null ? mCities.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            Log.d(TAG, "adapter count = " + mCities.size() + "   posttion = " + position);
            return mCities != null ?  mCities.get(position) : null;
        }

        @Override
        public long getItemId(int id) {
            // Every row has id 0; the click listener in LeftView works from the position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled row is reused as is; a new one is inflated through the activity's
            // inflater, so mContext must be an Activity or the cast throws.
            if(convertView == null) {
                convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.left_view_item, parent, false);
            }
            UHCurrentCity city = mCities.get(position);
            TextView  textView = (TextView)convertView.findViewById(R.id.left_view_item_city_name);
            textView.setText(city.getCity().getCityName());
            Log.d(TAG, "current city list " + position + "city name = " + city.getCity().getCityName());
            UHWeather weather  = city.getWeather();
            TextView left_view_temperature_low =(TextView)convertView.findViewById(R.id.left_view_temperature_low);
            TextView left_view_temperature_high = (TextView)convertView.findViewById(R.id.left_view_temperature_high);

            // The high value gets a leading dash, so a low of 12 and a high of 20 show as 12 and
            // -20; with no weather the low is blank and the high is a lone dash.
            if(weather != null) {
                left_view_temperature_low.setText(weather.getLowestTemperature());
                left_view_temperature_high.setText("-" + weather.getHighestTemperature());
            }
            else {
                left_view_temperature_low.setText("");
                left_view_temperature_high.setText("-");
            }

            ImageButton removeButton = (ImageButton)convertView.findViewById(R.id.current_city_list_delete);
            // Rebind on every call so a recycled row removes the city it currently shows
            removeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveDialog(position);
                }
            });
            UHWeatherImageView weatherImage = (UHWeatherImageView)convertView.findViewById(R.id.current_city_list_weather);

            // The icon is set only when weather data exists.
            if (weather != null)
                weatherImage.setWeatherCode(weather.getWeatherCode());


            // In edit mode the delete button takes the icon's place; otherwise the icon shows and
            // the button is hidden.
            if(mIsEditing) {
                removeButton.setVisibility(View.VISIBLE);
                weatherImage.setVisibility(View.GONE);
            }
            else {
                removeButton.setVisibility(View.GONE);
                weatherImage.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public void setData(ArrayList<UHCurrentCity> currentCities) {
            mCities = currentCities;
        }

        /**
         * Takes a boxed Boolean, so a null argument throws on unboxing.
         */
        public void setEditing(Boolean isEditing){
            mIsEditing = isEditing;
        }

        /**
         * The position comes from getView and indexes mCities directly, with no header offset.
         */
        final void showRemoveDialog(final int position) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setIcon(android.R.drawable.ic_dialog_info);
            dialog.setTitle(R.string.alert);

            UHCurrentCity currentCity = mCities.get(position);

            // The message is the resource prefix, the city name in quotes, and a fixed suffix.
            String message = mContext.getString(R.string.remove_city_confirm) + "\"" + currentCity.getCity().getCityName()+"\"" + "吗?";
            dialog.setMessage(message);
            dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The city is looked up again by the captured position when the user confirms,
                    // then removed through the manager and the rows are redrawn.
                    UHCityManager.getInstance().removeCurrentCity(mCities.get(position));
                    notifyDataSetChanged();
                    // With no city left, ask the user to add a first one
                    if(UHCityManager.getInstance().hasNoCity())
                    {
                        Intent intent = new Intent(mContext, AddCityActivity.class);
                        intent.putExtra(AddCityActivity.REQUEST_CODE, AddCityActivity.REQUEST_CODE_MENU_DELETE_ALL);
                        ((Activity)mContext).startActivityForResult(intent, AddCityActivity.REQUEST_CODE_MENU_DELETE_ALL);
                    }
                }
            });
            // A null listener means Cancel only dismisses the dialog.
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.create().show();
        }
    }

    /**
     * The header buttons are assigned further down, but the listeners that use them run only on
     * later events, after construction has finished.
     */
    public LeftView(MainActivity activity) {
        mActivity = activity;
        mMenu = new SlidingMenu(activity);

        mMenu.setMode(0);
        mMenu.setTouchModeAbove(1);
        mMenu.setShadowWidthRes(R.dimen.shadow_width);
        mMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mMenu.setFadeDegree(0.35f);
        mMenu.attachToActivity(activity, 0);
        mMenu.setOnOpenedListener(this);
        // Closing the drawer in any way leaves edit mode and restores the edit button in place of
        // finish.
        mMenu.setOnClosedListener(new OnClosedListener() {

            @Override
            public void onClosed() {
                mAdapter.setEditing(false);
                mAdapter.notifyDataSetChanged();
                mEditButton.setVisibility(View.VISIBLE);
                mfinishButton.setVisibility(View.GONE);
            }
        });

        LayoutInflater inflater = activity.getLayoutInflater();
        // The menu layout is inflated without a parent because setMenu takes ownership of it.
        View tmpView = inflater.inflate(R.layout.left_menu, null, false);
        mMenu.setMenu(tmpView);
        mListView = (ListView)tmpView.findViewById(R.id.left_view_city_list);

        mContent = tmpView.findViewById(R.id.left_menu_content);
        // Content and list both feed their touches to the gesture detector, so a fling anywhere on
        // the drawer can close it.
        mContent.setOnTouchListener(this);
        mListView.setOnTouchListener(this);
        // The list is passed as parent only for layout params; the header is attached later
        // through addHeaderView.
        View headerView = activity.getLayoutInflater().inflate(R.layout.left_menu_header, mListView, false);
        ImageButton addCityButton = (ImageButton)headerView.findViewById(R.id.left_menu_add_city);
        addCityButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setEditing(false);
                mAdapter.notifyDataSetChanged();
                mEditButton.setVisibility(View.VISIBLE);
                mfinishButton.setVisibility(View.GONE);
                // AddCityActivity opens only while the manager has room; the same request code
                // goes in the extra and in startActivityForResult, so the result can be told apart
                // from the delete-all case.
                if(UHCityManager.getInstance().hasCityCapacity())
                {
                    Intent intent = new Intent(mActivity, AddCityActivity.class);
                    intent.putExtra(AddCityActivity.REQUEST_CODE, AddCityActivity.REQUEST_CODE_MENU_ADD);
                    mActivity.startActivityForResult(intent, AddCityActivity.REQUEST_CODE_MENU_ADD);
                }
                else
                {
                    Toast.makeText(mActivity, R.string.city_capacity_is_full, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEditButton = (ImageButton)headerView.findViewById(R.id.left_menu_edit);
        mEditButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 编辑城市后，图片变为删除按钮
                mAdapter.setEditing(true);
                mEditButton.setVisibility(View.GONE);
                mfinishButton.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }
        });

        mfinishButton = (ImageButton)headerView.findViewById(R.id.left_menu_edit_finish);
        mfinishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击完成按钮后，左键编辑按钮变为编辑图片，右键完成按钮隐藏
                mEditButton.setVisibility(View.VISIBLE);
                mfinishButton.setVisibility(View.GONE);

                mAdapter.setEditing(false);
                mAdapter.notifyDataSetChanged();
            }
        });


        // The header must be added before setAdapter on older Android versions, and it takes list
        // position 0.
        mListView.addHeaderView(headerView);
        mAdapter = new LeftViewCityItemAdapter(activity);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                mAdapter.setEditing(false);
                //点击城市后返回MainView
                if(mObserver!=null)
                {
                    Log.d(TAG, "onitemclick index = " + position + "  " + id);
                    // The header shifts positions by one, so tapping the first city gives position
                    // 1 and item 0.
                    mObserver.onCityChanged((UHCurrentCity)mAdapter.getItem(position - 1));
                }

                // close toggles the menu, which shuts the drawer that was just tapped.
                close();
            }
        });
        // The adapter keeps this list reference; show and refresh only redraw rows and do not
        // fetch the list from the manager again.
        ArrayList<UHCurrentCity> currentCities = UHCityManager.getInstance().getCurrentCityList();
        mAdapter.setData(currentCities);
        mAdapter.notifyDataSetChanged();
        // This class is the gesture listener, and only onFling acts.
        mDetector = new GestureDetector(this);

        mAboutButton = (Button)tmpView.findViewById(R.id.about);
        mAboutButton.setOnClickListener(new OnClickListener() {
             @Override
            public void onClick(View v) {
                 Log.i(TAG, "about");

                 mAdapter.setEditing(false);
                 mEditButton.setVisibility(View.VISIBLE);
                 mfinishButton.setVisibility(View.GONE);

                 mAdapter.notifyDataSetChanged();

                 Intent intent_About = new Intent();
                 // The about screen is started by its class name as a string, in this app's
                 // package.
                 intent_About.setClassName(mActivity.getPackageName(),"com.talderel.wonderweather.navigation.addcity.UHAboutActivity");
                 mActivity.startActivity(intent_About);
            }
        });
    }

    public void enableMenu()
    {
    }

    public void disableMenu()
    {
    }

    /**
     * close uses toggle, so calling it while the drawer is already closed opens it.
     */
    public void close() {
        mMenu.toggle();
    }

    /**
     * Opens the drawer and redraws rows, so weather changed while it was hidden shows up.
     */
    public void show() {
        mMenu.showMenu();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOpened() {
        Log.i(TAG, "onOpen");
    }

    public void setObserver(UHCityChangedObserver observer) {
        mObserver = observer;
    }

    /**
     * Redraws rows from the adapter's current list without reloading it.
     */
    public void refresh() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the list and content keep their own scrolling and click handling
        // after the detector has seen the event.
        mDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        // A leftward fling faster than 200 px/s closes the menu.
        if(velocityX < -200) {
            close();
        }
        // Returning false leaves the fling for other handlers as well.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
