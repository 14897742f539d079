package com.galmetra.android.defaults.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space before each item of a horizontal list, and above and below it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	private int mSpace;
	private int mVerticalSpace;

	public SpacesItemDecoration(int space, int verticalSpace, Context context) {
		mSpace = space;
		mVerticalSpace = verticalSpace;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(mSpace, mVerticalSpace, 0, mVerticalSpace);
	}
}
