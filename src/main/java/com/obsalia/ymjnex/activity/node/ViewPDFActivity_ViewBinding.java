/*
 * Connects ViewPDFActivity's webView field to the R.id.webview view and clears it again on unbind.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsalia.ymjnex.R;

public class ViewPDFActivity_ViewBinding implements Unbinder {
  private ViewPDFActivity target;

  @UiThread
  public ViewPDFActivity_ViewBinding(ViewPDFActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPDFActivity_ViewBinding(ViewPDFActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WebView; the quoted text names the field in that
    // error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPDFActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
