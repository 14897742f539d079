/*
 * Null-tolerant string tests: blank means null or only whitespace after trim.
 */
package com.galmetra.android.mc.character;

public class StringUtils {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * Unlike isNotBlank, this counts "  " as not empty.
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
