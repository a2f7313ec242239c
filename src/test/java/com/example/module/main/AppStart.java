/*
 * Serves stubbed answers from a MockWebServer dispatcher, launches MainActivity with Robolectric
 * and waits until every HTTP call has finished and its callbacks have run. launch and pull are the
 * home tests' way in, and both end in settle, which reads OkHttpUtil's CLIENT by reflection and
 * loops until that client has no running or queued call. texts reads the rows of a section, from a
 * ListView's adapter or from a group's children. The start test loads each file in stubs/server as
 * an answer keyed by file name, prints every home section and fails if any is empty.
 */
package com.example.module.main;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module.common.http.MockApi;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.home.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The start: serves stubs/server, launches MainActivity and prints what the home screen shows.
 * Its launch is the tests' way into the app too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Captures a ChannelId form value up to the next &, so ChannelId=400&Page=1 gives 400.
     */
    private static final Pattern CHANNEL = Pattern.compile("ChannelId=([^&]*)");
    /**
     * Held in a static field so the logger, and the level set on it, are not garbage-collected.
     */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        // Hides MockWebServer's per-request info logging while warnings still show.
        SERVER_LOG.setLevel(Level.WARNING);
    }

    @Rule
    public MockApi api = new MockApi();

    /**
     * Answers each request with answers.get(the last segment of its path), one with a ChannelId
     * first with answers.get(segment + ChannelId), 404 without one; launches MainActivity and
     * waits until the home screen has its answers.
     */
    public static MainActivity launch(MockApi api, final Map<String, MockResponse> answers) {
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                List<String> path = request.getRequestUrl().pathSegments();
                String name = path.get(path.size() - 1);
                // The body is cloned before reading so the recorded request's own body stays
                // unread for tests that inspect it later.
                Matcher channel = CHANNEL.matcher(request.getBody().clone().readUtf8());
                // A GetCourseInfoList request with ChannelId=400 first tries GetCourseInfoList400
                // and, failing that, GetCourseInfoList.
                MockResponse answer = channel.find() ? answers.get(name + channel.group(1)) : null;
                if (answer == null) {
                    answer = answers.get(name);
                }
                // Names with no answer get a 404.
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        // setupActivity creates, starts and resumes the activity, after which settle waits for the
        // home requests.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        return activity;
    }

    /** Pulls the home screen down to refresh and waits until it has its answers. */
    public static void pull(MainActivity activity) throws Exception {
        MockApi.pull((SwipeRefreshLayout) activity.findViewById(R.id.homeSRl));
        settle();
    }

    /** Runs the main looper until OkHttpUtil's client has no call left and every callback has run. */
    private static void settle() {
        try {
            // A missing or unreadable field ends in the AssertionError below rather than a silent
            // pass.
            Field field = OkHttpUtil.class.getDeclaredField("CLIENT");
            field.setAccessible(true);
            final okhttp3.Dispatcher calls = ((OkHttpClient) field.get(null)).dispatcher();
            // Counting queued calls as well as running ones keeps the wait going while calls are
            // still held back by the dispatcher.
            MockApi.await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A last idle runs callbacks posted to the main looper after the final call finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a section shows, read from its rows (a banner page by its title). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Rows are built from the adapter for every item, so items not laid out on screen are read
        // too.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
            }
            return texts;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Children that are not TextViews, such as banner pages, are read from their
            // bannerContentTv.
            TextView text = child instanceof TextView ? (TextView) child : (TextView) child.findViewById(R.id.bannerContentTv);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        Map<String, MockResponse> answers = new ConcurrentHashMap<>();
        // The file name without .json is the endpoint key, so GetLink.json answers GetLink.
        for (File file : new File("stubs/server").listFiles()) {
            answers.put(file.getName().replace(".json", ""), new MockResponse().setBody(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
        }
        MainActivity activity = launch(api, answers);

        ViewGroup banner = activity.findViewById(R.id.homeBanner);
        List<String> slides = new ArrayList<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            // A page with its date row hidden is listed as (本地视频); the others as year-month, day
            // and title.
            slides.add(page.findViewById(R.id.bannerDateLl).getVisibility() != View.VISIBLE ? "(本地视频)"
                    : ((TextView) page.findViewById(R.id.bannerYearMonthTv)).getText() + "-" + ((TextView) page.findViewById(R.id.bannerDayTv)).getText()
                    + " " + ((TextView) page.findViewById(R.id.bannerContentTv)).getText());
        }
        print("轮播", slides);
        String[] names = {"公告", "推荐课程", "名师讲堂", "专题", "精彩链接", "频道"};
        int[] ids = {R.id.marqueeView, R.id.hotCourseListView, R.id.teacherListView, R.id.specialVP, R.id.linkListView, R.id.channelTabRv};
        for (int i = 0; i < ids.length; i++) {
            print(names[i], texts(activity.findViewById(ids[i])));
        }
    }

    private static void print(String section, List<String> texts) {
        System.out.println(section + ": " + String.join(" | ", texts));
        // Every printed section must have at least one row.
        assertFalse(section, texts.isEmpty());
    }
}
