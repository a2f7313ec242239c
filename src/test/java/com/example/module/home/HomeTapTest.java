/*
 * Checks where each tappable element of the home screen leads, with the user signed in and signed
 * out. launch stubs the banner, notices and channel tabs, starts MainActivity through AppStart and
 * registers the test on the default EventBus so tab events collect in events. ARouter runs in
 * debug mode, and tap reads the requested route path out of the latest toast text, falling back to
 * the toast itself; pages started directly are read with started. Signed out, the same taps are
 * expected to lead to the login route instead.
 */
package com.example.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.bean.User;
import com.example.module.common.event.EventChangeFragmnet;
import com.example.module.common.http.MockApi;
import com.example.module.home.activity.PlayHistoryActivity;
import com.example.module.main.AppStart;
import com.example.module.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

/** What each tap on the home screen opens, signed in and signed out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTapTest {

    /**
     * Takes the text between "Path = [" and the first "]" after it, so a toast containing Path =
     * [/main/LoginActivity] yields /main/LoginActivity.
     */
    private static final Pattern PATH = Pattern.compile("Path = \\[(.*?)]");
    private static final String LOGIN = "/main/LoginActivity";
    private static final String COURSES = "/courses/ChannalCourseActivity";
    private static final String ARTICLES = "/article/ChannelArticleActivity";
    /** Banner slides: Type, OtherData, Url, and what a tap opens. */
    private static final String[][] SLIDES = {
            {"NATIVE", "", "", "/video/BannerVideoPlayActivity"},
            {"Course", "Mp4", "5", "/video/PlayVideoActivity"},
            {"Course", "H5", "5", "/video/H5CourseActivity"},
            {"Course", "VR", "5", "/video/RichMediaActivity"},
            {"Course", "Office", "5", "/video/PlayPdfActivity"},
            {"Course", "NativeRichCourse", "5", "/video/NewPlayCourseActivity"},
            {"CourseList", "", "385", COURSES},
            {"Article", "", "12", null},
            {"ArticleList", "", "1129", ARTICLES},
            {"Common", "", "", "建设中"}, {"Book", "", "", "建设中"}, {"BookList", "", "", "建设中"},
            {"Topic", "", "", "建设中"}, {"TopicList", "", "", "建设中"}, {"Exam", "", "", "建设中"},
            {"ExamList", "", "", "建设中"}};

    @Rule
    public MockApi api = new MockApi();

    private MainActivity activity;
    /**
     * Positions carried by EventChangeFragmnet posts received while registered; JUnit builds a new
     * test instance per test, so each test starts with an empty list.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void launch() {
        ARouter.openDebug();
        // Signed in by default; signedOutTapsAskToSignIn switches this off itself after launch.
        User.getInstance().setLogin(true);
        StringBuilder slides = new StringBuilder();
        // Each slide becomes one JSON object whose Name repeats its Type, all with the same date;
        // {"Course","Mp4","5",...} gives
        // {"Type":"Course","OtherData":"Mp4","Url":"5","Name":"Course",...}.
        for (String[] slide : SLIDES) {
            slides.append(slides.length() > 0 ? "," : "").append(String.format(
                    "{\"Type\":\"%s\",\"OtherData\":\"%s\",\"Url\":\"%s\",\"Name\":\"%s\",\"Date\":\"2020-04-01 09:30:00\"}",
                    slide[0], slide[1], slide[2], slide[0]));
        }
        Map<String, MockResponse> answers = new ConcurrentHashMap<>();
        answers.put("GetLink", ok("[" + slides + "]"));
        // One notice carries a full URL and one a relative path, so
        // marqueeShowsNoticesAndOpensThem can check both.
        answers.put("GetNoticeInfoList", ok("{\"List\":[{\"NoticeTitle\":\"停课通知\",\"NoticeContent\":\"https://x.example/n/1\"},"
                + "{\"NoticeTitle\":\"考试安排\",\"NoticeContent\":\"notice/2\"}]}"));
        // Tabs 1 to 4 are checked by position, and the sixth, the only one with a ChannelId, 385,
        // is tapped from the popup.
        answers.put("GetChannelOneList", ok("{\"List\":[{\"ChannelName\":\"推荐\"},{\"ChannelName\":\"直播\"},{\"ChannelName\":\"阅读\"},"
                + "{\"ChannelName\":\"班级\"},{\"ChannelName\":\"考试\"},{\"ChannelId\":385,\"ChannelName\":\"政治理论\"}]}"));
        activity = AppStart.launch(api, answers);
        // Registered after launch, so events posted during startup are not recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus outlives the test instance, so it must drop its reference here.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChange(EventChangeFragmnet event) {
        events.add(event.getPosition());
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"Type\":1,\"Message\":\"成功\",\"Data\":" + data + "}");
    }

    /** Taps the view; returns the route path it asked for, or else the toast it showed. */
    private static String tap(View view) {
        // Clears earlier toasts so a tap that shows none returns null rather than an old path.
        ShadowToast.reset();
        view.performClick();
        // Idling the main looper lets work posted by the click, such as the toast, run before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        // String.valueOf turns a missing toast into "null", which the pattern cannot match, so
        // such a tap returns null.
        Matcher path = PATH.matcher(String.valueOf(toast));
        return path.find() ? path.group(1) : toast;
    }

    private Intent started() {
        // Each call consumes the next intent started from the activity and gives null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private ViewGroup group(int id) {
        return activity.findViewById(id);
    }

    /**
     * Opens the more-channels popup and returns the latest popup the application has shown.
     */
    private PopupWindow openPopup() {
        activity.findViewById(R.id.moreChannelLat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void bannerShowsSlidesAndOpensEachType() {
        ViewGroup banner = group(R.id.homeBanner);
        View nativePage = banner.getChildAt(0);
        // The NATIVE slide shows a local image and hides its date, while a remote slide splits
        // 2020-04-01 09:30:00 into 2020-04 and 01.
        assertEquals(R.mipmap.fenmiao, shadowOf(((ImageView) nativePage.findViewById(R.id.bannerIv)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, nativePage.findViewById(R.id.bannerDateLl).getVisibility());
        View remotePage = banner.getChildAt(1);
        assertEquals(View.VISIBLE, remotePage.findViewById(R.id.bannerDateLl).getVisibility());
        assertEquals("2020-04", ((TextView) remotePage.findViewById(R.id.bannerYearMonthTv)).getText().toString());
        assertEquals("01", ((TextView) remotePage.findViewById(R.id.bannerDayTv)).getText().toString());

        // The assertion message names the slide's Type and OtherData; the Article row expects null
        // because it opens a page directly, and the 建设中 rows expect only that toast.
        for (int i = 0; i < SLIDES.length; i++) {
            assertEquals(SLIDES[i][0] + " " + SLIDES[i][1], SLIDES[i][3], tap(banner.getChildAt(i)));
        }
        // The Article slide's tap started a WebActivity whose detail URL ends in the slide's Url
        // value 12.
        Intent article = started();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://www.learning-portal.example/api//mobile/GetArticleDetail?id=12", article.getStringExtra("URL"));
        assertEquals("详情", article.getStringExtra("Title"));

        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        // After five seconds of looper time the banner has moved from the first page to the
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
    }

    @Test
    public void marqueeShowsNoticesAndOpensThem() {
        ViewGroup marquee = group(R.id.marqueeView);
        assertEquals(Arrays.asList("停课通知", "考试安排"), AppStart.texts(marquee));
        // A relative notice content is joined to the API base, while a full URL is passed on as it
        // is.
        String[] urls = {"https://x.example/n/1", "http://www.learning-portal.example/api/notice/2"};
        for (int i = 0; i < urls.length; i++) {
            marquee.getChildAt(i).performClick();
            Intent notice = started();
            assertEquals(WebActivity.class.getName(), notice.getComponent().getClassName());
            assertEquals(urls[i], notice.getStringExtra("URL"));
            assertEquals("公告详情", notice.getStringExtra("Title"));
        }
    }

    @Test
    public void entranceAndSpecialGridsOpenTheirTargets() {
        // All six entrance cells open the channel course list.
        for (int i = 0; i < 6; i++) {
            assertEquals(COURSES, tap(group(R.id.homeNSGv).getChildAt(i)));
        }
        // null marks the fifth special cell, which opens a page directly; that intent is read
        // after the loop as the 同心树 page.
        String[] specials = {ARTICLES, ARTICLES, ARTICLES, COURSES, null, "/article/PeaceWorldActivity", ARTICLES, ARTICLES};
        for (int i = 0; i < specials.length; i++) {
            assertEquals(specials[i], tap(group(R.id.homeNSGv_Especially).getChildAt(i)));
        }
        Intent tree = started();
        assertEquals(WebActivity.class.getName(), tree.getComponent().getClassName());
        assertEquals("同心树", tree.getStringExtra("Title"));
    }

    @Test
    public void channelTabsAndMorePopupOpenTheirTargets() {
        ViewGroup tabs = group(R.id.channelTabRv);
        // Tab 1 routes nowhere but posts EventChangeFragmnet with position 1, collected by
        // onChange.
        assertNull(tap(tabs.getChildAt(1)));
        assertEquals(Arrays.asList(1), events);
        assertEquals("/ebook/BookListActivity", tap(tabs.getChildAt(2)));
        assertEquals("/trainclass/PxActivity", tap(tabs.getChildAt(3)));
        assertEquals("/exam/ExamListActivity", tap(tabs.getChildAt(4)));

        TextView more = activity.findViewById(R.id.moreChannelTv);
        // The mask is the second child of contentLat's parent; its alpha shows whether the dim
        // layer is up.
        View mask = ((ViewGroup) activity.findViewById(R.id.contentLat).getParent()).getChildAt(1);
        PopupWindow popup = openPopup();
        assertTrue(popup.isShowing());
        assertEquals("收起", more.getText().toString());
        // Opening dims the mask to 0.6 and turns the label to 收起; choosing a channel closes the
        // popup and restores 更多.
        assertEquals(0.6f, mask.getAlpha(), 0);
        ViewGroup channels = popup.getContentView().findViewById(R.id.classify_recycler);
        assertEquals(COURSES, tap(channels.getChildAt(5)));
        assertFalse(popup.isShowing());
        assertEquals("更多", more.getText().toString());

        // A touch on the mask closes the popup and clears the dim back to 0.
        popup = openPopup();
        long now = android.os.SystemClock.uptimeMillis();
        mask.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(popup.isShowing());
        assertEquals("更多", more.getText().toString());
        assertEquals(0f, mask.getAlpha(), 0);
    }

    @Test
    public void headerAndMoreLinksOpenTheirTargets() {
        assertEquals("/article/SearchHisActivity", tap(activity.findViewById(R.id.searchLl)));
        assertEquals("/home/MessageActivity", tap(activity.findViewById(R.id.home_head_message)));
        assertEquals("/me/FeedbackActivity", tap(activity.findViewById(R.id.Feedback_image)));
        assertEquals(COURSES, tap(activity.findViewById(R.id.homeCourseMoreTv)));
        assertEquals("/article/PeaceWorldActivity", tap(activity.findViewById(R.id.homeLinkMoreTv)));
        assertEquals("/courses/SpecialListActivity", tap(activity.findViewById(R.id.homespecialMoreTv)));
        assertEquals(COURSES, tap(activity.findViewById(R.id.hometeacherMoreTv)));

        // History starts its activity directly, so the intent is read instead of a toast.
        activity.findViewById(R.id.home_head_history).performClick();
        Intent history = started();
        assertEquals(PlayHistoryActivity.class.getName(), history.getComponent().getClassName());
        // Building PlayHistoryActivity from that intent checks that the page opens with 播放历史 as
        // the first child of its content view.
        View title = Robolectric.buildActivity(PlayHistoryActivity.class, history).setup().get().findViewById(android.R.id.content);
        assertEquals("播放历史", ((TextView) ((ViewGroup) title).getChildAt(0)).getText().toString());
    }

    @Test
    public void signedOutTapsAskToSignIn() {
        // Signing out after launch keeps the home content that was loaded while signed in.
        User.getInstance().setLogin(false);
        List<View> views = new ArrayList<>();
        for (int id : new int[]{R.id.searchLl, R.id.home_head_history, R.id.home_head_message, R.id.Feedback_image,
                R.id.homeCourseMoreTv, R.id.homeLinkMoreTv, R.id.homespecialMoreTv, R.id.hometeacherMoreTv}) {
            views.add(activity.findViewById(id));
        }
        // Eight special cells, six entrance cells, banner pages 1 to 6, tabs 1 to 4 and the first
        // notice join the header links; banner page 0, the NATIVE slide, is left out.
        for (int i = 0; i < 8; i++) {
            views.add(group(R.id.homeNSGv_Especially).getChildAt(i));
        }
        for (int i = 0; i < 6; i++) {
            views.add(group(R.id.homeNSGv).getChildAt(i));
            views.add(group(R.id.homeBanner).getChildAt(i + 1));
        }
        for (int i = 1; i < 5; i++) {
            views.add(group(R.id.channelTabRv).getChildAt(i));
        }
        views.add(group(R.id.marqueeView).getChildAt(0));
        // Every one must lead to the login route, with no tab event posted and no activity
        // started.
        for (View view : views) {
            assertEquals(LOGIN, tap(view));
        }
        assertTrue(events.isEmpty());
        assertNull(started());

        ViewGroup family = group(R.id.familyVP);
        // Reset so the toast count covers only the family cells.
        ShadowToast.reset();
        for (int i = 0; i < family.getChildCount(); i++) {
            family.getChildAt(i).performClick();
        }
        assertEquals(8, family.getChildCount());
        // Of the eight family cells, six show a toast, the last of which names the login route.
        assertEquals(6, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(LOGIN));

        // Popup channels also ask to sign in, checked with the first one.
        ViewGroup channels = openPopup().getContentView().findViewById(R.id.classify_recycler);
        assertEquals(LOGIN, tap(channels.getChildAt(0)));
    }
}
