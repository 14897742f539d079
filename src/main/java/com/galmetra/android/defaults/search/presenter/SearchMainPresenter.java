/*
 * Connects the search view to SearchMainModel. loadData starts a search, and the model calls back
 * loadDataSuccess or loadDataFailed, which pass the result or error straight to the view.
 */
package com.galmetra.android.defaults.search.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.search.domain.SearchResult;
import com.galmetra.android.defaults.search.model.SearchMainModel;
import com.galmetra.android.defaults.search.view.SearchMainView;

public class SearchMainPresenter extends BaseMVPPresenter<SearchMainView, SearchMainModel> {

	public SearchMainPresenter(SearchMainView mView) {
		attachView(mView);
	}

	@Override
	protected SearchMainModel initModel() {
		// Gives the model this presenter so it can call back loadDataSuccess and loadDataFailed.
		return new SearchMainModel(this);
	}

	public void loadData(String keyword) {
		mModel.search(keyword);
	}

	public void loadDataFailed(AppErrorInfo appErrorInfo) {
		mView.showErrorMessage(appErrorInfo);
	}

	public void loadDataSuccess(SearchResult searchResult) {
		mView.showSeacrchResultList(searchResult);
	}
}
