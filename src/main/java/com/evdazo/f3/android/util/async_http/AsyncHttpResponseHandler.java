/*
 * Base class with four empty hooks that a caller overrides. sendRequest enqueues the request on
 * HttpManager's shared client and posts each outcome back to the main looper, so the result hooks
 * may touch views.
 */
package com.evdazo.f3.android.util.async_http;

import android.os.Handler;
import android.os.Looper;

import com.evdazo.f3.android.corea.manager.HttpManager;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Receives the outcome of one request on the main thread: onStart, then onSuccess or onFailure,
 * then onFinish.
 */
public class AsyncHttpResponseHandler {

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onSuccess(int statusCode, String content) {
	}

	public void onFailure(Throwable error, String content) {
	}

	/**
	 * Sends the request on the shared client and reports to this handler.
	 */
	public void sendRequest(Request request) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// onStart runs on the calling thread before the request is queued, so it is on the main
		// thread only when sendRequest is called from there.
		onStart();
		HttpManager.getClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, final IOException e) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						AsyncHttpResponseHandler.this.onFailure(e, null);
						onFinish();
					}
				});
			}

			@Override
			public void onResponse(final Response response) throws IOException {
				// The body is read on the network thread, since reading it may block; only the
				// finished string is posted.
				final String content = response.body().string();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A non-2xx status reaches onFailure with the body text, while a network
						// error passes null content; onFinish follows in both cases.
						if (response.isSuccessful()) {
							onSuccess(response.code(), content);
						} else {
							AsyncHttpResponseHandler.this.onFailure(new IOException("HTTP " + response.code()), content);
						}
						onFinish();
					}
				});
			}
		});
	}
}
