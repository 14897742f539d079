/*
 * Mediates between ShuKeView and ShuKeModel for paged video info: getVideoInfoVOList passes the
 * page number to the model, whose callbacks forward the list or an error to the view.
 */
package com.galmetra.android.defaults.res.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.res.domain.VideoInfoVO;
import com.galmetra.android.defaults.res.model.ShuKeModel;
import com.galmetra.android.defaults.res.view.ShuKeView;

import java.util.List;

public class ShuKePresenter extends BaseMVPPresenter<ShuKeView, ShuKeModel> {
	
	public ShuKePresenter(ShuKeView mView) {
		attachView(mView);
	}

	@Override
	protected ShuKeModel initModel() {
		return new ShuKeModel(this);
	}
	
	public void getVideoInfoVOList(int pageNo) {
		mModel.getVideoInfoVOList(pageNo);
	}
	
	public void getVideoInfoVOListFailed() {
		// Called both on request errors and on empty or null pages; skipped once no view is attached.
		if (null != mView) {
			mView.showVideoErro();
		}
	}
	
	/**
	 * The list reaches the view as received, including null; no filtering happens here.
	 */
	public void getVideoInfoVOListSuccess(List<VideoInfoVO> videoInfoVOList) {
		if (null != mView) {
			mView.showVideoInfoVOs(videoInfoVOList);
		}
	}
}
