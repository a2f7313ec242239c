/*
 * Loads one page of the user's courses, reporting the result as loaded, no data, failure with a
 * type code, or error text.
 */
package com.example.module.me.model;

import com.example.module.common.bean.CourseInfoBean;

import java.util.List;

public interface MyCourseDataSource {

    interface LoadMyCoursesCallback {
        void onMyCourseLoaded(List<CourseInfoBean> courseInfoBeanList);

        void onDataNotAvailable();

        void onMyCourseLoadedFail(int type, String message);

        void onMyCourseLoadedError(String error);
    }

    /**
     * isFinish is an int flag, and page with pageCount pick the slice; this interface sets no
     * ranges for them.
     */
    void getMyCourseList(int isFinish, int page, int pageCount, LoadMyCoursesCallback callback);
}
