/*
 * Looks up the title and details text views of a SpecificationsViewHolder in its row view and
 * assigns them to the holder's fields, then unbind sets them back to null.
 */
package com.telrenia.store.activities.products.product_details.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class SpecificationsViewHolder_ViewBinding implements Unbinder {
  private SpecificationsViewHolder target;

  public SpecificationsViewHolder_ViewBinding(SpecificationsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.specificationTV = Utils.findRequiredViewAsType(source, R.id.specification_title_text_view, "field 'specificationTV'", TextView.class);
    target.specificationDetailsTV = Utils.findRequiredViewAsType(source, R.id.specification_details_text_view, "field 'specificationDetailsTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecificationsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specificationTV = null;
    target.specificationDetailsTV = null;
  }
}
