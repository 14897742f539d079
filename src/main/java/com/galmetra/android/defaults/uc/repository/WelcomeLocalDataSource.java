package com.galmetra.android.defaults.uc.repository;

import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * Switches of this user's company, kept in the stored settings; each is off until stored.
 */
public class WelcomeLocalDataSource {
	public static final String ENABLED_COLLEAGUE = "enabled_colleague";
	public static final String BANNER_AUTO_SCROLL = "banner_auto_scroll";

	public static boolean getEnabledColleague() {
		return TbcSharedpreferences.get(ENABLED_COLLEAGUE, false);
	}

	public static boolean getBannerAutoScroll() {
		return TbcSharedpreferences.get(BANNER_AUTO_SCROLL, false);
	}
}
