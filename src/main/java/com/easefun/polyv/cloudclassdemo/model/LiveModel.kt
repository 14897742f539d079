/*
 * Wraps LiveApiService calls so that each one builds its request body as a map and then composes
 * SchedulerUtils.ioToMain followed by ResponseUtils.handleResult. That chain turns each
 * BaseResponse into a plain Observable of its payload. The company code and user id are read once
 * from GlobalData when the model is constructed, and every later request body reuses them.
 */
package com.easefun.polyv.cloudclassdemo.model

import com.easefun.polyv.cloudclassdemo.api.LiveApiService
import com.easefun.polyv.commonui.bean.OpenVHallUser
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class LiveModel {

    private val apiService = RetrofitManager.createApiService(LiveApiService::class.java)

    /**
     * These values are captured at construction. If userInfo is null at that moment, an empty
     * string is sent, and a later change to userInfo does not reach this instance.
     */
    private val corpCode: String = GlobalData.getInstance().userInfo?.corpCode ?: ""
    private val userId: String = GlobalData.getInstance().userInfo?.userId ?: ""

    fun getTipAmount(activityId: String): Observable<Int> =
        apiService.getTipAmount(mapOf("activityId" to activityId, "corpCode" to corpCode))
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())

    fun listUserByRoomId(roomId: String): Observable<List<OpenVHallUser>> =
        apiService.listUserByRoomId(mapOf("roomId" to roomId, "corpCode" to corpCode))
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())

    fun getCoinAmount(): Observable<Int> =
        apiService.getCoinAmount()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())

    /**
     * The corpCode parameter shadows the field, so the reward body uses the caller's value, not
     * the one cached from GlobalData. The amount stays an Int in the body.
     */
    fun rewardLive(
        fromUserId: String,
        toUserId: String,
        activityId: String,
        amount: Int,
        corpCode: String,
        fromUserName: String
    ): Observable<Boolean> =
        apiService.rewardLive(
            mapOf(
                "fromUserId" to fromUserId,
                "toUserId" to toUserId,
                "activityId" to activityId,
                "amount" to amount,
                "corpCode" to corpCode,
                "fromUserName" to fromUserName
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())

    /**
     * The body sends the userId cached at construction, together with roomId and corpCode.
     */
    fun recordCloudAppData(roomId: String): Observable<Void?> =
        apiService.recordCloudAppData(mapOf("roomId" to roomId, "userId" to userId, "corpCode" to corpCode))
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
}
