/*
 * Finds CustomerSupportActivity's toolbar, web view and progress layout under a source view and
 * assigns them to its fields; unbind sets them back to null and throws if called again.
 */
package com.telrenia.store.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class CustomerSupportActivity_ViewBinding implements Unbinder {
  /**
   * A null target means unbind has already run.
   */
  private CustomerSupportActivity target;

  public CustomerSupportActivity_ViewBinding(CustomerSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerSupportActivity_ViewBinding(CustomerSupportActivity target, View source) {
    this.target = target;

    // The toolbar id resolves from com.firebase.ui.database.R, while the other two ids use
    // com.telrenia.store.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.customerSupportWV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.customer_support_web_view, "field 'customerSupportWV'", WebView.class);
    // As with the other two views, a missing id or a wrong type throws when the binding is
    // created.
    target.progressRL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.progressLayout, "field 'progressRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomerSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.customerSupportWV = null;
    target.progressRL = null;
  }
}
