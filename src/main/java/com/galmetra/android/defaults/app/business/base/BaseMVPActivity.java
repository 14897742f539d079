/*
 * Gives MVP screens a presenter from initPresenter at creation and detaches it on destroy; errors
 * are shown by their message as a short toast.
 */
package com.galmetra.android.defaults.app.business.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;

/**
 * Base of the MVP screens: creates the presenter before the screen and detaches it at the end.
 */
public abstract class BaseMVPActivity<P extends BaseMVPPresenter> extends FragmentActivity {
	protected P mPresenter;

	protected abstract P initPresenter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so anything run from inside it already finds a
		// presenter.
		mPresenter = initPresenter();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching clears the view and cancels the model's pending requests, so no result lands
		// on a destroyed screen.
		mPresenter.detachView();
	}

	public void showToast(String message) {
		ActivityUtils.showShortToast(this, message);
	}

	public void showErrorMessage(AppErrorInfo appErrorInfo) {
		showToast(appErrorInfo.getMessage());
	}
}
