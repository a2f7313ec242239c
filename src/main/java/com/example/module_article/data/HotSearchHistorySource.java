/*
 * Requests the hot searches, answered with the list, an error, or a request to log in again.
 */
package com.example.module_article.data;

import com.example.module_article.bean.HotSearchHistory;

import java.util.List;

public interface HotSearchHistorySource {

    void getHotSearchHistory(HotSearchHistoryCallback callback);

    interface HotSearchHistoryCallback {
        void reLogin();

        void onGetHotSearchHistorySuccess(List<HotSearchHistory> histories);

        void onGetHotSearchHistoryError();
    }
}
