/*
 * Lists the latest course subjects as rows of their names through the shared name-list adapter.
 */
package com.galmetra.android.defaults.res.adapter;

import android.support.v4.app.Fragment;

import com.galmetra.android.defaults.app.business.base.NameListAdapter;
import com.galmetra.android.defaults.els.domain.CourseSubjectInfo;

import java.util.List;

public class ResLatestSubjectlListAdapter extends NameListAdapter<CourseSubjectInfo> {

	public ResLatestSubjectlListAdapter(List<CourseSubjectInfo> list, Fragment fragment) {
		super(list);
	}

	@Override
	protected CharSequence getName(CourseSubjectInfo item) {
		// A null subject name shows as an empty row.
		return item.getSubjectName();
	}
}
