/*
 * A LinearLayout that inflates the left_view_item layout and adds it as its only child, in either
 * constructor. The Context is cast to Activity to get its inflater, so the bar must be built with
 * an Activity context. Because the layout is inflated with no parent, the layout parameters on its
 * root are not kept.
 */
package com.talderel.wonderweather.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talderel.wonderweather.R;

/**
 * 首页左侧导航按钮
 *
 */
public class UHHeaderBar extends LinearLayout {
	public UHHeaderBar(Context context) {
		super(context);
		View convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.left_view_item, null, false);
		this.addView(convertView);
	}
	public UHHeaderBar(Context context,AttributeSet attrs) {
		super(context,attrs);
		View convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.left_view_item, null, false);
		this.addView(convertView);
	}
}
