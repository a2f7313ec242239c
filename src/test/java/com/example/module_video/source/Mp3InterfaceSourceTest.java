/*
 * Tests the audio source against the mock server: listing audio courses, fetching one course,
 * reporting a playback time node with a signed token, and creating and cancelling a thumbs-up.
 * Callbacks record through api.got. api.request hands back the sent requests in order, so requests
 * that are not inspected must be taken off before the one of interest.
 */
package com.example.module_video.source;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.module.common.Constants.SignInfo;
import com.example.module.common.bean.User;
import com.example.module.common.http.MockApi;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.listener.Mp3Interface;

import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Mp3InterfaceSourceTest {

    @Rule
    public MockApi api = new MockApi();

    /**
     * One source instance serves every call of a test.
     */
    private final Mp3InterfaceSource source = new Mp3InterfaceSource();

    @Before
    public void signIn() {
        User.getInstance().setLogin(true);
        User.getInstance().setSign("s1");
        User.getInstance().setUserId("u9");
    }

    @Test
    public void audioListAndDetails() throws Exception {
        Mp3Interface.GetMp3List listCb = new Mp3Interface.GetMp3List() {
            public void onListSuccess(List<CourseInfo> list, int total, String lastCourseId) {
                api.got("ok", list.get(0).getName(), list.get(1).getName(), total, lastCourseId);
            }
            public void onListError(int type, String message) { api.got("error", type, message); }
        };
        // Four answers in call order: list success, list refusal, list HTTP 500, then the details
        // success.
        api.answer("{\"Type\":1,\"Data\":{\"TotalCount\":12,\"LastCourseId\":\"88\",\"List\":[{\"Name\":\"晨读\"},{\"Name\":\"夜听\"}]}}")
                .answer("{\"Type\":0,\"Message\":\"无数据\"}").answer(500, "down")
                .answer("{\"Type\":1,\"Data\":{\"Name\":\"夜听\"}}");

        // The list success passes TotalCount and LastCourseId along with the items, here 12 and
        // "88".
        assertEquals(Arrays.asList("ok", "晨读", "夜听", 12, "88"), api.call(() -> source.getMp3List(1, listCb)));
        // Only Page comes from the argument; channel 405, base type 4 and 1000 rows are fixed by
        // the source.
        assertEquals(Map.of("ChannelId", "405", "ChannelBaseType", "4", "Page", "1", "Rows", "1000"), MockApi.form(api.request()));
        assertEquals(Arrays.asList("error", 0, "无数据"), api.call(() -> source.getMp3List(1, listCb)));
        // On HTTP 500 the error callback gets type -1; only that type is checked, not the message.
        assertEquals(-1, api.call(() -> source.getMp3List(1, listCb)).get(1));

        assertEquals(Arrays.asList("details", "夜听"), api.call(() -> source.getMp3Details("88", new Mp3Interface.GetMp3Details() {
            public void onDetailsSuccess(CourseInfo courseInfo) { api.got("details", courseInfo.getName()); }
            public void onDetailsError(int type, String message) { api.got("error", type, message); }
        })));
        // Takes off the requests of the two failed list calls so the next one read is the details
        // request.
        api.request();
        api.request();
        assertEquals(Map.of("Id", "88"), MockApi.form(api.request()));
    }

    @Test
    public void timeNodeIsSigned() throws Exception {
        api.answer("{\"Type\":1}");
        // The callback overrides nothing; only the sent form is checked.
        source.upDataMp3Time("0:01:30", "88", new Mp3Interface.GetUpDataMp3Time() {
        });
        Map<String, String> form = MockApi.form(api.request());
        assertEquals("0:01:30", form.get("TimeNode"));
        assertEquals("88", form.get("CourseId"));
        // jytoken decodes from hex to the signature followed by the fields; split on '&' puts the
        // 14-digit time at index 2, because fields begins with '&'.
        String token = new String(HexFormat.of().parseHex(form.get("jytoken")), UTF_8);
        String fields = token.substring(token.indexOf('&'));
        String time = fields.split("&")[2];
        assertTrue(time.matches("\\d{14}"));
        // For a time node the signed fields are appid, time, version, user id u9, course id 88 and
        // the time node, in that order.
        assertEquals("&" + SignInfo.appid + "&" + time + "&" + SignInfo.version + "&u9&88&0:01:30", fields);
        assertEquals(EncryptionUtils.encodeHmacSHA1(SignInfo.privateKey + fields), token.substring(0, token.indexOf('&')));
    }

    @Test
    public void thumbsUpAndCancel() throws Exception {
        Mp3Interface.GetThumbsUpCreate createCb = new Mp3Interface.GetThumbsUpCreate() {
            // Count and course id arrive as strings, although the JSON holds numbers.
            public void onThumbsUpCreateSuccess(String count, String courseId) { api.got("up", count, courseId); }
            public void onThumbsUpCreateError(int type, String message) { api.got("upError", type, message); }
        };
        Mp3Interface.GetThumbsUpCancle cancelCb = new Mp3Interface.GetThumbsUpCancle() {
            public void onThumbsUpCancleSuccess(String count, String courseId) { api.got("cancel", count, courseId); }
            public void onThumbsUpCancleError(int type, String message) { api.got("cancelError", type, message); }
        };
        api.answer("{\"Type\":1,\"Data\":{\"ThumbsUpCount\":5,\"MainId\":88}}").answer("{\"Type\":0,\"Message\":\"已点赞\"}")
                .answer("{\"Type\":1,\"Data\":{\"ThumbsUpCount\":4,\"MainId\":88}}").answer("{\"Type\":0,\"Message\":\"未点赞\"}");

        assertEquals(Arrays.asList("up", "5", "88"), api.call(() -> source.thumbsUpCreate("88", createCb)));
        // Both thumbs-up calls send MainId with a fixed Type of Course.
        assertEquals(Map.of("MainId", "88", "Type", "Course"), MockApi.form(api.request()));
        assertEquals(Arrays.asList("upError", 0, "已点赞"), api.call(() -> source.thumbsUpCreate("88", createCb)));
        assertEquals(Arrays.asList("cancel", "4", "88"), api.call(() -> source.thumbsUpCancle("88", cancelCb)));
        // Takes off the request of the refused create call so the cancel request is read next.
        api.request();
        assertEquals(Map.of("MainId", "88", "Type", "Course"), MockApi.form(api.request()));
        assertEquals(Arrays.asList("cancelError", 0, "未点赞"), api.call(() -> source.thumbsUpCancle("88", cancelCb)));
    }
}
