/*
 * Checks on the server whether the user may load a course and, on success, opens its page in
 * AppWebViewActivity; the envelope handling turns a refusal into an error carrying the server's
 * message, which is shown as a toast.
 */
package com.galmetra.android.defaults.els.util;

import android.app.Activity;
import android.content.Intent;

import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.ElsCourseInfo;

import rx.Observer;

public class ElsNativeUtil {

	/**
	 * Asks the server whether this user can load the course; opens the course page that it answers,
	 * or shows the message of a refusal or an error.
	 */
	public static void checkUserCanLoadCourse(String courseId, boolean isSelected, final Activity activity) {
		// The transformer runs the request on the io thread and both callbacks on the main thread,
		// so the toast and startActivity happen there.
		ServiceManager.getService(ElsService.class).checkUserCanLoadCourse(courseId, isSelected)
				.compose(RxJavaUtil.<ElsCourseInfo>applySchedulersAndHandleError())
				.subscribe(new Observer<ElsCourseInfo>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// An IOException gives the network message; a refusal gives the server's
						// text, or the general message if that text is blank.
						ActivityUtils.showShortToast(activity, ThrowableUtil.throwableToAppErrorInfo(e).getMessage());
					}

					@Override
					public void onNext(ElsCourseInfo elsCourseInfo) {
						Intent intent = new Intent(activity, AppWebViewActivity.class);
						intent.putExtra("title", elsCourseInfo.getCourseName());
						intent.putExtra("url", elsCourseInfo.getCourseUrl());
						activity.startActivity(intent);
					}
				});
	}
}
