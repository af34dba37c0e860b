/*
 * Binds CancelOrderSuccessActivity's annotated view fields to the views found by id, and clears
 * them again. The one-argument constructor searches the activity's decor view; the two-argument
 * one searches any given root view. Each field is set through Utils.findRequiredViewAsType, which
 * throws when the id is missing or the view has another type. unbind clears the target reference
 * first, so a second call throws IllegalStateException, and then nulls every field the constructor
 * set. The bottom-sheet views and the plain fields are left alone, because the activity handles
 * those itself.
 */
package com.telrenia.store.activities.orders.cancel_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class CancelOrderSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CancelOrderSuccessActivity target;

  public CancelOrderSuccessActivity_ViewBinding(CancelOrderSuccessActivity target) {
    // The decor view is the window's top view, so the search covers the whole layout given to
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CancelOrderSuccessActivity_ViewBinding(CancelOrderSuccessActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error thrown when the view cannot be bound.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'ivClose'", ImageView.class);
    target.cancellationConfirmationTV = Utils.findRequiredViewAsType(source, R.id.cancellation_confirmation_tv, "field 'cancellationConfirmationTV'", TextView.class);
    target.cancellationReasonTV = Utils.findRequiredViewAsType(source, R.id.cancellation_reason_tv, "field 'cancellationReasonTV'", TextView.class);
    target.selectedReasonTV = Utils.findRequiredViewAsType(source, R.id.selected_reason_text_view, "field 'selectedReasonTV'", TextView.class);
    target.selectedDescriptionTV = Utils.findRequiredViewAsType(source, R.id.selected_description_text_view, "field 'selectedDescriptionTV'", TextView.class);
    target.cancellationSuccessMsgTV = Utils.findRequiredViewAsType(source, R.id.cancellation_success_msg_TV, "field 'cancellationSuccessMsgTV'", TextView.class);
    target.queriesTV = Utils.findRequiredViewAsType(source, R.id.queries_text_view, "field 'queriesTV'", TextView.class);
    target.queriesPhoneTV = Utils.findRequiredViewAsType(source, R.id.queries_phone_text_view, "field 'queriesPhoneTV'", TextView.class);
    target.queriesEmailTV = Utils.findRequiredViewAsType(source, R.id.queries_email_text_view, "field 'queriesEmailTV'", TextView.class);
    target.chatOnlineTextview = Utils.findRequiredViewAsType(source, R.id.chat_online_textview, "field 'chatOnlineTextview'", TextView.class);
    target.requestCallbackTextview = Utils.findRequiredViewAsType(source, R.id.request_callback_textview, "field 'requestCallbackTextview'", TextView.class);
    target.contactWhatsappTextview = Utils.findRequiredViewAsType(source, R.id.contact_whatsapp_textview, "field 'contactWhatsappTextview'", TextView.class);
    target.continueShoppingBtn = Utils.findRequiredViewAsType(source, R.id.continue_shopping_btn, "field 'continueShoppingBtn'", Button.class);
    target.myOrdersBtn = Utils.findRequiredViewAsType(source, R.id.my_orders_btn, "field 'myOrdersBtn'", Button.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CancelOrderSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the guard above rejects any later call.
    this.target = null;

    // Nulls the same fifteen fields the constructor assigned, in the same order.
    target.ivClose = null;
    target.cancellationConfirmationTV = null;
    target.cancellationReasonTV = null;
    target.selectedReasonTV = null;
    target.selectedDescriptionTV = null;
    target.cancellationSuccessMsgTV = null;
    target.queriesTV = null;
    target.queriesPhoneTV = null;
    target.queriesEmailTV = null;
    target.chatOnlineTextview = null;
    target.requestCallbackTextview = null;
    target.contactWhatsappTextview = null;
    target.continueShoppingBtn = null;
    target.myOrdersBtn = null;
    target.progressLayout = null;
  }
}
