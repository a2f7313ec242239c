/*
 * Each request method takes its own callback, and each callback splits the outcome three ways:
 * success with the data, failure with a type code and message, and error with a message only.
 * requestSpecialList is the one method that takes an argument, a page passed as a String. The
 * first six callbacks use onGet names, while the last two use show names and spell their failure
 * code Type.
 */
package com.example.module.home.data.source;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.SpecialListBean;

import java.util.List;

/**
 * The home screen's sections, each answered through its own callback.
 */
public interface HomeDataSource {

    void requestRollList(RollCallback callback);

    void requestRecommendCourse(RecommendCourseCallback callback);

    void requestTeacherCourse(TeacherCourseCallback callback);

    void requestNoticeList(NoticeCallback callback);

    void requestTeacherList(TeacherCallback callback);

    void requestBaseList(BaseCallback callback);

    /**
     * The page arrives as text, not a number, so callers pass it already formatted.
     */
    void requestSpecialList(String page, SpecialListCallBack callback);

    void getPeaceWorldRequest(PeaceWorldListCallBack callBack);

    /**
     * Success delivers the whole LinkListBean, with its own type and message, not only the list of
     * links.
     */
    interface RollCallback {
        void onGetRollSuccess(LinkListBean linkListBean);

        void onGetRollFailure(int type, String message);

        void onGetRollError(String message);
    }

    interface RecommendCourseCallback {
        void onGetRecommendCourseSuccess(List<CourseInfoBean> courseInfoBeanList);

        void onGetRecommendCourseFailure(int type, String message);

        void onGetRecommendCourseError(String message);
    }

    interface TeacherCourseCallback {
        void onGetTeacherCourseSuccess(List<CourseInfoBean> courseInfoBeanList);

        void onGetTeacherCourseFailure(int type, String message);

        void onGetTeacherCourseError(String message);
    }

    /**
     * The delivered NoticeInfo items render as their titles wherever toString is used.
     */
    interface NoticeCallback {
        void onGetNoticeSuccess(List<NoticeInfo> noticeInfoList);

        void onGetNoticeFailure(int type, String message);

        void onGetNoticeError(String message);
    }

    interface TeacherCallback {
        void onGetTeacherSuccess(List<ArticleInfo> articleInfoList);

        void onGetTeacherFailure(int type, String message);

        void onGetTeacherError(String message);
    }

    /**
     * Delivers ArticleInfo like TeacherCallback, so both results have the same shape.
     */
    interface BaseCallback {
        void onGetBaseSuccess(List<ArticleInfo> articleInfoList);

        void onGetBaseFailure(int type, String message);

        void onGetBaseError(String message);
    }

    interface SpecialListCallBack {
        void showSpecialList(List<SpecialListBean> list);

        void showSpecialListFail(int Type, String message);

        void showSpecialListError(String message);
    }

    interface PeaceWorldListCallBack {
        void showPeaceWorldList(List<ConcentricTreeRoomInfo> peaceWorldInfoList);

        void showPeaceWorldListFail(int Type, String message);

        void showPeaceWorldListError(String message);
    }
}
