/*
 * Loads the questions of one questionnaire and submits the user's answers to it. requestExam posts
 * the questionnaire Id and checks the reply's Type. It parses the nested theme and option arrays
 * into ThemeInfo and ItemInfo objects, then maps them onto the AnSwerInfo and AnswerItem objects
 * handed to the ExamCallback. submitExam builds an HMAC-based token from Constants.SignInfo, a
 * timestamp, the exam id and the user id, adds the answers as a JSON array, and posts the whole
 * object as a JSON body. Both requests carry the User singleton's sign in an ASPXAUTH header, and
 * both replies count as successful only when Type is 1.
 */
package com.example.module.me.model;

import android.util.Log;

import com.example.module.common.Constants;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module.me.bean.AnSwerInfo;
import com.example.module.me.bean.AnswerItem;
import com.example.module.me.bean.ItemInfo;
import com.example.module.me.bean.SaveQuestionInfo;
import com.example.module.me.bean.ThemeInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainAssessDetailDataSource implements TrainAssessDataSource {

    @Override
    public void requestExam(String examID, final ExamCallback callback) {

        String url = "https://www.learning-portal.example/api/mobile/GetQuestionNaireQuestions?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Id", examID);

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                // The raw reply is written to the log at error level before any
                                // parsing.
                                Log.e("info", info.getRetDetail());
                                String result = info.getRetDetail();
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt and getString throw JSONException when Type or Message is
                                // missing, so such a reply reaches no ExamCallback method.
                                int type = jsonObject.getInt("Type");
                                String message = jsonObject.getString("Message");
                                // Any Type other than 1 is reported with its Message, and the
                                // early return keeps Data from being read.
                                if (type != 1) {
                                    callback.onGetExamFailure(type, message);
                                    return;
                                }
                                JSONObject jsonObjectChild = jsonObject.getJSONObject("Data");
                                JSONArray jsonArray = jsonObjectChild.getJSONArray("List");
                                List<ThemeInfo> themeInfoList = new ArrayList<>();
                                List<AnSwerInfo> dataItems = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject themeObject = jsonArray.getJSONObject(i);

                                    // ThemeScore is read with optDouble, which gives NaN when it
                                    // is missing or not numeric; the other theme fields are
                                    // required and throw if absent.
                                    ThemeInfo themeInfo = new ThemeInfo(
                                            themeObject.getInt("ThemeId"),
                                            themeObject.getString("ThemeTitle"),
                                            themeObject.getString("ThemeType"),
                                            themeObject.optDouble("ThemeScore")
                                    );
                                    // Each theme holds its own ItemInfo array of options, and each
                                    // option is parsed into an ItemInfo with a flag and a title.
                                    JSONArray jsonArrayChild = themeObject.getJSONArray("ItemInfo");
                                    List<ItemInfo> itemInfoList = new ArrayList<>();
                                    for (int j = 0; j < jsonArrayChild.length(); j++) {
                                        JSONObject itemObject = jsonArrayChild.getJSONObject(j);
                                        ItemInfo itemInfo = new ItemInfo(
                                                itemObject.getString("ThemeItemFlag"),
                                                itemObject.getString("ThemeItemTitle")
                                        );
                                        itemInfoList.add(itemInfo);
                                    }
                                    themeInfo.setItemInfoList(itemInfoList);
                                    themeInfoList.add(themeInfo);
                                }
                                // A second pass copies every theme into an AnSwerInfo: the numeric
                                // ThemeId becomes a string id, so 12 becomes "12", and each option
                                // becomes an AnswerItem, while the score is not carried over. An
                                // empty List skips this pass, and an empty dataItems list is
                                // delivered.
                                if (themeInfoList.size() > 0) {
                                    for (ThemeInfo themeInfo : themeInfoList) {
                                        AnSwerInfo anSwerInfo = new AnSwerInfo();
                                        anSwerInfo.setQuestionId(String.valueOf(themeInfo.getThemeId()));
                                        anSwerInfo.setQuestionName(themeInfo.getThemeTitle());
                                        anSwerInfo.setQuestionType(themeInfo.getThemeType());
                                        List<AnswerItem> answerItemList = new ArrayList<>();
                                        for (ItemInfo themeInfoItem : themeInfo.getItemInfoList()) {
                                            AnswerItem answerItem = new AnswerItem();
                                            answerItem.setThemeItemFlag(themeInfoItem.getThemeItemFlag());
                                            answerItem.setThemeItemTitle(themeInfoItem.getThemeItemTitle());
                                            answerItemList.add(answerItem);
                                        }
                                        anSwerInfo.setAnswerItemList(answerItemList);
                                        dataItems.add(anSwerInfo);
                                    }
                                }
                                callback.onGetExamSuccess(dataItems);

                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // The failure detail comes from getRetDetail of the failed request
                                // and is passed on unchanged.
                                callback.onGetExamError(info.getRetDetail());
                            }
                        });

    }

    /**
     * Declares JSONException because the request body is built on the calling thread before the
     * asynchronous post starts.
     */
    @Override
    public void submitExam(List<SaveQuestionInfo> saveQuestionInfoList, String ExamID, final SubmitExamCallback callback) throws JSONException {
        // HMAC-SHA1 signature over the request fields, then hex-encoded together with them as the token
        String time = EncryptionUtils.getSystemDateTime();
        // The timestamp is taken once, so the signature and the token carry the same value. The
        // signed text joins key, app id, time, version, exam id and user id with "&" in that
        // order.
        String sign = EncryptionUtils.encodeHmacSHA1(Constants.SignInfo.privateKey + "&"
                + Constants.SignInfo.appid + "&"
                + time + "&"
                + Constants.SignInfo.version + "&"
                + ExamID + "&"
                + User.getInstance().getUserId());
        // The token joins the same fields in the same order but starts with the signature instead
        // of the key, so the key is not part of this string; str2HexStr then hex-encodes the whole
        // string.
        String token = EncryptionUtils.str2HexStr(sign + "&"
                + Constants.SignInfo.appid + "&"
                + time + "&"
                + Constants.SignInfo.version + "&"
                + ExamID + "&"
                + User.getInstance().getUserId());

        String url = "https://www.learning-portal.example/api/mobile/InsertQuestionNaireResults?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");


        // The request body is a single JSON object holding the exam id, the token under jytoken
        // and the answers under Data. It is sent through addParamJson rather than as form
        // parameters.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ExamId", ExamID);
        jsonObject.put("jytoken", token);
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < saveQuestionInfoList.size(); i++) {
            JSONObject answerObject = new JSONObject();
            SaveQuestionInfo saveQuestionInfo = saveQuestionInfoList.get(i);
            answerObject.put("QuestionId", saveQuestionInfo.getQuestionId());
            answerObject.put("Content", saveQuestionInfo.getQuestionContent());
            // Selected options are sorted by character, so a selection made as "CA" is sent as
            // "AC", and the same set of choices gives the same Answer text whatever the click
            // order.
            char[] ans = saveQuestionInfo.getQuestionSelect().toCharArray();
            Arrays.sort(ans);
            answerObject.put("Answer", new String(ans));
            // Putting each answer at index i keeps the array in the same order as
            // saveQuestionInfoList.
            jsonArray.put(i, answerObject);
        }
        jsonObject.put("Data", jsonArray);
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParamJson(jsonObject.toString()).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                Log.e("info", info.getRetDetail());
                                String result = info.getRetDetail();
                                JSONObject jsonObject = new JSONObject(result);
                                // As in requestExam, a missing Type or Message throws, and any
                                // Type other than 1 goes to onSubmitFailure with the server's
                                // Message.
                                int type = jsonObject.getInt("Type");
                                String message = jsonObject.getString("Message");
                                if (type != 1) {
                                    callback.onSubmitFailure(type, message);
                                    return;
                                }

                                // Nothing from the success reply other than Type is passed on.
                                callback.onSubmitExamSuccess();

                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                callback.onSubmitError(info.getRetDetail());
                            }
                        });
    }
}
