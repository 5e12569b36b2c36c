/*
 * Wires ForgotPaswdActivity's annotated fields to the views in its layout and sends taps on three
 * of them to its onClick. The constructor finds each view by id under the root and casts it to the
 * field's type. A missing or mistyped view throws. unbind, valid once per instance, nulls those
 * fields and detaches the three listeners.
 */
package com.obsalia.ymjnex.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class ForgotPaswdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ForgotPaswdActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View btRegView;
  private View tvDlView;
  private View tvGetcodeView;

  public ForgotPaswdActivity_ViewBinding(ForgotPaswdActivity target) {
    // Searches from the window's decor view, which requires the content view to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPaswdActivity_ViewBinding(final ForgotPaswdActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etAc = Utils.findRequiredViewAsType(source, R.id.et_ac, "field 'etAc'", EditText.class);
    target.etCd = Utils.findRequiredViewAsType(source, R.id.et_cd, "field 'etCd'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.etMm = Utils.findRequiredViewAsType(source, R.id.et_mm, "field 'etMm'", EditText.class);
    // The text passed in names both the field and onClick, so a lookup failure shows which binding
    // needs the view.
    view = Utils.findRequiredView(source, R.id.bt_reg, "field 'btReg' and method 'onClick'");
    target.btReg = Utils.castView(view, R.id.bt_reg, "field 'btReg'", QMUIRoundButton.class);
    btRegView = view;
    // Debounced: a tap that arrives while an earlier one is still being handled is dropped before
    // it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tvDl' and method 'onClick'");
    target.tvDl = Utils.castView(view, R.id.tv_dl, "field 'tvDl'", TextView.class);
    tvDlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPaswdActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etAc = null;
    target.etCd = null;
    target.etPw = null;
    target.etMm = null;
    target.btReg = null;
    target.tvDl = null;
    target.tvGetcode = null;

    // Detaching the listeners lets the views drop their reference to the activity through the
    // anonymous classes.
    btRegView.setOnClickListener(null);
    btRegView = null;
    tvDlView.setOnClickListener(null);
    tvDlView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
  }
}
