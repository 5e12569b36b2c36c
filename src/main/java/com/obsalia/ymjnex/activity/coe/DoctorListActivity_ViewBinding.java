/*
 * Finds DoctorListActivity's top bar, recycler and refresh layout by id under a root view and
 * stores them on the activity. unbind nulls those three fields and may run only once.
 */
package com.obsalia.ymjnex.activity.coe;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;

public class DoctorListActivity_ViewBinding implements Unbinder {
  private DoctorListActivity target;

  @UiThread
  public DoctorListActivity_ViewBinding(DoctorListActivity target) {
    // Roots the search at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorListActivity_ViewBinding(DoctorListActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoctorListActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
