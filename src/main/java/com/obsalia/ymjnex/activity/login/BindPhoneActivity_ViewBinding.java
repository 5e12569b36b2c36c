/*
 * Wires BindPhoneActivity's annotated fields to the views in its layout and sends taps on four of
 * those views to its onClick. The constructor looks up each view by id under a root view and casts
 * it to the field's type. ButterKnife's Utils throws IllegalStateException when a required view is
 * missing or has the wrong type. unbind undoes all of it: it nulls the activity's fields and
 * detaches the listeners. It works once per instance, and a second call throws.
 */
package com.obsalia.ymjnex.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null marks the bindings as cleared.
   */
  private BindPhoneActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners without looking them up
   * again.
   */
  private View tvCbView;
  private View tvSyscView;
  private View btRegView;
  private View tvCodeView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etAc = Utils.findRequiredViewAsType(source, R.id.et_ac, "field 'etAc'", EditText.class);
    target.etCd = Utils.findRequiredViewAsType(source, R.id.et_cd, "field 'etCd'", EditText.class);
    target.lvGetCode = Utils.findRequiredViewAsType(source, R.id.lv_get_code, "field 'lvGetCode'", LinearLayout.class);
    target.cbXy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'cbXy'", CheckBox.class);
    // The description names both the field and the method, so an error for a missing view shows
    // what needed it.
    view = Utils.findRequiredView(source, R.id.tv_cb, "field 'tvCb' and method 'onClick'");
    target.tvCb = Utils.castView(view, R.id.tv_cb, "field 'tvCb'", TextView.class);
    tvCbView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled. Every listener here calls the same onClick, which branches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sysc, "field 'tvSysc' and method 'onClick'");
    target.tvSysc = Utils.castView(view, R.id.tv_sysc, "field 'tvSysc'", TextView.class);
    tvSyscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reg, "field 'btReg' and method 'onClick'");
    target.btReg = Utils.castView(view, R.id.bt_reg, "field 'btReg'", QMUIRoundButton.class);
    btRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the listener views already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.topbar = null;
    target.etAc = null;
    target.etCd = null;
    target.lvGetCode = null;
    target.cbXy = null;
    target.tvCb = null;
    target.tvSysc = null;
    target.btReg = null;
    target.tvCode = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    tvCbView.setOnClickListener(null);
    tvCbView = null;
    tvSyscView.setOnClickListener(null);
    tvSyscView = null;
    btRegView.setOnClickListener(null);
    btRegView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
  }
}
