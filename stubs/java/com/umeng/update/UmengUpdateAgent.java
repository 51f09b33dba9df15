// A plain stand-in for the update service's client library, which can't be had here: it only
// logs the check and never offers an update. No update server is reached.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update check " + context.getPackageName());
	}
}
