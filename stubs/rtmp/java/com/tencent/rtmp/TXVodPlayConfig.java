/*
 * Stand-in for the Tencent video player SDK (native code, not rebuilt): only the members that the
 * app calls; the stand-in caches nothing. See README.
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {
	public void setCacheFolderPath(String path) {
	}

	public void setMaxCacheItems(int maxCacheItems) {
	}
}
