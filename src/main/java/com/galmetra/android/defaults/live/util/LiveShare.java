/*
 * WeChat sharing builds a web-page message and sends it through the WeChat open SDK to a chat or
 * to the timeline; colleague-circle sharing posts the page to the server and toasts the outcome.
 * Both use the activity given at construction as their context.
 */
package com.galmetra.android.defaults.live.util;

import android.app.Activity;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.live.api.LiveService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observer;

/**
 * Shares a page to WeChat friends or moments, through the WeChat app, or to the colleague circle
 * on the server.
 */
public class LiveShare {
	private Activity mActivity;

	public LiveShare(Activity activity) {
		mActivity = activity;
	}

	public void wxFriendShare(String title, String description, String imageUrl, String url) {
		// WXSceneSession sends the page to a chat, while wxCircleShare's WXSceneTimeline posts it
		// to the timeline; both share the same message building.
		wxShare(title, description, url, SendMessageToWX.Req.WXSceneSession);
	}

	public void wxCircleShare(String title, String description, String imageUrl, String url) {
		wxShare(title, description, url, SendMessageToWX.Req.WXSceneTimeline);
	}

	private void wxShare(String title, String description, String url, int scene) {
		String appId = ResourcesUtils.getString(R.string.wx_app_id);
		// The API is created and registered with the wx_app_id string on every share; the false
		// argument turns off the SDK's signature check.
		IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, appId, false);
		wxApi.registerApp(appId);
		WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
		message.title = title;
		message.description = description;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds keeps each transaction tag distinct between shares.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = scene;
		// sendReq only hands the request to the WeChat app; the outcome is not observed here.
		wxApi.sendReq(req);
	}

	public void tsCircleShare(String shareId, String imageUrl, String title, String url, String description,
			String shareType) {
		// Goes through the envelope handling, so any successful answer toasts a fixed success
		// text, and a refusal or failure toasts its message, both on the main thread.
		ServiceManager.getService(LiveService.class)
				.shareToColleagueCircle(shareId, imageUrl, title, url, description, shareType)
				.compose(RxJavaUtil.<Object>applySchedulersAndHandleError())
				.subscribe(new Observer<Object>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						ActivityUtils.showShortToast(mActivity, ThrowableUtil.throwableToAppErrorInfo(e).getMessage());
					}

					@Override
					public void onNext(Object result) {
						ActivityUtils.showShortToast(mActivity, "分享成功");
					}
				});
	}
}
