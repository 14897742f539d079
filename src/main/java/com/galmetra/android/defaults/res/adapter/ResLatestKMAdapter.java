/*
 * Lists the latest knowledge entries as rows of their names through the shared name-list adapter.
 */
package com.galmetra.android.defaults.res.adapter;

import android.support.v4.app.Fragment;

import com.galmetra.android.defaults.app.business.base.NameListAdapter;
import com.galmetra.android.defaults.res.domain.KmKnowledgeDetail;

import java.util.List;

public class ResLatestKMAdapter extends NameListAdapter<KmKnowledgeDetail> {

	public ResLatestKMAdapter(List<KmKnowledgeDetail> list, Fragment fragment) {
		super(list);
	}

	@Override
	protected CharSequence getName(KmKnowledgeDetail item) {
		// A null knowledge name shows as an empty row.
		return item.getKnowledgeName();
	}
}
