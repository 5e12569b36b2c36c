/*
 * Connects `RegActivity`'s annotated fields to views found under a root view and routes clicks on
 * seven of them to its `onClick`. Each clickable view is both stored in the activity and kept
 * here, so `unbind` can clear the fields and detach every listener. The bindings hold only until
 * `unbind`, which may run once.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class RegActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`; null marks a binding already released.
   */
  private RegActivity target;

  /**
   * One field per clickable view, kept only so `unbind` can reach the view again after the
   * activity's fields are nulled.
   */
  private View tvCbClickView;

  private View tvSyscClickView;

  private View btRegClickView;

  private View tvDlClickView;

  private View tvZhClickView;

  private View ivWxClickView;

  private View tvGetcodeClickView;

  public RegActivity_ViewBinding(RegActivity target) {
    // Defaults the search root to the window's decor view, so views are looked up in the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step; a missing id or a view of another type
    // throws, and the quoted text names the field in the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etAc = Utils.findRequiredViewAsType(source, R.id.et_ac, "field 'etAc'", EditText.class);
    target.etCd = Utils.findRequiredViewAsType(source, R.id.et_cd, "field 'etCd'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.cbXy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'cbXy'", CheckBox.class);
    // Clickable views are found first, then cast, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cb, "field 'tvCb' and method 'onClick'");
    target.tvCb = Utils.castView(view, R.id.tv_cb, "field 'tvCb'", TextView.class);
    tvCbClickView = view;
    // Each listener passes the clicked view to the one shared `onClick`, which tells them apart by
    // id. Debouncing drops a repeat click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sysc, "field 'tvSysc' and method 'onClick'");
    target.tvSysc = Utils.castView(view, R.id.tv_sysc, "field 'tvSysc'", TextView.class);
    tvSyscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reg, "field 'btReg' and method 'onClick'");
    target.btReg = Utils.castView(view, R.id.bt_reg, "field 'btReg'", QMUIRoundButton.class);
    btRegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tvDl' and method 'onClick'");
    target.tvDl = Utils.castView(view, R.id.tv_dl, "field 'tvDl'", TextView.class);
    tvDlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zh, "field 'tvZh' and method 'onClick'");
    target.tvZh = Utils.castView(view, R.id.tv_zh, "field 'tvZh'", TextView.class);
    tvZhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // `iv_wx` is wired like the others, but `onClick` has no action for it.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onClick'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeClickView = view;
    // The code link uses the same path, so a rapid double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegActivity target = this.target;
    // Guards against a second call; the fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topbar = null;
    target.etAc = null;
    target.etCd = null;
    target.etPw = null;
    target.etXm = null;
    target.cbXy = null;
    target.tvCb = null;
    target.tvSysc = null;
    target.btReg = null;
    target.tvDl = null;
    target.tvZh = null;
    target.ivWx = null;
    target.tvGetcode = null;

    // Each listener holds `target`, so it is removed before the field is cleared to leave the
    // views holding no path back to the activity.
    tvCbClickView.setOnClickListener(null);
    tvCbClickView = null;
    tvSyscClickView.setOnClickListener(null);
    tvSyscClickView = null;
    btRegClickView.setOnClickListener(null);
    btRegClickView = null;
    tvDlClickView.setOnClickListener(null);
    tvDlClickView = null;
    tvZhClickView.setOnClickListener(null);
    tvZhClickView = null;
    ivWxClickView.setOnClickListener(null);
    ivWxClickView = null;
    tvGetcodeClickView.setOnClickListener(null);
    tvGetcodeClickView = null;
  }
}
