/*
 * Drives the discover tab end to end through the app's own screens against the test server. Each
 * test logs in through discover(), waits for asynchronous loads with waitFor, moves the clock with
 * pass, and follows a tap to the screen it starts with next. The feed test covers the banner, two
 * pages of news, a refresh and the two category switches. The other tests cover keyword search, a
 * news detail with its video and share, and a COE centre through its doctor list to one doctor.
 */
package com.obsalia.ymjnex.discover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.coe.COECenterActivity;
import com.obsalia.ymjnex.activity.coe.DoctorDetailsActivity;
import com.obsalia.ymjnex.activity.coe.DoctorListActivity;
import com.obsalia.ymjnex.activity.coe.NewsDetailsActivity;
import com.obsalia.ymjnex.activity.coe.SearchNewsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the discover tab, from login, against the stand-in server. */
public class DiscoverJobsTest extends DiscoverTest {
    @Test
    public void newsFeed_bannerCategoriesPagingAndOpening() {
        View root = discover();
        Banner<?, ?> banner = root.findViewById(R.id.banner);
        // The count is read from the banner widget rather than the server, so the wait covers both
        // the request and the adapter update; the next line compares the first image with the
        // first imgUrl entry of the server's banner record.
        waitFor(() -> banner.getRealCount() == 3);
        assertEquals(server.db.getAsJsonObject("banner").get("imgUrl").getAsJsonArray().get(0).getAsString(), banner.getAdapter().getData(0));
        waitFor(() -> news(root).size() == 10);
        assertTrue(titles(root).get(0).startsWith("CAR-T 科普"));
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // A true result means a footer load began; pass(1000) lets it run, and the wait expects 12
        // rows: 10 from page one plus 2 from page two.
        assertTrue(refresh.autoLoadMore());
        pass(1000);
        waitFor(() -> news(root).size() == 12);
        // pass(3000) lets the last load finish; a short second page should have switched load-more
        // off, so a further autoLoadMore returns false.
        pass(3000);
        assertFalse(refresh.autoLoadMore());
        // A refresh reloads page one, so the 12 rows drop back to 10 and load-more is on again.
        assertTrue(refresh.autoRefresh());
        pass(1000);
        waitFor(() -> news(root).size() == 10);
        pass(3000);
        assertTrue(refresh.autoLoadMore());

        // The fragment's root view has the main activity as its context, so next can pick up the
        // screens its rows start.
        MainActivity m = (MainActivity) root.getContext();
        root.findViewById(R.id.llhyxw).performClick();
        // The llhyxw category replaces the list with three news items; tapping the first must
        // start NewsDetailsActivity with id news16.
        waitFor(() -> titles(root).equals(Arrays.asList("细胞治疗行业年会召开", "CAR-T 产品获批上市", "COE 中心建设标准发布")));
        row(root, 0).performClick();
        assertEquals("news16", next(m, NewsDetailsActivity.class).getIntent().getStringExtra("id"));
        // The llcoezx category lists two centres, and tapping one opens COECenterActivity instead,
        // so the screen a row opens follows the kind of list it is in.
        root.findViewById(R.id.llcoezx).performClick();
        waitFor(() -> titles(root).equals(Arrays.asList("华东 COE 中心", "华南 COE 中心")));
        row(root, 1).performClick();
        assertEquals("coe2", next(m, COECenterActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void search_keywordListsMatchingTitlesPaged_emptyFieldClears() {
        View feed = discover();
        feed.findViewById(R.id.qrll_ss).performClick();
        SearchNewsActivity s = next((Activity) feed.getContext(), SearchNewsActivity.class);
        EditText field = s.findViewById(R.id.et_ss);
        field.setText("CAR-T");
        // IME_ACTION_SEARCH stands for the keyboard's search key, which starts the query with no
        // button tap.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> news(root(s)).size() == 10);
        // The keyword matches 13 titles: 10 on the first page and 3 after one load-more, after
        // which loadMore returns false.
        assertTrue(loadMore(root(s)));
        waitFor(() -> news(root(s)).size() == 13);
        assertFalse(loadMore(root(s)));
        // The title is passed as the assertion message, so a failure names the row that lacks the
        // keyword.
        for (String t : titles(root(s))) assertTrue(t, t.contains("CAR-T"));
        assertTrue(titles(root(s)).contains("CAR-T 产品获批上市"));
        // The empty list is checked with no wait, so it must already be empty when setText
        // returns.
        field.setText("");
        assertTrue(news(root(s)).isEmpty());
    }

    @Test
    @Config(shadows = ShadowShareFileUtils.class)
    public void newsDetail_htmlVideoAndShare() {
        View feed = discover();
        Activity m = (Activity) feed.getContext();
        waitFor(() -> news(feed).size() == 10);
        row(feed, 0).performClick();
        NewsDetailsActivity d = next(m, NewsDetailsActivity.class);
        waitFor(() -> text(d, R.id.tv_title).equals("CAR-T 科普（1）：免疫细胞的来源与采集"));
        // Robolectric renders no HTML, so the body is read from the WebView shadow's last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data.contains("<p>免疫细胞的来源与采集。"));
        JzvdStd video = d.findViewById(R.id.jz_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The player must hold an address under the server's base URL, files/news1.mp4 for news1.
        assertEquals(server.url() + "files/news1.mp4", video.jzDataSource.getCurrentUrl());

        find(d.findViewById(R.id.topbar), ImageButton.class).performClick();
        // The shadow writes url last, so once it is non-null the title, description and width are
        // already set.
        waitFor(() -> ShadowShareFileUtils.url != null);
        assertEquals(server.url() + "app/viewNews?id=news1", ShadowShareFileUtils.url);
        assertEquals("CAR-T 科普（1）：免疫细胞的来源与采集", ShadowShareFileUtils.title);
        assertEquals(server.find("news", "news1").get("content").getAsString(), ShadowShareFileUtils.description);
        // 120 shows that a thumbnail bitmap 120 wide was passed; a null thumbnail would have been
        // recorded as 0.
        assertEquals(120, ShadowShareFileUtils.thumbWidth);

        // Row 3, the fourth item, is news without a video, so its detail screen hides the player
        // with GONE.
        row(feed, 3).performClick();
        NewsDetailsActivity noVideo = next(m, NewsDetailsActivity.class);
        waitFor(() -> text(noVideo, R.id.tv_title).startsWith("CAR-T 科普（4）"));
        assertEquals(View.GONE, noVideo.findViewById(R.id.jz_video).getVisibility());
    }

    @Test
    public void coeCentre_fourDoctorsThenAllPagedThenDoctorDetail() {
        View feed = discover();
        feed.findViewById(R.id.llcoezx).performClick();
        // news() only casts what the list holds, and here only the size is used, so it counts the
        // two centres.
        waitFor(() -> news(feed).size() == 2);
        row(feed, 0).performClick();
        COECenterActivity c = next((Activity) feed.getContext(), COECenterActivity.class);
        waitFor(() -> text(c, R.id.tv_title).equals("华东 COE 中心"));
        assertEquals("华东 COE 中心提供细胞治疗的评估、单采、回输与随访一站式服务。", text(c, R.id.tv_content).trim());
        // The centre screen lists 4 doctors; tv_more opens the full list, which pages as 10 and
        // then 2.
        waitFor(() -> items(root(c)).size() == 4);

        c.findViewById(R.id.tv_more).performClick();
        DoctorListActivity l = next(c, DoctorListActivity.class);
        waitFor(() -> items(root(l)).size() == 10);
        assertTrue(loadMore(root(l)));
        waitFor(() -> items(root(l)).size() == 12);
        assertFalse(loadMore(root(l)));

        // Position 10 is the first row of the second page, so the detail opened is one that came
        // from load-more.
        row(root(l), 10).performClick();
        DoctorDetailsActivity d = next(l, DoctorDetailsActivity.class);
        waitFor(() -> text(d, R.id.tv_name).equals("褚医生"));
        assertEquals("免疫科 主治医师", text(d, R.id.tv_msg));
        assertEquals("华东医院", text(d, R.id.tv_msg2));
        // On the doctor screen the recycler holds disease names, read as strings through items.
        assertEquals(Arrays.asList("淋巴瘤", "白血病", "多发性骨髓瘤"), items(root(d)));
        assertEquals("从事免疫科临床工作二十年。", text(d, R.id.tv_jj));
        assertEquals("细胞治疗的评估与随访。", text(d, R.id.tv_sc));
    }
}
