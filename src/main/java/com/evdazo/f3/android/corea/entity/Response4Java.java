/*
 * Generic holder that Gson fills from the server's JSON: the Success flag and the Bean payload,
 * whose type is the T the caller parses with.
 */
package com.evdazo.f3.android.corea.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the app server read with Gson: Success, Notice and the Bean it carries.
 */
public class Response4Java<T> {

	@SerializedName("Success")
	private boolean success;

	@SerializedName("Bean")
	private T data;

	public boolean success() {
		return success;
	}

	public T getData() {
		return data;
	}
}
