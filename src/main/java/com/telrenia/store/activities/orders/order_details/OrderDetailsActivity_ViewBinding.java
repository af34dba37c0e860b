/*
 * Connects the views of the order details screen to fields of OrderDetailsActivity, and later
 * clears those fields again. The constructor finds each view under a source view and writes it
 * into the activity. unbind sets the same fields back to null and drops the reference to the
 * activity. A binding can be cleared only once, and a second unbind throws. Fields are filled and
 * cleared in the same order, so a field added to one list must also be added to the other.
 */
package com.telrenia.store.activities.orders.order_details;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.Util.OrderStepIndicator;
import com.firebase.ui.database.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, and null marks a binding that has already
   * been cleared.
   */
  private OrderDetailsActivity target;

  /**
   * Searches the activity window's decor view, so the layout must already be set on the activity
   * when this runs, or the first lookup throws.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can act as the root, and every id below must be found somewhere beneath it.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    // If a lookup below throws, the fields assigned before it remain set on the activity and no
    // binding object is returned to unbind them.
    this.target = target;

    // Every lookup is required. A missing id or a view of another type makes construction throw,
    // and the message names the field. The toolbar id is resolved through the imported R class,
    // while every other id is qualified with com.telrenia.store.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parentNS = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.parent_nested_scroll, "field 'parentNS'", NestedScrollView.class);
    target.summaryRecycler = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.order_summary_recycler, "field 'summaryRecycler'", RecyclerView.class);
    // The delivery name, address, area, city/country and phone text views are bound in a row, one
    // id per field.
    target.nameTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.nameTextView, "field 'nameTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.addressTextView, "field 'addressTV'", TextView.class);
    target.areaTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.areaTextView, "field 'areaTV'", TextView.class);
    target.cityCountryTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.cityCountryTextView, "field 'cityCountryTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.phoneTextView, "field 'phoneTV'", TextView.class);
    // The payment image and the two payment text views are looked up separately, and each must
    // match its declared class.
    target.paymentMethodIV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.payment_method_image_view, "field 'paymentMethodIV'", ImageView.class);
    target.paymentTV1 = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.payment_text_view_1, "field 'paymentTV1'", TextView.class);
    target.paymentTV2 = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.payment_text_view_2, "field 'paymentTV2'", TextView.class);
    target.orderNumberTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.order_number_text_view, "field 'orderNumberTV'", TextView.class);
    target.orderCreatedTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.txt_order_created, "field 'orderCreatedTV'", TextView.class);
    // The pay-now container and the unpaid label follow, and both are required just like the rest.
    target.payNowLinearLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.pay_now_linear_layout, "field 'payNowLinearLayout'", LinearLayout.class);
    target.unpaidTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.text_unpaid, "field 'unpaidTV'", TextView.class);
    target.orderItemChevron = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.order_item_chevron, "field 'orderItemChevron'", ImageView.class);
    target.repeatorder_text = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.repeatorder_text, "field 'repeatorder_text'", TextView.class);
    target.txt_details = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.txt_details, "field 'txt_details'", TextView.class);
    // The type check here is against the app's own OrderStepIndicator class, so the layout must
    // use that view at this id.
    target.orderStepIndicator = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.order_step_indicator, "field 'orderStepIndicator'", OrderStepIndicator.class);
    target.productsRecycler = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.products_recycler, "field 'productsRecycler'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.middleProgress = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.middleProgressLayout, "field 'middleProgress'", LinearLayout.class);
    target.cancelLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.cancel_order_linear_layout, "field 'cancelLL'", LinearLayout.class);
    target.bottomButtonsLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.bottom_buttons_linear_layout, "field 'bottomButtonsLL'", LinearLayout.class);
    target.paidTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.paid_text_view, "field 'paidTV'", TextView.class);
    // The two generic buttons and the pay-online and upload-documents buttons are each required to
    // be Button instances.
    target.btn1 = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.button_1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.button_2, "field 'btn2'", Button.class);
    target.btnPayOnline = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.button_pay_online, "field 'btnPayOnline'", Button.class);
    target.btnUploadDocs = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.button_upload_docs, "field 'btnUploadDocs'", Button.class);
    target.imgChangePaymentMethod = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.img_change_pay, "field 'imgChangePaymentMethod'", ImageView.class);
    target.btnChangePaymentMethod = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.btnChangePaymentMethod, "field 'btnChangePaymentMethod'", Button.class);
    target.layout_payment_method = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.layout_payment_method, "field 'layout_payment_method'", LinearLayout.class);
    // The id name and the field name differ here; the error message uses the field name, while the
    // lookup uses the id from R.
    target.mRecyclerViewPay = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.overViewRecyclerViewPay, "field 'mRecyclerViewPay'", RecyclerView.class);
    // The phone verification text, message, layout and button are bound as a group.
    target.verifyPhoneNumber = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.tv_verify_phone_number, "field 'verifyPhoneNumber'", TextView.class);
    target.phoneVerificationMsg = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.phone_verification_msg, "field 'phoneVerificationMsg'", TextView.class);
    target.verifyPhoneLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.verify_phone_layout, "field 'verifyPhoneLayout'", LinearLayout.class);
    target.verifyPhoneButton = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.verify_phone_button, "field 'verifyPhoneButton'", Button.class);
    // This is the last lookup; unbind clears the fields in this same order.
    target.orderInfoLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.order_info_ll, "field 'orderInfoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the clears below after the field is nulled.
    OrderDetailsActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, and any later access to these
    // fields sees null.
    target.toolbar = null;
    target.parentNS = null;
    target.summaryRecycler = null;
    target.nameTV = null;
    target.addressTV = null;
    target.areaTV = null;
    target.cityCountryTV = null;
    target.phoneTV = null;
    target.paymentMethodIV = null;
    target.paymentTV1 = null;
    target.paymentTV2 = null;
    target.orderNumberTV = null;
    target.orderCreatedTV = null;
    target.payNowLinearLayout = null;
    target.unpaidTV = null;
    target.orderItemChevron = null;
    target.repeatorder_text = null;
    target.txt_details = null;
    target.orderStepIndicator = null;
    target.productsRecycler = null;
    target.progressLayout = null;
    target.middleProgress = null;
    target.cancelLL = null;
    target.bottomButtonsLL = null;
    target.paidTV = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btnPayOnline = null;
    target.btnUploadDocs = null;
    target.imgChangePaymentMethod = null;
    target.btnChangePaymentMethod = null;
    target.layout_payment_method = null;
    target.mRecyclerViewPay = null;
    target.verifyPhoneNumber = null;
    target.phoneVerificationMsg = null;
    target.verifyPhoneLayout = null;
    target.verifyPhoneButton = null;
    target.orderInfoLayout = null;
  }
}
