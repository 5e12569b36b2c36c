/*
 * Covers the branches and failure paths of the discover feed, news search, news sharing and the
 * COE centre and doctor screens, using DiscoverTest's helpers such as discover, news, titles,
 * items and loadMore. Activities are built directly with an id extra, so each screen starts
 * against a single stub-server record. Sharing is observed through ShadowShareFileUtils, whose
 * static url and thumbWidth fields hold what was shared. Failing cases replace a server path with
 * a handler that throws StubServer.Fail, so the app shows that message, and the handler records
 * the startSize of each request.
 */
package com.obsalia.ymjnex.discover;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.coe.COECenterActivity;
import com.obsalia.ymjnex.activity.coe.DoctorDetailsActivity;
import com.obsalia.ymjnex.activity.coe.DoctorListActivity;
import com.obsalia.ymjnex.activity.coe.NewsDetailsActivity;
import com.obsalia.ymjnex.activity.coe.SearchNewsActivity;
import com.obsalia.ymjnex.bean.ListNewsBean;
import com.obsalia.ymjnex.http.APP;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The branches and error paths under the discover jobs. */
public class DiscoverFaultsTest extends DiscoverTest {

    <T extends Activity> T open(Class<T> clazz, String id) {
        // setup() takes the activity through create, start and resume, so the screen has already
        // started loading when it is returned.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), clazz).putExtra("id", id);
        return Robolectric.buildActivity(clazz, i).setup().get();
    }

