/*
 * Wraps one private SharedPreferences file with typed accessors. Server addresses, ports and
 * registration settings are only read here, with empty or zero defaults. The registration user id
 * and phone and per-user centre data can be written as well. Per-user values use keys ending in
 * the user id, so each user's name, photo URL and personal info stay apart. Signature and sex are
 * not stored on their own but are read out of the personal-info JSON.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's stored settings and the logged-in user (id and phone, set by registration), with
 * what the personal centre keeps per user id.
 */
public class PreferencesManager {

	public static final String PREFS_NAME = "f3_preferences";

	private final SharedPreferences prefs;

	public PreferencesManager(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private void putString(String key, String value) {
		// commit writes to disk synchronously and returns only after the save.
		prefs.edit().putString(key, value).commit();
	}

	public String getCentralServer() {
		return prefs.getString("central_server", "");
	}

	public String getHttpMainServer() {
		return prefs.getString("http_main_server", "");
	}

	/**
	 * The caller picks the default, so an absent id can be told apart from a stored one.
	 */
	public String getUserId(String defValue) {
		return prefs.getString("user_id", defValue);
	}

	public String getUserPassword(String defValue) {
		return prefs.getString("user_password", defValue);
	}

	public String getUDPMainServer() {
		return prefs.getString("udp_main_server", "");
	}

	public int getUDPMainServerPort() {
		return prefs.getInt("udp_main_server_port", 0);
	}

	public String getRegToicpCMCC() {
		return prefs.getString("reg_toicp_cmcc", "");
	}

	public String getRegToicpUNICOM() {
		return prefs.getString("reg_toicp_unicom", "");
	}

	public String getRegToicpTELECOM() {
		return prefs.getString("reg_toicp_telecom", "");
	}

	public String getUserNewId() {
		return prefs.getString("user_new_id", "");
	}

	public void setUserNewId(String userId) {
		putString("user_new_id", userId);
	}

	public String getUserNewPhone() {
		return prefs.getString("user_new_phone", "");
	}

	public void setUserNewPhone(String phone) {
		putString("user_new_phone", phone);
	}

	public String getUserCentreName(String userId) {
		// Key example: user id 42 reads user_centre_name_42, and a null id reads
		// user_centre_name_null.
		return prefs.getString("user_centre_name_" + userId, "");
	}

	public void saveUserCentreName(String userId, String name) {
		putString("user_centre_name_" + userId, name);
	}

	public String getUserSignature(String userId) {
		// optString gives an empty string when Signature is absent.
		return storedPersonalInfo(userId).optString("Signature");
	}

	public int getUserCentreSex(String userId) {
		// optInt gives 0 when Sex is absent or cannot be read as a number.
		return storedPersonalInfo(userId).optInt("Sex");
	}

	/** The personal info stored for the user id, as JSON; empty when none is stored. */
	private JSONObject storedPersonalInfo(String userId) {
		try {
			// Stored text that is not a JSON object, or nothing stored at all, throws
			// JSONException here and yields an empty object instead.
			return new JSONObject(getPersonalInfo(userId));
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	public String getUserHeadPhotourl(String userId) {
		return prefs.getString("user_head_photourl_" + userId, "");
	}

	public void setUserHeadPhotourl(String userId, String url) {
		putString("user_head_photourl_" + userId, url);
	}

	public String getPersonalInfo(String userId) {
		return prefs.getString("personal_info_" + userId, "");
	}

	public void setPersonalInfo(String userId, String json) {
		putString("personal_info_" + userId, json);
	}

	public boolean isShowProtocol() {
		return prefs.getBoolean("is_show_protocol", false);
	}
}
