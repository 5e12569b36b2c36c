package com.obsalia.ymjnex.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;

public class YYFragment_ViewBinding implements Unbinder {
  private YYFragment target;

  private View ivAddView;

  private View ivCzView;

  private View bivTzView;

  public YYFragment_ViewBinding(final YYFragment target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cz, "field 'ivCz' and method 'onClick'");
    target.ivCz = Utils.castView(view, R.id.iv_cz, "field 'ivCz'", ImageView.class);
    ivCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biv_tz, "field 'bivTz' and method 'onClick'");
    target.bivTz = Utils.castView(view, R.id.biv_tz, "field 'bivTz'", BGABadgeImageView.class);
    bivTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", QMUITabSegment.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YYFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ivAdd = null;
    target.ivCz = null;
    target.bivTz = null;
    target.tab = null;
    target.recycler = null;
    target.refreshLayout = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivCzView.setOnClickListener(null);
    ivCzView = null;
    bivTzView.setOnClickListener(null);
    bivTzView = null;
  }
}
