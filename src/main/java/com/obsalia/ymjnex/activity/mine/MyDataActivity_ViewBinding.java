/*
 * Wires MyDataActivity's views to its fields by id and routes taps on the avatar, sex, signing,
 * save, both radio and OCR views to its onClick; unbind reverses all of this. The one-argument
 * constructor searches the activity's decor view, and the other searches any given root. Every
 * lookup is required, so each id must exist in the layout with a compatible view type, or
 * construction throws IllegalStateException.
 */
package com.obsalia.ymjnex.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a repeated call.
   */
  private MyDataActivity target;

  /**
   * The seven clickable views are kept so that unbind can remove their listeners, which hold the
   * activity.
   */
  private View qrivHeadView;
  private View tvSexView;
  private View tvQsView;
  private View qrbView;
  private View sb1View;
  private View sb2View;
  private View ivOcrView;

  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The lookup and the cast are separate steps here because the same view is both stored in the
    // field and given a listener. The description names both the field and the method, so a
    // failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.qriv_head, "field 'qrivHead' and method 'onClick'");
    target.qrivHead = Utils.castView(view, R.id.qriv_head, "field 'qrivHead'", QMUIRadiusImageView.class);
    qrivHeadView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs,
    // so a quick double tap reaches onClick only once. Each listener passes the clicked view
    // along, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The view with id tv_phone must be an EditText, because it is bound into etPhone and the type
    // check throws otherwise.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'etPhone'", EditText.class);
    target.tvSfz = Utils.findRequiredViewAsType(source, R.id.tv_sfz, "field 'tvSfz'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
    target.tvSsdw = Utils.findRequiredViewAsType(source, R.id.tv_ssdw, "field 'tvSsdw'", EditText.class);
    target.tvBm = Utils.findRequiredViewAsType(source, R.id.tv_bm, "field 'tvBm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_qs, "field 'tvQs' and method 'onClick'");
    target.tvQs = Utils.castView(view, R.id.tv_qs, "field 'tvQs'", TextView.class);
    tvQsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvQssfz = Utils.findRequiredViewAsType(source, R.id.tv_qssfz, "field 'tvQssfz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
    target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
    qrbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llBm = Utils.findRequiredViewAsType(source, R.id.ll_bm, "field 'llBm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sb1, "field 'sb1' and method 'onClick'");
    target.sb1 = Utils.castView(view, R.id.sb1, "field 'sb1'", RadioButton.class);
    sb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb2, "field 'sb2' and method 'onClick'");
    target.sb2 = Utils.castView(view, R.id.sb2, "field 'sb2'", RadioButton.class);
    sb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llUserid = Utils.findRequiredViewAsType(source, R.id.ll_userid, "field 'llUserid'", LinearLayout.class);
    target.radg = Utils.findRequiredViewAsType(source, R.id.radg, "field 'radg'", RadioGroup.class);
    target.tvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tvSf'", TextView.class);
    target.tvx = Utils.findRequiredViewAsType(source, R.id.tvx, "field 'tvx'", TextView.class);
    target.tvxm = Utils.findRequiredViewAsType(source, R.id.tvxm, "field 'tvxm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ocr, "field 'ivOcr' and method 'onClick'");
    target.ivOcr = Utils.castView(view, R.id.iv_ocr, "field 'ivOcr'", ImageView.class);
    ivOcrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears every field and listener so the activity and its views can be released; a second call
   * throws.
   */
  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.qrivHead = null;
    target.etName = null;
    target.tvSex = null;
    target.etPhone = null;
    target.tvSfz = null;
    target.tvEmail = null;
    target.tvSsdw = null;
    target.tvBm = null;
    target.tvQs = null;
    target.tvQssfz = null;
    target.qrb = null;
    target.llBm = null;
    target.sb1 = null;
    target.sb2 = null;
    target.llUserid = null;
    target.radg = null;
    target.tvSf = null;
    target.tvx = null;
    target.tvxm = null;
    target.ivOcr = null;

    // Removing the listeners drops the anonymous classes that hold the final target captured in
    // the constructor.
    qrivHeadView.setOnClickListener(null);
    qrivHeadView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvQsView.setOnClickListener(null);
    tvQsView = null;
    qrbView.setOnClickListener(null);
    qrbView = null;
    sb1View.setOnClickListener(null);
    sb1View = null;
    sb2View.setOnClickListener(null);
    sb2View = null;
    ivOcrView.setOnClickListener(null);
    ivOcrView = null;
  }
}
