/*
 * Fills CNodeDetailActivity's bound fields from its layout, including the tvUptype and tvX views
 * that initView retitles or hides. Clicks on the time row and the save button are sent to the
 * activity's onClick. Every lookup is required, so a layout lacking any of these ids fails at bind
 * time. unbind empties each field, detaches both listeners through the views kept in this binding,
 * and throws if called again.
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

public class CNodeDetailActivity_ViewBinding implements Unbinder {
  private CNodeDetailActivity target;

  private View llTimeView;

  private View qrbView;

  /**
   * Looks up views under the window decor view, which works only after the activity has set its
   * content view.
   */
  public CNodeDetailActivity_ViewBinding(CNodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CNodeDetailActivity_ViewBinding(final CNodeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // These two views are bound because initView writes to them for each code, setting the upload
    // label and the visibility of tvX.
    target.tvUptype = Utils.findRequiredViewAsType(source, R.id.tv_uptype, "field 'tvUptype'", TextView.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // Kept so that unbind can still reach the view to detach its listener after the activity's
    // field is nulled.
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    qrbView = view;
    // Save-button taps are debounced before they reach onClick, so a quick double tap is not
    // forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivrl = Utils.findRequiredViewAsType(source, R.id.ivrl, "field 'ivrl'", ImageView.class);
  }

  @Override
  public void unbind() {
    CNodeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes a repeated unbind reach the throw
    // above.
    this.target = null;

    target.topbar = null;
    target.tvUserid = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvUptype = null;
    target.tvX = null;
    target.llTime = null;
    target.etRemarks = null;
    target.recycler = null;
    target.qrb = null;
    target.ivrl = null;

    // Removing the listeners drops the reference to the activity that they hold through the
    // anonymous class.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    qrbView.setOnClickListener(null);
    qrbView = null;
  }
}
