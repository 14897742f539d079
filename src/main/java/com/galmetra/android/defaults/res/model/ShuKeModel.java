/*
 * Fetches pages of video info for ShuKePresenter, five items per page, and reports each result
 * back to it. The subscription goes into the inherited mSubscription field, and each call
 * overwrites it.
 */
package com.galmetra.android.defaults.res.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.res.api.ResService;
import com.galmetra.android.defaults.res.domain.VideoInfoVO;
import com.galmetra.android.defaults.res.presenter.ShuKePresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class ShuKeModel extends BaseMVPModel {
	private ShuKePresenter mShuKePresenter;

	public ShuKeModel(ShuKePresenter shuKePresenter) {
		this.mShuKePresenter = shuKePresenter;
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}
	
	public void getVideoInfoVOList(int pageNo) {
		ResService resService = ServiceManager.getService(ResService.class);
		// Page size is fixed at 5, and pageNo is passed through unchanged.
		Observable<ResponseModel<List<VideoInfoVO>>> observable = resService.getVideoInfoVOList(pageNo, 5);
		mSubscription = observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<List<VideoInfoVO>>() {

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				mShuKePresenter.getVideoInfoVOListFailed();
			}

			@Override
			public void onNext(List<VideoInfoVO> videoInfoVOList) {
				// The list goes to the presenter first. When it is null or empty, the failure
				// callback also runs, so the view receives both showVideoInfoVOs and
				// showVideoErro.
				mShuKePresenter.getVideoInfoVOListSuccess(videoInfoVOList);
				if(null == videoInfoVOList || null != videoInfoVOList && videoInfoVOList.size() == 0) {
					mShuKePresenter.getVideoInfoVOListFailed();
				}
			}
		});
	}
}
