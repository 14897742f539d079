/*
 * Stand-in for the Tencent video player SDK (native code, not rebuilt): decodes and renders
 * nothing, but keeps the play state and sends the play events that a player sends, on the main
 * thread. See README.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
	public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
	public static final int PLAY_EVT_PLAY_BEGIN = 2004;
	public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ITXVodPlayListener mListener;
	private boolean mAutoPlay = true;
	private String mUrl;
	private boolean mPlaying;
	private boolean mFirstFrameSent;

	public TXVodPlayer(Context context) {
	}

	public void setRenderRotation(int rotation) {
	}

	public void setRenderMode(int mode) {
	}

	public void setVodListener(ITXVodPlayListener listener) {
		mListener = listener;
	}

	public void setConfig(TXVodPlayConfig config) {
	}

	public void setAutoPlay(boolean autoPlay) {
		mAutoPlay = autoPlay;
	}

	public void setPlayerView(TXCloudVideoView playerView) {
	}

	/** Loads the url: prepared, then playing at once when auto-play is on. */
	public int startPlay(String url) {
		mUrl = url;
		mFirstFrameSent = false;
		send(PLAY_EVT_VOD_PLAY_PREPARED);
		if (mAutoPlay) {
			resume();
		}
		return 0;
	}

	public void resume() {
		if (mUrl == null || mPlaying) {
			return;
		}
		mPlaying = true;
		send(PLAY_EVT_PLAY_BEGIN);
		if (!mFirstFrameSent) {
			mFirstFrameSent = true;
			send(PLAY_EVT_RCV_FIRST_I_FRAME);
		}
	}

	public void pause() {
		mPlaying = false;
	}

	public void seek(float seconds) {
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public int stopPlay(boolean clearLastFrame) {
		mPlaying = false;
		mUrl = null;
		return 0;
	}

	private void send(final int event) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onPlayEvent(TXVodPlayer.this, event, null);
				}
			}
		});
	}
}
