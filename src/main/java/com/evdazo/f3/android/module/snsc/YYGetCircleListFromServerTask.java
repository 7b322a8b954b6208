/*
 * Background task that passes the given request JSONObject, with the get-circles address, to
 * Response.execute. params[0] is the CallBack, params[1] a Context and params[2] the request. On a
 * true Result it stores the returned UID in preferences and builds a YYCircle list from the
 * Circles array. A false Result or any exception gives null, and the result reaches the callback
 * on the main thread.
 */
package com.evdazo.f3.android.module.snsc;

import android.content.Context;
import android.os.AsyncTask;

import com.evdazo.f3.android.corea.listener.CallBack;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.Response;
import com.evdazo.f3.android.util.SNSPreferencesManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Fetches the user's circle list; params: the callback, a context, the request and the module
 * type. Stores the uid the server gives for the phone. The callback gets null on any failure.
 */
public class YYGetCircleListFromServerTask extends AsyncTask<Object, Void, LinkedList> {

	private CallBack<LinkedList> callBack;

	@SuppressWarnings("unchecked")
	@Override
	protected LinkedList doInBackground(Object... params) {
		callBack = (CallBack<LinkedList>) params[0];
		try {
			JSONObject reply = new Response().execute(Constants.SNSC_SERVER_DOMAIN + Constants.METHOD_GETCIRCLES, (JSONObject) params[2]);
			// A false Result returns before the UID is saved, so the stored UID keeps its old
			// value.
			if (!reply.getBoolean("Result")) {
				return null;
			}
			// The UID is saved before the circles are parsed, so it persists even if a later entry
			// is malformed and the task returns null.
			new SNSPreferencesManager((Context) params[1]).setUID(reply.getInt("UID"));
			LinkedList<YYCircle> list = new LinkedList<YYCircle>();
			JSONArray circles = reply.getJSONArray("Circles");
			for (int i = 0; i < circles.length(); i++) {
				JSONObject c = circles.getJSONObject(i);
				// Each entry must have all six keys; a missing one throws JSONException, and the
				// whole result becomes null.
				list.add(new YYCircle(c.getInt("ID"), c.getString("CName"), c.getInt("AuditStatus"), c.getInt("DefaultCircle"),
						c.getInt("IsAdmin"), c.getInt("NoReadCount")));
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(LinkedList result) {
		// Runs on the main thread, and result may be null, so the callback must check for it.
		callBack.doCallBack(result);
	}
}
