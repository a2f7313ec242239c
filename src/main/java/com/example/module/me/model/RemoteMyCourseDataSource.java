/*
 * Fetches one page of the signed-in user's courses from the learning portal and reports the result
 * through a LoadMyCoursesCallback. getMyCourseList sends the finish flag, page number and page
 * size as form parameters and puts the User singleton's sign in an ASPXAUTH header. It then posts
 * asynchronously through OkHttpUtil. Unless parsing throws, the anonymous Callback ends in one
 * callback method: a loaded list, no data, a server-side failure with its Type and Message, or a
 * transport error.
 */
package com.example.module.me.model;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteMyCourseDataSource implements MyCourseDataSource {


    @Override
    public void getMyCourseList(int isFinish, int page, int pageCount, final LoadMyCoursesCallback callback) {

        String url = "https://www.learning-portal.example/api/mobile/GetUserCourseInfoList";
        // Integer arguments become strings by concatenation, so page 2 and pageCount 10 are sent
        // as "2" and "10".
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Finish", isFinish + "");
        stringMap.put("page", page + "");
        stringMap.put("pageCount", pageCount + "");
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a null sign into the text "null" rather than a
        // null header value.
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                                // Only Type 1 counts as success; optInt yields 0 when Type is
                                // absent, so such a reply goes to onMyCourseLoadedFail.
                                if (jsonObject.optInt("Type") == 1) {
                                    // getJSONObject and getJSONArray throw JSONException when Data
                                    // or List is missing, and that exception leaves onSuccess
                                    // without calling any LoadMyCoursesCallback method.
                                    JSONObject jsonObjectChild = jsonObject.getJSONObject("Data");
                                    JSONArray jsonArray = jsonObjectChild.getJSONArray("List");
                                    List<CourseInfoBean> courseInfoBeanList = JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);
                                    // A null result from stringToList means no data, while an
                                    // empty list is still delivered as loaded.
                                    if (courseInfoBeanList != null) {
                                        callback.onMyCourseLoaded(courseInfoBeanList);
                                    } else {
                                        callback.onDataNotAvailable();
                                    }
                                } else {
                                    callback.onMyCourseLoadedFail(jsonObject.optInt("Type"),jsonObject.optString("Message"));
                                }
                            }
                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                callback.onMyCourseLoadedError(info.toString());
                            }
                        });



    }

}
