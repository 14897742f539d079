package com.galmetra.android.defaults.app.utils;

import com.galmetra.android.mc.character.StringUtils;

public class LinkUtil {

	/**
	 * The link with its mode as a query parameter; a blank link stays as it is.
	 */
	public static String getFormatLink(String link, String mode) {
		if (StringUtils.isBlank(link)) {
			return link;
		}
		return link + (link.contains("?") ? "&" : "?") + "mode=" + mode;
	}
}
