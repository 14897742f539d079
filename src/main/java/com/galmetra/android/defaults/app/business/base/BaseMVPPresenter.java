package com.galmetra.android.defaults.app.business.base;

/**
 * Base of the presenters: attachView keeps the view and creates the model.
 */
public abstract class BaseMVPPresenter<V extends BaseMVPView, M extends BaseMVPModel> {
	protected V mView;
	protected M mModel;

	public void attachView(V view) {
		mView = view;
		mModel = initModel();
	}

	public void detachView() {
		mView = null;
		if (mModel != null) {
			mModel.detachModel();
		}
	}

	protected abstract M initModel();
}
