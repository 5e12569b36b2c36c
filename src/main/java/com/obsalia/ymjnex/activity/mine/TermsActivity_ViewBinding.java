/*
 * Connects TermsActivity's top bar and two row views from its layout and sends clicks on both rows
 * to the activity's onClick method. The single-argument constructor searches the activity's decor
 * view. unbind empties the three fields, clears both listeners and drops the target, and a second
 * call throws.
 */
package com.obsalia.ymjnex.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  /**
   * Kept only so unbind can remove the row's click listener.
   */
  private View viewLlMzsm;

  private View viewLlYhxy;

  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mzsm, "field 'llMzsm' and method 'onClick'");
    target.llMzsm = Utils.castView(view, R.id.ll_mzsm, "field 'llMzsm'", LinearLayout.class);
    viewLlMzsm = view;
    // The clicked view is forwarded, so TermsActivity.onClick chooses the page by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhxy, "field 'llYhxy' and method 'onClick'");
    target.llYhxy = Utils.castView(view, R.id.ll_yhxy, "field 'llYhxy'", LinearLayout.class);
    viewLlYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TermsActivity target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llMzsm = null;
    target.llYhxy = null;

    // Listeners are cleared before the views are dropped, because each listener holds the
    // activity.
    viewLlMzsm.setOnClickListener(null);
    viewLlMzsm = null;
    viewLlYhxy.setOnClickListener(null);
    viewLlYhxy = null;
  }
}
