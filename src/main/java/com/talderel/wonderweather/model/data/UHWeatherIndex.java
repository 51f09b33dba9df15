/*
 * One life index, a name with its text, read from one entry of the index reply; the main screen
 * splits the list of these into two columns.
 */
package com.talderel.wonderweather.model.data;

import com.talderel.wonderweather.model.base.UHData;

import org.json.JSONObject;

public class UHWeatherIndex extends UHData {

	private String mName;
	private String mContent;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getContent() {
		return mContent;
	}

	/**
	 * Reads name and content of one entry of the index reply's data array.
	 */
	@Override
	public void parseData(JSONObject data) {
		super.parseData(data);
		if (data != null) {
			// Missing keys give null instead of keeping an older value.
			mName = data.optString("name", null);
			mContent = data.optString("content", null);
		}
	}

	@Override
	public String toString() {
		return "UHWeatherIndex [name=" + mName + ", content=" + mContent + "]";
	}
}
