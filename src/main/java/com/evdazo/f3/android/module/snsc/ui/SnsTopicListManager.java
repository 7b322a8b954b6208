/*
 * Opens and closes its own database helper on every call. It then rewrites the poster icon and
 * name columns on the stored topic rows of one user, in the topic table named for the module type,
 * uid and cid.
 */
package com.evdazo.f3.android.module.snsc.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdazo.f3.android.module.snsc.SnscDatabase;
import com.evdazo.f3.android.util.DataBaseHelper;

/**
 * The stored topics of a circle.
 */
public class SnsTopicListManager {

	/**
	 * Shows the poster's new icon and name on the topics stored for the circle.
	 */
	public static void updateUserInfo(Context context, int moduleType, int uid, int cid, String icon, String name) {
		DataBaseHelper helper = new DataBaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		SnscDatabase.createTopicTable(moduleType, db, uid, cid);
		ContentValues values = new ContentValues();
		values.put("poster_icon", icon);
		values.put("poster_name", name);
		// uid is used both in the table name and as the poster_uid matched, so only that user's
		// own posts in that table change.
		db.update(SnscDatabase.topicTable(moduleType, uid, cid), values, "poster_uid = ?", new String[] { String.valueOf(uid) });
		helper.close();
	}
}
