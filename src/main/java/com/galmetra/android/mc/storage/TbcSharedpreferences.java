/*
 * Wraps one static SharedPreferences for string and boolean values. Every get and save goes
 * through the instance set by init, so a call before init throws a NullPointerException.
 */
package com.galmetra.android.mc.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in one preferences file; init runs when the application starts.
 */
public class TbcSharedpreferences {
	private static SharedPreferences sPreferences;

	public static void init(Context context) {
		sPreferences = context.getSharedPreferences("tbc_preferences", Context.MODE_PRIVATE);
	}

	public static String get(String key, String defaultValue) {
		return sPreferences.getString(key, defaultValue);
	}

	public static boolean get(String key, boolean defaultValue) {
		return sPreferences.getBoolean(key, defaultValue);
	}

	public static void save(String key, String value) {
		// apply() writes to disk in the background, while this instance returns the new value at
		// once.
		sPreferences.edit().putString(key, value).apply();
	}

	public static void save(String key, boolean value) {
		sPreferences.edit().putBoolean(key, value).apply();
	}
}
