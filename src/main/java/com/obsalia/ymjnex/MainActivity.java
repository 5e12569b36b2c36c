package com.obsalia.ymjnex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.ymjnex.activity.fragment.JDFragment;
import com.obsalia.ymjnex.activity.fragment.FXFragment;
import com.obsalia.ymjnex.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面: one tab for each area, its fragment shown above the tab bar.
 */
public class MainActivity extends BaseActivity {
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
        addTab("节点", new JDFragment());
        addTab("发现", new FXFragment());
        tab.notifyDataChanged();
        if (!fragments.isEmpty()) tab.selectTab(0);
    }

    private void addTab(String title, Fragment fragment) {
        tab.addTab(builder.setText(title).build(this));
        fragments.add(fragment);
    }
}
