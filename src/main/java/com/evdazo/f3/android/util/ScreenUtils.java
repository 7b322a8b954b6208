/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.evdazo.f3.android.util;

import android.content.Context;

public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
