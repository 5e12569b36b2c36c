/*
 * Wires a JDFragment to its inflated view: nine views are looked up by id and written into the
 * fragment's fields. Four of them (tv_address, qrll_ss, biv_tz and ivss) get a debouncing click
 * listener that calls the fragment's onClick. unbind nulls those fields, detaches the four
 * listeners and may be called only once.
 */
package com.obsalia.ymjnex.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;

public class JDFragment_ViewBinding implements Unbinder {
  private JDFragment target;

  private View tvAddressView;
  private View qrllSsView;
  private View bivTzView;
  /**
   * Kept separately because unbind must remove the listeners after it has nulled the fragment's
   * fields.
   */
  private View ivssView;

  public JDFragment_ViewBinding(JDFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // of another type, so a layout mismatch surfaces while binding.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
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
    // The debouncing listener lets one click through per dispatch, so a quick double tap on this
    // icon reaches the fragment's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", QMUITabSegment.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivss, "field 'ivss' and method 'onClick'");
    target.ivss = Utils.castView(view, R.id.ivss, "field 'ivss'", ImageView.class);
    ivssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JDFragment target = this.target;
    // Nulling target before clearing makes a repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.qrllSs = null;
    // Once this is null, JDFragment.onNoReadCount sees no bound view and skips its badge update.
    target.bivTz = null;
    target.layout = null;
    target.tab = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.ivss = null;

    // Listeners capture target, so detaching them releases the fragment from its views.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    qrllSsView.setOnClickListener(null);
    qrllSsView = null;
    bivTzView.setOnClickListener(null);
    bivTzView = null;
    ivssView.setOnClickListener(null);
    ivssView = null;
  }
}
