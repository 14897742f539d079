/*
 * Mediates between ResShuKeView and ResShuKeModel for the course demo list. getCourseDemoList
 * delegates to the model, which reports back through the success and failure methods, and each of
 * these forwards to the view only while a view is attached.
 */
package com.galmetra.android.defaults.res.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.res.domain.CourseDemo;
import com.galmetra.android.defaults.res.model.ResShuKeModel;
import com.galmetra.android.defaults.res.view.ResShuKeView;

import java.util.List;

public class ResShuKePresenter extends BaseMVPPresenter<ResShuKeView, ResShuKeModel> {
	
	public ResShuKePresenter(ResShuKeView mView) {
		attachView(mView);
	}

	@Override
	protected ResShuKeModel initModel() {
		// The model receives this presenter so its observer can call back into
		// getCourseDemoListSuccess or getCourseDemoListFailed.
		return new ResShuKeModel(this);
	}
	
	public void getCourseDemoList() {
		mModel.getCourseDemoList();
	}
	
	public void getCourseDemoListFailed(AppErrorInfo appErrorInfo) {
		// Like the success path, skips the update once no view is attached.
		if (null != mView) {
			mView.showErrorMessage(appErrorInfo);
		}
	}
	
	public void getCourseDemoListSuccess(List<CourseDemo> courseDemoList) {
		if (null != mView) {
			mView.showCourseDemos(courseDemoList);
		}
	}
}
