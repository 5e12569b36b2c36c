/*
 * Binds NodeStatusActivity's five view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;

public class NodeStatusActivity_ViewBinding implements Unbinder {
  private NodeStatusActivity target;

  public NodeStatusActivity_ViewBinding(NodeStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NodeStatusActivity_ViewBinding(NodeStatusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up here at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoe = Utils.findRequiredViewAsType(source, R.id.tv_coe, "field 'tvCoe'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NodeStatusActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.topbar = null;
    target.tvId = null;
    target.tvName = null;
    target.tvCoe = null;
    target.recycler = null;
  }
}
