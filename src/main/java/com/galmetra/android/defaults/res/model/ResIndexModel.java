/*
 * Each request goes through ServiceManager and the envelope handling into load, which adds its
 * subscription to one composite so detachModel can cancel every request still in flight. Callers
 * pass an Action1 that receives the payload on the main thread, or null after any failure, so
 * every callback must treat null as a failed load.
 */
package com.galmetra.android.defaults.res.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.els.domain.CourseSubjectInfo;
import com.galmetra.android.defaults.els.domain.LatestCourseInfo;
import com.galmetra.android.defaults.live.domain.VHallActivityInfo;
import com.galmetra.android.defaults.res.api.ResService;
import com.galmetra.android.defaults.res.domain.GeneralResource;
import com.galmetra.android.defaults.res.domain.KmKnowledgeDetail;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The requests of the resource home page. Each hands its answer to its callback, or null when the
 * request fails.
 */
public class ResIndexModel extends BaseMVPModel {
	// how many of the latest entries each section asks for
	private static final int SHOW_NUMBER = 4;
	/**
	 * Gathers every subscription that load makes, so one clear cancels them all.
	 */
	private CompositeSubscription mSubscriptions = new CompositeSubscription();

	@Override
	protected void detachModel() {
		super.detachModel();
		// clear unsubscribes everything added so far but leaves the composite usable, so requests
		// started after a detach still run.
		mSubscriptions.clear();
	}

	public void getLatestCourseInfo(Action1<List<LatestCourseInfo>> callback) {
		load(getResService().getLatestCourseInfo(SHOW_NUMBER), callback);
	}

	public void getLatesCourseSubjectInfo(Action1<List<CourseSubjectInfo>> callback) {
		load(getResService().getLatesCourseSubjectInfo(SHOW_NUMBER), callback);
	}

	public void getRecommendCourseInfo(Action1<List<LatestCourseInfo>> callback) {
		load(getResService().getRecommendCourseInfo(SHOW_NUMBER), callback);
	}

	public void getLatesKmKDatainfo(Action1<List<KmKnowledgeDetail>> callback) {
		load(getResService().getLatesKmKDatainfo(SHOW_NUMBER), callback);
	}

	public void getLatesLiveinfo(Action1<List<VHallActivityInfo>> callback) {
		load(getResService().getLatesLiveinfo(SHOW_NUMBER), callback);
	}

	public void getListResPromotion(Action1<List<GeneralResource>> callback) {
		load(getResService().getListResPromotion(), callback);
	}

	public void getListOpenMobileApps(Action1<List<MobileApp>> callback) {
		load(getResService().getListOpenMobileApps(), callback);
	}

	private ResService getResService() {
		// Fetched for each request, so a server address changed in the preferences applies to the
		// next load.
		return ServiceManager.getService(ResService.class);
	}

	private <T> void load(Observable<ResponseModel<T>> observable, final Action1<T> callback) {
		mSubscriptions.add(observable.compose(RxJavaUtil.<T>applySchedulersAndHandleError()).subscribe(callback, new Action1<Throwable>() {
			@Override
			public void call(Throwable e) {
				// A network error, a refusal or any other failure reaches the callback alike as
				// null; the cause is dropped.
				callback.call(null);
			}
		}));
	}
}
