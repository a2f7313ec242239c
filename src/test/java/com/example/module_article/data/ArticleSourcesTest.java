/*
 * Runs the article module's remote sources against the mock server and checks which callback each
 * answer reaches: success, failure by Type, or error on HTTP 500. Callbacks arrive asynchronously,
 * so each one appends a short entry to got. The test waits for the count to grow before making the
 * next call, which keeps the queued answers and the entries in the same order.
 */
package com.example.module_article.data;

import static org.junit.Assert.assertEquals;

import com.example.module.common.bean.User;
import com.example.module.common.http.MockApi;
import com.example.module_article.bean.ArticleChannelBean;
import com.example.module_article.bean.ArticleInfo;
import com.example.module_article.bean.HotSearchHistory;
import com.example.module_article.bean.NoticeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleSourcesTest {

    @Rule
    public MockApi api = new MockApi();

    /** What the callbacks reported, one entry each. */
    private final List<String> got = new ArrayList<>();

    @Before
    public void signIn() {
        // Only the sign is set, and these sources send it as the ASPXAUTH header.
        User.getInstance().setSign("s");
    }

    /**
     * Waits until exactly n callbacks have been recorded; the next call is made only after this,
     * so entry i belongs to answer i.
     */
    private void await(int n) {
        MockApi.await(() -> got.size() == n);
    }

    private final ArticleDataSource.ArticleCallBack articles = new ArticleDataSource.ArticleCallBack() {
        public void onArticleFailure(String type) { got.add("failure " + type); }
        // Success records the second title, which shows that more than the first item was parsed.
        public void onGetArticleSuccess(List<ArticleInfo> list) { got.add(list.get(1).getArticleTitle()); }
        public void onArticleError() { got.add("error"); }
    };

    @Test
    public void articleListPostsCategoryAndPage() throws Exception {
        api.answer("{\"Type\":1,\"Data\":{\"List\":[{\"ArticleTitle\":\"一\"},{\"ArticleTitle\":\"二\"}]}}")
                .answer("{\"Type\":401,\"Message\":\"x\"}").answer(500, "");
        ArticleDataSource source = new RemoteArticleDataSource();
        // All three calls use the same arguments; only the queued answer differs.
        source.getArticleList("12", "newsHot", 1, articles);
        await(1);
        source.getArticleList("12", "newsHot", 1, articles);
        await(2);
        source.getArticleList("12", "newsHot", 1, articles);
        await(3);
        // Type 401 goes to onArticleFailure with the type as a string, and the 500 goes to
        // onArticleError.
        assertEquals(List.of("二", "failure 401", "error"), got);
        RecordedRequest request = api.request();
        assertEquals("/api/mobile/GetArticleInfoList", request.getRequestUrl().encodedPath());
        assertEquals("s", request.getHeader("ASPXAUTH"));
        // The form holds the two category arguments and page 1, plus Rows 10 added by the source.
        assertEquals(Map.of("CategoryId", "12", "CategoryCode", "newsHot", "Page", "1", "Rows", "10"), MockApi.form(request));
    }

    @Test
    public void channelList() {
        ChannelArticleDataSource.ChannelArticleCallBack cb = new ChannelArticleDataSource.ChannelArticleCallBack() {
            public void onGetChannelSuccess(List<ArticleChannelBean> list) { got.add(list.get(0).getName() + list.get(1).getName()); }
            public void onGetChannelFailure(String type, String message) { got.add(type + " " + message); }
            public void onGetChannelError() { got.add("error"); }
        };
        api.answer("{\"Type\":1,\"Data\":{\"List\":[{\"Name\":\"要闻\"},{\"Name\":\"理论\"}]}}")
                .answer("{\"Type\":401,\"Message\":\"登录过期\"}").answer("{\"Type\":0,\"Message\":\"出错\"}").answer(500, "");
        for (int i = 1; i <= 4; i++) {
            new RemoteChannelArticleDataSource().getGetChannelList(cb);
            await(i);
        }
        // Channel failures pass both type and message, and Type 401 and Type 0 take that same
        // path.
        assertEquals(List.of("要闻理论", "401 登录过期", "0 出错", "error"), got);
    }

    @Test
    public void hotSearchHistory() {
        HotSearchHistorySource.HotSearchHistoryCallback cb = new HotSearchHistorySource.HotSearchHistoryCallback() {
            public void reLogin() { got.add("reLogin"); }
            public void onGetHotSearchHistorySuccess(List<HotSearchHistory> list) { got.add(list.get(0).getName() + list.get(1).getName()); }
            public void onGetHotSearchHistoryError() { got.add("error"); }
        };
        api.answer("{\"Type\":1,\"Data\":{\"ListData\":[{\"Name\":\"党史\"},{\"Name\":\"两会\"}]}}")
                .answer("{\"Type\":401}").answer("{\"Type\":0}").answer(500, "");
        for (int i = 1; i <= 4; i++) {
            new RemoteHotSearchHistorySource().getHotSearchHistory(cb);
            await(i);
        }
        // Here Type 401 calls reLogin, while Type 0 and the HTTP 500 both end in the error
        // callback.
        assertEquals(List.of("党史两会", "reLogin", "error", "error"), got);
    }

    @Test
    public void noticeListPostsPage() throws Exception {
        NoticeDataSource.NoticeCallBack cb = new NoticeDataSource.NoticeCallBack() {
            public void onNoticeFailure(String type) { got.add("failure " + type); }
            // The expected entry needs each NoticeInfo to print as its title.
            public void onGetNoticeSuccess(List<NoticeInfo> list) { got.add(list.toString()); }
            public void onNoticeError() { got.add("error"); }
        };
        api.answer("{\"Type\":1,\"Data\":{\"List\":[{\"NoticeTitle\":\"放假\"},{\"NoticeTitle\":\"考试\"}]}}")
                .answer("{\"Type\":401}").answer(500, "");
        for (int i = 1; i <= 3; i++) {
            new RemoteNoticeDataSource().getNoticeList(2, cb);
            await(i);
        }
        assertEquals(List.of("[放假, 考试]", "failure 401", "error"), got);
        assertEquals(Map.of("Page", "2", "Rows", "10"), MockApi.form(api.request()));
    }
}
