/*
 * Loads a ranking list of a given type from the learning portal and passes it to a
 * LoadRankListCallback. getRankList posts the rank type and a fixed count as form parameters, with
 * the User singleton's sign as the ASPXAUTH header. The reply is parsed leniently with opt
 * lookups. A reply without usable data and a failed request both end in onDataNotAvailable, with
 * no separate error path.
 */
package com.example.module.me.model;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.me.bean.RankListBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteRankListSource implements RankListDataSource {
    @Override
    public void getRankList(String rankType, final LoadRankListCallback callback) {
        String url = "https://www.learning-portal.example/api/mobile/GetRankInfoList";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("RankType", rankType);
        // The count is fixed at 30 for every rank type, and callers cannot change it.
        stringMap.put("TotalCount", "30");
        // Here the sign is passed to addHead as it is, without first being turned into a string by
        // concatenation.
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).
                                addHead("ASPXAUTH", User.getInstance().getSign()).addParams(stringMap).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                                // "Type" is not checked here; a response without "Data" or "List"
                                // ends in onDataNotAvailable.
                                JSONObject jsonObjectChild = jsonObject.optJSONObject("Data");
                                // Each step tolerates a missing level: with no Data object or no
                                // List array, jsonArray stays null and the list conversion is
                                // skipped.
                                JSONArray jsonArray = jsonObjectChild == null ? null : jsonObjectChild.optJSONArray("List");
                                List<RankListBean> rankListBeanList = jsonArray == null ? null : JsonUitl.stringToList(jsonArray.toString(), RankListBean.class);
                                if (rankListBeanList != null) {
                                    callback.onRankListLoaded(rankListBeanList);
                                } else {
                                    callback.onDataNotAvailable();
                                }
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // Transport failures are reported the same way as an empty reply,
                                // so the callback cannot tell the two apart.
                                callback.onDataNotAvailable();
                            }
                        });
    }
}
