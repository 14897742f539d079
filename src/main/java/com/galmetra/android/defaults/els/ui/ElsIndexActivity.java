package com.galmetra.android.defaults.els.ui;

import android.os.Bundle;

import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.square.util.MobileAppUtil;

/**
 * The course centre: the page of its module among the open mobile apps, under its name.
 */
public class ElsIndexActivity extends AppWebViewActivity {
	private static final String COURSE_CENTER_CODE = "els_course_center";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("title", MobileAppUtil.getAppName(COURSE_CENTER_CODE));
		getIntent().putExtra("url", MobileAppUtil.getModelLink(COURSE_CENTER_CODE));
		super.onCreate(savedInstanceState);
	}
}
