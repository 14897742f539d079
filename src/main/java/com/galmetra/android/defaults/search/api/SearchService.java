/*
 * Retrofit declaration of the keyword search: a GET with the keyword as query parameter, emitting
 * the server's wrapped SearchResult.
 */
package com.galmetra.android.defaults.search.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.search.domain.SearchResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchService {

	@GET("search/searchResource.do")
	Observable<ResponseModel<SearchResult>> search(@Query("keyword") String keyword);
}
