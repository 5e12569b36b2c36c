/*
 * Connects `ProtocolActivity`'s annotated fields to views found under a root view and routes
 * clicks on `tv_cb`, `bt_login` and `bt_exit` to its `onClick`. `unbind` undoes both steps once
 * and clears every reference.
 */
package com.obsalia.ymjnex.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  /**
   * The clickable views are kept so `unbind` can remove their listeners.
   */
  private View tvCbClickView;

  private View btLoginClickView;

  private View btExitClickView;

  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws, and the quoted text names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.cbXy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'cbXy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_cb, "field 'tvCb' and method 'onClick'");
    target.tvCb = Utils.castView(view, R.id.tv_cb, "field 'tvCb'", TextView.class);
    tvCbClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", QMUIRoundButton.class);
    btLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onClick'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", QMUIRoundButton.class);
    btExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.webview = null;
    target.cbXy = null;
    target.tvCb = null;
    target.tvTime = null;
    target.btLogin = null;
    target.btExit = null;

    // Removing the listeners stops the views from keeping the activity reachable through `target`.
    tvCbClickView.setOnClickListener(null);
    tvCbClickView = null;
    btLoginClickView.setOnClickListener(null);
    btLoginClickView = null;
    btExitClickView.setOnClickListener(null);
    btExitClickView = null;
  }
}
