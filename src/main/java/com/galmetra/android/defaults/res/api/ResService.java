/*
 * Declares the Retrofit GET endpoints for the resource section, each returning an RxJava 1
 * Observable of a ResponseModel that wraps a list. Paths are relative to the base URL of the
 * Retrofit instance that creates the service. Callers such as ResShuKeModel obtain it from
 * ServiceManager and compose it with RxJavaUtil before subscribing.
 */
package com.galmetra.android.defaults.res.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.els.domain.CourseSubjectInfo;
import com.galmetra.android.defaults.els.domain.LatestCourseInfo;
import com.galmetra.android.defaults.live.domain.VHallActivityInfo;
import com.galmetra.android.defaults.res.domain.CourseDemo;
import com.galmetra.android.defaults.res.domain.GeneralResource;
import com.galmetra.android.defaults.res.domain.KmKnowledgeDetail;
import com.galmetra.android.defaults.res.domain.VideoInfoVO;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ResService {

	@GET("course/courseDemoList")
    Observable<ResponseModel<List<CourseDemo>>> getCourseDemoList();
 
	@GET("csm/listResourcePromotion.do")
	Observable<ResponseModel<List<GeneralResource>>> getListResPromotion();
	
	@GET("tam/discoveryMobileApps.do")
	Observable<ResponseModel<List<MobileApp>>> getListOpenMobileApps();

	/**
	 * The number argument is sent as the number query parameter; Retrofit leaves a null Integer
	 * query value out of the URL.
	 */
	@GET("km/lisSpecifiedNumLatestKm.do")
	Observable<ResponseModel<List<KmKnowledgeDetail>>> getLatesKmKDatainfo(@Query("number") Integer number);
	
	/**
	 * pageNo and pageSize become query parameters; ShuKeModel passes a page size of 5.
	 */
	@GET("video/listVideoInfo.do")
	Observable<ResponseModel<List<VideoInfoVO>>> getVideoInfoVOList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);
	
	@GET("course/listSpecifiedNumberCourse.do")
	Observable<ResponseModel<List<LatestCourseInfo>>> getRecommendCourseInfo(@Query("number") Integer number);

	@GET("live/listSpecifiedNumLatestLive.do")
	Observable<ResponseModel<List<VHallActivityInfo>>> getLatesLiveinfo(@Query("number") Integer number);

	@GET("course/listSpecifiedNumLatestCourse.do")
	Observable<ResponseModel<List<LatestCourseInfo>>> getLatestCourseInfo(@Query("number") Integer number);

	@GET("course/listSpecifiedNumLatestSubject.do")
	Observable<ResponseModel<List<CourseSubjectInfo>>> getLatesCourseSubjectInfo(@Query("number") Integer number);
}
