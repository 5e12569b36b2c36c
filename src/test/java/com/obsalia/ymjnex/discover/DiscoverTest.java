package com.obsalia.ymjnex.discover;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.fragment.FXFragment;
import com.obsalia.ymjnex.bean.ListNewsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the discover tests: the tab after login, its lists, rows and buttons. */
public abstract class DiscoverTest extends ServerTest {
    @Before
    public void noShareYet() {
        ShadowShareFileUtils.url = null;
    }

    /** Logs in, selects the 发现 tab and returns its root view. */
    View discover() {
        return tab(login("13800000001"), "发现", FXFragment.class).getView();
    }

    static <T> List<T> items(View root) {
        return data(root.findViewById(R.id.recycler));
    }

    static List<ListNewsBean.DataBean> news(View root) {
        return items(root);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Loads one more page by the refresh layout's footer; true when load-more was on. */
    boolean loadMore(View root) {
        pass(3000);
        boolean on = ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadMore();
        pass(1000);
        return on;
    }

    static List<String> titles(View root) {
        List<String> out = new ArrayList<>();
        for (ListNewsBean.DataBean n : news(root)) out.add(n.getTitle());
        return out;
    }

    /** The tappable part of the list's row at this position. */
    View row(View root, int position) {
        return row((RecyclerView) root.findViewById(R.id.recycler), position).findViewById(R.id.layout);
    }
}
