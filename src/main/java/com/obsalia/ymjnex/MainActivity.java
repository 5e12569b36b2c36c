/*
 * Shows four tab areas, each backed by one fragment, and refreshes the unread notice count each
 * time the screen resumes. initView builds the tab segment and adds each title and its fragment in
 * the same order, so a tab's index is also its fragment's index. The selection listener then swaps
 * that fragment into R.id.content. onResume posts to NOREADCOUNT. On success it stores the count
 * in DATA and posts the bean on EventBus; a failed request changes nothing.
 */
package com.obsalia.ymjnex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.ymjnex.activity.fragment.FXFragment;
import com.obsalia.ymjnex.activity.fragment.JDFragment;
import com.obsalia.ymjnex.activity.fragment.WDFragment;
import com.obsalia.ymjnex.activity.fragment.YYFragment;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.NoReadCount;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面: one tab for each area, its fragment shown above the tab bar.
 */
public class MainActivity extends BaseActivity {
    /**
     * Kept parallel to the tabs: addTab appends here in step with each tab, so tab index i maps to
     * element i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private QMUITabSegment tab;
    private QMUITabBuilder builder;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tab = findViewById(R.id.tab);
        builder = tab.tabBuilder().setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_blue);
        tab.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Uses replace, so only the selected tab's fragment sits in the container. The
                // index matches fragments only because addTab keeps both lists in step.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragments.get(index)).commit();
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
        // The order here fixes the indices: 节点 is 0 and 我的 is 3.
        addTab("节点", new JDFragment());
        addTab("预约", new YYFragment());
        addTab("发现", new FXFragment());
        addTab("我的", new WDFragment());
        // selectTab(0) comes last, once every tab and fragment is registered. Its onTabSelected
        // callback can then find fragments.get(0).
        tab.notifyDataChanged();
        tab.selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the unread notice count: kept for each tab's bell, which also hears the event
        ZHttp.getInstance().post(APP.NOREADCOUNT, new HashMap<>(), NoReadCount.class, new ZHttp.ZCallbacks<NoReadCount>() {
            @Override
            public void onSuccess(NoReadCount bean) {
                // The count is stored in DATA for later reads, then the bean is posted to the
                // EventBus subscribers already listening.
                DATA.setRedCount(bean.noReadCount);
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Builds a titled tab from the shared builder and records its fragment in the same call. Both
     * lists must grow only through here to stay aligned.
     */
    private void addTab(String title, Fragment fragment) {
        tab.addTab(builder.setText(title).build(this));
        fragments.add(fragment);
    }
}
