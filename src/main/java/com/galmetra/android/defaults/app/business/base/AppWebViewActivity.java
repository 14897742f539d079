/*
 * Builds a screen from the app_webview_activity layout that puts the Intent's title extra in a
 * text view and loads its url extra in a WebView with JavaScript enabled.
 */
package com.galmetra.android.defaults.app.business.base;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

/**
 * A web page: shows the Intent's "title" and loads its "url".
 */
public class AppWebViewActivity extends Activity {
	protected WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_webview_activity);
		((TextView) findViewById(R.id.app_webview_title)).setText(getIntent().getStringExtra("title"));
		mWebView = (WebView) findViewById(R.id.app_webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes followed links load inside this WebView.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}
}
