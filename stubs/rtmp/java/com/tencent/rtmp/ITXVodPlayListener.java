/*
 * Stand-in for the Tencent video player SDK (native code, not rebuilt): only the members that the
 * app calls. See README.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
	void onPlayEvent(TXVodPlayer player, int event, Bundle param);

	void onNetStatus(TXVodPlayer player, Bundle status);
}
