/*
 * Reads and clears a user's messages in the module's message table. Each call opens a
 * DataBaseHelper and closes it before returning.
 */
package com.evdazo.f3.android.module.snsc;

import android.content.Context;
import android.database.Cursor;

import com.evdazo.f3.android.util.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages stored for a module and user.
 */
public class SnsMsgListManager {

	public static List<Map<String, String>> getMsgList(Context context, int moduleType, int uid) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		DataBaseHelper helper = new DataBaseHelper(context);
		// Newest first by msg_id. The uid is bound as an argument, while the table name, which SQL
		// cannot bind, is built from the module type.
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT poster_name, content FROM " + SnscDatabase.messageTable(moduleType)
				+ " WHERE uid = ? ORDER BY msg_id DESC", new String[] { String.valueOf(uid) });
		while (c.moveToNext()) {
			// Each row becomes a map keyed by the column names poster_name and content.
			Map<String, String> msg = new HashMap<String, String>();
			msg.put("poster_name", c.getString(0));
			msg.put("content", c.getString(1));
			list.add(msg);
		}
		c.close();
		helper.close();
		return list;
	}

	/**
	 * Deletes only this uid's rows; other users' messages in the same table stay.
	 */
	public static void clearDataBase(Context context, int moduleType, int uid) {
		DataBaseHelper helper = new DataBaseHelper(context);
		helper.getWritableDatabase().delete(SnscDatabase.messageTable(moduleType), "uid = ?", new String[] { String.valueOf(uid) });
		helper.close();
	}
}
