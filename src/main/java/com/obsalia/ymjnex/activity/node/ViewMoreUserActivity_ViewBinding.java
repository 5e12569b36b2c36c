/*
 * Binds ViewMoreUserActivity's six view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;

public class ViewMoreUserActivity_ViewBinding implements Unbinder {
  private ViewMoreUserActivity target;

  public ViewMoreUserActivity_ViewBinding(ViewMoreUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewMoreUserActivity_ViewBinding(ViewMoreUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another type. So tv_jw and
    // ll_jw must exist even when the JWIN line stays hidden.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvJw = Utils.findRequiredViewAsType(source, R.id.tv_jw, "field 'tvJw'", TextView.class);
    target.llJw = Utils.findRequiredViewAsType(source, R.id.ll_jw, "field 'llJw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewMoreUserActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the views after unbind.
    target.topbar = null;
    target.tvUserid = null;
    target.tvName = null;
    target.recycler = null;
    target.tvJw = null;
    target.llJw = null;
  }
}
