/*
 * Binds the ten view fields of a row holder to views found by id in its inflated row layout, and
 * clears them again on unbind. The constructor fills every field before the holder uses them.
 * unbind may succeed only once, because it nulls target and a second call fails the null check.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class CV_Three_RecyclerAdapter$CV_ThreeViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private CV_Three_RecyclerAdapter.CV_ThreeViewHolder target;

    public CV_Three_RecyclerAdapter$CV_ThreeViewHolder_ViewBinding(CV_Three_RecyclerAdapter.CV_ThreeViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class; it is a
        // required lookup, and the quoted field name labels the error if the view is absent.
        target.productIV = Utils.findRequiredViewAsType(source, R.id.product_image_image_view, "field 'productIV'", ImageView.class);
        target.productNameTV = Utils.findRequiredViewAsType(source, R.id.product_name_text_view, "field 'productNameTV'", TextView.class);
        target.warrantyTV = Utils.findRequiredViewAsType(source, R.id.warranty_text_view, "field 'warrantyTV'", TextView.class);
        target.imagesNumberTV = Utils.findRequiredViewAsType(source, R.id.images_number_text_view, "field 'imagesNumberTV'", TextView.class);
        target.uploadImagesTV = Utils.findRequiredViewAsType(source, R.id.upload_images_text_view, "field 'uploadImagesTV'", TextView.class);
        target.reasonTypeTV = Utils.findRequiredViewAsType(source, R.id.reason_type_text_view, "field 'reasonTypeTV'", TextView.class);
        target.addReasonET = Utils.findRequiredViewAsType(source, R.id.add_reason_edit_text, "field 'addReasonET'", EditText.class);
        target.uploadImagesLayout = Utils.findRequiredViewAsType(source, R.id.upload_images_layout, "field 'uploadImagesLayout'", RelativeLayout.class);
        target.selectReasonLayout = Utils.findRequiredViewAsType(source, R.id.select_reason_layout, "field 'selectReasonLayout'", RelativeLayout.class);
        target.selectedImagesLayout = Utils.findRequiredViewAsType(source, R.id.selected_images_layout, "field 'selectedImagesLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field before clearing views, so any later call
        // sees null and throws instead of clearing twice.
        CV_Three_RecyclerAdapter.CV_ThreeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the holder no longer keeps the row's views reachable
        // through these fields.
        target.productIV = null;
        target.productNameTV = null;
        target.warrantyTV = null;
        target.imagesNumberTV = null;
        target.uploadImagesTV = null;
        target.reasonTypeTV = null;
        target.addReasonET = null;
        target.uploadImagesLayout = null;
        target.selectReasonLayout = null;
        target.selectedImagesLayout = null;
    }
}
