/*
 * Runs MessagePresenter and CommentPresenter against MockApi, turning each callback into a list
 * through api.got so that api.call can return it once the main looper has delivered it. Responses
 * are queued before the calls and taken one per request in order, and recorded requests are read
 * back to check the form fields sent. Each test starts signed in with the sign value s1.
 */
package com.example.module.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.module.common.bean.User;
import com.example.module.common.http.MockApi;
import com.example.module.home.data.bean.MessageContentBean;
import com.example.module.home.data.bean.MessageInfoBean;
import com.example.module.home.interfaces.CommentCallBack;
import com.example.module.home.interfaces.MessageCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageCommentPresenterTest {

    @Rule
    public MockApi api = new MockApi();

    /**
     * Robolectric's application context, which both presenters are built with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        User.getInstance().setLogin(true);
        User.getInstance().setSign("s1");
    }

    /**
     * Reduces messages to their titles for comparison.
     */
    private static List<String> titles(List<MessageContentBean> list) {
        List<String> titles = new ArrayList<>();
        for (MessageContentBean m : list) titles.add(m.getTitle());
        return titles;
    }

    /**
     * Flattens each comment to its content followed by its replies, so 讲得好 with replies 同意 and 谢谢
     * becomes 讲得好[同意, 谢谢]; an empty reply list gives [] and a null one the content alone.
     */
    private static List<String> comments(List<MessageInfoBean> list) {
        List<String> comments = new ArrayList<>();
        for (MessageInfoBean m : list) {
            comments.add(m.getGetChildMsgList() == null ? m.getContent() : m.getContent() + comments(m.getGetChildMsgList()));
        }
        return comments;
    }

    @Test
    public void messageListRefreshesOrLoads() throws Exception {
        MessagePresenter presenter = new MessagePresenter(context, new MessageCallBack() {
            public void refresh(List<MessageContentBean> list) { api.got("refresh", titles(list)); }
            public void load(List<MessageContentBean> list) { api.got("load", titles(list)); }
            public void getDataError(String error) { api.got("error", error); }
        });
        String page = "{\"Type\":1,\"Data\":{\"List\":[{\"Title\":\"开班通知\"},{\"Title\":\"考试提醒\"}]}}";
        // Two pages and then a 500, taken one per request in that order.
        api.answer(page).answer(page).answer(500, "down");

        assertEquals(Arrays.asList("refresh", Arrays.asList("开班通知", "考试提醒")), api.call(() -> presenter.getMessageList("k", 1, "10", true)));
        // The first request's form holds Keyword, Page and Rows as strings, with page 1 sent as
        // "1".
        assertEquals(Map.of("Keyword", "k", "Page", "1", "Rows", "10"), MockApi.form(api.request()));
        // Page 2 with refresh false is delivered through load rather than refresh.
        assertEquals(Arrays.asList("load", Arrays.asList("开班通知", "考试提醒")), api.call(() -> presenter.getMessageList("k", 2, "10", false)));
        List<Object> error = api.call(() -> presenter.getMessageList("k", 1, "10", true));
        assertEquals("error", error.get(0));
        // The 500 reaches getDataError with a message that mentions the code.
        assertTrue(error.get(1).toString().contains("500"));
    }

    @Test
    public void commentsWithRepliesAndAddingOne() throws Exception {
        CommentPresenter presenter = new CommentPresenter(context, new CommentCallBack() {
            public void refresh(List<MessageInfoBean> list) { api.got("refresh", comments(list)); }
            public void load(List<MessageInfoBean> list) { api.got("load", comments(list)); }
            public void getDataError(String error) { api.got("error"); }
            public void show401LoginOutDlg() { api.got("401"); }
            public void addItemComment(int position, String content) { api.got("added", position, content); }
        });
        // Queued in order: a comment page, a Type 1 success, a Type 401, and a Type 0 with a
        // message.
        api.answer("{\"Type\":1,\"Data\":{\"List\":[{\"Content\":\"讲得好\",\"List\":[{\"Content\":\"同意\",\"List\":[]},"
                + "{\"Content\":\"谢谢\",\"List\":[]}]},{\"Content\":\"有收获\",\"List\":[]}]}}")
                .answer("{\"Type\":1,\"Message\":\"\"}").answer("{\"Type\":401,\"Message\":\"\"}")
                .answer("{\"Type\":0,\"Message\":\"内容过短\"}");

        assertEquals(Arrays.asList("refresh", Arrays.asList("讲得好[同意, 谢谢]", "有收获[]")), api.call(() -> presenter.getCommentList(1, true)));
        // Takes the list request off the queue so the next request() returns the add request.
        api.request();
        // A Type 1 reply calls addItemComment with position 3 and the content; the form carries id
        // 5 as both mainId and ParentId.
        assertEquals(Arrays.asList("added", 3, "好"), api.call(() -> presenter.addDiscuss(5, "好", 3)));
        assertEquals(Map.of("mainId", "5", "ParentId", "5", "Content", "好"), MockApi.form(api.request()));
        // Type 401 reaches show401LoginOutDlg.
        assertEquals(Arrays.asList("401"), api.call(() -> presenter.addDiscuss(5, "好", 3)));
        // The Type 0 reply is checked through the toast of its message, awaited on the main
        // looper, rather than through a callback.
        presenter.addDiscuss(5, "好", 3);
        MockApi.await(() -> "内容过短".equals(ShadowToast.getTextOfLatestToast()));
    }
}
