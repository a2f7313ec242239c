/*
 * Loads the article channel list from a remote API and reports it through a
 * ChannelArticleCallBack. getGetChannelList posts an empty ParentId, with the user's sign in the
 * ASPXAUTH header. A reply with Type 1 is parsed from Data.List into ArticleChannelBean objects.
 * Any other Type goes to onGetChannelFailure with the server's Message, and a transport failure
 * goes to onGetChannelError.
 */
package com.example.module_article.data;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.bean.ArticleChannelBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteChannelArticleDataSource implements ChannelArticleDataSource {
    @Override
    public void getGetChannelList(final ChannelArticleCallBack callBack) {
        String url = "https://www.study-portal.example/api/mobile/GetArticleChannelInfoList?";
        Map<String,String> stringMap = new HashMap<>();
        // Every call sends an empty ParentId, and the caller has no way to choose a parent.
        stringMap.put("ParentId","");
        Map<String,String> map = new HashMap<>();
        map.put("ASPXAUTH",""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                String Type = jsonObject.optString("Type");
                // Only Type 1 counts as success, unlike the article and notice sources, which
                // accept anything but 401. A missing Type reads as "" through optString and falls
                // to the failure branch.
                if ("1".equals(Type)) {
                    JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                    List<ArticleChannelBean> articleChannelBeans = JsonUitl.stringToList(jsonArray.toString(), ArticleChannelBean.class);
                    callBack.onGetChannelSuccess(articleChannelBeans);
                }else {
                    // optString gives "" when Message is absent, so the callback always receives a
                    // non-null message.
                    callBack.onGetChannelFailure(Type,jsonObject.optString("Message"));
                }
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callBack.onGetChannelError();
            }
        });
    }
}
