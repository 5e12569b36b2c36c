/*
 * Binds the views of BNodeDetailActivity's layout to that activity's fields with ButterKnife
 * helpers, and sends clicks on the time row and the round button to its onClick. The constructor
 * does all lookups and listener wiring at once. unbind reverses that by nulling every field and
 * detaching both listeners, and it may run only once per binding.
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

public class BNodeDetailActivity_ViewBinding implements Unbinder {
  private BNodeDetailActivity target;

  private View llTimeView;

  private View qrbView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view or the required lookups fail.
   */
  public BNodeDetailActivity_ViewBinding(BNodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BNodeDetailActivity_ViewBinding(final BNodeDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the field is never left null.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // The clickable view is kept here because unbind needs it to detach the listener after the
    // activity's fields are nulled.
    llTimeView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick, which tells
    // the two views apart by id.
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
    BNodeDetailActivity target = this.target;
    // Because target is nulled right after this check, a second unbind on the same instance
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvUserid = null;
    target.tvName = null;
    target.tvTime = null;
    target.llTime = null;
    target.etRemarks = null;
    target.recycler = null;
    target.qrb = null;
    target.ivrl = null;

    // Clearing the listeners stops the views from holding the anonymous listener and, through it,
    // the activity.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    qrbView.setOnClickListener(null);
    qrbView = null;
  }
}
