package com.galmetra.android.defaults.square.repository;

import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The open mobile apps that the resource home page loaded, kept in the stored settings.
 */
public class MobileAppLocalDataSource {
	private static final String MOBILE_APPS = "open_mobile_apps";

	public static void saveMobileApps(List<MobileApp> mobileApps) {
		TbcSharedpreferences.save(MOBILE_APPS, new Gson().toJson(mobileApps));
	}

	/**
	 * The stored app with this code, or null.
	 */
	public static MobileApp getMobileApp(String appCode) {
		List<MobileApp> mobileApps = new Gson().fromJson(TbcSharedpreferences.get(MOBILE_APPS, "[]"),
				new TypeToken<List<MobileApp>>() {}.getType());
		for (MobileApp mobileApp : mobileApps) {
			if (appCode.equals(mobileApp.getAppCode())) {
				return mobileApp;
			}
		}
		return null;
	}

	public static String getMobileAppName(String appCode) {
		MobileApp mobileApp = getMobileApp(appCode);
		return mobileApp == null ? null : mobileApp.getAppName();
	}
}
