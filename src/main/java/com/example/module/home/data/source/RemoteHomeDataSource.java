/*
 * Fetches the home screen's data from a remote server. Each method builds one asynchronous POST
 * and reports the outcome only through the callback it was given. Most requests send form
 * parameters plus the current user's sign as an ASPXAUTH header; the banner request sends no
 * header, and the block request sends a JSON body. Most success handlers read a top-level Type,
 * treat 1 as success, and map an array under Data into typed beans; any other Type goes to a
 * failure callback with the server's Message. Transport failures go to separate error callbacks,
 * and no state is shared between calls.
 */
package com.example.module.home.data.source;

import android.util.Log;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.GsonTools;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.SpecialListBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 远程获取数据
 */
public class RemoteHomeDataSource implements HomeDataSource {
    /**
     * 获取轮播图
     *
     * @param callback
     *
     */
    @Override
    public void requestRollList(final RollCallback callback) {
        // This is the only request here without an ASPXAUTH header, so it does not depend on
        // User's sign.
        String url = "https://www.school.example/api/mobile/GetLink";

        Map<String, String> stringMap = new HashMap<>();
        // The server selects which links to return from this LinkType form parameter.
        stringMap.put("LinkType", "IndexBannerList");

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addParams(stringMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        Log.e("requestRollList", info.getRetDetail());
                        // The whole body is mapped onto LinkListBean without checking a Type
                        // field. Here success means only that the transport succeeded, and the
                        // bean is handed over as it is.
                        LinkListBean linkList = GsonTools.changeGsonToBean(info.getRetDetail(), LinkListBean.class);

                        callback.onGetRollSuccess(linkList);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The failure path also parses the response text as LinkListBean to read
                        // its type and message, so it expects the failure body to be JSON of that
                        // shape.
                        LinkListBean linkList = GsonTools.changeGsonToBean(info.getRetDetail(), LinkListBean.class);
                        callback.onGetRollFailure(linkList.getType(), linkList.getMessage());
                    }
                });

    }

    /**
     * 获取推荐课程
     *
     * @param callback
     *
     */
    @Override
    public void requestRecommendCourse(final RecommendCourseCallback callback) {
        String url = "https://www.school.example/api/mobile/GetCourseInfoList";

        Map<String, String> stringMap = new HashMap<>();
        // Page 1 with Rows 2 asks for the first two courses of the channel named by ChannelId.
        stringMap.put("Page", "1");
        stringMap.put("Rows", "2");
        stringMap.put("ChannelId", "-3");

        Map<String, String> map = new HashMap<>();
        // The empty-string concatenation turns the sign into a String. A null sign is therefore
        // sent as the text "null" instead of throwing.
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // The body is parsed twice: as a JSONObject to walk down to Data.List, and
                        // into HttpResult to read Type and Message.
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        // Type 1 means success. Any other value goes, with its Message, to the
                        // failure callback rather than the error callback.
                        if (result.getType() == 1) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            JSONArray jsonArray = data.getJSONArray("List");

                            // The List array is written back to text so JsonUitl can map each
                            // element to a CourseInfoBean.
                            List<CourseInfoBean> courseInfoList = JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);
                            callback.onGetRecommendCourseSuccess(courseInfoList);
                        } else {
                            callback.onGetRecommendCourseFailure(result.getType(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Transport errors report info.toString(), the description of the whole
                        // HttpInfo, rather than just the response detail.
                        callback.onGetRecommendCourseError(info.toString());
                    }
                });
    }

    /**
     * 获取名师讲堂
     *
     * @param callback
     *
     */
    @Override
    public void requestTeacherCourse(final TeacherCourseCallback callback) {
        String url = "https://www.school.example/api/mobile/GetCourseInfoList";

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Page", "1");
        stringMap.put("Rows", "2");
        // Same endpoint and paging as requestRecommendCourse. Only ChannelId differs (400 here, -3
        // there), so both return at most two courses.
        stringMap.put("ChannelId", "400");

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        if (result.getType() == 1) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            JSONArray jsonArray = data.getJSONArray("List");

                            List<CourseInfoBean> courseInfoList = JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);
                            callback.onGetTeacherCourseSuccess(courseInfoList);
                        } else {
                            callback.onGetTeacherCourseFailure(result.getType(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetTeacherCourseError(info.toString());
                    }
                });
    }

    /**
     * 获取通知列表
     *
     * @param callback
     *
     */
    @Override
    public void requestNoticeList(final NoticeCallback callback) {
        String url = "https://www.school.example/api/mobile/GetNoticeInfoList?";

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Page", "1");
        // Requests the first page of six notices. The parsing below follows the same Type and
        // Data.List steps as the course requests.
        stringMap.put("Rows", "6");

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        if (result.getType() == 1) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            JSONArray jsonArray = data.getJSONArray("List");

                            // Each element of Data.List becomes a NoticeInfo. A Data object
                            // without List makes getJSONArray throw inside onSuccess.
                            List<NoticeInfo> noticeInfoList = JsonUitl.stringToList(jsonArray.toString(), NoticeInfo.class);

                            callback.onGetNoticeSuccess(noticeInfoList);
                        } else {
                            callback.onGetNoticeFailure(result.getType(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetNoticeError(info.toString());
                    }
                });

    }

    /**
     * 获取列表数据
     *
     * @param callback
     *
     */
    @Override
    public void requestTeacherList(final TeacherCallback callback) {

        String url = "https://www.school.example/api//mobile/GetArticleInfoList?";

        Map<String, String> stringMap = new HashMap<>();
        // This uses the same article endpoint as requestBaseList. Here it is CategoryId 1123 with
        // 3 rows; there it is 1121 with 20 rows. CategoryCode is sent as an empty value in both.
        stringMap.put("CategoryId", "1123");
        stringMap.put("CategoryCode", "");
        stringMap.put("Page", "1");
        stringMap.put("Rows", "3");

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        if (result.getType() == 1) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            JSONArray jsonArray = data.getJSONArray("List");

                            // Articles are mapped to ArticleInfo and passed to the teacher
                            // callback's success method.
                            List<ArticleInfo> articleInfoList = JsonUitl.stringToList(jsonArray.toString(), ArticleInfo.class);

                            callback.onGetTeacherSuccess(articleInfoList);
                        } else {
                            callback.onGetTeacherFailure(result.getType(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetTeacherError(info.toString());
                    }
                });

    }

    /**
     * 获取列表数据
     *
     * @param callback
     *
     */
    @Override
    public void requestBaseList(final BaseCallback callback) {

        String url = "https://www.school.example/api//mobile/GetArticleInfoList?";

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("CategoryId", "1121");
        stringMap.put("CategoryCode", "");
        stringMap.put("Page", "1");
        // Twenty rows from page 1 is the largest fixed page requested in this class.
        stringMap.put("Rows", "20");

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        if (result.getType() == 1) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            JSONArray jsonArray = data.getJSONArray("List");

                            List<ArticleInfo> articleInfoList = JsonUitl.stringToList(jsonArray.toString(), ArticleInfo.class);

                            // Same parsing path as requestTeacherList; only the category, the row
                            // count and the callback methods differ.
                            callback.onGetBaseSuccess(articleInfoList);
                        } else {
                            callback.onGetBaseFailure(result.getType(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetBaseError(info.toString());
                    }
                });

    }


    /**
     * 获取专题列表
     * @param page
     * @param callback
     */
    @Override
    public void requestSpecialList(String page,final SpecialListCallBack callback) {
        String url="https://www.school.example/api/appcourseinfo/GetSpecialCourseChannelList";

        Map<String, String> stringMap = new HashMap<>();
        // The caller's page string is sent unchanged while Rows stays at 10. For example, page "2"
        // asks the server for the second group of ten.
        stringMap.put("Page", page);
        stringMap.put("Rows", "10");

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        // The request goes through OkHttpUtil.getDefault(this) rather than Builder().build(this),
        // and it is the only paged request here.
        OkHttpUtil.getDefault(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // Type is read straight from the JSON instead of through HttpResult.
                        // optInt yields 0 when Type is absent, so such a body takes the error
                        // branch.
                        int type = jsonObject.optInt("Type");
                        if (type == 1) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            // The list sits under CourseCategoryResult rather than List.
                            JSONArray jsonArray = data.getJSONArray("CourseCategoryResult");
                            List<SpecialListBean> list = JsonUitl.stringToList(jsonArray.toString(), SpecialListBean.class);

                            // A null result from JsonUitl is reported as an error with the message
                            // "暂无数据". An empty but non-null list still goes to showSpecialList.
                            if (list == null) {
                                callback.showSpecialListError("暂无数据");
                            } else {
                                callback.showSpecialList(list);
                            }
                        } else {
                            // A non-success Type goes to showSpecialListError with the server's
                            // Message, without the Type value.
                            callback.showSpecialListError(jsonObject.optString("Message"));
                        }

                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Transport failures report code -1 with an empty message; nothing from
                        // the response is forwarded.
                        callback.showSpecialListFail(-1, "");
                    }
                });
    }

    /**
     * Requests two blocks of type JCLJ, sorted by PublishDate in descending order so the newest
     * come first. It sends them as a JSON body and passes the mapped ConcentricTreeRoomInfo list
     * to the callback.
     */
    @Override
    public void getPeaceWorldRequest(final PeaceWorldListCallBack callBack) {
        String url ="https://www.school.example/api/appcourseinfo/getBlockList";

        Map<String, String> headers =new HashMap<>();
        headers.put("ASPXAUTH",User.getInstance().getSign()+"");

        // JSONObject.put declares JSONException, so the checked exception is caught here. The
        // request is then sent with whatever keys were already put.
        JSONObject json =new JSONObject();
        try {
            json.put("Page","1");
            json.put("Rows","2");
            json.put("Sort","PublishDate");
            json.put("Order","desc");
            json.put("Type","JCLJ");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // addParamJson sends the serialised object as the request body in place of form fields;
        // the sign still travels as a header.
        OkHttpUtil.getDefault(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                .addHeads(headers)
                .addParamJson(json.toString()).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                // This local json is a new object built from the response. It shadows the
                // request-body object of the same name.
                JSONObject json =new JSONObject(info.getRetDetail());
                int type =json.optInt("Type");
                if(type==1){

                    // The opt methods return null when Data or List is missing. A Type 1 response
                    // must therefore contain Data.List, or the toString call throws inside
                    // onSuccess.
                    List<ConcentricTreeRoomInfo> rooms = JsonUitl.stringToList(json.optJSONObject("Data")
                            .optJSONArray("List").toString(),ConcentricTreeRoomInfo.class);
                    callBack.showPeaceWorldList(rooms);
                }else {
                    // Unlike requestSpecialList, failures here pass the actual Type value along
                    // with the Message.
                    callBack.showPeaceWorldListFail(type,json.optString("Message"));
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Transport errors forward the raw response detail string, not the HttpInfo
                // description used by the earlier methods.
                callBack.showPeaceWorldListError(info.getRetDetail());
            }
        });
    }

}
