/*
 * Finds the reservation screen's top bar, RecyclerView and SmartRefreshLayout in a root view and
 * assigns them to MyReservationActivity's fields, throwing at once if any id is missing. unbind
 * nulls these fields and may run once; a second call throws because target is already null.
 */
package com.obsalia.ymjnex.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;

public class MyReservationActivity_ViewBinding implements Unbinder {
  private MyReservationActivity target;

  public MyReservationActivity_ViewBinding(MyReservationActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyReservationActivity_ViewBinding(MyReservationActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.topbar = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
