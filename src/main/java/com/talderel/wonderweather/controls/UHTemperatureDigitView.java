/*
 * Shows a temperature string as a horizontal row of digit images, one ImageView for each decimal
 * digit character; any other character is skipped.
 */
package com.talderel.wonderweather.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talderel.wonderweather.R;

public class UHTemperatureDigitView extends LinearLayout {
	private Context mContext;
	/**
	 * Index i holds the image for digit i, so a parsed digit value can index the array directly.
	 */
	private static int[] NUMBERS = { R.drawable.digit0, R.drawable.digit1,
			R.drawable.digit2, R.drawable.digit3, R.drawable.digit4,
			R.drawable.digit5, R.drawable.digit6, R.drawable.digit7,
			R.drawable.digit8, R.drawable.digit9 };

	public UHTemperatureDigitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setOrientation(HORIZONTAL);
	}

	public void setTempature(String tempature) {
		if (tempature != null) {
			// Clears the images from an earlier call so that updates replace the digits instead of
			// stacking them; a null argument keeps what is shown.
			removeAllViews();
			Log.d("DIGIT", tempature);
			for (int i = 0; i < tempature.length(); i++) {
				char c = tempature.charAt(i);
				// Characters outside '0' to '9', such as a minus sign, give a value outside 0 to 9
				// and are skipped, so "-5" shows only the 5 image.
				int digit = c - '0';
				if (digit >= 0 && digit <= 9) {
					ImageView image = new ImageView(mContext);
					image.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					image.setImageResource(NUMBERS[digit]);
					addView(image);
				}
			}
		}
	}
}
