/*
 * Loads a ranking of the given type, reporting either the entries or that no data is available.
 */
package com.example.module.me.model;

import com.example.module.me.bean.RankListBean;

import java.util.List;

public interface RankListDataSource {

    interface LoadRankListCallback {
        void onRankListLoaded(List<RankListBean> rankListBeanList);

        void onDataNotAvailable();
    }

    void getRankList(String rankType, LoadRankListCallback callback);
}
