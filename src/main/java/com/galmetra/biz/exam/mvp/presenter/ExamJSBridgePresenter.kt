/*
 * Turns bridge calls into model requests, registers every subscription with addSubscription, and
 * forwards results to the view only while one is attached. Submitting shows a loading indicator
 * and sends a separate log upload at the same time. That indicator is dismissed on submit failure,
 * or after a successful submit once the score lookup ends. Saving answers and fetching
 * invigilation info drop their errors without telling the view.
 */
package com.galmetra.biz.exam.mvp.presenter

import com.galmetra.biz.exam.mvp.contract.ExamJSBridgeContract
import com.galmetra.biz.exam.mvp.model.ExamJSBridgeModel
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle
import com.galmetra.lib.base.utils.DateUtils
import io.reactivex.rxjava3.functions.Consumer

class ExamJSBridgePresenter : BasePresenter<ExamJSBridgeContract.View>(), ExamJSBridgeContract.Presenter {

    private val examJSBridgeModel: ExamJSBridgeModel by lazy {
        ExamJSBridgeModel()
    }

    override fun holdExamAnswer(examInfo: Any) {
        // Fire-and-forget save: both consumers are empty, so neither success nor failure reaches
        // the view.
        val disposable = examJSBridgeModel.saveMyExam(examInfo)
            .subscribe(Consumer { }, Consumer { })
        addSubscription(disposable)
    }

    override fun submitExamAnswer(examId: String?, examInfo: Any) {
        val disposable = examJSBridgeModel.submitExam(examInfo)
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribe(
                Consumer { result ->
                    mRootView?.submitExamAnswerResult(result.bizResult)
                },
                Consumer { t ->
                    mRootView?.showToast(ExceptionHandle.handleMessage(t))
                    // Loading is dismissed here only on failure. On success it stays visible until
                    // getExamScoreWhenSubmitSuccess runs its doFinally.
                    mRootView?.dismissLoading()
                })
        addSubscription(disposable)
        // Sent right away rather than after submitExam succeeds, so the log is posted even when
        // the submission fails. userId and corpCode are null when no user info is held.
        val saveToDataDisposable = examJSBridgeModel.saveToData(
            ExamJSBridgeModel.ApiService.SubmitExamThenSaveToData(
                userId = GlobalData.getInstance().userInfo?.userId,
                examId = examId,
                corpCode = GlobalData.getInstance().userInfo?.corpCode,
                resultType = "ems_result_detail",
                createTime = DateUtils.getCurrentDateTime(),
                logContent = examInfo
            )
        ).subscribe(Consumer { }, Consumer { })
        addSubscription(saveToDataDisposable)
    }

    override fun getExamInvigilateInfo(examId: String) {
        // Errors go to an empty consumer, so the view gets no callback when this lookup fails.
        val disposable = examJSBridgeModel.invigilateInfo(examId)
            .subscribe(
                Consumer { result -> mRootView?.getExamInvigilateInfoResult(result.bizResult) },
                Consumer { })
        addSubscription(disposable)
    }

    override fun getExamScoreWhenSubmitSuccess(resultId: String) {
        val disposable = examJSBridgeModel.viewSubmitExamScore(resultId)
            .doFinally { mRootView?.dismissLoading() }
            .subscribe(
                Consumer { result -> mRootView?.getExamScoreWhenSubmitSuccessResult(result.bizResult) },
                Consumer { t -> mRootView?.showToast(ExceptionHandle.handleMessage(t)) })
        addSubscription(disposable)
    }


}
