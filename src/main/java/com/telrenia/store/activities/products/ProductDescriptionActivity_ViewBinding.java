/*
 * Binds the toolbar field of ProductDescriptionActivity from its view tree by id and clears it on
 * unbind.
 */
package com.telrenia.store.activities.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class ProductDescriptionActivity_ViewBinding implements Unbinder {
  private ProductDescriptionActivity target;

  @UiThread
  public ProductDescriptionActivity_ViewBinding(ProductDescriptionActivity target) {
    // With no root given, the search starts at the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDescriptionActivity_ViewBinding(ProductDescriptionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDescriptionActivity target = this.target;
    // Thrown on a second unbind, after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
