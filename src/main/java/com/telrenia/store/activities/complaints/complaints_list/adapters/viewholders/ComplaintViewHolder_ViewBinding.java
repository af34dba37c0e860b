/*
 * Fills ComplaintViewHolder's three view fields by id from a source view and clears them again on
 * unbind. findRequiredViewAsType fails if an id is missing or has another view type, and the
 * field-name string labels that error.
 */
package com.telrenia.store.activities.complaints.complaints_list.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ComplaintViewHolder_ViewBinding implements Unbinder {
  private ComplaintViewHolder target;

  @UiThread
  public ComplaintViewHolder_ViewBinding(ComplaintViewHolder target, View source) {
    this.target = target;

    target.complaintIdTV = Utils.findRequiredViewAsType(source, R.id.complaint_id_text_view, "field 'complaintIdTV'", TextView.class);
    target.complaintDateTimeTV = Utils.findRequiredViewAsType(source, R.id.complaint_date_time_text_view, "field 'complaintDateTimeTV'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintViewHolder target = this.target;
    // A second unbind finds target already null and throws, so these bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintIdTV = null;
    target.complaintDateTimeTV = null;
    target.parentLayout = null;
  }
}
