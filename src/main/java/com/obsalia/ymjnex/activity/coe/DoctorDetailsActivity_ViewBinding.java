/*
 * Links DoctorDetailsActivity's annotated view fields to views found by id under a root view, and
 * clears them all again in unbind. No click listeners are set, so unbind only nulls the fields and
 * drops its own reference to the activity. A second unbind call throws IllegalStateException.
 */
package com.obsalia.ymjnex.activity.coe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class DoctorDetailsActivity_ViewBinding implements Unbinder {
  private DoctorDetailsActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target, View source) {
    // Kept so that unbind can reach the same activity; it is nulled there to mark the binding as
    // cleared.
    this.target = target;

    // Every lookup is required: a missing view, or one of another class, fails at once with the
    // field's name.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPf = Utils.findRequiredViewAsType(source, R.id.tv_pf, "field 'tvPf'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    target.qrbType = Utils.findRequiredViewAsType(source, R.id.qrb_type, "field 'qrbType'", QMUIRoundButton.class);
    target.qriv = Utils.findRequiredViewAsType(source, R.id.qriv, "field 'qriv'", QMUIRadiusImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorDetailsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.topbar = null;
    target.tvName = null;
    target.tvPf = null;
    target.tvMsg = null;
    target.tvMsg2 = null;
    target.qrbType = null;
    target.qriv = null;
    target.recycler = null;
    target.tvJj = null;
    target.tvSc = null;
  }
}
