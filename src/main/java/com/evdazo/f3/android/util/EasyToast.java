/*
 * Keeps one static context for toasts. init must run before either showShort, each of which shows
 * the given text or string resource briefly.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on the application context, which the Application hands over at start.
 */
public class EasyToast {

	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}

	public static void showShort(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
