package com.galmetra.android.mxbc.wxapi;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The WeChat bridge that the web pages call; each page's bridge says how it shares.
 */
public abstract class WxPayJsInterface {

	public WxPayJsInterface(Activity activity) {
	}

	@JavascriptInterface
	public abstract void shareToOther(String title, String description, String shareUrl,
			String shareImageUrl, String shareId, String shareType);
}
