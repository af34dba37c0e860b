/*
 * Connects ComplaintDetailsActivity's view fields to its layout and later releases them. The
 * constructor looks up each id in a source view, checks its type and assigns it to the matching
 * field of the activity; unbind sets every one of those fields back to null. ButterKnife.bind in
 * the activity's onCreate creates it, so the layout must already be set by then.
 */
package com.telrenia.store.activities.complaints.complaint_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ComplaintDetailsActivity_ViewBinding implements Unbinder {
  private ComplaintDetailsActivity target;

  @UiThread
  public ComplaintDetailsActivity_ViewBinding(ComplaintDetailsActivity target) {
    // With no source given, views are searched from the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetailsActivity_ViewBinding(ComplaintDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here with a message
    // naming the field, rather than leaving the field null.
    target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.complaint_view_three_products_recycler, "field 'productsRecycler'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    // This toolbar id comes from the FirebaseUI database library's R class, not the app's own.
    target.toolbar = Utils.findRequiredViewAsType(source, com.firebase.ui.database.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToolBarTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'txtToolBarTitle'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title_text, "field 'txtSubTitle'", TextView.class);
    target.txtTrackingNumber = Utils.findRequiredViewAsType(source, R.id.tracking_number_txt, "field 'txtTrackingNumber'", TextView.class);
    target.edtTrackingNumber = Utils.findRequiredViewAsType(source, R.id.tracking_number_edit, "field 'edtTrackingNumber'", TextInputEditText.class);
    target.txtTrackingInputLayout = Utils.findRequiredViewAsType(source, R.id.tracking_input_layout, "field 'txtTrackingInputLayout'", TextInputLayout.class);
    target.progressTrackingNumber = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressTrackingNumber'", ProgressBar.class);
    target.btnAddTrackingNumber = Utils.findRequiredViewAsType(source, R.id.edit, "field 'btnAddTrackingNumber'", ImageView.class);
    target.cardTrackingNumber = Utils.findRequiredViewAsType(source, R.id.card_tracking_number, "field 'cardTrackingNumber'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailsActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above catch repeated calls; the fields are then nulled
    // so the activity no longer holds the views.
    this.target = null;

    target.productsRecycler = null;
    target.progressLayout = null;
    target.toolbar = null;
    target.txtToolBarTitle = null;
    target.txtSubTitle = null;
    target.txtTrackingNumber = null;
    target.edtTrackingNumber = null;
    target.txtTrackingInputLayout = null;
    target.progressTrackingNumber = null;
    target.btnAddTrackingNumber = null;
    target.cardTrackingNumber = null;
  }
}
