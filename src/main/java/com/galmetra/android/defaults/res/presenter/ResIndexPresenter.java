/*
 * Each public method asks the model for one section of the resource home page and, in the model's
 * main-thread callback, either shows the items on the view or hides the section, treating a null
 * (failed) list like an empty one. The banner and open-apps sections differ: banners are left
 * untouched when empty and get wrap-around copies, and open apps are saved locally whenever a list
 * arrives. The view and model are attached in the constructor, so each method may be called right
 * after construction.
 */
package com.galmetra.android.defaults.res.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.els.domain.CourseSubjectInfo;
import com.galmetra.android.defaults.els.domain.LatestCourseInfo;
import com.galmetra.android.defaults.home.domain.PopularizeInfo;
import com.galmetra.android.defaults.live.domain.VHallActivityInfo;
import com.galmetra.android.defaults.res.domain.GeneralResource;
import com.galmetra.android.defaults.res.domain.KmKnowledgeDetail;
import com.galmetra.android.defaults.res.model.ResIndexModel;
import com.galmetra.android.defaults.res.view.ResIndexView;
import com.galmetra.android.defaults.square.repository.MobileAppLocalDataSource;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Shows each section of the resource home page when the server gives it items, and hides it when
 * the list is empty or the request fails.
 */
public class ResIndexPresenter extends BaseMVPPresenter<ResIndexView, ResIndexModel> {

	public ResIndexPresenter(ResIndexView mView) {
		// attachView also builds the model through initModel, so mModel is ready before any get
		// method runs.
		attachView(mView);
	}

	@Override
	protected ResIndexModel initModel() {
		return new ResIndexModel();
	}

	public void getLatestCourseInfo() {
		mModel.getLatestCourseInfo(new Action1<List<LatestCourseInfo>>() {
			@Override
			public void call(List<LatestCourseInfo> latestCourseInfos) {
				if (isEmpty(latestCourseInfos)) {
					mView.hideLatestCoursesList();
				} else {
					mView.showLatestCoursesList(latestCourseInfos);
				}
			}
		});
	}

	public void getLatesCourseSubjectInfo() {
		mModel.getLatesCourseSubjectInfo(new Action1<List<CourseSubjectInfo>>() {
			@Override
			public void call(List<CourseSubjectInfo> courseSubjectInfos) {
				if (isEmpty(courseSubjectInfos)) {
					mView.hideLatesCourseSubjectInfos();
				} else {
					mView.showLatesCourseSubjectInfos(courseSubjectInfos);
				}
			}
		});
	}

	public void getRecommendCourseInfo() {
		mModel.getRecommendCourseInfo(new Action1<List<LatestCourseInfo>>() {
			@Override
			public void call(List<LatestCourseInfo> latestCourseInfos) {
				if (isEmpty(latestCourseInfos)) {
					mView.hideRecommendCoursesList();
				} else {
					mView.showRecommendCoursesList(latestCourseInfos);
				}
			}
		});
	}

	public void getLatesKmKDatainfo() {
		mModel.getLatesKmKDatainfo(new Action1<List<KmKnowledgeDetail>>() {
			@Override
			public void call(List<KmKnowledgeDetail> kmKnowledgeDetails) {
				if (isEmpty(kmKnowledgeDetails)) {
					mView.hideLatestKMList();
				} else {
					mView.showLatestKMList(kmKnowledgeDetails);
				}
			}
		});
	}

	public void getLatesLiveinfo() {
		mModel.getLatesLiveinfo(new Action1<List<VHallActivityInfo>>() {
			@Override
			public void call(List<VHallActivityInfo> vHallActivityInfos) {
				if (isEmpty(vHallActivityInfos)) {
					mView.hideLatestLiveList();
				} else {
					mView.showLatestLiveList(vHallActivityInfos);
				}
			}
		});
	}

	public void getBannerInfo() {
		mModel.getListResPromotion(new Action1<List<GeneralResource>>() {
			@Override
			public void call(List<GeneralResource> generalResources) {
				if (isEmpty(generalResources)) {
					// No banners, or a failed request, leaves the banner board as it is rather
					// than hiding it.
					return;
				}
				// A copy, so the inserted wrap-around entries don't change the model's list.
				List<PopularizeInfo> popularizeInfos = new ArrayList<PopularizeInfo>(generalResources);
				// More than one banner wraps around: a copy of the last goes before the first and a
				// copy of the first after the last.
				if (generalResources.size() > 1) {
					// For example, banners A, B, C become C, A, B, C, A; a single banner stays as
					// it is, with no copies.
					popularizeInfos.add(0, generalResources.get(generalResources.size() - 1));
					popularizeInfos.add(generalResources.get(0));
				}
				mView.showBannerBoard(popularizeInfos);
			}
		});
	}

	public void getListOpenMobileApps() {
		mModel.getListOpenMobileApps(new Action1<List<MobileApp>>() {
			@Override
			public void call(List<MobileApp> mobileApps) {
				// An empty list is saved too; only a failed request, which arrives as null, skips
				// saving.
				if (mobileApps != null) {
					MobileAppLocalDataSource.saveMobileApps(mobileApps);
				}
				// Unlike the other sections, nothing is hidden when there are no apps.
				if (!isEmpty(mobileApps)) {
					mView.showOpenMobileApp(mobileApps);
				}
			}
		});
	}

	private static boolean isEmpty(List<?> list) {
		// A failed request reaches the callbacks as null, so null counts as empty.
		return list == null || list.isEmpty();
	}
}
