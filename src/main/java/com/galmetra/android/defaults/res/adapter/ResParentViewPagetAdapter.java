package com.galmetra.android.defaults.res.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A fixed list of fragment pages: the two pages of the resource centre, or its banners.
 */
public class ResParentViewPagetAdapter extends FragmentPagerAdapter {
	private List<? extends Fragment> mFragmentList;

	public ResParentViewPagetAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragmentList) {
		super(fragmentManager);
		mFragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentList.get(position);
	}

	@Override
	public int getCount() {
		return mFragmentList.size();
	}
}
