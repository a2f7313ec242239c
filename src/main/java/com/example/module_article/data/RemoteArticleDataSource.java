/*
 * Fetches one page of articles for a category from a remote API and reports the result through an
 * ArticleCallBack. getArticleList sends the category id, the category code, the page number and a
 * fixed row count as post parameters, with the user's sign in the ASPXAUTH header. In the async
 * callback it parses the JSON reply. A Type of 401 goes to onArticleFailure, any other Type is
 * read as a list from Data.List, and a transport failure goes to onArticleError.
 */
package com.example.module_article.data;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.bean.ArticleInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteArticleDataSource implements ArticleDataSource{
    @Override
    public void getArticleList(String CategoryId , String CategoryCode, int page,final ArticleCallBack callBack) {
        String url = "https://www.study-portal.example/api/mobile/GetArticleInfoList?";
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("CategoryId",CategoryId);
        stringMap.put("CategoryCode",CategoryCode);
        stringMap.put("Page",""+page);
        // Page is sent as text, and Rows fixes the page size at 10 items per request.
        stringMap.put("Rows","10");
        Map<String,String> map = new HashMap<>();
        // The sign is joined to an empty string, so a null sign is sent as the text "null".
        map.put("ASPXAUTH",""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                String Type = jsonObject.optString("Type");
                // Only 401 is treated as a failure here. Any other Type, including a missing one
                // (optString gives ""), is parsed as success.
                if ("401".equals(Type)) {//token认证失败
                    callBack.onArticleFailure(Type);
                } else {
                    // getJSONObject and getJSONArray throw JSONException when Data or List is
                    // absent; they do not return null.
                    JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                    List<ArticleInfo> articleInfoList = JsonUitl.stringToList(jsonArray.toString(), ArticleInfo.class);
                    callBack.onGetArticleSuccess(articleInfoList);
                }
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callBack.onArticleError();
            }
        });
    }
}
