/*
 * Wraps the library's request handle so callers can cancel a request that is still running. cancel
 * does nothing until a handle has been set.
 */
package com.talderel.wonderweather.model.base;

import com.loopj.android.http.RequestHandle;

public class UHTask {

	public RequestHandle mHandler;

	public UHTask() {
	}

	public RequestHandle getHandler() {
		return mHandler;
	}

	public void setHandler(RequestHandle handler) {
		this.mHandler = handler;
	}

	public void cancel() {
		if (mHandler != null)
			mHandler.cancel(true);
	}
}
