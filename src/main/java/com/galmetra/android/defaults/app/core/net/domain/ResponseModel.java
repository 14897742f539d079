package com.galmetra.android.defaults.app.core.net.domain;

/**
 * The server's envelope: success, its message, and the payload in bizResult.
 */
public class ResponseModel<T> {
	private boolean success;
	private String message;
	private T bizResult;

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public T getBizResult() {
		return bizResult;
	}
}
