/*
 * Binds ReserveActivity's topbar and recycler fields to views found under a source view,
 * defaulting to the window's decor view, and sets them back to null in unbind().
 */
package com.obsalia.ymjnex.activity.reservation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;

public class ReserveActivity_ViewBinding implements Unbinder {
  private ReserveActivity target;

  public ReserveActivity_ViewBinding(ReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReserveActivity_ViewBinding(ReserveActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, and the description string names the
    // field in the resulting error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReserveActivity target = this.target;
    // Clearing target first makes a second unbind() call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recycler = null;
  }
}
