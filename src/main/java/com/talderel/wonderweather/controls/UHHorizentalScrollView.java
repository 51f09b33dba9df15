/*
 * A HorizontalScrollView that registers itself as its own touch listener, so each touch is first
 * applied to the scroll and then passed on to an optional onHourScrollViewTouchListener.
 */
package com.talderel.wonderweather.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * home页天气内容滚动页面
 */
public class UHHorizentalScrollView extends HorizontalScrollView implements
		View.OnTouchListener {
	private static final String TAG = "UHHorizentalScrollView";

	// 监听滚动
	private onHourScrollViewTouchListener mListener;

	public UHHorizentalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d(TAG, "ontouch " + event);
		// Because onTouch returns true, the event counts as consumed before normal dispatch;
		// calling onTouchEvent here directly keeps the scrolling working.
		super.onTouchEvent(event);
		// 滑动当前页面
		if (mListener != null) {
			mListener.onTouch(event);
		}
		return true;
	}

	/**
	 * Replaces any earlier listener, and null stops the forwarding.
	 */
	public void setListener(onHourScrollViewTouchListener listener) {
		mListener = listener;
	}
}
