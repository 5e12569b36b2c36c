package com.obsalia.ymjnex.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.obsalia.ymjnex.R;

/**
 * Binds WDFragment's views and click handlers. It holds the fragment until unbind.
 */
public class WDFragment_ViewBinding implements Unbinder {
  private WDFragment target;

  /**
   * These View fields exist only so unbind can detach the click listeners.
   */
  private View bivTzView;
  private View qrivHeadView;
  private View ivSmView;
  private View llGrxxView;
  private View llWxbdView;
  private View llWdyydView;
  private View llWdyhqView;
  private View llWdewmView;
  private View llSzView;

  /**
   * findRequiredView throws if an id is missing from the layout, and castView throws if the view
   * has another type. The quoted strings name the field in that error.
   */
  public WDFragment_ViewBinding(final WDFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.biv_tz, "field 'bivTz' and method 'onClick'");
    target.bivTz = Utils.castView(view, R.id.biv_tz, "field 'bivTz'", BGABadgeImageView.class);
    bivTzView = view;
    // The debouncing listener ignores further clicks until the main loop runs again, so a double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qriv_head, "field 'qrivHead' and method 'onClick'");
    target.qrivHead = Utils.castView(view, R.id.qriv_head, "field 'qrivHead'", QMUIRadiusImageView.class);
    qrivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvName and layout get no listener, so no View field is kept for them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sm, "field 'ivSm' and method 'onClick'");
    target.ivSm = Utils.castView(view, R.id.iv_sm, "field 'ivSm'", ImageView.class);
    ivSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_grxx, "field 'llGrxx' and method 'onClick'");
    target.llGrxx = Utils.castView(view, R.id.ll_grxx, "field 'llGrxx'", LinearLayout.class);
    llGrxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxbd, "field 'llWxbd' and method 'onClick'");
    target.llWxbd = Utils.castView(view, R.id.ll_wxbd, "field 'llWxbd'", LinearLayout.class);
    llWxbdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdyyd, "field 'llWdyyd' and method 'onClick'");
    target.llWdyyd = Utils.castView(view, R.id.ll_wdyyd, "field 'llWdyyd'", LinearLayout.class);
    llWdyydView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdyhq, "field 'llWdyhq' and method 'onClick'");
    target.llWdyhq = Utils.castView(view, R.id.ll_wdyhq, "field 'llWdyhq'", LinearLayout.class);
    llWdyhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdewm, "field 'llWdewm' and method 'onClick'");
    target.llWdewm = Utils.castView(view, R.id.ll_wdewm, "field 'llWdewm'", LinearLayout.class);
    llWdewmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sz, "field 'llSz' and method 'onClick'");
    target.llSz = Utils.castView(view, R.id.ll_sz, "field 'llSz'", LinearLayout.class);
    llSzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WDFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bivTz = null;
    target.qrivHead = null;
    target.tvName = null;
    target.ivSm = null;
    target.layout = null;
    target.llGrxx = null;
    target.llWxbd = null;
    target.llWdyyd = null;
    target.llWdyhq = null;
    target.llWdewm = null;
    target.llSz = null;

    // Detaching the listeners drops their reference to the fragment, so the views no longer keep
    // it reachable.
    bivTzView.setOnClickListener(null);
    bivTzView = null;
    qrivHeadView.setOnClickListener(null);
    qrivHeadView = null;
    ivSmView.setOnClickListener(null);
    ivSmView = null;
    llGrxxView.setOnClickListener(null);
    llGrxxView = null;
    llWxbdView.setOnClickListener(null);
    llWxbdView = null;
    llWdyydView.setOnClickListener(null);
    llWdyydView = null;
    llWdyhqView.setOnClickListener(null);
    llWdyhqView = null;
    llWdewmView.setOnClickListener(null);
    llWdewmView = null;
    llSzView.setOnClickListener(null);
    llSzView = null;
  }
}
