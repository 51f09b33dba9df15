/*
 * Serializable base class that holds a string ID. The getter reads back "" when the ID is unset,
 * and the ID can be filled from a JSON "id" field; parse errors are silently ignored.
 */
package com.talderel.wonderweather.model.base;

import org.json.JSONObject;

import java.io.Serializable;

public class UHData implements Serializable {

	private String mID;

	public String getID() {
		return mID == null ? "" : mID;
	}

	public void setID(String mID) {
		this.mID = mID;
	}

	public void parseData(JSONObject data) {
		if (data != null) {
			try {
				setID(data.getString("id"));
			} catch (Exception e) {
			}
		}
	}
}
