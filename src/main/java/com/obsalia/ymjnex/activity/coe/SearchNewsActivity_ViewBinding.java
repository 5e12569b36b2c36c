package com.obsalia.ymjnex.activity.coe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;

/**
 * This class binds the activity's views and wires the two click targets to onClick. unbind()
 * releases both.
 */
public class SearchNewsActivity_ViewBinding implements Unbinder {
  private SearchNewsActivity target;

  private View ivssClickView;

  private View ivbaclClickView;

  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    // The window's decor view is used as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails at bind time.
    target.etSs = Utils.findRequiredViewAsType(source, R.id.et_ss, "field 'etSs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivss, "field 'ivss' and method 'onClick'");
    target.ivss = Utils.castView(view, R.id.ivss, "field 'ivss'", ImageView.class);
    // The view is kept so unbind() can detach its listener after the target fields are cleared.
    ivssClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap triggers a single
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qrllSs = Utils.findRequiredViewAsType(source, R.id.qrll_ss, "field 'qrllSs'", QMUIRoundLinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivbacl, "field 'ivbacl' and method 'onClick'");
    target.ivbacl = Utils.castView(view, R.id.ivbacl, "field 'ivbacl'", ImageView.class);
    ivbaclClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchNewsActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSs = null;
    target.ivss = null;
    target.qrllSs = null;
    target.layout = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.ivbacl = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    ivssClickView.setOnClickListener(null);
    ivssClickView = null;
    ivbaclClickView.setOnClickListener(null);
    ivbaclClickView = null;
  }
}
