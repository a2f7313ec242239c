/*
 * Requests the hot search history from a remote API and reports the result through a
 * HotSearchHistoryCallback. getHotSearchHistory posts with only the ASPXAUTH header holding the
 * user's sign. The reply's Type chooses among three callbacks: reLogin, success with the parsed
 * HotSearchHistory list, or error. A transport failure also reports an error.
 */
package com.example.module_article.data;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.bean.HotSearchHistory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteHotSearchHistorySource implements HotSearchHistorySource {
    @Override
    public void getHotSearchHistory(final HotSearchHistoryCallback callback) {
        String url = "https://www.study-portal.example/api/appguid/GetHotSearchHistory?";
        Map<String,String> heads = new HashMap<>();
        // Joining the sign to an empty string sends a null sign as the text "null".
        heads.put("ASPXAUTH",""+User.getInstance().getSign());
        // No parameters are added, so the request carries only the auth header.
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(heads).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject obj = new JSONObject(info.getRetDetail());
                String type = obj.optString("Type");
                // 401 asks the caller to log in again, and 1 parses Data.ListData. Any other Type,
                // including a missing one that optString turns into "", reports an error.
                if ("401".equals(type)){//重新登录
                    callback.reLogin();
                }else if ("1".equals(type)){
                    // The list is read from ListData, not List as in the other sources.
                    JSONArray array = obj.optJSONObject("Data").optJSONArray("ListData");
                    List<HotSearchHistory>histories = JsonUitl.stringToList(array.toString(),HotSearchHistory.class);
                    callback.onGetHotSearchHistorySuccess(histories);

                }else {
                    // The same error callback serves both an unexpected Type and a transport
                    // failure, so the caller cannot tell them apart.
                    callback.onGetHotSearchHistoryError();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onGetHotSearchHistoryError();
            }
        });
    }
}
