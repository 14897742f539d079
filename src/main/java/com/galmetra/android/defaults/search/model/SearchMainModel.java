/*
 * Runs the keyword search and hands its outcome to the presenter that created it. A result goes to
 * loadDataSuccess, and an error, converted to AppErrorInfo, goes to loadDataFailed. The
 * subscription is kept in mSubscription so the next search can cancel it.
 */
package com.galmetra.android.defaults.search.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.search.api.SearchService;
import com.galmetra.android.defaults.search.domain.SearchResult;
import com.galmetra.android.defaults.search.presenter.SearchMainPresenter;

import rx.Observer;

public class SearchMainModel extends BaseMVPModel {
	private SearchMainPresenter mSearchMainPresenter;

	public SearchMainModel(SearchMainPresenter searchMainPresenter) {
		this.mSearchMainPresenter = searchMainPresenter;
	}

	public void search(String keyword) {
		// A new search replaces the one still running.
		detachModel();
		mSubscription = ServiceManager.getService(SearchService.class).search(keyword)
				.compose(RxJavaUtil.<SearchResult>applySchedulersAndHandleError())
				.subscribe(new Observer<SearchResult>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						mSearchMainPresenter.loadDataFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}

					@Override
					public void onNext(SearchResult searchResult) {
						mSearchMainPresenter.loadDataSuccess(searchResult);
					}
				});
	}
}
