/*
 * Connects the activity's annotated fields and its qrb click handler to views found in the layout,
 * and undoes this on unbind. The two-argument constructor looks up every view by id, casts it to
 * the field's type and assigns it. It also wraps qrb's click in a debouncing listener that calls
 * target.onClick(). unbind nulls each field and detaches that listener, and it may run only once.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class INodeDetailActivity_ViewBinding implements Unbinder {
  private INodeDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener even after target.qrb has been nulled.
   */
  private View qrbView;

  public INodeDetailActivity_ViewBinding(INodeDetailActivity target) {
    // Searches the whole window, starting from the decor view, so every bound id must exist in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public INodeDetailActivity_ViewBinding(final INodeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    qrbView = view;
    // DebouncingOnClickListener ignores taps that arrive while a previous click is still being
    // debounced, so a double tap does not post the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.etRemarks14d = Utils.findRequiredViewAsType(source, R.id.et_remarks_14d, "field 'etRemarks14d'", EditText.class);
    target.recycler14d = Utils.findRequiredViewAsType(source, R.id.recycler_14d, "field 'recycler14d'", RecyclerView.class);
    target.etRemarksQt = Utils.findRequiredViewAsType(source, R.id.et_remarks_qt, "field 'etRemarksQt'", EditText.class);
    target.recyclerQt = Utils.findRequiredViewAsType(source, R.id.recycler_qt, "field 'recyclerQt'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    INodeDetailActivity target = this.target;
    // A second call fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrb = null;
    target.topbar = null;
    target.tvUserid = null;
    target.tvName = null;
    target.etRemarks = null;
    target.recycler = null;
    target.etRemarks14d = null;
    target.recycler14d = null;
    target.etRemarksQt = null;
    target.recyclerQt = null;

    qrbView.setOnClickListener(null);
    qrbView = null;
  }
}
