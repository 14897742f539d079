/*
 * Shows a list as one plain TextView row per item; subclasses supply only getName, and updateData
 * swaps in the whole list and redraws every row.
 */
package com.galmetra.android.defaults.app.business.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;

import java.util.List;

/**
 * A list with one row per item, showing the item's name.
 */
public abstract class NameListAdapter<T> extends RecyclerView.Adapter<NameListAdapter.NameViewHolder> {
	/**
	 * May be null; the list then shows no rows.
	 */
	private List<T> mList;

	public NameListAdapter(List<T> list) {
		mList = list;
	}

	public void updateData(List<T> list) {
		mList = list;
		notifyDataSetChanged();
	}

	protected abstract CharSequence getName(T item);

	@Override
	public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView nameView = new TextView(parent.getContext());
		// Padding is in pixels, not dp: 32 left and right, 24 top and bottom.
		nameView.setPadding(32, 24, 32, 24);
		nameView.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
		return new NameViewHolder(nameView);
	}

	@Override
	public void onBindViewHolder(NameViewHolder holder, int position) {
		((TextView) holder.itemView).setText(getName(mList.get(position)));
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
		return mList == null ? 0 : mList.size();
	}

	static class NameViewHolder extends RecyclerView.ViewHolder {
		NameViewHolder(View itemView) {
			super(itemView);
		}
	}
}
