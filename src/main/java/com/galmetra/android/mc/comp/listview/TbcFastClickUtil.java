package com.galmetra.android.mc.comp.listview;

import android.os.SystemClock;

public class TbcFastClickUtil {
	private static final long MIN_CLICK_INTERVAL = 500;
	private static long sLastClickTime;

	/**
	 * True for a click that comes within MIN_CLICK_INTERVAL ms of the last one let through.
	 */
	public static synchronized boolean isFastDoubleClick() {
		long time = SystemClock.elapsedRealtime();
		long interval = time - sLastClickTime;
		if (0 < interval && interval < MIN_CLICK_INTERVAL) {
			return true;
		}
		sLastClickTime = time;
		return false;
	}
}
