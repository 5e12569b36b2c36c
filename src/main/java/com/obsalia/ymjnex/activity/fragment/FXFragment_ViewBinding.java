/*
 * Connects an FXFragment to its inflated layout: the constructor looks up twelve views by resource
 * id and stores them in the fragment's fields. Seven of those views also get a debouncing click
 * listener that forwards each click to the fragment's onClick. The seven clickable views are kept
 * in this object's own fields as well, because unbind needs them to remove the listeners after it
 * has set the fragment's fields to null. Build one instance per inflated view and call unbind
 * exactly once; a second call throws.
 */
package com.obsalia.ymjnex.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.obsalia.ymjnex.R;

public class FXFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private FXFragment target;

  /**
   * Clickable views are held here so unbind can still reach them after the fragment's own
   * references are cleared.
   */
  private View tvAddressView;
  private View qrllSsView;
  private View bivTzView;
  private View llktzsView;
  private View lljwcxView;
  private View llhyxwView;
  private View llcoezxView;

  public FXFragment_ViewBinding(FXFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested type. A layout change that drops or retypes one of these ids therefore fails here
    // instead of leaving a null field. The quoted string names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.qllButton = Utils.findRequiredViewAsType(source, R.id.qll_button, "field 'qllButton'", QMUILinearLayout.class);
    // For clickable views the lookup and the cast are split: findRequiredView returns the plain
    // View, which is kept for listener removal, and castView then checks it against the field's
    // type.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick once. The clicked view is passed through
    // so the fragment can tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrll_ss, "field 'qrllSs' and method 'onClick'");
    target.qrllSs = Utils.castView(view, R.id.qrll_ss, "field 'qrllSs'", QMUIRoundLinearLayout.class);
    qrllSsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.biv_tz, "field 'bivTz' and method 'onClick'");
    target.bivTz = Utils.castView(view, R.id.biv_tz, "field 'bivTz'", BGABadgeImageView.class);
    bivTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llktzs, "field 'llktzs' and method 'onClick'");
    target.llktzs = Utils.castView(view, R.id.llktzs, "field 'llktzs'", LinearLayout.class);
    llktzsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lljwcx, "field 'lljwcx' and method 'onClick'");
    target.lljwcx = Utils.castView(view, R.id.lljwcx, "field 'lljwcx'", LinearLayout.class);
    lljwcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llhyxw, "field 'llhyxw' and method 'onClick'");
    target.llhyxw = Utils.castView(view, R.id.llhyxw, "field 'llhyxw'", LinearLayout.class);
    llhyxwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llcoezx, "field 'llcoezx' and method 'onClick'");
    target.llcoezx = Utils.castView(view, R.id.llcoezx, "field 'llcoezx'", LinearLayout.class);
    llcoezxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These two are only read into fields and get no listener, so unbind has nothing to detach for
    // them.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first means a second unbind call hits the guard
    // and throws instead of clearing twice.
    FXFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the discarded view hierarchy be collected while
    // the fragment object itself stays alive.
    target.layout = null;
    target.banner = null;
    target.qllButton = null;
    target.tvAddress = null;
    target.qrllSs = null;
    target.bivTz = null;
    target.llktzs = null;
    target.lljwcx = null;
    target.llhyxw = null;
    target.llcoezx = null;
    target.recycler = null;
    target.refreshLayout = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable. These fields are non-null here because the constructor either assigned all seven
    // or threw.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    qrllSsView.setOnClickListener(null);
    qrllSsView = null;
    bivTzView.setOnClickListener(null);
    bivTzView = null;
    llktzsView.setOnClickListener(null);
    llktzsView = null;
    lljwcxView.setOnClickListener(null);
    lljwcxView = null;
    llhyxwView.setOnClickListener(null);
    llhyxwView = null;
    llcoezxView.setOnClickListener(null);
    llcoezxView = null;
  }
}
