/*
 * Looks up the QR screen's views by id in a root view and stores them in MyQRActivity's fields. It
 * gives the two LinearLayouts debouncing click listeners, and both call target.onClick with the
 * clicked view, so that method must tell them apart by id. unbind reverses this: it nulls the
 * fields, detaches the listeners and drops the stored views. It may run only once, because a
 * second call finds target null and throws.
 */
package com.obsalia.ymjnex.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;

public class MyQRActivity_ViewBinding implements Unbinder {
  private MyQRActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View fxhyClickView;
  private View bcewmClickView;

  public MyQRActivity_ViewBinding(MyQRActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyQRActivity_ViewBinding(final MyQRActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.ll_fxhy, "field 'llFxhy' and method 'onClick'");
    target.llFxhy = Utils.castView(view, R.id.ll_fxhy, "field 'llFxhy'", LinearLayout.class);
    fxhyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bcewm, "field 'llBcewm' and method 'onClick'");
    target.llBcewm = Utils.castView(view, R.id.ll_bcewm, "field 'llBcewm'", LinearLayout.class);
    bcewmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyQRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the null check above.
    this.target = null;

    target.topbar = null;
    target.ivQr = null;
    target.llFxhy = null;
    target.llBcewm = null;

    fxhyClickView.setOnClickListener(null);
    fxhyClickView = null;
    bcewmClickView.setOnClickListener(null);
    bcewmClickView = null;
  }
}
