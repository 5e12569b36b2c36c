/*
 * Connects SettingActivity's annotated fields to views in its layout and sends clicks on seven
 * views to its onClick method. The single-argument constructor uses the activity's decor view as
 * the root to search. Each clickable view is also kept in a private field, so unbind can remove
 * its listener later. unbind empties the activity's fields, clears those listeners and drops the
 * target, and it can run only once per binding.
 */
package com.obsalia.ymjnex.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The target becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * These hold the views that received listeners; the activity's own fields are emptied separately
   * during unbind.
   */
  private View viewLlTzsz;

  private View viewLlGywm;

  private View viewLlGxtk;

  private View viewLlYjfk;

  private View viewLlXgmm;

  private View viewQrb;

  private View viewLlZx;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Passing the decor view lets the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception if the id is missing from the layout or has a
    // different type, so the layout and these fields must match.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The lookup and the cast are separate steps because the same view is used both for the typed
    // field and for the click listener.
    view = Utils.findRequiredView(source, R.id.ll_tzsz, "field 'llTzsz' and method 'onClick'");
    target.llTzsz = Utils.castView(view, R.id.ll_tzsz, "field 'llTzsz'", LinearLayout.class);
    viewLlTzsz = view;
    // Every listener forwards the clicked view itself, so SettingActivity.onClick picks the action
    // from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gywm, "field 'llGywm' and method 'onClick'");
    target.llGywm = Utils.castView(view, R.id.ll_gywm, "field 'llGywm'", LinearLayout.class);
    viewLlGywm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gxtk, "field 'llGxtk' and method 'onClick'");
    target.llGxtk = Utils.castView(view, R.id.ll_gxtk, "field 'llGxtk'", LinearLayout.class);
    viewLlGxtk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjfk, "field 'llYjfk' and method 'onClick'");
    target.llYjfk = Utils.castView(view, R.id.ll_yjfk, "field 'llYjfk'", LinearLayout.class);
    viewLlYjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgmm, "field 'llXgmm' and method 'onClick'");
    target.llXgmm = Utils.castView(view, R.id.ll_xgmm, "field 'llXgmm'", LinearLayout.class);
    viewLlXgmm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    viewQrb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_zx is bound only for its click; SettingActivity has no field for it, so there is no cast
    // and nothing to null in unbind.
    view = Utils.findRequiredView(source, R.id.ll_zx, "method 'onClick'");
    viewLlZx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of failing later on the emptied view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Emptying the fields stops the activity from holding on to its views after unbinding.
    target.topbar = null;
    target.llTzsz = null;
    target.tvVersion = null;
    target.llGywm = null;
    target.llGxtk = null;
    target.llYjfk = null;
    target.llXgmm = null;
    target.qrb = null;

    // Each listener captures the target, so it is removed before the view field is dropped.
    viewLlTzsz.setOnClickListener(null);
    viewLlTzsz = null;
    viewLlGywm.setOnClickListener(null);
    viewLlGywm = null;
    viewLlGxtk.setOnClickListener(null);
    viewLlGxtk = null;
    viewLlYjfk.setOnClickListener(null);
    viewLlYjfk = null;
    viewLlXgmm.setOnClickListener(null);
    viewLlXgmm = null;
    viewQrb.setOnClickListener(null);
    viewQrb = null;
    viewLlZx.setOnClickListener(null);
    viewLlZx = null;
  }
}
