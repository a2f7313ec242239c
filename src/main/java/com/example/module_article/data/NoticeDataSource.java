/*
 * Requests one page of notices, answered with failure, the notice list, or an error.
 */
package com.example.module_article.data;

import com.example.module_article.bean.NoticeInfo;

import java.util.List;

public interface NoticeDataSource {

    void getNoticeList(int page, NoticeCallBack callBack);

    interface NoticeCallBack {
        void onNoticeFailure(String type);

        void onGetNoticeSuccess(List<NoticeInfo> noticeInfos);

        void onNoticeError();
    }
}
