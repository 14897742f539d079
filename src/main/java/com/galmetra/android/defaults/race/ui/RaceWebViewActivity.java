/*
 * Extends the plain web page with a JavaScript bridge named RaceJsInterface and a share button;
 * the page can hide or show the button through the bridge, and tapping it shares the page's title
 * and URL.
 */
package com.galmetra.android.defaults.race.ui;

import android.os.Bundle;
import android.view.View;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.race.ctrl.RaceJsInterface;

/**
 * The race web page: its page calls a RaceJsInterface, and its share button offers the page.
 */
public class RaceWebViewActivity extends AppWebViewActivity {
	private View mShareBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first: it sets the layout and creates mWebView, which every later step uses.
		super.onCreate(savedInstanceState);
		final RaceJsInterface raceJsInterface = new RaceJsInterface(this);
		raceJsInterface.setCheckHideShareListener(new RaceJsInterface.CheckHideShareListener() {
			@Override
			public void checkIfHideShare(boolean isHide) {
				setShareBtnVisible(!isHide);
			}
		});
		mWebView.addJavascriptInterface(raceJsInterface, "RaceJsInterface");
		mShareBtn = findViewById(R.id.app_webview_share_btn);
		mShareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				raceJsInterface.shareToOther(mWebView.getTitle(), mWebView.getTitle(), mWebView.getUrl(),
						null, mWebView.getUrl(), "race");
			}
		});
	}

	/**
	 * The page calls this off the main thread.
	 */
	public void setShareBtnVisible(final boolean visible) {
		// The bridge's callbacks arrive on a WebView background thread, so the visibility change
		// is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mShareBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}
}
