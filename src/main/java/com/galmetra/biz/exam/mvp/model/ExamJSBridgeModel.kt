/*
 * Wraps the exam network calls as Observables, each composed with SchedulerUtils.ioToMain() before
 * it is returned. Most calls go through ExamApiService at the exam base URL. The submission log
 * goes through a nested Retrofit interface bound to the general base URL. Both services are built
 * lazily on first use. The lookup calls wrap their single argument in a one-entry map keyed by
 * examId or resultId.
 */
package com.galmetra.biz.exam.mvp.model

import com.galmetra.biz.exam.api.ExamApiService
import com.galmetra.biz.exam.mvp.model.bean.ExamInvigilateInfoBean
import com.galmetra.biz.exam.mvp.model.bean.ExamScoreInfoBean
import com.galmetra.lib.base.api.UrlConstant
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

class ExamJSBridgeModel {

    /**
     * Built on first access, so constructing the model makes no Retrofit service until a request
     * is issued.
     */
    private val apiService: ExamApiService by lazy {
        RetrofitManager.createApiService(UrlConstant.EXAM_URL, ExamApiService::class.java)
    }

    /**
     * Kept as a separate service because the log endpoint is resolved against BASE_URL rather than
     * EXAM_URL.
     */
    private val submitExamSaveToDataService: ApiService by lazy {
        RetrofitManager.createApiService(UrlConstant.BASE_URL, ApiService::class.java)
    }

    /**
     * 保存考试答案
     * @param examInfo
     * @return Observable<BaseResponse<Boolean>>
     */
    fun saveMyExam(examInfo: Any): Observable<BaseResponse<Boolean>> = apiService.saveMyExam(examInfo)
        .compose(SchedulerUtils.ioToMain())

    /**
     * 提交考试
     * @param examInfo
     * @return Observable<BaseResponse<Boolean>>
     */
    fun submitExam(examInfo: Any): Observable<BaseResponse<Boolean>> = apiService.submitExam(examInfo)
        .compose(SchedulerUtils.ioToMain())

    /**
     * 提交考试的日志和考试id。
     *
     * @param saveToDataObject
     */
    fun saveToData(saveToDataObject: ApiService.SubmitExamThenSaveToData): Observable<Void> {
        // The body is typed Void, so callers read no payload and only observe whether the request
        // completed or failed.
        return submitExamSaveToDataService
            .submitExamSaveToData(saveToDataObject)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 获取考试监考信息
     * @param examId String
     * @return Observable<BaseResponse<ExamInvigilateInfoBean>>
     */
    fun invigilateInfo(examId: String): Observable<BaseResponse<ExamInvigilateInfoBean>> =
        apiService.invigilateInfo(mapOf(Pair("examId", examId)))
            .compose(SchedulerUtils.ioToMain())

    /**
     * 根据记录Id，获取考试结果
     * @param resultId String
     * @return Observable<BaseResponse<ExamScoreInfoBean>>
     */
    fun viewSubmitExamScore(resultId: String): Observable<BaseResponse<ExamScoreInfoBean>> =
        apiService.viewSubmitExamScore(mapOf(Pair("resultId", resultId)))
            .compose(SchedulerUtils.ioToMain())

    interface ApiService {
        // The relative path is appended to BASE_URL, and the SubmitExamThenSaveToData object
        // becomes the JSON request body.
        @POST("bdc/log/appresult")
        fun submitExamSaveToData(@Body body: SubmitExamThenSaveToData): Observable<Void>

        // Request body for the log endpoint: userId, examId and corpCode may be null, while
        // resultType, createTime and logContent must be supplied.
        data class SubmitExamThenSaveToData(
            val userId: String?,
            val examId: String?,
            val corpCode: String?,
            val resultType: String,
            val createTime: String,
            val logContent: Any
        )
    }
}
