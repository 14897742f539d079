/*
 * Declares the event-collection call: a form POST to ck/pushEvent.do carrying the event name,
 * answered with the usual envelope.
 */
package com.galmetra.android.defaults.ck.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit endpoint of the server's event collection.
 */
public interface CkService {

	@FormUrlEncoded
	@POST("ck/pushEvent.do")
	Observable<ResponseModel<Object>> pushEvent(@Field("eventName") String eventName);
}
