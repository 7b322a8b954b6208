/*
 * Joins the base url and urlEnd once, at construction. On execute it builds a multipart form with
 * the file under the field name file and hands the request to the handler. The handler sends it
 * asynchronously and reports on the main thread.
 */
package com.evdazo.f3.android.util;

import com.evdazo.f3.android.util.async_http.AsyncHttpResponseHandler;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;

/**
 * Uploads one file as a multipart form to url + urlEnd.
 */
public class Task_finder {

	private final String url;
	private final File file;
	private final AsyncHttpResponseHandler handler;

	public Task_finder(String url, String urlEnd, File file, AsyncHttpResponseHandler handler) {
		this.url = url + urlEnd;
		this.file = file;
		this.handler = handler;
	}

	public void execute() {
		RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
				.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
				.build();
		handler.sendRequest(new Request.Builder().url(url).post(body).build());
	}
}
