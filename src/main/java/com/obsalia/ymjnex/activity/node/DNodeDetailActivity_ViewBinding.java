/*
 * Wires DNodeDetailActivity to its layout. It finds each view by id under a root view, checks its
 * type and stores it in the activity's matching field. It also routes clicks from the eight
 * clickable views (ll_time, qrb and the six radio buttons) to the activity's onClick through
 * debouncing listeners. unbind undoes both steps and can run only once per instance.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class DNodeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private DNodeDetailActivity target;

  /**
   * These references are kept because unbind nulls the activity's fields but still has to reach
   * these views to detach their listeners.
   */
  private View llTimeView;
  private View qrbView;
  private View zf1View;
  private View zf2View;
  private View sb1View;
  private View sb2View;
  private View hmb1View;
  private View hmb2View;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set or
   * the required lookups fail.
   */
  public DNodeDetailActivity_ViewBinding(DNodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DNodeDetailActivity_ViewBinding(final DNodeDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. Its message
    // names the field so a broken layout is easy to trace.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Reused as a temporary for each clickable view, which needs both a field assignment and a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so a double tap on save posts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    qrbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zf1, "field 'zf1' and method 'onClick'");
    target.zf1 = Utils.castView(view, R.id.zf1, "field 'zf1'", RadioButton.class);
    zf1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zf2, "field 'zf2' and method 'onClick'");
    target.zf2 = Utils.castView(view, R.id.zf2, "field 'zf2'", RadioButton.class);
    zf2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleryhq = Utils.findRequiredViewAsType(source, R.id.recycleryhq, "field 'recycleryhq'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sb1, "field 'sb1' and method 'onClick'");
    target.sb1 = Utils.castView(view, R.id.sb1, "field 'sb1'", RadioButton.class);
    sb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb2, "field 'sb2' and method 'onClick'");
    target.sb2 = Utils.castView(view, R.id.sb2, "field 'sb2'", RadioButton.class);
    sb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmb1, "field 'hmb1' and method 'onClick'");
    target.hmb1 = Utils.castView(view, R.id.hmb1, "field 'hmb1'", RadioButton.class);
    hmb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmb2, "field 'hmb2' and method 'onClick'");
    target.hmb2 = Utils.castView(view, R.id.hmb2, "field 'hmb2'", RadioButton.class);
    hmb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivrl = Utils.findRequiredViewAsType(source, R.id.ivrl, "field 'ivrl'", ImageView.class);
  }

  @Override
  public void unbind() {
    DNodeDetailActivity target = this.target;
    // A second unbind call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so later calls see the bindings as
    // already cleared.
    this.target = null;

    target.topbar = null;
    target.tvUserid = null;
    target.tvName = null;
    target.tvTime = null;
    target.llTime = null;
    target.etRemarks = null;
    target.recycler = null;
    target.qrb = null;
    target.zf1 = null;
    target.zf2 = null;
    target.recycleryhq = null;
    target.sb1 = null;
    target.sb2 = null;
    target.hmb1 = null;
    target.hmb2 = null;
    target.ivrl = null;

    // Detaching the listeners removes the views' references to the activity through
    // target.onClick.
    llTimeView.setOnClickListener(null);
    llTimeView = null;

    qrbView.setOnClickListener(null);
    qrbView = null;
    zf1View.setOnClickListener(null);
    zf1View = null;
    zf2View.setOnClickListener(null);
    zf2View = null;
    sb1View.setOnClickListener(null);
    sb1View = null;
    sb2View.setOnClickListener(null);
    sb2View = null;
    hmb1View.setOnClickListener(null);
    hmb1View = null;
    hmb2View.setOnClickListener(null);
    hmb2View = null;
  }
}
