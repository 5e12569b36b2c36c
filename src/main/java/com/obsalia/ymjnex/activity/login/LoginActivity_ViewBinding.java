/*
 * Links LoginActivity's fields to the views in its layout by id and routes seven clickable views
 * to its onClick. Each lookup fails at once with a message naming the field if the view is missing
 * or of the wrong type. Every click listener is a debouncing one that forwards the clicked view.
 * unbind clears the fields and detaches the listeners, and a second call throws.
 */
package com.obsalia.ymjnex.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.ymjnex.R;

/**
 * Holds the target and each clicked view so that unbind can remove their listeners later.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvCbClickView;

  private View tvSyscClickView;

  private View btLoginClickView;

  private View tvZcClickView;

  private View tvZhClickView;

  private View ivWxClickView;

  private View tvGetcodeClickView;

  /**
   * Uses the activity window's decor view as the root that every view lookup searches.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields that only display data are looked up with findRequiredViewAsType. Clickable views are
   * first found as plain View so that the same reference can both be cast into the field and get a
   * listener.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTac = Utils.findRequiredViewAsType(source, R.id.tv_tac, "field 'tvTac'", TextView.class);
    target.etAc = Utils.findRequiredViewAsType(source, R.id.et_ac, "field 'etAc'", EditText.class);
    target.tvTpw = Utils.findRequiredViewAsType(source, R.id.tv_tpw, "field 'tvTpw'", TextView.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.cbXy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'cbXy'", CheckBox.class);
    // The description string names both the field and onClick, so a lookup failure shows which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.tv_cb, "field 'tvCb' and method 'onClick'");
    target.tvCb = Utils.castView(view, R.id.tv_cb, "field 'tvCb'", TextView.class);
    tvCbClickView = view;
    // The debouncing listener drops rapid repeat taps, and each tap reaches onClick, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sysc, "field 'tvSysc' and method 'onClick'");
    target.tvSysc = Utils.castView(view, R.id.tv_sysc, "field 'tvSysc'", TextView.class);
    tvSyscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", QMUIRoundButton.class);
    btLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zc, "field 'tvZc' and method 'onClick'");
    target.tvZc = Utils.castView(view, R.id.tv_zc, "field 'tvZc'", TextView.class);
    tvZcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zh, "field 'tvZh' and method 'onClick'");
    target.tvZh = Utils.castView(view, R.id.tv_zh, "field 'tvZh'", TextView.class);
    tvZhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onClick'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tab and layout are only assigned to fields; neither gets a click listener.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", QMUITabSegment.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", QMUIRoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a failure partway through still counts the
    // bindings as cleared.
    this.target = null;

    target.tvTac = null;
    target.etAc = null;
    target.tvTpw = null;
    target.etPw = null;
    target.cbXy = null;
    target.tvCb = null;
    target.tvSysc = null;
    target.btLogin = null;
    target.tvZc = null;
    target.tvZh = null;
    target.ivWx = null;
    target.tab = null;
    target.layout = null;
    target.tvGetcode = null;

    // Each stored view has its listener removed and the reference dropped, so the views no longer
    // point back to the activity.
    tvCbClickView.setOnClickListener(null);
    tvCbClickView = null;
    tvSyscClickView.setOnClickListener(null);
    tvSyscClickView = null;
    btLoginClickView.setOnClickListener(null);
    btLoginClickView = null;
    tvZcClickView.setOnClickListener(null);
    tvZcClickView = null;
    tvZhClickView.setOnClickListener(null);
    tvZhClickView = null;
    ivWxClickView.setOnClickListener(null);
    ivWxClickView = null;
    tvGetcodeClickView.setOnClickListener(null);
    tvGetcodeClickView = null;
  }
}
