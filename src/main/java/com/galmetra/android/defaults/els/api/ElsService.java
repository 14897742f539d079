package com.galmetra.android.defaults.els.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.els.domain.ElsCourseInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints of the course centre.
 */
public interface ElsService {

	/**
	 * Answers the course page when this user can load the course; a refusal is an unsuccessful
	 * answer with its message.
	 */
	@GET("els/checkUserCanLoadCourse.do")
	Observable<ResponseModel<ElsCourseInfo>> checkUserCanLoadCourse(@Query("courseId") String courseId, @Query("isSelected") boolean isSelected);
}
