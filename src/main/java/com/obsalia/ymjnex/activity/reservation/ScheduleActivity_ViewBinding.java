/*
 * Binds ScheduleActivity's six view fields under a source view, defaulting to the window's decor
 * view. It routes taps on the back and next arrows to the activity's onClick(). The two arrow
 * views are kept so unbind() can both null the fields and remove the click listeners.
 */
package com.obsalia.ymjnex.activity.reservation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  /**
   * Kept only so unbind() can detach the listener set on this view.
   */
  private View ivBackClickView;

  private View ivNextClickView;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The view is looked up once and used both for the typed field and as the click target, and
    // the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so a fast double tap does not move two months at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so this keeps calling the activity even after
        // unbind() clears the field; removing the listener in unbind() is what stops it.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
  }

  /**
   * Nulls every bound field and detaches both listeners; calling it twice throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivNext = null;
    target.rvDate = null;
    target.rvColor = null;

    // Removing the listeners drops their reference to the activity held by the arrow views.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
  }
}
