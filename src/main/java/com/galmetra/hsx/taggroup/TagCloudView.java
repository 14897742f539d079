/*
 * Lays text tags out left to right and starts a new row when the next tag would pass the width.
 * setTags rebuilds the children and gives each one a click listener that reports its index.
 * onMeasure and onLayout both run placeTags, so the height measured is the height the rows take
 * when laid out at the same width.
 */
package com.galmetra.hsx.taggroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One clickable tag per entry, laid out in rows that wrap.
 */
public class TagCloudView extends ViewGroup {
	/**
	 * Gap in pixels, both between tags in a row and between rows.
	 */
	private static final int TAG_SPACING = 16;
	private OnTagClickListener mOnTagClickListener;

	public TagCloudView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTags(List<String> tags) {
		removeAllViews();
		for (int i = 0; i < tags.size(); i++) {
			// Copied to a final local so each listener reports its own index.
			final int position = i;
			TextView tagView = new TextView(getContext());
			tagView.setText(tags.get(i));
			tagView.setPadding(24, 8, 24, 8);
			tagView.setBackgroundColor(0xFFEEEEEE);
			tagView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The field is read at click time, so tags made before a listener is set still
					// report to it.
					if (mOnTagClickListener != null) {
						mOnTagClickListener.onTagClick(position);
					}
				}
			});
			addView(tagView);
		}
	}

	public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
		mOnTagClickListener = onTagClickListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Children may be as wide as the view and take their natural height.
		measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// The view always takes the whole width it is offered; its height comes from a dry run of
		// placeTags.
		setMeasuredDimension(width, placeTags(width, false));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		placeTags(right - left, true);
	}

	/**
	 * Puts the tags in rows of the given width, laying them out when asked; returns the height
	 * that the rows take.
	 */
	private int placeTags(int width, boolean layout) {
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// A row wraps only once it holds a tag, so a tag wider than the view sits alone on its
			// own row. With width 300 and tags 120 wide, tags go at 0 and 136; the third would end
			// at 392, so it moves to the next row at y = rowHeight + 16.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + TAG_SPACING;
				rowHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			}
			x += child.getMeasuredWidth() + TAG_SPACING;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The last row's top plus its height, with no trailing gap; no children gives 0.
		return y + rowHeight;
	}

	public interface OnTagClickListener {
		void onTagClick(int position);
	}
}
