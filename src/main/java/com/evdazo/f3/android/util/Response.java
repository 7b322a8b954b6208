/*
 * Posts params as a JSON body through HttpManager's shared client and blocks until the reply
 * arrives, then returns the body parsed as a JSON object.
 */
package com.evdazo.f3.android.util;

import com.evdazo.f3.android.corea.manager.HttpManager;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Posts a JSON object and waits for the JSON reply; for background threads.
 */
public class Response {

	public JSONObject execute(String url, JSONObject params) throws IOException, JSONException {
		Request request = new Request.Builder().url(url)
				.post(RequestBody.create(HttpManager.JSON, params.toString())).build();
		com.squareup.okhttp.Response response = HttpManager.getClient().newCall(request).execute();
		// A non-2xx status becomes an IOException carrying the code, such as HTTP 500. A 2xx body
		// that is not a JSON object throws JSONException.
		if (!response.isSuccessful()) {
			throw new IOException("HTTP " + response.code());
		}
		return new JSONObject(response.body().string());
	}
}
