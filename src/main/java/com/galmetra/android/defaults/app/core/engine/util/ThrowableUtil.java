package com.galmetra.android.defaults.app.core.engine.util;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.mc.character.StringUtils;

import java.io.IOException;

public class ThrowableUtil {

	/**
	 * The server's own message where it gave one; a network failure or an empty message gets a
	 * general one.
	 */
	public static AppErrorInfo throwableToAppErrorInfo(Throwable e) {
		if (e instanceof IOException) {
			return new AppErrorInfo("网络连接失败，请检查网络");
		}
		String message = e.getMessage();
		return new AppErrorInfo(StringUtils.isBlank(message) ? "请求失败，请稍后重试" : message);
	}
}
