/*
 * Loads the list of exams, or reports an error with no detail.
 */
package com.example.module.me.model;

import com.example.module.me.bean.ExamInfoBean;

import java.util.List;

public interface TrainExamDataSource {

    interface LoadExamCallback {
        void onExamLoaded(List<ExamInfoBean> examInfoBeanList);

        void onExamLoadedError();
    }

    void getExamList(LoadExamCallback callback);
}
