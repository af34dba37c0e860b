/*
 * Wires the payment screen's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's whole window. The two-argument constructor
 * looks up each id under the given root and assigns it to the matching field on the target. The
 * quoted field description appears in the error if a view is missing or has the wrong type. unbind
 * may run once after construction; a second call throws because the stored target has already been
 * nulled.
 */
package com.telrenia.store.activities.checkout.payment;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class NewPaymentActivity_ViewBinding implements Unbinder {
  private NewPaymentActivity target;

  public NewPaymentActivity_ViewBinding(NewPaymentActivity target) {
    // Using the decor view as the root lets any view in the activity's window be found, not just
    // those under the content frame.
    this(target, target.getWindow().getDecorView());
  }

  public NewPaymentActivity_ViewBinding(NewPaymentActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception when the id is absent or the view cannot be
    // cast, so a layout lacking one of these views crashes during binding rather than leaving a
    // null field.
    target.orderPlacedTextView = Utils.findRequiredViewAsType(source, R.id.txt_order_created, "field 'orderPlacedTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressBar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.errorMessageLayout = Utils.findRequiredViewAsType(source, R.id.linear_error_message, "field 'errorMessageLayout'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.txt_error_message, "field 'tvErrorMessage'", TextView.class);
    target.payNow = Utils.findRequiredViewAsType(source, R.id.payNow, "field 'payNow'", Button.class);
    target.txtVAT = Utils.findRequiredViewAsType(source, R.id.txt_vat_amount, "field 'txtVAT'", TextView.class);
    target.txtGrandTotal = Utils.findRequiredViewAsType(source, R.id.txt_grand_total, "field 'txtGrandTotal'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.btmLay, "field 'bottomLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    NewPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes a repeated unbind throw instead of
    // running twice.
    this.target = null;

    // Nulling each field drops the activity's references to its views once bindings are released.
    target.orderPlacedTextView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.errorMessageLayout = null;
    target.tvErrorMessage = null;
    target.payNow = null;
    target.txtVAT = null;
    target.txtGrandTotal = null;
    target.bottomLayout = null;
  }
}
