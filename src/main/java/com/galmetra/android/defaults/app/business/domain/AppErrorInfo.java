package com.galmetra.android.defaults.app.business.domain;

/**
 * A failed request, as the screens show it.
 */
public class AppErrorInfo {
	private String message;

	public AppErrorInfo(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
