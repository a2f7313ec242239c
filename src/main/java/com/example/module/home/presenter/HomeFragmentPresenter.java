/*
 * Loads the home screen's sections and forwards each outcome to the view. start() triggers seven
 * loads: six go through a HomeDataSource, each mapping that source's success, failure and error
 * callbacks one-to-one onto the View's show, Fail and Error methods. The tab channel list is
 * posted directly with OkHttpUtil and parsed here. The presenter holds only the view and the data
 * source, so the section loads share no other state.
 */
package com.example.module.home.presenter;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.SpecialListBean;
import com.example.module.home.data.source.HomeDataSource;
import com.example.module.home.data.source.RemoteHomeDataSource;
import com.example.module_video.bean.CourseChannelBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragmentPresenter implements HomeFragmentContract.Presenter {

    private HomeFragmentContract.View mView;
    /**
     * Fixed to RemoteHomeDataSource by the constructor, so every section request except the tab
     * channel list goes through it.
     */
    private HomeDataSource mHomeDataSource;

    public HomeFragmentPresenter(HomeFragmentContract.View view) {

        this.mView = view;
        this.mHomeDataSource = new RemoteHomeDataSource();
        // Registering last means both fields are already set if the view calls back into the
        // presenter from setPresenter.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Each load is started without waiting on the previous one, and none uses another's
        // result; the teacher and base article lists are not among them and load only when their
        // request methods are called.
        getRollListRequest();
        getNoticeListRequest();
        getRecommendCourseListRequest();
        getTeacherCourseListRequest();
        getSpecialListRequest();
        getPeaceWorldRequest();
        getTabChannelList();
    }

    /**
     * Posts ParentId "0" with an empty ParentCode and no ASPXAUTH header; the list reaches the
     * view only when the reply's Type is 1 and parsing yields a non-null list.
     */
    public void getTabChannelList() {
        String url = "https://www.edu-portal.example/api/mobile/GetChannelOneList";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("ParentId", "0");
        stringMap.put("ParentCode", "");

        OkHttpUtil.Builder().build(this)
                .doPostAsync(
                        HttpInfo.Builder()
                                .setUrl(url)
                                .addParams(stringMap)
                                .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // optInt yields 0 when Type is missing or not numeric, so such a reply is
                        // skipped instead of throwing.
                        if (jsonObject.optInt("Type") == 1) {
                            // Once Type is 1, a reply lacking "Data" or "List" throws a
                            // JSONException before the view is called.
                            JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                            List<CourseChannelBean> list = JsonUitl.stringToList(jsonArray.toString(), CourseChannelBean.class);
                            if (list != null) {
                                mView.showTabChannelList(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {

                    }
                });

    }

    @Override
    public void getRollListRequest() {
        // The callback forwards its arguments untouched, e.g. onGetRollFailure(type, message)
        // becomes showRollListFail(type, message).
        mHomeDataSource.requestRollList(new HomeDataSource.RollCallback() {
            @Override
            public void onGetRollSuccess(LinkListBean linkListBean) {
                mView.showRollList(linkListBean);
            }

            @Override
            public void onGetRollFailure(int type, String message) {
                mView.showRollListFail(type, message);
            }

            @Override
            public void onGetRollError(String message) {
                mView.showRollListError(message);
            }
        });
    }

    @Override
    public void getRecommendCourseListRequest() {
        // Feeds the recommended course section; its three outcomes map onto the view's three
        // recommend-course methods.
        mHomeDataSource.requestRecommendCourse(new HomeDataSource.RecommendCourseCallback() {
            @Override
            public void onGetRecommendCourseSuccess(List<CourseInfoBean> courseInfoBeanList) {
                mView.showRecommendCourseList(courseInfoBeanList);
            }

            @Override
            public void onGetRecommendCourseFailure(int type, String message) {
                mView.showRecommendCourseListFail(type, message);
            }

            @Override
            public void onGetRecommendCourseError(String message) {
                mView.showRecommendCourseListError(message);
            }
        });
    }

    @Override
    public void getTeacherCourseListRequest() {
        // Same shape as the recommended courses, but uses the teacher-course callback and view
        // methods.
        mHomeDataSource.requestTeacherCourse(new HomeDataSource.TeacherCourseCallback() {
            @Override
            public void onGetTeacherCourseSuccess(List<CourseInfoBean> courseInfoBeanList) {
                mView.showTeacherCourseList(courseInfoBeanList);
            }

            @Override
            public void onGetTeacherCourseFailure(int type, String message) {
                mView.showTeacherCourseListFail(type, message);
            }

            @Override
            public void onGetTeacherCourseError(String message) {
                mView.showTeacherCourseListError(message);
            }
        });
    }

    @Override
    public void getNoticeListRequest() {
        // Forwards notice results, failures and errors unchanged to the notice view methods.
        mHomeDataSource.requestNoticeList(new HomeDataSource.NoticeCallback() {
            @Override
            public void onGetNoticeSuccess(List<NoticeInfo> noticeInfoList) {
                mView.showNoticeList(noticeInfoList);
            }

            @Override
            public void onGetNoticeFailure(int type, String message) {
                mView.showNoticeListFail(type, message);
            }

            @Override
            public void onGetNoticeError(String message) {
                mView.showNoticeListError(message);
            }
        });
    }

    @Override
    public void getTeacherListRequest() {
        // Not called from start; the view gets teacher articles only when this is invoked
        // directly.
        mHomeDataSource.requestTeacherList(new HomeDataSource.TeacherCallback() {
            @Override
            public void onGetTeacherSuccess(List<ArticleInfo> articleInfoList) {
                mView.showTeacherList(articleInfoList);
            }

            @Override
            public void onGetTeacherFailure(int type, String message) {
                mView.showTeacherListFail(type, message);
            }

            @Override
            public void onGetTeacherError(String message) {
                mView.showTeacherListError(message);
            }
        });
    }

    @Override
    public void getBaseListRequest() {
        // Also outside start; base articles load only on an explicit call.
        mHomeDataSource.requestBaseList(new HomeDataSource.BaseCallback() {
            @Override
            public void onGetBaseSuccess(List<ArticleInfo> articleInfoList) {
                mView.showBaseList(articleInfoList);
            }

            @Override
            public void onGetBaseFailure(int type, String message) {
                mView.showBaseListFail(type, message);
            }

            @Override
            public void onGetBaseError(String message) {
                mView.showBaseListError(message);
            }
        });
    }

    @Override
    public void getSpecialListRequest() {
        // The data source's callback methods already share the view's names, yet each still only
        // forwards its arguments.
        mHomeDataSource.requestSpecialList("1", new HomeDataSource.SpecialListCallBack() {
            @Override
            public void showSpecialList(List<SpecialListBean> list) {
                mView.showSpecialList(list);
            }

            @Override
            public void showSpecialListFail(int Type, String message) {
                mView.showSpecialListFail(Type, message);
            }

            @Override
            public void showSpecialListError(String message) {
                mView.showSpecialListError(message);
            }
        });
    }

    @Override
    public void getPeaceWorldRequest() {
        // Delegates to the data source method of the same name and forwards all three outcomes
        // unchanged.
        mHomeDataSource.getPeaceWorldRequest(new HomeDataSource.PeaceWorldListCallBack() {
            @Override
            public void showPeaceWorldList(List<ConcentricTreeRoomInfo> peaceWorldInfoList) {
                mView.showPeaceWorldList(peaceWorldInfoList);
            }

            @Override
            public void showPeaceWorldListFail(int Type, String message) {
                mView.showPeaceWorldListFail(Type, message);
            }

            @Override
            public void showPeaceWorldListError(String message) {
                mView.showPeaceWorldListError(message);
            }
        });

    }
}