    /**
     * Returns the visibilities of the row's three image slots, in order.
     */
    static int[] shown(View row) {
        int[] ids = {R.id.qriv1, R.id.qriv2, R.id.qriv3};
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) out[i] = row.findViewById(ids[i]).getVisibility();
        return out;
    }

    /** Rows show as many image slots as the news has images; the current tab is not reloaded. */
    @Test
    public void feed_imageSlotsPerRow_currentTabKept_shortCategoryNoLoadMore() {
        View feed = discover();
        waitFor(() -> news(feed).size() == 10);
        // Row 0 has one image, row 2 has three and row 3 has none, and each row shows exactly that
        // many slots.
        int v = View.VISIBLE, g = View.GONE;
        assertTrue(Arrays.equals(new int[]{v, g, g}, shown(row(feed, 0))));
        assertTrue(Arrays.equals(new int[]{v, v, v}, shown(row(feed, 2))));
        assertTrue(Arrays.equals(new int[]{g, g, g}, shown(row(feed, 3))));

        // llktzs is the tab already shown, so clicking it keeps the ten rows without a reload.
        feed.findViewById(R.id.llktzs).performClick();
        assertEquals(10, news(feed).size());
        pass(10);
        // Switching category empties the list at once; the three-row category then loads, and
        // loadMore reports false for it.
        feed.findViewById(R.id.lljwcx).performClick();
        assertTrue(news(feed).isEmpty());
        waitFor(() -> titles(feed).equals(Arrays.asList("就诊出行指引", "院区停车与交通", "异地就医备案")));
        assertFalse(loadMore(feed));
    }

    /** Refresh repeats the searched keyword, not the field's text. */
    @Test
    public void search_refreshKeepsKeyword_iconSearchesField() {
        SearchNewsActivity s = open(SearchNewsActivity.class, null);
        EditText field = s.findViewById(R.id.et_ss);
        // The first search comes from the keyboard action. The field then changes, but a refresh
        // must still repeat the searched keyword.
        field.setText("出行");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles(root(s)).equals(Collections.singletonList("就诊出行指引")));
        field.setText("CAR-T");
        pass(3000);
        ((SmartRefreshLayout) s.findViewById(R.id.refreshLayout)).autoRefresh();
        pass(1000);
        waitFor(() -> titles(root(s)).equals(Collections.singletonList("就诊出行指引")));
        // The search icon reads the field again, so CAR-T gives a full page of ten.
        s.findViewById(R.id.ivss).performClick();
        waitFor(() -> news(root(s)).size() == 10);
    }

    /** A news without images is shared without a thumbnail; a refused share shows the server's message. */
    @Test
    @Config(shadows = ShadowShareFileUtils.class)
    public void share_withoutImage_andRefused() {
        NewsDetailsActivity d = open(NewsDetailsActivity.class, "news4");
        waitFor(() -> text(d, R.id.tv_title).startsWith("CAR-T 科普（4）"));
        find(d.findViewById(R.id.topbar), ImageButton.class).performClick();
        waitFor(() -> ShadowShareFileUtils.url != null);
        // The shared link is the server's app/viewNews path with the news id, and thumbWidth 0
        // means no thumbnail was passed.
        assertEquals(server.url() + "app/viewNews?id=news4", ShadowShareFileUtils.url);
        assertEquals(0, ShadowShareFileUtils.thumbWidth);

        // Once the record is removed, the share request fails and shows the server's message.
        server.table("news").remove(server.find("news", "news4"));
        find(d.findViewById(R.id.topbar), ImageButton.class).performClick();
        waitForTip("资讯不存在");
    }

    /** A centre with fewer than four doctors shows them all; one tag is one chip. */
    @Test
    public void centreWithTwoDoctors_doctorWithOneTag() {
        // coe2 has two doctors, so both are listed.
        COECenterActivity c = open(COECenterActivity.class, "coe2");
        waitFor(() -> items(root(c)).size() == 2);
        assertEquals("华南 COE 中心", text(c, R.id.tv_title));
        DoctorDetailsActivity d = open(DoctorDetailsActivity.class, "doc12");
        waitFor(() -> text(d, R.id.tv_name).equals("卫医生"));
        assertEquals(Collections.singletonList("CAR-T 治疗"), items(root(d)));
    }

    /** Fails each later request of the path with 服务器忙; the pages asked for are kept. */
    List<String> failing(String path) {
        // The list is synchronized because the handler adds to it while the test reads it.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        server.on(path, r -> {
            asked.add(r.param("startSize"));
            throw new StubServer.Fail("服务器忙");
        });
        return asked;
    }

    /** A failed next page (feed, search, doctor list) shows the server's message and is asked for again. */
    @Test
    public void failedPage_showsTheMessageAndIsAskedAgain() {
        View feed = discover();
        waitFor(() -> news(feed).size() == 10);
        SearchNewsActivity s = open(SearchNewsActivity.class, null);
        ((EditText) s.findViewById(R.id.et_ss)).setText("CAR-T");
        s.findViewById(R.id.ivss).performClick();
        waitFor(() -> news(root(s)).size() == 10);
        DoctorListActivity d = open(DoctorListActivity.class, "coe1");
        waitFor(() -> items(root(d)).size() == 10);
        // The feed and the search both page through LISTNEWS, which makes four failed news loads
        // and two doctor loads, each asking again for startSize 1.
        List<String> news = failing(APP.LISTNEWS), doctors = failing(APP.VIEWHOSPITAL);
        for (View list : Arrays.asList(feed, feed, root(s), root(s), root(d), root(d))) {
            loadMore(list);
            waitForTip("服务器忙");
        }
        assertEquals(Arrays.asList("1", "1", "1", "1"), news);
        assertEquals(Arrays.asList("1", "1"), doctors);
    }

    /** A search row bound again to a news with fewer images keeps none of the earlier pictures. */
    @Test
    public void search_reusedRowDropsTheEarlierImages() {
        SearchNewsActivity s = open(SearchNewsActivity.class, null);
        ((EditText) s.findViewById(R.id.et_ss)).setText("CAR-T");
        s.findViewById(R.id.ivss).performClick();
        waitFor(() -> news(root(s)).size() == 10);
        List<ListNewsBean.DataBean> l = news(root(s));
        // Finds the last row with three images and the last row with one.
        int three = -1, one = -1;
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i).getImgUrl().size() == 3) three = i;
            if (l.get(i).getImgUrl().size() == 1) one = i;
        }
        RecyclerView rv = s.findViewById(R.id.recycler);
        RecyclerView.Adapter a = rv.getAdapter();
        // One holder is bound to the three-image news and then to the one-image news. Slots two
        // and three must end with no drawable, not with the earlier pictures.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(three));
        a.bindViewHolder(h, three);
        ImageView second = h.itemView.findViewById(R.id.qriv2), third = h.itemView.findViewById(R.id.qriv3);
        assertNotNull(third.getDrawable());
        a.bindViewHolder(h, one);
        assertNull(second.getDrawable());
        assertNull(third.getDrawable());
    }

    /** A share picture that is no image is shared without a thumbnail (real decoding: native graphics). */
    @Test
    @Config(shadows = ShadowShareFileUtils.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void share_undecodableImageSharesWithoutThumbnail() {
        // Bytes that are not an image are stored as the news's only picture. Native graphics make
        // decoding really fail, and the share still goes through without a thumbnail.
        JsonArray img = new JsonArray();
        img.add(server.fileUrl(server.store("不是图片".getBytes(), "bad.png")));
        server.find("news", "news1").add("imgUrl", img);
        NewsDetailsActivity d = open(NewsDetailsActivity.class, "news1");
        waitFor(() -> text(d, R.id.tv_title).startsWith("CAR-T 科普（1）"));
        find(d.findViewById(R.id.topbar), ImageButton.class).performClick();
        waitFor(() -> ShadowShareFileUtils.url != null);
        assertEquals(0, ShadowShareFileUtils.thumbWidth);
    }
}
