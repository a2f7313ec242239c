/*
 * Fetches the MP3 course list and one course's details, reports a play position, and adds or
 * removes a thumbs-up, each through an asynchronous request to the study portal API. Every request
 * carries the user's sign in an ASPXAUTH header. Replies that arrive are parsed as JSON with a
 * Type field: "1" means success and Data is read, while any other value is turned into an int and
 * passed to the error callback with Message. Transport failures reach the same error callback with
 * -1. The play-position upload instead signs its parameters into a token and hands nothing back to
 * its caller, and no state is kept between calls.
 */
package com.example.module_video.source;

import com.example.module.common.Constants;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.listener.Mp3Interface;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mp3InterfaceSource implements Mp3Interface {
    @Override
    public void getMp3List(int page, final GetMp3List callBack) {
        String url = "https://www.study-portal.example/api/mobile/GetCourseInfoList?";
        Map<String,String> map = new HashMap<>();
        // String concatenation turns a null sign into the text "null" instead of leaving the
        // header out.
        map.put("ASPXAUTH",""+User.getInstance().getSign());
        Map<String,String> params = new HashMap<>();
        params.put("ChannelId","405");      //MP3地址的ChannelId,备注---405是MP3的ChannelId
        params.put("ChannelBaseType","4");  //MP3地址的ChannelBaseType,备注---4是MP3的ChannelBaseType
        params.put("Page",""+page);
        params.put("Rows","1000");
        // The call returns at once; the result reaches callBack only from the Callback methods
        // below.
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().addHeads(map).setUrl(url).addParams(params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                String message = jsonObject.optString("Message");
                // Type is compared as text, so a missing Type (optString gives "") falls to the
                // error branch.
                if ("1".equals(type)) {
                    JSONObject object = jsonObject.getJSONObject("Data");
                    String lastCourseId = object.optString("LastCourseId");
                    // getInt throws JSONException when TotalCount is missing, whereas a missing
                    // LastCourseId just becomes "".
                    int totalCount  = object.getInt("TotalCount");
                    JSONArray jsonArray = object.getJSONArray("List");
                    // The array is turned back into text so JsonUitl can map each element to a
                    // CourseInfo.
                    List<CourseInfo> courseInfos = JsonUitl.stringToList(jsonArray.toString(),CourseInfo.class);
                    callBack.onListSuccess(courseInfos,totalCount,lastCourseId);
                }else {
                    // Integer.valueOf throws NumberFormatException for a non-numeric Type, for
                    // example "" when Type is absent, and onListError is then not reached from
                    // here.
                    callBack.onListError(Integer.valueOf(type),message);
                }
            }
            @Override
            public void onFailure(HttpInfo info)  throws IOException {
                // -1 is used for transport failures, and the response detail text is passed as the
                // message.
                callBack.onListError(-1,info.getRetDetail());
            }
        });
    }
    @Override
    public void getMp3Details(String courseId, final GetMp3Details callBack) {
        String url = "https://www.study-portal.example/api/mobile/GetCourseDetail?";
        Map<String,String> params = new HashMap<>();
        params.put("Id",courseId); //mp3内容的id
        Map<String,String> map = new HashMap<>();
        map.put("ASPXAUTH",""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                callBack.onDetailsError(-1,info.getRetDetail());
            }
            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String Type = jsonObject.optString("Type");
                String message = jsonObject.optString("Message");
                if ("1".equals(Type)) {
                    JSONObject object = jsonObject.getJSONObject("Data");
                    CourseInfo  courseInfo = JsonUitl.stringToObject(object.toString(),CourseInfo.class);
                    callBack.onDetailsSuccess(courseInfo);
                } else {
                    callBack.onDetailsError(Integer.valueOf(Type),message);
                }
            }
        });
    }

    @Override
    public void upDataMp3Time(String TimeNode, String CourseId, final GetUpDataMp3Time callBack) {
        // time is read once and used in both the signature input and the token, so the two always
        // carry the same timestamp.
        String time = EncryptionUtils.getSystemDateTime();
        // Fields are joined with "&" in a fixed order: key, appid, time, version, user id, course
        // id, time node. For CourseId "88" and TimeNode "0012:34:56" the input ends in
        // "&88&0012:34:56".
        String Sign = EncryptionUtils.encodeHmacSHA1( Constants.SignInfo.privateKey+"&"+ Constants.SignInfo.appid+"&"+ time+"&"+ Constants.SignInfo.version+"&"+User.getInstance().getUserId()+"&"+CourseId+"&"+TimeNode);
        // The token repeats the signed fields in the same order, but the signature takes the place
        // of the private key. The key itself is therefore never sent.
        String jytoken = EncryptionUtils.str2HexStr(Sign+"&"+ Constants.SignInfo.appid+"&"+ time+"&"+ Constants.SignInfo.version+"&"+User.getInstance().getUserId()+"&"+CourseId+"&"+TimeNode);
        String url = "https://www.study-portal.example/api/mobile/UploadTimeNode";
        Map<String,String> params = new HashMap<>();
        /*上传时间字符串格式，例如： 1234:56:78*/
        params.put("TimeNode",TimeNode);
        /*当前进行导入的课程id*/
        params.put("CourseId",CourseId);
        params.put("jytoken",jytoken);
        Map<String,String> headMap = new HashMap<>();
        headMap.put("ASPXAUTH",""+User.getInstance().getSign());
        // Sent through the default client with doAsync and request type 1 set explicitly, unlike
        // the other calls, which use doPostAsync.
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(headMap).setRequestType(1).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
            }
        });

    }

    /**
     * 点赞接口
     * @param courseId
     * @param callBack
     */
    @Override
    public void thumbsUpCreate(String courseId, final GetThumbsUpCreate callBack) {
        String url = "https://www.study-portal.example/api/appcourseinfo/ThumbsUpCreate";
        Map<String,String> params = new HashMap<>();
        // courseId goes as MainId with Type "Course"; the reply's MainId is passed back so the
        // caller can match the count to its course.
        params.put("MainId",""+courseId);
        params.put("Type","Course");
        Map<String,String> map = new HashMap<>();
        map.put("ASPXAUTH",""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                callBack.onThumbsUpCreateError(-1,info.getRetDetail());
            }
            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String Type = jsonObject.optString("Type");
                String message = jsonObject.optString("Message");
                if ("1".equals(Type)) {
                    JSONObject object = jsonObject.getJSONObject("Data");
                    // ThumbsUpCount is read as text with optString, so a missing count reaches the
                    // callback as an empty string.
                    String count  = object.optString("ThumbsUpCount");
                    String courId = object.optString("MainId");
                    callBack.onThumbsUpCreateSuccess(count,courId);
                } else {
                    callBack.onThumbsUpCreateError(Integer.valueOf(Type),message);
                }
            }
        });
    }

    /**
     * 取消点赞接口
     * @param courseId
     * @param callBack
     */
    @Override
    public void thumbsUpCancle(String courseId, final GetThumbsUpCancle callBack) {
        String url = "https://www.study-portal.example/api/appcourseinfo/ThumbsUpCancle";
        Map<String,String> params = new HashMap<>();
        // Same request shape as thumbsUpCreate; only the endpoint and the callbacks differ.
        params.put("MainId",""+courseId);
        params.put("Type","Course");
        Map<String,String> map = new HashMap<>();
        map.put("ASPXAUTH",""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                callBack.onThumbsUpCancleError(-1,info.getRetDetail());
            }
            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String Type = jsonObject.optString("Type");
                String message = jsonObject.optString("Message");
                if ("1".equals(Type)) {
                    JSONObject object = jsonObject.getJSONObject("Data");
                    String count  = object.optString("ThumbsUpCount");
                    String courId = object.optString("MainId");
                    callBack.onThumbsUpCancleSuccess(count,courId);
                } else {
                    callBack.onThumbsUpCancleError(Integer.valueOf(Type),message);
                }
            }
        });
    }
}
