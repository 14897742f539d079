package com.galmetra.android.defaults.app.utils;

import com.galmetra.android.defaults.app.DefaultsApplication;

/**
 * Resources of the application, for code that has no context at hand.
 */
public class ResourcesUtils {

	public static int getColor(int colorId) {
		return DefaultsApplication.getContext().getResources().getColor(colorId);
	}

	public static String getString(int stringId) {
		return DefaultsApplication.getContext().getString(stringId);
	}
}
