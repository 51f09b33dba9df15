/*
 * A row view for one weather index that shows its name, its content text and an icon chosen by
 * that name. Each constructor inflates the item layout, caches its three child views, adds the
 * layout and then builds the name-to-icon map; setData fills the row from a UHWeatherIndex. An
 * icon appears only when the index name exactly matches one of the ten names in INDEX_SHOW_NAME.
 */
package com.talderel.wonderweather.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderel.wonderweather.R;
import com.talderel.wonderweather.model.data.UHWeatherIndex;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class UHFeelTempIndexItemView extends LinearLayout {
	
	/**
	 * Per-instance map from an index display name to its icon, rebuilt by iniRes; get returns null
	 * for any name it does not hold.
	 */
	private Map<String, Drawable> mResMap = new HashMap<String, Drawable>();
	
	/**
	 * iniRes pairs each position in this array with a drawable, so inserting or reordering names
	 * here changes which icon goes with which name.
	 */
	private final String[] INDEX_SHOW_NAME = new String[] {"雨伞指数", "感冒指数", "逛街指数", 
			"舒适度指数", "穿衣指数", "旅游指数", "洗车指数", 
			"空调指数","运动指数","紫外线指数"};
	
	LayoutInflater mInflater;
	private RelativeLayout mConvertView;
	TextView mIndexText;
	TextView mIndexContext;
	ImageView mIndexImage;
	public UHFeelTempIndexItemView(Context context) {
		super(context);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the layout parameters on the item layout's root are not
		// applied when it is added below.
		mConvertView = (RelativeLayout)mInflater.inflate(R.layout.feeltempindex_item, null);
		mIndexText = (TextView) mConvertView.findViewById(R.id.index_name);
		mIndexContext = (TextView) mConvertView.findViewById(R.id.index_context);
		mIndexImage = (ImageView) mConvertView.findViewById(R.id.index_image);
		addView(mConvertView);
		iniRes();
	}
	
	public UHFeelTempIndexItemView(Context context,AttributeSet attrs){
		super(context,attrs);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mConvertView = (RelativeLayout)mInflater.inflate(R.layout.feeltempindex_item, null);
		mIndexText = (TextView) mConvertView.findViewById(R.id.index_name);
		mIndexContext = (TextView) mConvertView.findViewById(R.id.index_context);
		mIndexImage = (ImageView) mConvertView.findViewById(R.id.index_image);
		addView(mConvertView);
		iniRes();
	}
	
	public UHFeelTempIndexItemView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mConvertView = (RelativeLayout)mInflater.inflate(R.layout.feeltempindex_item, null);
		mIndexText = (TextView) mConvertView.findViewById(R.id.index_name);
		mIndexContext = (TextView) mConvertView.findViewById(R.id.index_context);
		mIndexImage = (ImageView) mConvertView.findViewById(R.id.index_image);
		addView(mConvertView);
		iniRes();
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	/**
	 * A null index leaves the row untouched, and a null name or content keeps whatever text that
	 * field already had.
	 */
	public void setData(UHWeatherIndex index){
		if(index != null){
			if(index.getName() != null){
				mIndexText.setText(index.getName());
			}
			if(index.getContent() != null){
				mIndexContext.setText(index.getContent());
			}
			Log.d("jdoe", mResMap.toString());
			try {
				// A name not in the map passes null to setImageDrawable, which clears the icon
				// instead of leaving the previous one.
				mIndexImage.setImageDrawable(mResMap.get(index.getName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs at the end of every constructor, after super, so getResources is available. Each
	 * instance loads its own ten drawables, and the clear makes a repeated call replace the
	 * entries rather than add to them.
	 */
	private void iniRes(){
		mResMap.clear();
		mResMap.put(INDEX_SHOW_NAME[0], getResources().getDrawable(R.drawable.ic_index_umbrella));
	mResMap.put(INDEX_SHOW_NAME[1], getResources().getDrawable(R.drawable.ic_index_cold));
	mResMap.put(INDEX_SHOW_NAME[2], getResources().getDrawable(R.drawable.ic_index_shopping));
	mResMap.put(INDEX_SHOW_NAME[3], getResources().getDrawable(R.drawable.ic_index_comfort));
	mResMap.put(INDEX_SHOW_NAME[4], getResources().getDrawable(R.drawable.ic_index_cloth));
	mResMap.put(INDEX_SHOW_NAME[5], getResources().getDrawable(R.drawable.ic_index_tour));
	mResMap.put(INDEX_SHOW_NAME[6], getResources().getDrawable(R.drawable.ic_index_car));
	mResMap.put(INDEX_SHOW_NAME[7], getResources().getDrawable(R.drawable.ic_index_air));
	mResMap.put(INDEX_SHOW_NAME[8], getResources().getDrawable(R.drawable.ic_index_sport));
	mResMap.put(INDEX_SHOW_NAME[9], getResources().getDrawable(R.drawable.ic_index_ultraviolet));
	}
}
