package com.galmetra.android.defaults.res.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;

/**
 * The start: the resource centre. The window's status bar follows the header of the page shown,
 * white on the resource page and black on 刷课, where the centre opens.
 */
public class ResIndexActivity extends FragmentActivity implements ResIndexParentFragment.ShukeToResClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, ResIndexParentFragment.newInstance())
					.commit();
		}
		onResToShuaKelicked();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Set before the fragment makes its views, so before any page change.
		if (fragment instanceof ResIndexParentFragment) {
			((ResIndexParentFragment) fragment).setShukeToResClickListener(this);
		}
	}

	@Override
	public void onShukeToResClicked() {
		setStatusBar(R.color.white, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	@Override
	public void onResToShuaKelicked() {
		setStatusBar(R.color.black, 0);
	}

	private void setStatusBar(int colorId, int systemUiVisibility) {
		getWindow().setStatusBarColor(ResourcesUtils.getColor(colorId));
		getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
	}
}
