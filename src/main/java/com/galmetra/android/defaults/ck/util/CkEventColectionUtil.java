/*
 * Each public method posts one fixed event name through pushEvent, which runs the request on the
 * io thread.
 */
package com.galmetra.android.defaults.ck.util;

import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.ck.api.CkService;

import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Sends the resource home page's events to the server's event collection; the answers are
 * ignored.
 */
public class CkEventColectionUtil {

	public void pushResCourseMorePoint() {
		pushEvent("res_course_more");
	}

	public void pushResSubjectMorePoint() {
		pushEvent("res_subject_more");
	}

	public void pushResLiveMorePoint() {
		pushEvent("res_live_more");
	}

	public void pushResKMMorePoint() {
		pushEvent("res_km_more");
	}

	private void pushEvent(String eventName) {
		// Subscribed without the envelope handling and with empty callbacks, so an unsuccessful
		// answer or an error is dropped silently; no reference to the subscription is kept.
		ServiceManager.getService(CkService.class).pushEvent(eventName)
				.subscribeOn(Schedulers.io())
				.subscribe(Actions.empty(), Actions.empty());
	}
}
