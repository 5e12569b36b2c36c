/*
 * Binds six views of the HVNodeDetailActivity layout to the activity's fields, using the
 * ButterKnife binding pattern with no click handlers. The constructor looks up each id in the
 * source tree, casts the view and stores it on the target. unbind nulls those fields and its own
 * reference, so a second unbind throws.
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

public class HVNodeDetailActivity_ViewBinding implements Unbinder {
  private HVNodeDetailActivity target;

  public HVNodeDetailActivity_ViewBinding(HVNodeDetailActivity target) {
    // The decor view is the search root, so the content view must be set first; any missing id
    // makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  public HVNodeDetailActivity_ViewBinding(HVNodeDetailActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvJw = Utils.findRequiredViewAsType(source, R.id.tv_jw, "field 'tvJw'", TextView.class);
    target.llJw = Utils.findRequiredViewAsType(source, R.id.ll_jw, "field 'llJw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HVNodeDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topbar = null;
    target.tvUserid = null;
    target.tvName = null;
    target.recycler = null;
    target.tvJw = null;
    target.llJw = null;
  }
}
