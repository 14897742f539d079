/*
 * Loads the course demo list for ResShuKePresenter: getCourseDemoList fetches from the ResService
 * endpoint and hands the result or a converted error back to the presenter. The subscription is
 * kept so that close, which detachModel calls, can cancel a pending request.
 */
package com.galmetra.android.defaults.res.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.res.api.ResService;
import com.galmetra.android.defaults.res.domain.CourseDemo;
import com.galmetra.android.defaults.res.presenter.ResShuKePresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ResShuKeModel extends BaseMVPModel {
	private ResShuKePresenter mResShuKePresenter;
	private Subscription mCourseDemoSubscription;
	
	public ResShuKeModel(ResShuKePresenter resShuKePresenter) {
		this.mResShuKePresenter = resShuKePresenter;
	}

	@Override
	protected void detachModel() {
		super.detachModel();
		close();
	}
	
	public void getCourseDemoList() {
		ResService resService = ServiceManager.getService(ResService.class);
		Observable<ResponseModel<List<CourseDemo>>> observable = resService.getCourseDemoList();
		// The composed transformer unwraps the ResponseModel, so the observer receives the bare
		// list. Each call overwrites mCourseDemoSubscription, so close cancels only the latest
		// request.
		mCourseDemoSubscription = observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<List<CourseDemo>>() {

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				// The throwable is turned into an AppErrorInfo so the view can show a message from
				// it.
				AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
				mResShuKePresenter.getCourseDemoListFailed(appErrorInfo);
			}

			@Override
			public void onNext(List<CourseDemo> courseDemoList) {
				mResShuKePresenter.getCourseDemoListSuccess(courseDemoList);
			}
		});
	}
	
	public void close() {
		// Does nothing before any request has been made or after the subscription has already
		// ended.
		if (mCourseDemoSubscription != null && !mCourseDemoSubscription.isUnsubscribed()) {
			mCourseDemoSubscription.unsubscribe();
		}
	}
}
