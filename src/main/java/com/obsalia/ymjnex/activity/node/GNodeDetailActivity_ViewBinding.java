/*
 * Connects GNodeDetailActivity's annotated fields and click methods to its layout views, and
 * undoes that on unbind. The constructor looks up each required view by id under the given root
 * (the window's decor view by default), casts it into the matching field, and puts debouncing
 * click listeners on the save button and the OCR icon. unbind nulls every bound field and detaches
 * both listeners.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class GNodeDetailActivity_ViewBinding implements Unbinder {
  private GNodeDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View qrbClickTarget;

  private View ivOcrClickTarget;

  public GNodeDetailActivity_ViewBinding(GNodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GNodeDetailActivity_ViewBinding(final GNodeDetailActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tvSf'", TextView.class);
    target.tvUserid2 = Utils.findRequiredViewAsType(source, R.id.tv_userid2, "field 'tvUserid2'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    View view;
    // qrb has two click methods bound. One listener calls the no-argument onClick first, then
    // onClick(View) with the clicked view, which goes on to request.
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb', method 'onClick', and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    qrbClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ocr, "field 'ivOcr' and method 'onClick'");
    target.ivOcr = Utils.castView(view, R.id.iv_ocr, "field 'ivOcr'", ImageView.class);
    ivOcrClickTarget = view;
    // The OCR icon has a single click method, onClick(View), which opens the chooser with request
    // code 69.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GNodeDetailActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvUserid = null;
    target.tvName = null;
    target.etRemarks = null;
    target.tvSf = null;
    target.tvUserid2 = null;
    target.tvName2 = null;
    target.qrb = null;
    target.ivOcr = null;
    target.recycler = null;

    // Detaching the listeners keeps later clicks from reaching an activity whose view fields are
    // now null.
    qrbClickTarget.setOnClickListener(null);
    qrbClickTarget = null;
    ivOcrClickTarget.setOnClickListener(null);
    ivOcrClickTarget = null;
  }
}
