/*
 * Fetches discussion comments and posts new ones, returning each outcome through the
 * CommentCallBack given at construction rather than as a return value. getCommentList posts a page
 * request with the user's sign as the ASPXAUTH header. It parses the "Data"."List" array into
 * MessageInfoBean objects, attaches each one's nested replies, and hands the list to refresh or
 * load according to the caller's flag. addDiscuss posts new comment text and reads the reply's
 * Type to choose between the logged-out dialog, reporting the added comment, or a toast.
 */
package com.example.module.home.presenter;

import android.content.Context;

import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.ToastUtils;
import com.example.module.home.data.bean.MessageInfoBean;
import com.example.module.home.interfaces.CommentCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentPresenter {
    /**
     * Receives every outcome of both requests, since both complete asynchronously.
     */
    private CommentCallBack commentCallBack;
    private Context mContext;

    public CommentPresenter(Context mContext, CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
        this.mContext = mContext;

    }

    /**
     * Asks for page currentPage, ten rows, newest first; isRefresh is final so the async callback
     * can read it, e.g. page 1 with true ends in refresh and page 2 with false ends in load.
     */
    public void getCommentList(int currentPage, final boolean isRefresh) {
        String url = "https://www.edu-portal.example/api/mobile/DiscussList?";
        Map<String, String> map = new HashMap<>();
        // Appending "" turns the sign into a String for the header map.
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Page", currentPage + "");
        stringMap.put("Rows", "10");
        stringMap.put("Order", "desc");
        OkHttpUtil.Builder().build(this)
                .doPostAsync(
                        HttpInfo.Builder()
                                .setUrl(url)
                                .addHeads(map)
                                .addParams(stringMap)
                                .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        // getJSONObject and getJSONArray throw a JSONException when "Data" or
                        // "List" is absent, so neither refresh nor load is called for such a
                        // reply.
                        JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                        List<MessageInfoBean> messageInfos = JsonUitl.stringToList(jsonArray.toString(), MessageInfoBean.class);
                        // attach each comment's replies from its nested "List"
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Every top-level comment must carry its own "List" array; one without
                            // it throws and stops the whole page.
                            JSONArray jsonArrayChild = jsonArray.getJSONObject(i).getJSONArray("List");
                            List<MessageInfoBean> messageInfosChild = JsonUitl.stringToList(jsonArrayChild.toString(), MessageInfoBean.class);
                            // Index i of the beans is paired with element i of the array, which
                            // relies on stringToList keeping array order with one bean per
                            // element.
                            messageInfos.get(i).setGetChildMsgList(messageInfosChild);
                        }
                        if (isRefresh) {
                            commentCallBack.refresh(messageInfos);
                        } else {
                            commentCallBack.load(messageInfos);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The raw response detail is passed on as the error text.
                        commentCallBack.getDataError(info.getRetDetail());
                    }
                });

    }

    /**
     * Posts content under mainId, sending the same id as both mainId and ParentId; content and
     * position are final so the callback can report them back through addItemComment.
     */
    public void addDiscuss(int mainId, final String content, final int position) {
        String url = "https://www.edu-portal.example/api/mobile/AddDiscuss?";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("mainId", mainId + "");
        stringMap.put("ParentId", mainId + "");
        stringMap.put("Content", content);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(this).
                doAsync(HttpInfo.Builder()
                                .addParams(stringMap)
                                .addHeads(map).
                                        setUrl(url)
                                .setRequestType(1)
                                .build(), new Callback() {

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String result = info.getRetDetail();
                        // A failed request only shows the raw detail as a short toast; the
                        // callback is not told.
                        ToastUtils.showShortToast(result);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String result = info.getRetDetail();
                        // The reply's Type decides the outcome: 401 opens the logged-out dialog, 1
                        // reports the added comment, and any other value, such as 0, toasts the
                        // server's Message.
                        HttpResult httpResult = JsonUitl.stringToObject(result,
                                HttpResult.class);
                        // 401: login expired
                        if (401 == httpResult.getType()) {
                            commentCallBack.show401LoginOutDlg();
                            // Returning here keeps a 401 reply from also reaching the toast branch
                            // below.
                            return;
                        }
                        if (httpResult.getType() == 1) {
                            commentCallBack.addItemComment(position, content);
                        } else {
                            ToastUtils.showShortToast(httpResult.getMessage());
                        }
                    }

                });

    }
}
