/*
 * Declares Retrofit POST endpoints for tips, room users, coin balance, rewarding a live session
 * and recording app data. Each returns an RxJava Observable of a BaseResponse wrapper that callers
 * must unwrap.
 */
package com.easefun.polyv.cloudclassdemo.api

import com.easefun.polyv.commonui.bean.OpenVHallUser
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 直播模块（打赏/直播间用户/数据记录）
 */
interface LiveApiService {

    @POST("mc/getTipAmount.do")
    fun getTipAmount(@Body body: Map<String, String>): Observable<BaseResponse<Int>>

    @POST("live/listUserByRoomId.do")
    fun listUserByRoomId(@Body body: Map<String, String>): Observable<BaseResponse<List<OpenVHallUser>>>

    @POST("live/getCoinAmount.do")
    fun getCoinAmount(): Observable<BaseResponse<Int>>

    @POST("live/rewardLive.do")
    fun rewardLive(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Boolean>>

    @POST("live/recordCloudAppDataInfo.do")
    fun recordCloudAppData(@Body body: Map<String, String>): Observable<BaseResponse<Void>>
}
