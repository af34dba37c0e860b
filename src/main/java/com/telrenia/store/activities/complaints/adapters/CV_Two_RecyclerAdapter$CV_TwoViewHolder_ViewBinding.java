/*
 * Binds the product-row views of CV_Two_RecyclerAdapter's holder by resource id and clears them
 * again on unbind. The constructor fills all eight holder fields from the given row view.
 * Utils.findRequiredViewAsType fails with a message naming the field when a view is missing or of
 * the wrong type. unbind nulls the same fields and refuses a second call.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class CV_Two_RecyclerAdapter$CV_TwoViewHolder_ViewBinding implements Unbinder {
  private CV_Two_RecyclerAdapter.CV_TwoViewHolder target;

  /**
   * ButterKnife.bind in the holder constructor creates this binding, so every field is set before
   * onBindViewHolder reads it.
   */
  public CV_Two_RecyclerAdapter$CV_TwoViewHolder_ViewBinding(CV_Two_RecyclerAdapter.CV_TwoViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised for a missing or mistyped view.
    target.productIV = Utils.findRequiredViewAsType(source, R.id.product_image_image_view, "field 'productIV'", ImageView.class);
    target.productNameTV = Utils.findRequiredViewAsType(source, R.id.product_name_text_view, "field 'productNameTV'", TextView.class);
    target.quantityTV = Utils.findRequiredViewAsType(source, R.id.quantity_text_view, "field 'quantityTV'", TextView.class);
    target.warrantyTV = Utils.findRequiredViewAsType(source, R.id.warranty_text_view, "field 'warrantyTV'", TextView.class);
    target.selectTV = Utils.findRequiredViewAsType(source, R.id.select_text_view, "field 'selectTV'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    target.quantityLayout = Utils.findRequiredViewAsType(source, R.id.quantity_layout, "field 'quantityLayout'", RelativeLayout.class);
    target.eligibleLayout = Utils.findRequiredViewAsType(source, R.id.eligible_layout, "field 'eligibleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CV_Two_RecyclerAdapter.CV_TwoViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productIV = null;
    target.productNameTV = null;
    target.quantityTV = null;
    target.warrantyTV = null;
    target.selectTV = null;
    target.selectLayout = null;
    target.quantityLayout = null;
    target.eligibleLayout = null;
  }
}
