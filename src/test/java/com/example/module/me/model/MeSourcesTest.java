/*
 * Exercises this module's remote data sources against a mock HTTP server. Each test queues canned
 * JSON or HTTP 500 answers and calls a source with a callback that records what it was told
 * through api.got. It then compares that record, and the form or JSON body the source sent, with
 * the expected values. The queued answers are matched to calls in order, so the sequence of calls
 * in a test must follow the sequence of answers. A signed-in user with sign s1 and id u9 is set
 * before each test; these values appear in the auth header and in the signed token.
 */
package com.example.module.me.model;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.module.common.Constants.SignInfo;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.User;
import com.example.module.common.http.MockApi;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module.me.bean.AnSwerInfo;
import com.example.module.me.bean.AnswerItem;
import com.example.module.me.bean.ExamInfoBean;
import com.example.module.me.bean.RankListBean;
import com.example.module.me.bean.SaveQuestionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MeSourcesTest {

    @Rule
    public MockApi api = new MockApi();


    @Before
    public void signIn() {
        // User is a shared singleton, so setting it here makes every source see the same login
        // state, sign and user id.
        User.getInstance().setLogin(true);
        User.getInstance().setSign("s1");
        User.getInstance().setUserId("u9");
    }

    @Test
    public void myCoursesPostPageAndSign() throws Exception {
        // Each callback method records a distinct tag so the assertion can tell which path ran;
        // the loaded case records the course names in order.
        MyCourseDataSource.LoadMyCoursesCallback cb = new MyCourseDataSource.LoadMyCoursesCallback() {
            public void onMyCourseLoaded(List<CourseInfoBean> list) {
                List<String> names = new ArrayList<>();
                for (CourseInfoBean c : list) names.add(c.getName());
                api.got("loaded", names);
            }
            public void onDataNotAvailable() { api.got("none"); }
            public void onMyCourseLoadedFail(int type, String message) { api.got("fail", type, message); }
            public void onMyCourseLoadedError(String error) { api.got("error"); }
        };
        MyCourseDataSource source = new RemoteMyCourseDataSource();
        // Three answers for three calls: a Type 1 success, a Type 0 refusal with its message, and
        // an HTTP 500.
        api.answer("{\"Type\":1,\"Data\":{\"List\":[{\"Name\":\"党史\"},{\"Name\":\"法规\"}]}}")
                .answer("{\"Type\":0,\"Message\":\"未登录\"}").answer(500, "down");

        assertEquals(Arrays.asList("loaded", Arrays.asList("党史", "法规")), api.call(() -> source.getMyCourseList(0, 2, 10, cb)));
        RecordedRequest request = api.request();
        assertEquals("s1", request.getHeader("ASPXAUTH"));
        // The form carries the three arguments: 0 as Finish, 2 as page and 10 as pageCount.
        assertEquals(Map.of("Finish", "0", "page", "2", "pageCount", "10"), MockApi.form(request));
        // Type 0 reaches onMyCourseLoadedFail with the type and the server message, while the 500
        // reaches onMyCourseLoadedError.
        assertEquals(Arrays.asList("fail", 0, "未登录"), api.call(() -> source.getMyCourseList(0, 2, 10, cb)));
        assertEquals(Arrays.asList("error"), api.call(() -> source.getMyCourseList(0, 2, 10, cb)));
    }

    @Test
    public void rankAndQuestionnaireLists() throws Exception {
        RankListDataSource.LoadRankListCallback rankCb = new RankListDataSource.LoadRankListCallback() {
            public void onRankListLoaded(List<RankListBean> list) {
                api.got("loaded", list.get(0).getName(), list.get(1).getName());
            }
            public void onDataNotAvailable() { api.got("none"); }
        };
        TrainExamDataSource.LoadExamCallback examCb = new TrainExamDataSource.LoadExamCallback() {
            public void onExamLoaded(List<ExamInfoBean> list) {
                api.got("loaded", list.get(0).getName(), list.get(1).getName());
            }
            public void onExamLoadedError() { api.got("error"); }
        };
        // Five answers shared by two sources: the first three go to the rank calls, the last two
        // to the questionnaire calls.
        api.answer("{\"Type\":1,\"Data\":{\"List\":[{\"Name\":\"张三\"},{\"Name\":\"李四\"}]}}").answer(500, "down")
                .answer("{\"Type\":401,\"Message\":\"登录过期\"}")
                .answer("{\"QuestionNairesList\":[{\"Name\":\"问卷一\"},{\"Name\":\"问卷二\"}]}").answer(500, "down");

        assertEquals(Arrays.asList("loaded", "张三", "李四"), api.call(() -> new RemoteRankListSource().getRankList("1", rankCb)));
        // TotalCount 30 is added by the source itself; only RankType comes from the argument.
        assertEquals(Map.of("RankType", "1", "TotalCount", "30"), MockApi.form(api.request()));
        // Both the HTTP 500 and the Type 401 answer end in onDataNotAvailable; this callback has
        // no separate error path.
        assertEquals(Arrays.asList("none"), api.call(() -> new RemoteRankListSource().getRankList("1", rankCb)));
        assertEquals(Arrays.asList("none"), api.call(() -> new RemoteRankListSource().getRankList("1", rankCb)));
        // The questionnaire list is read from QuestionNairesList at the top level, without a Type
        // or Data wrapper.
        assertEquals(Arrays.asList("loaded", "问卷一", "问卷二"), api.call(() -> new RemoteTrainAssessDataSource().getExamList(examCb)));
        assertEquals(Arrays.asList("error"), api.call(() -> new RemoteTrainAssessDataSource().getExamList(examCb)));
    }

    @Test
    public void questionnaireBecomesAnswerModel() throws Exception {
        TrainAssessDataSource.ExamCallback cb = new TrainAssessDataSource.ExamCallback() {
            public void onGetExamFailure(int type, String message) { api.got("fail", type, message); }
            public void onGetExamSuccess(List<AnSwerInfo> list) {
                List<String> questions = new ArrayList<>();
                for (AnSwerInfo a : list) {
                    StringBuilder q = new StringBuilder(a.getQuestionId() + "|" + a.getQuestionName() + "|" + a.getQuestionType());
                    for (AnswerItem item : a.getAnswerItemList()) q.append("|").append(item.getThemeItemFlag()).append(item.getThemeItemTitle());
                    questions.add(q.toString());
                }
                api.got("ok", questions);
            }
            public void onGetExamError(String error) { api.got("error"); }
        };
        // Two themes: a Radio with a score and a Check without one; ThemeScore does not appear in
        // the recorded strings.
        api.answer("{\"Type\":1,\"Message\":\"\",\"Data\":{\"List\":["
                + "{\"ThemeId\":11,\"ThemeTitle\":\"是否参加\",\"ThemeType\":\"Radio\",\"ThemeScore\":2,\"ItemInfo\":"
                + "[{\"ThemeItemFlag\":\"A\",\"ThemeItemTitle\":\"是\"},{\"ThemeItemFlag\":\"B\",\"ThemeItemTitle\":\"否\"}]},"
                + "{\"ThemeId\":12,\"ThemeTitle\":\"喜欢哪些\",\"ThemeType\":\"Check\",\"ItemInfo\":"
                + "[{\"ThemeItemFlag\":\"C\",\"ThemeItemTitle\":\"音频\"},{\"ThemeItemFlag\":\"A\",\"ThemeItemTitle\":\"视频\"}]}]}}")
                .answer("{\"Type\":0,\"Message\":\"问卷已结束\"}");
        TrainAssessDataSource source = new TrainAssessDetailDataSource();

        // Each question is flattened as id|title|type, followed by flag and title for each option.
        // Options keep the server order, so C comes before A in the second question.
        assertEquals(Arrays.asList("ok", Arrays.asList("11|是否参加|Radio|A是|B否", "12|喜欢哪些|Check|C音频|A视频")),
                api.call(() -> source.requestExam("7", cb)));
        assertEquals(Map.of("Id", "7"), MockApi.form(api.request()));
        assertEquals(Arrays.asList("fail", 0, "问卷已结束"), api.call(() -> source.requestExam("7", cb)));
    }

    @Test
    public void submitSendsSortedAnswersWithSignedToken() throws Exception {
        TrainAssessDataSource.SubmitExamCallback cb = new TrainAssessDataSource.SubmitExamCallback() {
            public void onSubmitFailure(int type, String message) { api.got("fail", type, message); }
            public void onSubmitExamSuccess() { api.got("ok"); }
            public void onSubmitError(String error) { api.got("error"); }
        };
        // Q1's answer is given as "CA" but must be sent as "AC", because the source sorts the
        // letters of each answer before submitting.
        List<SaveQuestionInfo> answers = Arrays.asList(new SaveQuestionInfo("Q1", "", "CA"), new SaveQuestionInfo("Q2", "", "B"));
        TrainAssessDataSource source = new TrainAssessDetailDataSource();
        // submitExam declares a checked exception, so the call is wrapped to fit a Runnable for
        // api.call.
        Runnable submit = () -> {
            try {
                source.submitExam(answers, "7", cb);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
        api.answer("{\"Type\":1,\"Message\":\"\"}").answer("{\"Type\":0,\"Message\":\"已提交过\"}");

        assertEquals(Arrays.asList("ok"), api.call(submit));
        // The submission goes out as a JSON body, not a form, carrying ExamId, the Data array and
        // jytoken.
        JSONObject body = new JSONObject(api.request().getBody().readUtf8());
        assertEquals("7", body.getString("ExamId"));
        JSONArray data = body.getJSONArray("Data");
        assertEquals("Q1 AC Q2 B", data.getJSONObject(0).getString("QuestionId") + " " + data.getJSONObject(0).getString("Answer")
                + " " + data.getJSONObject(1).getString("QuestionId") + " " + data.getJSONObject(1).getString("Answer"));
        // jytoken is the hex encoding of a UTF-8 string made of the signature, then the fields
        // starting at the first '&'.
        String token = new String(HexFormat.of().parseHex(body.getString("jytoken")), UTF_8);
        String fields = token.substring(token.indexOf('&'));
        // fields begins with '&', so split gives an empty first element; index 1 is appid and
        // index 2 the 14-digit time.
        String time = fields.split("&")[2];
        assertTrue(time.matches("\\d{14}"));
        // The signed fields, in order, are appid, time, version, exam id 7 and user id u9.
        assertEquals("&" + SignInfo.appid + "&" + time + "&" + SignInfo.version + "&7&u9", fields);
        // The signature must equal encodeHmacSHA1 of privateKey followed by the fields, so any
        // change to field order or content changes it.
        assertEquals(EncryptionUtils.encodeHmacSHA1(SignInfo.privateKey + fields), token.substring(0, token.indexOf('&')));

        assertEquals(Arrays.asList("fail", 0, "已提交过"), api.call(submit));
    }
}
