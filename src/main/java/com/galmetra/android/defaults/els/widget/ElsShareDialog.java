/*
 * Shows a plain list dialog of the entries in the els_share_items array and passes the tapped
 * entry's index to the listener; a list dialog closes itself after the tap.
 */
package com.galmetra.android.defaults.els.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galmetra.android.defaults.R;

/**
 * The share targets: 0 WeChat friends, 1 WeChat moments, 2 colleague circle.
 */
public class ElsShareDialog {
	private Activity mActivity;
	private ItemSelectedListener mItemSelectedListener;

	public ElsShareDialog(Activity activity, ItemSelectedListener itemSelectedListener) {
		mActivity = activity;
		mItemSelectedListener = itemSelectedListener;
	}

	public void show() {
		new AlertDialog.Builder(mActivity)
				.setItems(R.array.els_share_items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the row's 0-based index in the array, so each type's meaning
						// follows the array's order.
						mItemSelectedListener.itemSelected(which);
					}
				})
				.show();
	}

	public interface ItemSelectedListener {
		void itemSelected(int type);
	}
}
