/*
 * ButterKnife binding for ComplaintViewFour: the constructors find the ticket text view and the
 * continue button under the window's decor view, or a given root, and assign them to the
 * activity's fields, failing when an id is missing or has another view type. Unbind sets both
 * fields back to null.
 */
package com.telrenia.store.activities.complaints.complaint_view_four;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ComplaintViewFour_ViewBinding implements Unbinder {
  private ComplaintViewFour target;

  @UiThread
  public ComplaintViewFour_ViewBinding(ComplaintViewFour target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintViewFour_ViewBinding(ComplaintViewFour target, View source) {
    this.target = target;

    target.ticketIdTV = Utils.findRequiredViewAsType(source, R.id.ticket_id_text_view, "field 'ticketIdTV'", TextView.class);
    target.continueShoppingBtn = Utils.findRequiredViewAsType(source, R.id.complaint_step_four_btn, "field 'continueShoppingBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ComplaintViewFour target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketIdTV = null;
    target.continueShoppingBtn = null;
  }
}
