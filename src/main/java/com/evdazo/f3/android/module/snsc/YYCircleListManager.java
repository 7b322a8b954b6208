/*
 * Stores and loads a user's circle list in the circle table for the module and phone, keeping the
 * server's order in a position column. It also reads the highest message id of a circle's topic
 * table. Each method opens its own DataBaseHelper and closes it before returning. The circle table
 * must already exist, for example through SnscDatabase.createSNSTable, while getCircleMaxMsgId
 * creates its topic table itself.
 */
package com.evdazo.f3.android.module.snsc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdazo.f3.android.util.DataBaseHelper;

import java.util.LinkedList;

/**
 * The stored circle list of a user, in the order the server gave it.
 */
public class YYCircleListManager {

	public static void saveCircleListToDB(Context context, LinkedList<YYCircle> list, String phone, int moduleType, int uid) {
		DataBaseHelper helper = new DataBaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		String table = SnscDatabase.circleTable(moduleType, phone);
		// One transaction covers the delete and the inserts, so the list is never left half
		// replaced and a failure rolls back to the old rows.
		db.beginTransaction();
		try {
			// This uid's old rows go first, so saving replaces the list rather than appending to
			// it.
			db.delete(table, "uid = ?", new String[] { String.valueOf(uid) });
			// The loop index becomes the position column, so the third circle is stored as 2 and
			// loads back third.
			for (int i = 0; i < list.size(); i++) {
				YYCircle circle = list.get(i);
				ContentValues values = new ContentValues();
				values.put("uid", uid);
				values.put("position", i);
				values.put("id", circle.getId());
				values.put("cname", circle.getCname());
				values.put("audit_status", circle.getAuditStatus());
				values.put("default_circle", circle.getDefaultCircle());
				values.put("is_admin", circle.getIsAdmin());
				values.put("no_read_count", circle.getNoReadCount());
				db.insert(table, null, values);
			}
			// Without this mark, endTransaction rolls everything back, as it does when an insert
			// throws.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			helper.close();
		}
	}

	public static LinkedList<YYCircle> getCircleListFromDB(Context context, int moduleType, String phone, int uid) {
		LinkedList<YYCircle> list = new LinkedList<YYCircle>();
		DataBaseHelper helper = new DataBaseHelper(context);
		// ORDER BY position restores the saved order; an unknown uid gives an empty list.
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT id, cname, audit_status, default_circle, is_admin, no_read_count FROM "
				+ SnscDatabase.circleTable(moduleType, phone) + " WHERE uid = ? ORDER BY position", new String[] { String.valueOf(uid) });
		while (c.moveToNext()) {
			// Column indexes follow the SELECT list, which matches the constructor's argument
			// order.
			list.add(new YYCircle(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5)));
		}
		c.close();
		helper.close();
		return list;
	}

	/**
	 * The highest message id stored for the circle, 0 when none is.
	 */
	public static int getCircleMaxMsgId(Context context, int cid, int moduleType, int uid) {
		DataBaseHelper helper = new DataBaseHelper(context);
		// Writable because the topic table is created first if missing, so the MAX query never
		// meets an absent table.
		SQLiteDatabase db = helper.getWritableDatabase();
		SnscDatabase.createTopicTable(moduleType, db, uid, cid);
		Cursor c = db.rawQuery("SELECT MAX(msg_id) FROM " + SnscDatabase.topicTable(moduleType, uid, cid), null);
		// MAX over no rows returns one row holding NULL, which getInt reads as 0, so an empty
		// table gives 0.
		int max = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		helper.close();
		return max;
	}
}
