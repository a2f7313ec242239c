/*
 * Drives the training-class search screen end to end. Typing a keyword and pressing search posts a
 * paged request. The answers fill a list with a load-more footer, or show the empty image, a
 * sign-in-expired dialog or a network error view. Each request is answered by hand through
 * answered, which waits for the screen to react before the test reads rows or visibility. The
 * order of search, scroll, pull and answer calls therefore sets which page each request asks for.
 */
package com.example.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.http.MockApi;
import com.example.module.common.widget.SearchEditText;
import com.example.trainclass.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PXBSearchActivityTest {

    @Rule
    public MockApi api = new MockApi();

    private PXBSearchActivity activity;
    private EasyRecyclerView erv;
    private RecyclerView list;
    /**
     * Counts the adapter's whole-data change notices; answered uses this to tell that an answer
     * was applied.
     */
    private int changes;

    @Before
    public void open() {
        User.getInstance().setLogin(true);
        User.getInstance().setSign("s");
        activity = Robolectric.buildActivity(PXBSearchActivity.class).setup().get();
        erv = activity.findViewById(R.id.noticeErv);
        // The inner RecyclerView is the second child of the SwipeRefreshLayout, which is the first
        // child of the EasyRecyclerView; this depends on that view layout.
        list = (RecyclerView) ((SwipeRefreshLayout) erv.getChildAt(0)).getChildAt(1);
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
    }

    private void search(String word) {
        SearchEditText box = activity.findViewById(R.id.searchET);
        box.setText(word);
        // Pressing the keyboard's search action starts the search, as a user would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A page of n classes, 班from onwards. */
    private static String page(int from, int n) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + n; i++) {
            items.add("{\"Name\":\"班" + i + "\"}");
        }
        return "{\"Type\":1,\"Data\":{\"List\":[" + String.join(",", items) + "]}}";
    }

    /** Answers the next request, waits for the screen to take the answer and lays it out; gives the request. */
    private RecordedRequest answered(int code, String body) throws InterruptedException {
        // The request is taken before its answer is queued, so each answer goes to the request
        // just read.
        RecordedRequest request = api.request();
        api.answer(code, body);
        // The wait ends on whichever reaction comes first: an adapter change, a new toast or a new
        // dialog. The extra 100 ms then lets posted layout run.
        int before = changes, toasts = ShadowToast.shownToastCount(), dialogs = ShadowDialog.getShownDialogs().size();
        MockApi.await(() -> changes != before || ShadowToast.shownToastCount() != toasts || ShadowDialog.getShownDialogs().size() != dialogs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return request;
    }

    /** The rows' text, footers included. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child, footer included, is cast to TextView.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private void scroll(int dy) {
        // Scrolling far past the end triggers the next page load, and a negative distance returns
        // to the top.
        list.scrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void searchShowsTheClassesFound() throws Exception {
        search("党");
        RecordedRequest request = answered(200, page(1, 10));
        assertEquals("s", request.getHeader("ASPXAUTH"));
        // JoinStatus is sent empty and the page size is 10.
        assertEquals(Map.of("TrainName", "党", "Page", "1", "Rows", "10", "JoinStatus", ""), MockApi.form(request));
        assertEquals(List.of("班1", "班2"), rows().subList(0, 2));
        assertEquals(View.GONE, activity.findViewById(R.id.noDataIv).getVisibility());
    }

    @Test
    public void scrollingLoadsNextPagesAndRefreshLoadsTheFirstAgain() throws Exception {
        search("党");
        answered(200, page(1, 10));
        scroll(2000);
        // After a full first page of 10 the next scroll asks for page 2. The single-item page 2
        // does not stop paging by itself, since page 3 is still requested.
        assertEquals("2", MockApi.form(answered(200, page(11, 1))).get("Page"));
        assertEquals("班11", rows().get(rows().size() - 1));
        scroll(2000);
        assertEquals("3", MockApi.form(answered(200, page(12, 0))).get("Page"));
        // The empty page 3 adds the "no more" footer after the last class.
        assertEquals(List.of("班10", "班11", "没有更多了"), rows().subList(rows().size() - 3, rows().size()));

        scroll(-5000);
        MockApi.pull((SwipeRefreshLayout) erv.getChildAt(0));
        // Refresh asks for page 1 again; an empty first page hides the list and shows the no-data
        // image.
        assertEquals("1", MockApi.form(answered(200, page(1, 0))).get("Page"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataIv).getVisibility());
        assertEquals(View.GONE, erv.getVisibility());
    }

    @Test
    public void emptyKeywordExpiredSignInFailureAndBack() throws Exception {
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // An empty keyword shows a toast and sends no request.
        assertEquals(0, api.server.getRequestCount());

        search("党");
        answered(200, "{\"Type\":401,\"Message\":\"expired\"}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录已过期，请重新登录", shadowOf(dialog).getMessage().toString());
        // In debug mode ARouter reports an unmatched route in a toast naming the path, which is
        // how the test sees the navigation to the login screen.
        ARouter.openDebug();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Path = [/main/LoginActivity]"));

        search("党");
        answered(500, "");
        // HTTP 500 shows the EasyRecyclerView's second child, hides the first (the list container)
        // and shows a toast.
        assertEquals(View.VISIBLE, erv.getChildAt(1).getVisibility());
        assertEquals(View.GONE, erv.getChildAt(0).getVisibility());
        assertEquals("网络链接失败", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.mySearchBackRl).performClick();
        // The back area finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
