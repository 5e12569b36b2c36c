/*
 * Binds JNodeDetailActivity's view fields to the views with matching ids under a root view, and
 * routes clicks on the time row and on the save button to its onClick. unbind undoes this by
 * nulling the fields and detaching both listeners. Each lookup is required, so a missing id or a
 * view of the wrong type throws while binding.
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

public class JNodeDetailActivity_ViewBinding implements Unbinder {
  private JNodeDetailActivity target;

  private View viewLlTime;

  private View viewQrb;

  /**
   * Uses the activity window's decor view as the root under which every id is searched.
   */
  public JNodeDetailActivity_ViewBinding(JNodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JNodeDetailActivity_ViewBinding(final JNodeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // The two clickable views are kept in fields of their own so unbind can remove their listeners
    // after it has nulled the activity's fields.
    viewLlTime = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a double tap does not open two pickers or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    viewQrb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivrl = Utils.findRequiredViewAsType(source, R.id.ivrl, "field 'ivrl'", ImageView.class);
  }

  @Override
  public void unbind() {
    JNodeDetailActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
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

    // The listeners are detached so the views no longer hold click handlers that refer to the
    // activity.
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewQrb.setOnClickListener(null);
    viewQrb = null;
  }
}
