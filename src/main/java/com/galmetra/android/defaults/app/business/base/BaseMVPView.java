/*
 * Lets a presenter hand an error to its screen for display.
 */
package com.galmetra.android.defaults.app.business.base;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;

public interface BaseMVPView {
	void showErrorMessage(AppErrorInfo appErrorInfo);
}
