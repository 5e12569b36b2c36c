/*
 * Finds the notice screen's top bar, two switch icons and two clickable rows in a root view and
 * assigns them to NoticeSttingActivity's fields. Both rows get debouncing listeners that call
 * target.onClick with the tapped view, whose id picks the notice type. unbind nulls every field,
 * removes both listeners and clears the held row views. target is cleared first, so a second
 * unbind throws.
 */
package com.obsalia.ymjnex.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;

public class NoticeSttingActivity_ViewBinding implements Unbinder {
  private NoticeSttingActivity target;

  /**
   * The two row views are kept only so unbind can detach their listeners.
   */
  private View tstzClickView;
  private View dxtzClickView;

  public NoticeSttingActivity_ViewBinding(NoticeSttingActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSttingActivity_ViewBinding(final NoticeSttingActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.ivbt1 = Utils.findRequiredViewAsType(source, R.id.ivbt1, "field 'ivbt1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tstz, "field 'llTstz' and method 'onClick'");
    target.llTstz = Utils.castView(view, R.id.ll_tstz, "field 'llTstz'", LinearLayout.class);
    tstzClickView = view;
    // The debouncing listener drops rapid repeat taps, which would otherwise send setNotice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivbt2 = Utils.findRequiredViewAsType(source, R.id.ivbt2, "field 'ivbt2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dxtz, "field 'llDxtz' and method 'onClick'");
    target.llDxtz = Utils.castView(view, R.id.ll_dxtz, "field 'llDxtz'", LinearLayout.class);
    dxtzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeSttingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ivbt1 = null;
    target.llTstz = null;
    target.ivbt2 = null;
    target.llDxtz = null;

    // The listeners are removed as well as the fields, so the rows no longer hold a callback into
    // the activity.
    tstzClickView.setOnClickListener(null);
    tstzClickView = null;
    dxtzClickView.setOnClickListener(null);
    dxtzClickView = null;
  }
}
