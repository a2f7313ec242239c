/*
 * Checks three list adapters by binding parsed JSON rows into a RecyclerView inside a real
 * activity. The list is laid out at a fixed size, the bound views are read, and rows are clicked
 * to see which activity they start and with which extras. Image URLs point at the mock server,
 * which serves a PNG from the module's resources, so image loading runs without outside network
 * access. Rows with and without an image cover both the loaded case and the placeholder or hidden
 * case.
 */
package com.example.module_article.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module.common.activity.WebActivity;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.http.MockApi;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.R;
import com.example.module_article.activity.PeaceWorldWebActivity;
import com.example.module_article.bean.ArticleInfo;
import com.example.module_article.models.ConcentricTreeRoomInfo;

import java.nio.file.Files;
import java.nio.file.Paths;

import okio.Buffer;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleAdaptersTest {

    @Rule
    public MockApi api = new MockApi();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Shows the items in a RecyclerView of the activity and returns it laid out. */
    private <T> RecyclerView show(RecyclerArrayAdapter<T> adapter, Class<T> type, String json) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addAll(JsonUitl.stringToList(json, type));
        // Measuring and laying out at 480 by 1600 makes the rows exist as children. Idling the
        // main looper then lets posted binding work finish before the caller reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Rows are read by child index, which equals the adapter position here because the list is
        // never scrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int visibility(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    private String image() throws Exception {
        // The PNG is queued as the next server answer; the path in the returned URL does not
        // matter, since the server answers with whatever is queued.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/info_default_pic.png"));
        api.server.enqueue(new MockResponse().setBody(new Buffer().write(png)));
        return System.getProperty("api.server") + "/a.png";
    }

    @Test
    public void articleRowsShowTitleDateLabelImageAndOpenWeb() throws Exception {
        // The first row has an image and a content URL and the second has neither, so the image
        // block shows only on the first row.
        String rows = "[{\"ArticleTitle\":\"会议召开\",\"ArticleCreateDate\":\"2020-05-06 08:00:00\",\"ClickCount\":7,\"ArticleImg\":\"" + image()
                + "\",\"ArticleContent\":\"http://a.example/1\"},{\"ArticleTitle\":\"新规\",\"ArticleCreateDate\":\"2020-06-01 09:00:00\",\"ClickCount\":3}]";
        RecyclerView list = show(new ArticleListAdapter(activity, "newsHot"), ArticleInfo.class, rows);
        assertEquals("会议召开", text(list, 0, R.id.articleNameTv));
        // Only the date part of ArticleCreateDate is shown: the first ten characters of
        // "2020-05-06 08:00:00".
        assertEquals("2020-05-06", text(list, 0, R.id.articleTimeTv));
        // The category label is chosen by the code passed to the adapter, not by the row data;
        // "newsHot" and "cadreEducationNews" each give a fixed label.
        assertEquals("时政要闻", text(list, 0, R.id.articleCategoryCodeTv));
        assertEquals(View.VISIBLE, visibility(list, 0, R.id.articlelayout));
        assertEquals(View.GONE, visibility(list, 1, R.id.articlelayout));

        // Clicking a row opens WebActivity with ArticleContent as the URL and a fixed title.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://a.example/1", intent.getStringExtra("URL"));
        assertEquals("详情", intent.getStringExtra("Title"));

        assertEquals("干教资讯", text(show(new ArticleListAdapter(activity, "cadreEducationNews"), ArticleInfo.class, rows), 1, R.id.articleCategoryCodeTv));
        // For any other code the label is hidden and the view count is shown with its prefix, here
        // 3 from ClickCount.
        list = show(new ArticleListAdapter(activity, "other"), ArticleInfo.class, rows);
        assertEquals("浏览数 3", text(list, 1, R.id.articlenumberTv));
        assertEquals(View.GONE, visibility(list, 1, R.id.articleCategoryCodeTv));
    }

    @Test
    public void concentricTreeRowsShowNameTeacherAndImageOrPlaceholder() throws Exception {
        RecyclerView list = show(new ConcentricTreeAdapter(activity), ConcentricTreeRoomInfo.class,
                "[{\"Name\":\"初心\",\"Teacher\":\"王老师\",\"Img\":\"" + image() + "\"},{\"Name\":\"使命\",\"Teacher\":\"李老师\"}]");
        assertEquals("初心", text(list, 0, R.id.treeTitleTv));
        assertEquals("李老师", text(list, 1, R.id.treecontentTv));
        ImageView loaded = list.getChildAt(0).findViewById(R.id.iv_concentrictree);
        ImageView empty = list.getChildAt(1).findViewById(R.id.iv_concentrictree);
        // The row without Img keeps the placeholder mipmap. The other row's drawable changes only
        // after its image arrives asynchronously, so that check waits instead of asserting at
        // once.
        assertEquals(R.mipmap.pic_tongxinshu, shadowOf(empty.getDrawable()).getCreatedFromResId());
        MockApi.await(() -> shadowOf(loaded.getDrawable()).getCreatedFromResId() != R.mipmap.pic_tongxinshu);
    }

    @Test
    public void peaceWorldRowsShowNameTeacherDateAndOpenTheirPage() {
        RecyclerView list = show(new PeaceWorldAdapter(activity), ConcentricTreeRoomInfo.class,
                "[{\"Id\":\"9\",\"Name\":\"和平\",\"Teacher\":\"赵老师\",\"CreateDate\":\"2020-07-01\",\"SourseUrl\":\"http://a.example/9\"},{\"Name\":\"发展\"}]");
        assertEquals("和平", text(list, 0, R.id.peaceword_titleTv));
        assertEquals("赵老师", text(list, 0, R.id.peaceword_contentTv));
        assertEquals("2020-07-01", text(list, 0, R.id.peaceword_dataTv));
        assertEquals("发展", text(list, 1, R.id.peaceword_titleTv));

        // Peace-world rows open their own web activity, with SourseUrl as the URL, and also pass
        // the row's Id.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeaceWorldWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://a.example/9", intent.getStringExtra("URL"));
        assertEquals("详情", intent.getStringExtra("Title"));
        assertEquals("9", intent.getStringExtra("Id"));
    }
}
