/*
 * Lets the sliding menu ask its owner how to treat each touch event.
 */
package com.talderel.wonderweather.navigation.main;

import android.view.MotionEvent;

public interface onSlidingMenuDeterminListener
{
	public boolean onEventDetermined(MotionEvent e);
}
