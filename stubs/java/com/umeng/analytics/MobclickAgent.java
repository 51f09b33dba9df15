// A plain stand-in for the analytics service's client library, which can't be had here: it only
// logs the request. No analytics server is reached.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
		Log.i("MobclickAgent", "updateOnlineConfig " + context.getPackageName());
	}
}
