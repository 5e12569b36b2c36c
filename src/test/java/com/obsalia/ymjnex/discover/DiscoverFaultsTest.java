package com.obsalia.ymjnex.discover;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.coe.COECenterActivity;
import com.obsalia.ymjnex.activity.coe.DoctorDetailsActivity;
import com.obsalia.ymjnex.activity.coe.NewsDetailsActivity;
import com.obsalia.ymjnex.activity.coe.SearchNewsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The branches and error paths under the discover jobs. */
public class DiscoverFaultsTest extends DiscoverTest {

    <T extends Activity> T open(Class<T> clazz, String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), clazz).putExtra("id", id);
        return Robolectric.buildActivity(clazz, i).setup().get();
    }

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
        int v = View.VISIBLE, g = View.GONE;
        assertTrue(Arrays.equals(new int[]{v, g, g}, shown(row(feed, 0))));
        assertTrue(Arrays.equals(new int[]{v, v, v}, shown(row(feed, 2))));
        assertTrue(Arrays.equals(new int[]{g, g, g}, shown(row(feed, 3))));

        feed.findViewById(R.id.llktzs).performClick();
        assertEquals(10, news(feed).size());
        pass(10);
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
        field.setText("出行");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles(root(s)).equals(Collections.singletonList("就诊出行指引")));
        field.setText("CAR-T");
        pass(3000);
        ((SmartRefreshLayout) s.findViewById(R.id.refreshLayout)).autoRefresh();
        pass(1000);
        waitFor(() -> titles(root(s)).equals(Collections.singletonList("就诊出行指引")));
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
        assertEquals(server.url() + "app/viewNews?id=news4", ShadowShareFileUtils.url);
        assertEquals(0, ShadowShareFileUtils.thumbWidth);

        server.table("news").remove(server.find("news", "news4"));
        find(d.findViewById(R.id.topbar), ImageButton.class).performClick();
        waitForTip("资讯不存在");
    }

    /** A centre with fewer than four doctors shows them all; one tag is one chip. */
    @Test
    public void centreWithTwoDoctors_doctorWithOneTag() {
        COECenterActivity c = open(COECenterActivity.class, "coe2");
        waitFor(() -> items(root(c)).size() == 2);
        assertEquals("华南 COE 中心", text(c, R.id.tv_title));
        DoctorDetailsActivity d = open(DoctorDetailsActivity.class, "doc12");
        waitFor(() -> text(d, R.id.tv_name).equals("卫医生"));
        assertEquals(Collections.singletonList("CAR-T 治疗"), items(root(d)));
    }
}
