/*
 * Lists the latest live activities as rows of their names through the shared name-list adapter.
 */
package com.galmetra.android.defaults.res.adapter;

import android.support.v4.app.Fragment;

import com.galmetra.android.defaults.app.business.base.NameListAdapter;
import com.galmetra.android.defaults.live.domain.VHallActivityInfo;

import java.util.List;

public class ResLatestLiveAdapter extends NameListAdapter<VHallActivityInfo> {

	public ResLatestLiveAdapter(List<VHallActivityInfo> list, Fragment fragment) {
		super(list);
	}

	@Override
	protected CharSequence getName(VHallActivityInfo item) {
		// A null activity name shows as an empty row.
		return item.getActivityName();
	}
}
