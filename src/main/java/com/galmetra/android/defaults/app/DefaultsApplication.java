/*
 * Stores the application in a static field at start-up and initialises the preference store, so
 * static helpers can reach a context.
 */
package com.galmetra.android.defaults.app;

import android.app.Application;
import android.content.Context;

import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * The application: hands its context to the static utilities.
 */
public class DefaultsApplication extends Application {
	private static DefaultsApplication sInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		TbcSharedpreferences.init(this);
	}

	/**
	 * Null until onCreate has run.
	 */
	public static Context getContext() {
		return sInstance;
	}
}
