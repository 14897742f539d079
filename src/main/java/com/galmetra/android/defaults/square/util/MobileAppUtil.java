package com.galmetra.android.defaults.square.util;

import android.app.Activity;
import android.content.Intent;

import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.square.repository.MobileAppLocalDataSource;

/**
 * Opens the modules of the open mobile apps, found by their app code.
 */
public class MobileAppUtil {

	/**
	 * Opens the app's link under the given name.
	 */
	public static void openDefaultApp(Activity activity, String appCode, String appName, String from) {
		Intent intent = new Intent(activity, AppWebViewActivity.class);
		intent.putExtra("title", appName);
		intent.putExtra("url", getModelLink(appCode));
		activity.startActivity(intent);
	}

	public static String getAppName(String appCode) {
		return MobileAppLocalDataSource.getMobileAppName(appCode);
	}

	public static String getModelLink(String appCode) {
		MobileApp mobileApp = MobileAppLocalDataSource.getMobileApp(appCode);
		return mobileApp == null ? null : mobileApp.getAppUrl();
	}
}
