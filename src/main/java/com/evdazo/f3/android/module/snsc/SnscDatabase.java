/*
 * Builds per-module table names and creates tables with CREATE TABLE IF NOT EXISTS, so creating
 * them again is harmless. Circle tables are per module type and phone, the message table per
 * module type, and topic tables per module, uid and circle id.
 */
package com.evdazo.f3.android.module.snsc;

import android.database.sqlite.SQLiteDatabase;

/**
 * Tables of the circles module, named from the module type and the user's phone or uid.
 */
public class SnscDatabase {

	public static String circleTable(int moduleType, String phone) {
		// Wrapped in double quotes so the whole name is one identifier even when the phone string
		// has characters a bare name cannot; module 3 with phone 138 gives "snsc_circle_3_138".
		return "\"snsc_circle_" + moduleType + "_" + phone + "\"";
	}

	public static String messageTable(int moduleType) {
		return "snsc_message_" + moduleType;
	}

	public static String topicTable(int moduleType, int uid, int cid) {
		// Module 3, uid 7 and circle 12, for example, give snsc_topic_3_7_12.
		return "snsc_topic_" + moduleType + "_" + uid + "_" + cid;
	}

	/**
	 * Creates only the circle and message tables; createTopicTable makes the topic tables per
	 * circle.
	 */
	public static void createSNSTable(int moduleType, String phone, SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + circleTable(moduleType, phone)
				+ " (uid INTEGER, position INTEGER, id INTEGER, cname TEXT, audit_status INTEGER,"
				+ " default_circle INTEGER, is_admin INTEGER, no_read_count INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + messageTable(moduleType)
				+ " (msg_id INTEGER, uid INTEGER, cid INTEGER, poster_name TEXT, content TEXT)");
	}

	public static void createTopicTable(int moduleType, SQLiteDatabase db, int uid, int cid) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + topicTable(moduleType, uid, cid)
				+ " (msg_id INTEGER, poster_uid INTEGER, poster_name TEXT, poster_icon TEXT, content TEXT)");
	}
}
