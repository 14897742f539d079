/*
 * Writes debug-level messages to the Android log under the given tag.
 */
package com.galmetra.android.defaults.app.utils;

import android.util.Log;

public class LogUtil {

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
