/*
 * Declares the share-to-colleague-circle call: a form POST to sns/shareToColleagueCircle.do
 * carrying the share id, image, title, URL, description and share type, answered with the usual
 * envelope.
 */
package com.galmetra.android.defaults.live.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LiveService {

	@FormUrlEncoded
	@POST("sns/shareToColleagueCircle.do")
	Observable<ResponseModel<Object>> shareToColleagueCircle(@Field("shareId") String shareId,
			@Field("imageUrl") String imageUrl, @Field("title") String title, @Field("url") String url,
			@Field("description") String description, @Field("shareType") String shareType);
}
