/*
 * Serializes any bean to JSON with Gson, wraps it in a POST to BASE_URL plus the given path, and
 * hands the built request to the handler's sendRequest.
 */
package com.evdazo.f3.android.corea.personalcentre;

import com.evdazo.f3.android.corea.manager.HttpManager;
import com.evdazo.f3.android.util.async_http.AsyncHttpResponseHandler;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

/**
 * Client of the app server: posts a bean as JSON to BASE_URL + path.
 */
public class APIClient {

	public static final String BASE_URL = "http://app.example/";

	public static void post(String path, Object bean, AsyncHttpResponseHandler handler) {
		// path is appended as is, and BASE_URL already ends with a slash, so a path such as "a/b"
		// should have no leading slash.
		Request request = new Request.Builder().url(BASE_URL + path)
				.post(RequestBody.create(HttpManager.JSON, new Gson().toJson(bean))).build();
		handler.sendRequest(request);
	}
}
