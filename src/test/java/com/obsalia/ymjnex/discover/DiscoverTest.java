package com.obsalia.ymjnex.discover;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.fragment.FXFragment;
import com.obsalia.ymjnex.bean.ListNewsBean;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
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
        MainActivity m = login("13800000001");
        // the main screen's tab bar, beside the content (a tab's fragment may hold its own R.id.tab)
        ViewGroup bar = (ViewGroup) m.findViewById(R.id.content).getParent();
        QMUITabSegment tabs = null;
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i).getId() == R.id.tab) tabs = (QMUITabSegment) bar.getChildAt(i);
        for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTab(i).getText().toString().equals("发现")) tabs.selectTab(i);
        pass(500);
        waitFor(() -> m.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FXFragment);
        return m.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> items(View root) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    static List<ListNewsBean.DataBean> news(View root) {
        return items(root);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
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
        RecyclerView rv = root.findViewById(R.id.recycler);
        rv.scrollToPosition(position);
        pass(100);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout);
    }

    static View imageButton(View v) {
        if (v instanceof ImageButton) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = imageButton(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
