/*
 * Gives MVP fragments a presenter from initPresenter in onCreate, so it exists before the view is
 * built, detaches it in onDestroy, and shows errors as short toasts in the host activity.
 */
package com.galmetra.android.defaults.app.business.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;

/**
 * Base of the MVP fragments: the presenter exists before onCreateView and is detached on destroy.
 */
public abstract class BaseMVPFragment<P extends BaseMVPPresenter> extends Fragment {
	protected P mPresenter;

	protected abstract P initPresenter();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = initPresenter();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the view and cancels the model's requests, so no result arrives after destroy.
		mPresenter.detachView();
	}

	public void showToast(String message) {
		ActivityUtils.showShortToast(getActivity(), message);
	}

	public void showErrorMessage(AppErrorInfo appErrorInfo) {
		showToast(appErrorInfo.getMessage());
	}
}
