/*
 * Mutable outcome of an API call with one of three states, starting as OK, plus an optional
 * message. isFailed is true for both GENERAL_ERROR and SERVER_ERROR.
 */
package com.talderel.wonderweather.model.base;

public class UHResult {

	public static final int OK = 1;

	public static final int GENERAL_ERROR = 2;

	public static final int SERVER_ERROR = 3;

	private int result = OK;

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void succeed() {
		this.result = OK;
	}

	public void fail() {
		this.result = GENERAL_ERROR;
	}

	public void serverFail() {
		this.result = SERVER_ERROR;
	}

	public boolean isSucceeded() {
		return this.result == OK;
	}

	public boolean isFailed() {
		return this.result != OK;
	}

}
