/*
 * Binds the home screen view to its presenter: each Presenter request method starts one section
 * load, and the View receives that section's list, a Fail call with a type and message, or an
 * Error call with only a message.
 */
package com.example.module.home.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.SpecialListBean;
import com.example.module_video.bean.CourseChannelBean;

import java.util.List;

public interface HomeFragmentContract {

    /**
     * Gets setPresenter from BaseView, which HomeFragmentPresenter calls from its constructor.
     */
    interface View extends BaseView<Presenter> {

        boolean isActive();

        /**轮播*/
        void showRollList(LinkListBean linkListBean);
        /**
         * HomeFragmentPresenter routes a data source's failure callback, which carries a type, to
         * this method and its error callback to the matching Error method; every section with a
         * Fail and Error pair follows the same pattern.
         */
        void showRollListFail(int type, String message);
        void showRollListError(String message);

        /**推荐课程和首届名师课程*/
        void showRecommendCourseList(List<CourseInfoBean> courseInfoBeanList);
        void showRecommendCourseListFail(int type, String message);
        void showRecommendCourseListError(String message);
        void showTeacherCourseList(List<CourseInfoBean> courseInfoBeanList);
        void showTeacherCourseListFail(int type, String message);
        void showTeacherCourseListError(String message);

        /**中心公告*/
        void showNoticeList(List<NoticeInfo> noticeInfoList);
        void showNoticeListFail(int type, String message);
        void showNoticeListError(String message);
        /**名师风采*/
        void showTeacherList(List<ArticleInfo> articleInfoList);
        void showTeacherListFail(int type, String message);
        void showTeacherListError(String message);
        /**基地风采*/
        void showBaseList(List<ArticleInfo> articleInfoList);
        void showBaseListFail(int type, String message);
        void showBaseListError(String message);
        void showSpecialList(List<SpecialListBean> specialList);
        void showSpecialListFail(int type, String message);
        void showSpecialListError(String message);
        /**天下大同*/
        void showPeaceWorldList(List<ConcentricTreeRoomInfo> peaceWorldInfoList);
        void showPeaceWorldListFail(int type, String message);
        void showPeaceWorldListError(String message);

        /**
         * Unlike the other sections, the tab channel list has no Fail or Error counterpart, so the
         * view hears only of success.
         */
        void showTabChannelList(List<CourseChannelBean> courseChannelBeanList);



    }

    /**
     * The tab channel request is not part of this interface; HomeFragmentPresenter issues it
     * itself from start.
     */
    interface Presenter extends BasePresenter {

        void getRollListRequest();

        void getRecommendCourseListRequest();

        void getTeacherCourseListRequest();

        void getNoticeListRequest();

        void getTeacherListRequest();

        void getBaseListRequest();

        void getSpecialListRequest();

        void getPeaceWorldRequest();

    }

}
