/*
 * Callback that receives each touch event the hour scroll view gets, after the view has already
 * scrolled for it.
 */
package com.talderel.wonderweather.controls;

import android.view.MotionEvent;

public interface onHourScrollViewTouchListener {

	void onTouch(MotionEvent event);
	
}
