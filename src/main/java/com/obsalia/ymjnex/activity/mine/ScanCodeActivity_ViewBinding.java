/*
 * Finds the scanner screen's top bar, camera SurfaceView, viewfinder, torch icon and close button
 * in a root view and stores them in ScanCodeActivity's fields. Only the close button gets a
 * listener, a debouncing one that calls target.onViewClicked without passing the view. unbind
 * nulls the five fields, detaches that listener and clears the held view. target is cleared first,
 * so a second call throws.
 */
package com.obsalia.ymjnex.activity.mine;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.ViewfinderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View qrbtClickView;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // The decor view is the lookup root, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    target.ivTorch = Utils.findRequiredViewAsType(source, R.id.ivTorch, "field 'ivTorch'", ImageView.class);
    // Throws if qrbt is missing, and the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.qrbt, "field 'qrbt' and method 'onViewClicked'");
    target.qrbt = Utils.castView(view, R.id.qrbt, "field 'qrbt'", QMUIRoundButton.class);
    qrbtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.surfaceView = null;
    target.viewfinderView = null;
    target.ivTorch = null;
    target.qrbt = null;

    // Removing the listener stops the button from calling into the activity once the binding is
    // cleared.
    qrbtClickView.setOnClickListener(null);
    qrbtClickView = null;
  }
}
