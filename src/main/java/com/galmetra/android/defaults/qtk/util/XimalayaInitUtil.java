/*
 * Initializes the Ximalaya SDK and its player manager when the player is not yet connected, and
 * relays the player's connect event to one static listener. init configures CommonRequest with the
 * secret, app key and package id before starting the player manager. On connect, the play mode is
 * set to list loop, and then sConnectListener, if set, is notified.
 */
package com.galmetra.android.defaults.qtk.util;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

public class XimalayaInitUtil {
	private static final String ximalayaAppSecret = "YOUR_XIMALAYA_APP_SECRET";
    private static final String ximalayaAppKey = "YOUR_XIMALAYA_APP_KEY";
    //包名
    private static final String packId = "com.galmetra.android.mxbc";

    public static void init(Context context){
		// 喜马拉雅 SDK 初始化
		XmPlayerManager mPlayerManager = XmPlayerManager.getInstance(context);
		// Skipped when the player is already connected, so repeated calls do not register the
		// credentials or the connect listener again.
		if(!mPlayerManager.isConnected()){
		// 初始化 XimalayaSDK
		CommonRequest mXimalaya = CommonRequest.getInstanse();
		mXimalaya.init(context, ximalayaAppSecret);
		mXimalaya.setAppkey(ximalayaAppKey);
		mXimalaya.setPackid(packId);
		mPlayerManager.init();
		mPlayerManager.setOnConnectedListerner(new XmPlayerManager.IConnectListener() {
			@Override
			public void onConnected() {
				//使用播放器
				mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
				if (sConnectListener != null){
					sConnectListener.onConnect();
				}
			}
		});
		}
	}

	public static PlayerManagerConnectListener sConnectListener;
	public static void setConnectListener(PlayerManagerConnectListener connectListener){
		sConnectListener = connectListener;
	}

	public interface PlayerManagerConnectListener{
		void onConnect();
	}
}
