/*
 * Treats the user as logged in when PreferencesManager holds a non-empty registration phone. The
 * circle uid is kept in its own preferences file under a key built from that phone, so each phone
 * has its own uid: phone 123 uses uid_123. getUID returns 0 when no uid is stored.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The circle server's state of the logged-in user: logged in when a phone is stored, and the
 * circle server's uid for that phone.
 */
public class SNSPreferencesManager {

	private final SharedPreferences prefs;
	private final PreferencesManager preferences;

	public SNSPreferencesManager(Context context) {
		prefs = context.getSharedPreferences("snsc_preferences", Context.MODE_PRIVATE);
		preferences = new PreferencesManager(context);
	}

	public boolean getIsLogin() {
		return preferences.getUserNewPhone().length() > 0;
	}

	public int getUID() {
		return prefs.getInt("uid_" + preferences.getUserNewPhone(), 0);
	}

	public void setUID(int uid) {
		prefs.edit().putInt("uid_" + preferences.getUserNewPhone(), uid).commit();
	}
}
