/*
 * Tests whether a string is null or has length zero; a string of spaces counts as non-empty.
 */
package com.evdazo.f3.android.util.base;

public class StringUtil {

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
