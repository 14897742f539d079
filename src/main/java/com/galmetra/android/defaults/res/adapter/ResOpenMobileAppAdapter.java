/*
 * Lists the open mobile apps as rows of their display names through the shared name-list adapter.
 */
package com.galmetra.android.defaults.res.adapter;

import android.support.v4.app.Fragment;

import com.galmetra.android.defaults.app.business.base.NameListAdapter;
import com.galmetra.android.defaults.app.mapper.MobileApp;

import java.util.List;

public class ResOpenMobileAppAdapter extends NameListAdapter<MobileApp> {

	public ResOpenMobileAppAdapter(List<MobileApp> list, Fragment fragment) {
		super(list);
	}

	@Override
	protected CharSequence getName(MobileApp item) {
		// A null app name shows as an empty row.
		return item.getAppName();
	}
}
