/*
 * Lists the recommended courses as rows of their names, in the same row style as the latest
 * courses.
 */
package com.galmetra.android.defaults.res.adapter;

import android.support.v4.app.Fragment;

import com.galmetra.android.defaults.app.business.base.NameListAdapter;
import com.galmetra.android.defaults.els.domain.LatestCourseInfo;

import java.util.List;

public class ResRecommendCoursesAdapter extends NameListAdapter<LatestCourseInfo> {

	public ResRecommendCoursesAdapter(List<LatestCourseInfo> list, Fragment fragment) {
		super(list);
	}

	@Override
	protected CharSequence getName(LatestCourseInfo item) {
		// A null course name shows as an empty row.
		return item.getCourseName();
	}
}
