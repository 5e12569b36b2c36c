package com.obsalia.ymjnex.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.coe.COECenterActivity;
import com.obsalia.ymjnex.activity.coe.NewsDetailsActivity;
import com.obsalia.ymjnex.activity.fragment.FXFragment;
import com.obsalia.ymjnex.bean.ListNewsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The jobs of the discover tab, from login, against the stand-in server. */
public class DiscoverJobsTest extends ServerTest {

    /** Logs in and returns the root view of the 发现 tab. */
    View discover() {
        MainActivity m = login("13800000001");
        waitFor(() -> m.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FXFragment);
        return m.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    @SuppressWarnings("unchecked")
    static List<ListNewsBean.DataBean> news(View root) {
        return ((BaseQuickAdapter<ListNewsBean.DataBean, ?>) ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    static List<String> titles(View root) {
        List<String> out = new ArrayList<>();
        for (ListNewsBean.DataBean n : news(root)) out.add(n.getTitle());
        return out;
    }

    /** The tappable part of the list's row at this position. */
    View row(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.recycler);
        rv.scrollToPosition(position);
        pass(100);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout);
    }

    @Test
    public void newsFeed_bannerCategoriesPagingAndOpening() {
        View root = discover();
        Banner<?, ?> banner = root.findViewById(R.id.banner);
        waitFor(() -> banner.getRealCount() == 3);
        assertEquals(server.db.getAsJsonObject("banner").get("imgUrl").getAsJsonArray().get(0).getAsString(), banner.getAdapter().getData(0));
        waitFor(() -> news(root).size() == 10);
        assertTrue(titles(root).get(0).startsWith("CAR-T 科普"));
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        pass(1000);
        waitFor(() -> news(root).size() == 12);
        pass(3000);
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        pass(1000);
        waitFor(() -> news(root).size() == 10);
        pass(3000);
        assertTrue(refresh.autoLoadMore());

        MainActivity m = (MainActivity) root.getContext();
        root.findViewById(R.id.llhyxw).performClick();
        waitFor(() -> titles(root).equals(Arrays.asList("细胞治疗行业年会召开", "CAR-T 产品获批上市", "COE 中心建设标准发布")));
        row(root, 0).performClick();
        assertEquals("news16", next(m, NewsDetailsActivity.class).getIntent().getStringExtra("id"));
        root.findViewById(R.id.llcoezx).performClick();
        waitFor(() -> titles(root).equals(Arrays.asList("华东 COE 中心", "华南 COE 中心")));
        row(root, 1).performClick();
        assertEquals("coe2", next(m, COECenterActivity.class).getIntent().getStringExtra("id"));
    }
}
