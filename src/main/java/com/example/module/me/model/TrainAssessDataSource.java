/*
 * Fetches an exam's questions by id and submits the user's answers, each call with its own
 * callback that splits failure with a type code, success and error text. The questions arrive as
 * AnSwerInfo, and the answers go out as SaveQuestionInfo.
 */
package com.example.module.me.model;

import com.example.module.me.bean.AnSwerInfo;
import com.example.module.me.bean.SaveQuestionInfo;

import java.util.List;

import org.json.JSONException;

public interface TrainAssessDataSource {

    interface ExamCallback {
        void onGetExamFailure(int type, String message);

        void onGetExamSuccess(List<AnSwerInfo> anSwerInfoList);

        void onGetExamError(String error);
    }

    interface SubmitExamCallback {
        void onSubmitFailure(int type, String message);

        void onSubmitExamSuccess();

        void onSubmitError(String error);
    }

    void requestExam(String examID, ExamCallback callback);

    /**
     * Declares JSONException, so callers must catch or rethrow it in addition to handling the
     * callback's failure and error paths.
     */
    void submitExam(List<SaveQuestionInfo> saveQuestionInfoList, String ExamID, SubmitExamCallback callback) throws JSONException;
}
