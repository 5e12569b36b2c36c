/*
 * Connects NewAppointmentActivity's twelve view fields to their layout views and routes clicks on
 * seven of them to its single onClick method. The one-argument constructor searches from the
 * window's decor view; the two-argument one does the lookups. For each clickable view, that
 * constructor keeps the view in a private field so unbind can later detach the listener. unbind
 * nulls the activity's fields, then removes and forgets the listeners, and it may be called only
 * once.
 */
package com.obsalia.ymjnex.activity.reservation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class NewAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a repeated unbind is detected.
   */
  private NewAppointmentActivity target;

  /**
   * Each of these seven views holds an anonymous listener that captures target, so the views are
   * kept here for unbind to clear those listeners.
   */
  private View llDcsjClickView;

  private View qrbClickView;

  private View qrbQxClickView;

  private View qrbTgClickView;

  private View tvNameClickView;

  private View tvCoeClickView;

  private View tvYlzxClickView;

  @UiThread
  public NewAppointmentActivity_ViewBinding(NewAppointmentActivity target) {
    // setContentView must already have run, since every lookup starts from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAppointmentActivity_ViewBinding(final NewAppointmentActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: fetched once, cast into the activity field,
    // remembered and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // For clickable views the message names both the field and onClick, because both bindings
    // depend on this view being present.
    view = Utils.findRequiredView(source, R.id.ll_dcsj, "field 'llDcsj' and method 'onClick'");
    target.llDcsj = Utils.castView(view, R.id.ll_dcsj, "field 'llDcsj'", LinearLayout.class);
    llDcsjClickView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a runnable it posts after the accepted click has run. It forwards the accepted click to
    // onClick, where the view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    qrbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrb_qx, "field 'qrbQx' and method 'onClick'");
    target.qrbQx = Utils.castView(view, R.id.qrb_qx, "field 'qrbQx'", QMUIRoundButton.class);
    qrbQxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrb_tg, "field 'qrbTg' and method 'onClick'");
    target.qrbTg = Utils.castView(view, R.id.qrb_tg, "field 'qrbTg'", QMUIRoundButton.class);
    qrbTgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSh gets no listener; the activity only changes its visibility, in review mode.
    target.llSh = Utils.findRequiredViewAsType(source, R.id.ll_sh, "field 'llSh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coe, "field 'tvCoe' and method 'onClick'");
    target.tvCoe = Utils.castView(view, R.id.tv_coe, "field 'tvCoe'", TextView.class);
    tvCoeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ylzx, "field 'tvYlzx' and method 'onClick'");
    target.tvYlzx = Utils.castView(view, R.id.tv_ylzx, "field 'tvYlzx'", TextView.class);
    tvYlzxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvYy and llYy are display-only, so they are bound without listeners.
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tvYy'", TextView.class);
    target.llYy = Utils.findRequiredViewAsType(source, R.id.ll_yy, "field 'llYy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAppointmentActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use of them after
    // unbind throws NullPointerException.
    target.topbar = null;
    target.tvTime = null;
    target.llDcsj = null;
    target.qrb = null;
    target.qrbQx = null;
    target.qrbTg = null;
    target.llSh = null;
    target.tvName = null;
    target.tvCoe = null;
    target.tvYlzx = null;
    target.tvYy = null;
    target.llYy = null;

    // Removing each listener drops the reference from the view back to the activity that the
    // listener captured, and the saved view field is nulled afterwards.
    llDcsjClickView.setOnClickListener(null);
    llDcsjClickView = null;
    qrbClickView.setOnClickListener(null);
    qrbClickView = null;
    qrbQxClickView.setOnClickListener(null);
    qrbQxClickView = null;
    qrbTgClickView.setOnClickListener(null);
    qrbTgClickView = null;
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    tvCoeClickView.setOnClickListener(null);
    tvCoeClickView = null;
    tvYlzxClickView.setOnClickListener(null);
    tvYlzxClickView = null;
  }
}
