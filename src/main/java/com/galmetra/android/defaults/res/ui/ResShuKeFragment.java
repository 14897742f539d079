/*
 * Shows page 1 of the resource centre as a vertical list of plain course-demo names. onCreateView
 * builds an empty LinearLayout and asks the presenter for the list. The presenter answers through
 * showCourseDemos, which fills that layout, so the field must be set before any reply arrives.
 */
package com.galmetra.android.defaults.res.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.res.domain.CourseDemo;
import com.galmetra.android.defaults.res.presenter.ResShuKePresenter;
import com.galmetra.android.defaults.res.view.ResShuKeView;

import java.util.List;

/**
 * Page 1 of the resource centre, 刷课: the course demos by name. The names take no touches, so
 * that the pager's swipes still reach the resource centre.
 */
public class ResShuKeFragment extends BaseMVPFragment<ResShuKePresenter> implements ResShuKeView {
	private LinearLayout mCourseDemoLayout;

	public static ResShuKeFragment newInstance() {
		return new ResShuKeFragment();
	}

	@Override
	protected ResShuKePresenter initPresenter() {
		return new ResShuKePresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mCourseDemoLayout = new LinearLayout(getContext());
		mCourseDemoLayout.setOrientation(LinearLayout.VERTICAL);
		// Requested only after the layout is assigned, so a reply delivered at once still finds
		// mCourseDemoLayout set.
		mPresenter.getCourseDemoList();
		return mCourseDemoLayout;
	}

	@Override
	public void showCourseDemos(List<CourseDemo> demoList) {
		// Clears earlier rows first, so a repeated reply replaces the list rather than adding to
		// it; an empty list leaves the page blank.
		mCourseDemoLayout.removeAllViews();
		for (CourseDemo courseDemo : demoList) {
			TextView nameView = new TextView(getContext());
			nameView.setText(courseDemo.getName());
			// The padding values are pixels, not dp.
			nameView.setPadding(32, 24, 32, 24);
			mCourseDemoLayout.addView(nameView);
		}
	}
}
