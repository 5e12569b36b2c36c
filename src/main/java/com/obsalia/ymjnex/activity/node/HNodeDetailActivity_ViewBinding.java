/*
 * Binds the views of an HNodeDetailActivity layout to the activity's fields and connects six
 * buttons to its onClick, using the ButterKnife binding pattern. The constructor looks up each id
 * in the source view tree, casts the view and stores it on the target. For each button it also
 * attaches a DebouncingOnClickListener and keeps the view in a private field. unbind reverses
 * this: it nulls every bound field on the target, removes the six listeners and clears its own
 * reference, so it can run only once per binding.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class HNodeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private HNodeDetailActivity target;

  /**
   * Each ...ClickView field holds a button only so unbind can remove its listener; the same view
   * is also stored in the matching target field, which unbind nulls separately.
   */
  private View qrbClickView;

  private View qrbaddClickView;

  private View qrbaddFpClickView;

  private View qrbaddShtxdClickView;

  private View qrbaddYjbgClickView;

  private View qrbaddQtClickView;

  public HNodeDetailActivity_ViewBinding(HNodeDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public HNodeDetailActivity_ViewBinding(final HNodeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description in its message when the
    // id is absent, and castView throws when the view is not a QMUIRoundButton, so a layout
    // missing any bound id fails here rather than later.
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    qrbClickView = view;
    // The listener captures target, which is why the parameter is final; DebouncingOnClickListener
    // drops clicks that arrive before it re-enables itself, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons call this same onClick and pass the clicked view, which is the only
        // argument that tells them apart.
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and fails the same way.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tvSf'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The same four steps (find, cast, keep, listen) repeat for each of the five qrbadd buttons
    // below.
    view = Utils.findRequiredView(source, R.id.qrbadd, "field 'qrbadd' and method 'onClick'");
    target.qrbadd = Utils.castView(view, R.id.qrbadd, "field 'qrbadd'", QMUIRoundButton.class);
    qrbaddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerPdf = Utils.findRequiredViewAsType(source, R.id.recycler_pdf, "field 'recyclerPdf'", RecyclerView.class);
    target.tvJw = Utils.findRequiredViewAsType(source, R.id.tv_jw, "field 'tvJw'", TextView.class);
    target.llJw = Utils.findRequiredViewAsType(source, R.id.ll_jw, "field 'llJw'", LinearLayout.class);
    target.etRemarksFp = Utils.findRequiredViewAsType(source, R.id.et_remarks_fp, "field 'etRemarksFp'", EditText.class);
    target.recyclerFp = Utils.findRequiredViewAsType(source, R.id.recycler_fp, "field 'recyclerFp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qrbadd_fp, "field 'qrbaddFp' and method 'onClick'");
    target.qrbaddFp = Utils.castView(view, R.id.qrbadd_fp, "field 'qrbaddFp'", QMUIRoundButton.class);
    qrbaddFpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerPdfFp = Utils.findRequiredViewAsType(source, R.id.recycler_pdf_fp, "field 'recyclerPdfFp'", RecyclerView.class);
    target.etRemarksShtxd = Utils.findRequiredViewAsType(source, R.id.et_remarks_shtxd, "field 'etRemarksShtxd'", EditText.class);
    target.recyclerShtxd = Utils.findRequiredViewAsType(source, R.id.recycler_shtxd, "field 'recyclerShtxd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qrbadd_shtxd, "field 'qrbaddShtxd' and method 'onClick'");
    target.qrbaddShtxd = Utils.castView(view, R.id.qrbadd_shtxd, "field 'qrbaddShtxd'", QMUIRoundButton.class);
    qrbaddShtxdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerPdfShtxd = Utils.findRequiredViewAsType(source, R.id.recycler_pdf_shtxd, "field 'recyclerPdfShtxd'", RecyclerView.class);
    target.etRemarksYjbg = Utils.findRequiredViewAsType(source, R.id.et_remarks_yjbg, "field 'etRemarksYjbg'", EditText.class);
    target.recyclerYjbg = Utils.findRequiredViewAsType(source, R.id.recycler_yjbg, "field 'recyclerYjbg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qrbadd_yjbg, "field 'qrbaddYjbg' and method 'onClick'");
    target.qrbaddYjbg = Utils.castView(view, R.id.qrbadd_yjbg, "field 'qrbaddYjbg'", QMUIRoundButton.class);
    qrbaddYjbgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerPdfYjbg = Utils.findRequiredViewAsType(source, R.id.recycler_pdf_yjbg, "field 'recyclerPdfYjbg'", RecyclerView.class);
    target.etRemarksQt = Utils.findRequiredViewAsType(source, R.id.et_remarks_qt, "field 'etRemarksQt'", EditText.class);
    target.recyclerQt = Utils.findRequiredViewAsType(source, R.id.recycler_qt, "field 'recyclerQt'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qrbadd_qt, "field 'qrbaddQt' and method 'onClick'");
    target.qrbaddQt = Utils.castView(view, R.id.qrbadd_qt, "field 'qrbaddQt'", QMUIRoundButton.class);
    qrbaddQtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerPdfQt = Utils.findRequiredViewAsType(source, R.id.recycler_pdf_qt, "field 'recyclerPdfQt'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local before clearing this.target means a second call sees null and throws,
    // instead of nulling the fields again.
    HNodeDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this every bound field on the activity is null, so code that touches these views after
    // unbind gets a NullPointerException.
    target.qrb = null;
    target.topbar = null;
    target.tvUserid = null;
    target.tvName = null;
    target.tvSf = null;
    target.etRemarks = null;
    target.recycler = null;
    target.qrbadd = null;
    target.recyclerPdf = null;
    target.tvJw = null;
    target.llJw = null;
    target.etRemarksFp = null;
    target.recyclerFp = null;
    target.qrbaddFp = null;
    target.recyclerPdfFp = null;
    target.etRemarksShtxd = null;
    target.recyclerShtxd = null;
    target.qrbaddShtxd = null;
    target.recyclerPdfShtxd = null;
    target.etRemarksYjbg = null;
    target.recyclerYjbg = null;
    target.qrbaddYjbg = null;
    target.recyclerPdfYjbg = null;
    target.etRemarksQt = null;
    target.recyclerQt = null;
    target.qrbaddQt = null;
    target.recyclerPdfQt = null;

    // Removing the listeners drops the buttons' references to the anonymous listeners, which hold
    // the activity through target; the ClickView fields are then nulled too.
    qrbClickView.setOnClickListener(null);
    qrbClickView = null;
    qrbaddClickView.setOnClickListener(null);
    qrbaddClickView = null;
    qrbaddFpClickView.setOnClickListener(null);
    qrbaddFpClickView = null;
    qrbaddShtxdClickView.setOnClickListener(null);
    qrbaddShtxdClickView = null;
    qrbaddYjbgClickView.setOnClickListener(null);
    qrbaddYjbgClickView = null;
    qrbaddQtClickView.setOnClickListener(null);
    qrbaddQtClickView = null;
  }
}
