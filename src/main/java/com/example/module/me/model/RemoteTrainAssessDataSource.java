/*
 * Retrieves the questionnaires available to the signed-in user and hands them to a
 * LoadExamCallback. getExamList sends only the ASPXAUTH header and no parameters. On success it
 * converts the QuestionNairesList array into ExamInfoBean objects.
 */
package com.example.module.me.model;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.me.bean.ExamInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteTrainAssessDataSource implements TrainExamDataSource {

    @Override
    public void getExamList(final LoadExamCallback callback) {
        String url = "https://www.learning-portal.example/api/mobile/GetQuestionNaires?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                String result = info.getRetDetail();
                                JSONObject jsonObject = new JSONObject(result);
                                // The list is read straight from QuestionNairesList with no Type
                                // check; getJSONArray throws JSONException if that key is absent,
                                // and then no callback method runs.
                                JSONArray jsonArray = jsonObject.getJSONArray("QuestionNairesList");
                                // Whatever stringToList returns, null included, is passed on to
                                // onExamLoaded.
                                List<ExamInfoBean> examInfoBeanList = JsonUitl.stringToList(jsonArray.toString(), ExamInfoBean.class);
                                callback.onExamLoaded(examInfoBeanList);

                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // The failure callback receives no details from the HttpInfo.
                                callback.onExamLoadedError();
                            }
                        });
    }
}
