/*
 * Background task that builds a JSON object with the ECID and the given UID and passes it, with
 * the user-by-id address, to Response.execute. params[0] is the CallBack and params[1] the uid.
 * Any exception yields null, and the result reaches the callback on the main thread in
 * onPostExecute.
 */
package com.evdazo.f3.android.module.snsc.AsyncTask;

import android.os.AsyncTask;

import com.evdazo.f3.android.corea.listener.CallBack;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.Response;

import org.json.JSONObject;

/**
 * Asks the circle server for a user by uid; params: the callback and the uid. The callback gets
 * the reply (with the user's "state") or null.
 */
public class GetYYUserInfoTask extends AsyncTask<Object, Void, Object> {

	private CallBack<Object> callBack;

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		// Set on the background thread; AsyncTask makes fields set in doInBackground visible to
		// onPostExecute.
		callBack = (CallBack<Object>) params[0];
		try {
			JSONObject request = new JSONObject();
			request.put("ECID", "690096");
			request.put("UID", params[1]);
			return new Response().execute(Constants.SNSC_SERVER_DOMAIN + Constants.METHOD_GETUSERBYID, request);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		callBack.doCallBack(result);
	}
}
