/*
 * Binds the views of a complaint-details row to ComplaintDetailsAdapter's holder by resource id
 * and clears them on unbind. The constructor fills all nine holder fields from the row view. A
 * missing or mistyped view fails at once with a message naming the field. unbind nulls the same
 * fields and throws if called a second time, so each binding can be released only once.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ComplaintDetailsAdapter$Holder_ViewBinding implements Unbinder {
  private ComplaintDetailsAdapter.Holder target;

  /**
   * Created by ButterKnife.bind in the holder constructor, before onBindViewHolder uses any field.
   */
  public ComplaintDetailsAdapter$Holder_ViewBinding(ComplaintDetailsAdapter.Holder target,
      View source) {
    this.target = target;

    target.productIV = Utils.findRequiredViewAsType(source, R.id.product_image_image_view, "field 'productIV'", ImageView.class);
    target.productNameTV = Utils.findRequiredViewAsType(source, R.id.product_name_text_view, "field 'productNameTV'", TextView.class);
    target.warrantyTV = Utils.findRequiredViewAsType(source, R.id.warranty_text_view, "field 'warrantyTV'", TextView.class);
    target.imagesNumberTV = Utils.findRequiredViewAsType(source, R.id.images_number_text_view, "field 'imagesNumberTV'", TextView.class);
    target.uploadImagesTV = Utils.findRequiredViewAsType(source, R.id.upload_images_text_view, "field 'uploadImagesTV'", TextView.class);
    target.selectedImagesLayout = Utils.findRequiredViewAsType(source, R.id.selected_images_layout, "field 'selectedImagesLayout'", LinearLayout.class);
    // The id reason feeds reasonTypeTV and the id decription feeds reasonTV, so the label and the
    // free text are separate views.
    target.reasonTypeTV = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonTypeTV'", TextView.class);
    target.reasonTV = Utils.findRequiredViewAsType(source, R.id.decription, "field 'reasonTV'", TextView.class);
    target.descriptionTagTV = Utils.findRequiredViewAsType(source, R.id.explanation_tag, "field 'descriptionTagTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintDetailsAdapter.Holder target = this.target;
    // Clearing target first is what makes a repeated unbind reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productIV = null;
    target.productNameTV = null;
    target.warrantyTV = null;
    target.imagesNumberTV = null;
    target.uploadImagesTV = null;
    target.selectedImagesLayout = null;
    target.reasonTypeTV = null;
    target.reasonTV = null;
    target.descriptionTagTV = null;
  }
}
