/*
 * Wires FeedbackActivity's three annotated fields to views in its layout and sends taps on the
 * submit button to its onClick; unbind undoes all of it. The one-argument constructor looks views
 * up in the activity's decor view, and unbind may run only once.
 */
package com.obsalia.ymjnex.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View qrbView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time rather than as a null later.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etFk = Utils.findRequiredViewAsType(source, R.id.et_fk, "field 'etFk'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    // The button view is kept so unbind can detach the listener that holds the target.
    qrbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etFk = null;
    target.qrb = null;

    qrbView.setOnClickListener(null);
    qrbView = null;
  }
}
