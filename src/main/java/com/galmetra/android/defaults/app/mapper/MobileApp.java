/*
 * Holds an open mobile app's code, display name and URL.
 */
package com.galmetra.android.defaults.app.mapper;

public class MobileApp {
	private String appCode;
	private String appName;
	private String appUrl;

	public String getAppCode() {
		return appCode;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppUrl() {
		return appUrl;
	}
}
