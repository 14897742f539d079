/*
 * Bridges JavaScript in the race web page to the hosting activity. Page script can close the page,
 * open a share dialog, toggle the activity's share button, and pass a hide-share flag to a
 * registered listener. It extends WxPayJsInterface and overrides its shareToOther so race pages
 * offer the ElsShareDialog choices.
 */
package com.galmetra.android.defaults.race.ctrl;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.els.widget.ElsShareDialog;
import com.galmetra.android.defaults.live.util.LiveShare;
import com.galmetra.android.defaults.race.ui.RaceWebViewActivity;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.mxbc.wxapi.WxPayJsInterface;

public class RaceJsInterface extends WxPayJsInterface{
	private Activity mActivity;
	
	public RaceJsInterface(Activity mActivity) {
		super(mActivity);
		this.mActivity = mActivity;
	}
	
	@JavascriptInterface
	public void goToHomePage() {
		mActivity.finish();
	}
	
	@Override
	@JavascriptInterface
	public void shareToOther(final String title ,final String description, final String shareUrl,
							 final String shareImageUrl, final String shareId, final String shareType) {
		// WebView calls JavaScript interface methods on a background thread, so the dialog is
		// built and shown on the UI thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final LiveShare liveShare = new LiveShare(mActivity);
				ElsShareDialog raceShareDialog = new ElsShareDialog(mActivity, new ElsShareDialog.ItemSelectedListener() {
					@Override
					public void itemSelected(int type) {
						// Maps the chosen item: 0 goes to wxFriendShare and 1 to wxCircleShare. 2
						// goes to tsCircleShare only when getEnabledColleague() is true, and
						// otherwise shows a centered toast. Any other value does nothing, and
						// tsCircleShare takes the same values in a different argument order.
						switch (type) {
						case 0:
							liveShare.wxFriendShare(title, description, shareImageUrl, shareUrl);
							break;
						case 1:
							liveShare.wxCircleShare(title, description, shareImageUrl, shareUrl);
							break;
						case 2:
							if (WelcomeLocalDataSource.getEnabledColleague()){
								liveShare.tsCircleShare(shareId,shareImageUrl,title,shareUrl,description,shareType);
							}else{
								ActivityUtils.showCenterShortToast(mActivity, ResourcesUtils.getString(R.string.colleague_circle_unopened));
							}
							break;
						default:
							break;
						}
					}
				});
				raceShareDialog.show();
			}
		});
	}

	@JavascriptInterface
	public void shareToRace(boolean visible){
		LogUtil.debug("TAG","visible: "+visible);
		// Only a RaceWebViewActivity has a share button to toggle; in any other activity the call
		// only logs the flag.
		if (mActivity != null && mActivity instanceof RaceWebViewActivity){
			((RaceWebViewActivity)mActivity).setShareBtnVisible(visible);
		}
	}

	@JavascriptInterface
	public void imRacingHideShare(boolean isHide){
		// Without a listener set through setCheckHideShareListener, the flag is dropped.
		if (mCheckHideShareListener != null){
			mCheckHideShareListener.checkIfHideShare(isHide);
		}
	}
	public interface CheckHideShareListener{
		void checkIfHideShare(boolean isHide);
	}
	private CheckHideShareListener mCheckHideShareListener;
	public void setCheckHideShareListener(CheckHideShareListener checkHideShareListener){
		mCheckHideShareListener = checkHideShareListener;
	}
}
