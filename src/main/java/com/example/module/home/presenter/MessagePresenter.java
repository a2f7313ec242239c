/*
 * Loads a page of message-centre entries for the signed-in user and hands the parsed
 * MessageContentBean list to the MessageCallBack passed at construction. getMessageList posts the
 * keyword, page and row count with the user's sign as the ASPXAUTH header. It reads the
 * "Data"."List" array from the reply and sends it to refresh or load by the caller's flag.
 * Failures pass the raw response detail to getDataError.
 */
package com.example.module.home.presenter;

import android.content.Context;
import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.home.data.bean.MessageContentBean;
import com.example.module.home.interfaces.MessageCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagePresenter {
    private MessageCallBack messageCallBack;
    private Context mContext;

    public MessagePresenter(Context mContext, MessageCallBack messageCallBack) {
        this.messageCallBack = messageCallBack;
        this.mContext = mContext;

    }

    /**
     * Keyword and Rows go into the form as given, so the caller sets the page size, e.g.
     * currentPage 2 with Rows "10" sends Page=2 and Rows=10; isRefresh is final so the async
     * callback can read it.
     */
    public void getMessageList(String Keyword, int currentPage, String Rows, final boolean isRefresh) {
        String url = "https://www.edu-portal.example/api/mobile/GetMessageCenter?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Keyword", Keyword);
        stringMap.put("Page", currentPage + "");
        stringMap.put("Rows", Rows);
        OkHttpUtil.Builder().build(this)
                .doPostAsync(
                        HttpInfo.Builder()
                                .setUrl(url)
                                .addHeads(map)
                                .addParams(stringMap)
                                .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        // The raw reply is logged at error level before parsing, so it is recorded
                        // even when parsing throws.
                        Log.e("getMessageList", info.getRetDetail());
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply without "Data" or "List" makes these calls throw a
                        // JSONException, so neither refresh nor load is called.
                        JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                        List<MessageContentBean> messageContentBeanList = JsonUitl.stringToList(jsonArray.toString(), MessageContentBean.class);

                        if (isRefresh) {
                            messageCallBack.refresh(messageContentBeanList);
                        } else {
                            messageCallBack.load(messageContentBeanList);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Log.e("getMessageList", info.getRetDetail());
                        messageCallBack.getDataError(info.getRetDetail());
                    }
                });

    }
}
