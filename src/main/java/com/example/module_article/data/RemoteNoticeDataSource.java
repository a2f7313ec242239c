/*
 * Fetches one page of notices from a remote API and reports the result through a NoticeCallBack.
 * getNoticeList posts the page number and a fixed row count, with the user's sign in the ASPXAUTH
 * header. A Type of 401 goes to onNoticeFailure, any other Type is parsed from Data.List into
 * NoticeInfo objects, and a transport failure goes to onNoticeError.
 */
package com.example.module_article.data;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.bean.NoticeInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteNoticeDataSource implements NoticeDataSource {
    @Override
    public void getNoticeList(int page, final NoticeCallBack callBack) {
        String url = "https://www.study-portal.example/api/mobile/GetNoticeInfoList?";
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("Page",""+page);
        // Rows fixes the page size at 10, and page is sent as text.
        stringMap.put("Rows","10");
        Map<String,String> map = new HashMap<>();
        map.put("ASPXAUTH",""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                String Type = jsonObject.optString("Type");
                // Only 401 counts as failure. Other Types, including a missing one that optString
                // turns into "", are parsed as success.
                if ("401".equals(Type)){//token认证失败
                    callBack.onNoticeFailure(Type);
                }else {
                    // getJSONObject and getJSONArray throw JSONException if Data or List is
                    // absent, instead of returning null.
                    JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                    List<NoticeInfo> noticeInfoList = JsonUitl.stringToList(jsonArray.toString(),NoticeInfo.class);
                    callBack.onGetNoticeSuccess(noticeInfoList);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callBack.onNoticeError();
            }
        });
    }
}
