/*
 * Pages through the banner fragments of the resource home page, one fragment per page, using the
 * parent adapter's list lookup unchanged.
 */
package com.galmetra.android.defaults.res.adapter;

import android.support.v4.app.FragmentManager;

import com.galmetra.android.defaults.res.ui.DisBannerBarFragment;

import java.util.List;

/**
 * The banner pages of the resource home page.
 */
public class DisBannerPagerAdapter extends ResParentViewPagetAdapter {

	public DisBannerPagerAdapter(FragmentManager fragmentManager, List<DisBannerBarFragment> fragmentList) {
		super(fragmentManager, fragmentList);
	}
}
