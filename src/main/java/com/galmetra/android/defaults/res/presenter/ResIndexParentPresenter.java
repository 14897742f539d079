/*
 * Presenter for the resource index parent screen: it attaches the view on construction and
 * supplies a ResIndexParentModel wired back to itself, and it makes no requests of its own.
 */
package com.galmetra.android.defaults.res.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.res.model.ResIndexParentModel;
import com.galmetra.android.defaults.res.view.ResIndexParentView;

public class ResIndexParentPresenter extends BaseMVPPresenter<ResIndexParentView, ResIndexParentModel> {
	
	public ResIndexParentPresenter(ResIndexParentView mView) {
		attachView(mView);
	}

	@Override
	protected ResIndexParentModel initModel() {
		return new ResIndexParentModel(this);
	}
}
