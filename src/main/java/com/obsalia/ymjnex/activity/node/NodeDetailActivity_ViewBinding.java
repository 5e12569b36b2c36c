/*
 * Binds each NodeDetailActivity view field to the view with its id under a root view, and unbind
 * nulls every one of them. No click listeners are attached here, so unbinding only clears fields.
 * Each lookup is required and throws if the id is missing or the view has another type.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class NodeDetailActivity_ViewBinding implements Unbinder {
  private NodeDetailActivity target;

  /**
   * Searches under the activity window's decor view, so the layout must be set before this runs.
   */
  public NodeDetailActivity_ViewBinding(NodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are filled in a fixed order, and the first missing or mismatched view throws before
   * the fields after it are set.
   */
  public NodeDetailActivity_ViewBinding(NodeDetailActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etIds = Utils.findRequiredViewAsType(source, R.id.et_ids, "field 'etIds'", EditText.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDoctors = Utils.findRequiredViewAsType(source, R.id.tv_doctors, "field 'tvDoctors'", TextView.class);
    target.lltype = Utils.findRequiredViewAsType(source, R.id.lltype, "field 'lltype'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.qrb = Utils.findRequiredViewAsType(source, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    NodeDetailActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvUserid = null;
    target.tvName = null;
    target.tvPhone = null;
    target.etIds = null;
    target.tvHospital = null;
    target.tvDoctors = null;
    target.lltype = null;
    target.tvTime = null;
    target.etRemarks = null;
    target.recycler = null;
    target.qrb = null;
  }
}
