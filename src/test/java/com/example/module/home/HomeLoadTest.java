/*
 * Drives the home screen through AppStart.launch with a map of stubbed endpoint answers, then
 * compares the row texts of every section. The answer helpers build lists whose item names end in
 * an index and a round word, so assertShown can tell which round a section is showing. The map is
 * read by the server's dispatcher on each request, so replacing entries before a pull changes what
 * that refresh receives. The second test feeds empty lists, error replies and then 404s, and
 * expects the previous round to stay on screen with the spinner stopped.
 */
package com.example.module.home;

import static com.example.module.main.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.PopupWindow;

import com.example.module.common.http.MockApi;
import com.example.module.main.AppStart;
import com.example.module.main.MainActivity;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;

/** The home sections as the server answers them, and what a refresh does to them. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoadTest {

    /**
     * Section views in the same order as the names in assertShown; the two arrays are matched by
     * index.
     */
    private static final int[] SECTIONS = {R.id.homeBanner, R.id.marqueeView, R.id.hotCourseListView,
            R.id.teacherListView, R.id.specialVP, R.id.linkListView, R.id.channelTabRv};

    @Rule
    public MockApi api = new MockApi();

    /**
     * Shared with the server's dispatcher thread through AppStart.launch, hence the concurrent
     * map; replacing an entry changes what the next request for that endpoint gets.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    /** Answers every home endpoint with two items named after their section and the round. */
    private void answer(String round, int items) {
        answer("GetLink", "", "{\"Type\":\"Common\",\"Date\":\"2020-04-01 09:30:00\",\"Name\":\"轮播", round, items);
        answer("GetNoticeInfoList", "List", "{\"NoticeTitle\":\"公告", round, items);
        // The -3 and 400 suffixes are ChannelId values that the dispatcher appends to the path
        // segment, so the two course sections get separate answers.
        answer("GetCourseInfoList-3", "List", "{\"Name\":\"推荐", round, items);
        answer("GetCourseInfoList400", "List", "{\"Name\":\"名师", round, items);
        answer("GetSpecialCourseChannelList", "CourseCategoryResult", "{\"Name\":\"专题", round, items);
        answer("getBlockList", "List", "{\"Name\":\"链接", round, items);
        answer("GetChannelOneList", "List", "{\"ChannelId\":7,\"ChannelName\":\"频道", round, items);
    }

    /** item is the start of an item's JSON up to its name, which ends with the index and round. */
    private void answer(String endpoint, String list, String item, String round, int items) {
        // With item {"Name":"推荐, two items and round 一 this builds
        // [{"Name":"推荐1一"},{"Name":"推荐2一"}]; zero items gives [].
        StringBuilder data = new StringBuilder("[");
        for (int i = 1; i <= items; i++) {
            data.append(i > 1 ? "," : "").append(item).append(i).append(round).append("\"}");
        }
        data.append("]");
        // An empty list name puts the array straight into Data, as the banner endpoint takes it;
        // otherwise the array is wrapped as {"List":[...]} or under the given name.
        answers.put(endpoint, ok(list.isEmpty() ? data.toString() : "{\"" + list + "\":" + data + "}"));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"Type\":1,\"Message\":\"成功\",\"Data\":" + data + "}");
    }

    private static void assertShown(MainActivity activity, String round) {
        String[] names = {"轮播", "公告", "推荐", "名师", "专题", "链接", "频道"};
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each section must show exactly two rows, for indexes 1 and 2 of the given round, and
            // nothing from another round.
            assertEquals(Arrays.asList(names[i] + 1 + round, names[i] + 2 + round), texts(activity.findViewById(SECTIONS[i])));
        }
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.homeSRl)).isRefreshing());
    }

    @Test
    public void homeShowsEachSectionAndPullLoadsAgain() throws Exception {
        answer("一", 2);
        MainActivity activity = AppStart.launch(api, answers);
        assertShown(activity, "一");

        // The more-channels popup must list the same channels as the tabs.
        activity.findViewById(R.id.moreChannelLat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertEquals(Arrays.asList("频道1一", "频道2一"), texts(popup.getContentView().findViewById(R.id.classify_recycler)));

        // New answers go in before the pull, so the refresh fetches round 二.
        answer("二", 2);
        AppStart.pull(activity);
        assertShown(activity, "二");
    }

    @Test
    public void emptyOrFailedAnswerStopsSpinnerAndKeepsTheList() throws Exception {
        answer("一", 2);
        MainActivity activity = AppStart.launch(api, answers);

        // Zero items gives every section an empty list, which must leave the round 一 rows in
        // place.
        answer("二", 0);
        // The banner and the channel tabs show whatever list comes, empty or not.
        answer("GetLink", "", "{\"Type\":\"Common\",\"Date\":\"2020-04-01 09:30:00\",\"Name\":\"轮播", "一", 2);
        answer("GetChannelOneList", "List", "{\"ChannelId\":7,\"ChannelName\":\"频道", "一", 2);
        AppStart.pull(activity);
        assertShown(activity, "一");

        // Every endpoint now answers Type 0 with a message, a failure the sections must ignore.
        for (String endpoint : answers.keySet()) {
            answers.put(endpoint, new MockResponse().setBody("{\"Type\":0,\"Message\":\"暂无权限\"}"));
        }
        AppStart.pull(activity);
        assertShown(activity, "一");

        // With no answers left the dispatcher returns 404 for each request.
        answers.clear();
        AppStart.pull(activity);
        assertShown(activity, "一");
    }
}
