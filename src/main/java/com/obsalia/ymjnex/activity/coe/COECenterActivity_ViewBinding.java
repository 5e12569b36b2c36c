/*
 * Links COECenterActivity's annotated fields to views in its layout. The constructor looks up each
 * view by id, stores it on the activity and wires tv_more to call onClick through a debouncing
 * listener. unbind reverses this by nulling every field and detaching the listener; it may run
 * once, and a second call throws.
 */
package com.obsalia.ymjnex.activity.coe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;

public class COECenterActivity_ViewBinding implements Unbinder {
  private COECenterActivity target;

  private View tvMoreClickView;

  /**
   * Searches from the activity window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public COECenterActivity_ViewBinding(COECenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public COECenterActivity_ViewBinding(final COECenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the view is missing or is of
    // another class.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // tv_more is kept in tvMoreClickView so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClickView = view;
    // The debouncing listener ignores taps that follow too closely on one another, so rapid
    // repeated taps don't call onClick many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    COECenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.topbar = null;
    target.recycler = null;
    target.tvMore = null;
    target.tvTitle = null;
    target.tvContent = null;

    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
  }
}
