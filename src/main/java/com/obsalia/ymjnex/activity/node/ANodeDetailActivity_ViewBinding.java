/*
 * Connects ANodeDetailActivity to its layout by finding each annotated view by id, casting it and
 * storing it in the activity's field. The save button and the OCR icon also get click listeners
 * that forward to the activity's onClick. unbind reverses this by nulling the fields and detaching
 * both listeners.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class ANodeDetailActivity_ViewBinding implements Unbinder {
  private ANodeDetailActivity target;

  private View viewQrb;

  private View viewIvOcr;

  public ANodeDetailActivity_ViewBinding(ANodeDetailActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ANodeDetailActivity_ViewBinding(final ANodeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout or the
    // view has the wrong type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etIds = Utils.findRequiredViewAsType(source, R.id.et_ids, "field 'etIds'", EditText.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDoctors = Utils.findRequiredViewAsType(source, R.id.tv_doctors, "field 'tvDoctors'", TextView.class);
    target.lltype = Utils.findRequiredViewAsType(source, R.id.lltype, "field 'lltype'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    // The view is kept so unbind can detach its listener after the activity's field is cleared.
    viewQrb = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ocr, "field 'ivOcr' and method 'onClick'");
    target.ivOcr = Utils.castView(view, R.id.iv_ocr, "field 'ivOcr'", ImageView.class);
    viewIvOcr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ANodeDetailActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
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
    target.llTime = null;
    target.tvTime = null;
    target.etRemarks = null;
    target.recycler = null;
    target.qrb = null;
    target.ivOcr = null;

    // Removing the listeners stops the views from referring to the unbound activity.
    viewQrb.setOnClickListener(null);
    viewQrb = null;
    viewIvOcr.setOnClickListener(null);
    viewIvOcr = null;
  }
}
