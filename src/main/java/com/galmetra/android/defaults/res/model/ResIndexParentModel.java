/*
 * Model for the resource index parent screen; it holds a reference to its presenter but issues no
 * requests, and detachModel only defers to the base class.
 */
package com.galmetra.android.defaults.res.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.res.presenter.ResIndexParentPresenter;

public class ResIndexParentModel extends BaseMVPModel {
	private ResIndexParentPresenter mResIndexParentPresenter;

	public ResIndexParentModel(ResIndexParentPresenter resIndexParentPresenter) {
		this.mResIndexParentPresenter = resIndexParentPresenter;
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}

}
