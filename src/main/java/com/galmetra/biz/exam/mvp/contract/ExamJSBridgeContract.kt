/*
 * Defines the MVP pair for the exam JavaScript bridge. The presenter takes exam answers and
 * identifiers, and sends results back through the view's callbacks. The view receives three
 * results: the submit outcome, the invigilation info and the score for a result record. Each
 * arrives from the matching presenter method.
 */
package com.galmetra.biz.exam.mvp.contract

import com.galmetra.biz.exam.mvp.model.bean.ExamInvigilateInfoBean
import com.galmetra.biz.exam.mvp.model.bean.ExamScoreInfoBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

interface ExamJSBridgeContract {
    interface View : IBaseView {
        /**
         * 提交考试答案
         * @param result
         */
        fun submitExamAnswerResult(result: Boolean)

        /**
         * 获取考试监考信息
         * @param infoBean
         */
        fun getExamInvigilateInfoResult(infoBean: ExamInvigilateInfoBean)

        /**
         * 根据记录Id，获取考试结果
         * @param infoBean
         */
        fun getExamScoreWhenSubmitSuccessResult(infoBean: ExamScoreInfoBean)
    }

    /**
     * examInfo is typed Any and the presenter hands it to the model unchanged, so it accepts
     * whatever structure the bridge supplies.
     */
    interface Presenter : IPresenter<View> {
        /**
         * 保存我的考试答案
         * @param examInfo
         */
        fun holdExamAnswer(examInfo: Any)

        /**
         * 提交考试答案
         * @param examId
         * @param examInfo
         */
        fun submitExamAnswer(examId: String?, examInfo: Any)

        /**
         * 获取考试监考信息
         * @param examId
         */
        fun getExamInvigilateInfo(examId: String)

        /**
         * 根据记录Id，获取考试结果
         * @param resultId
         */
        fun getExamScoreWhenSubmitSuccess(resultId: String)
    }
}
