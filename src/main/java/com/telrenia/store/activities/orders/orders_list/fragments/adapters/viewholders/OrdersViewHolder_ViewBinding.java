/*
 * Looks up each view field of an OrdersViewHolder under the given root view by resource id and
 * assigns it, then clears those fields again on unbind. The holder reference kept here is what
 * lets unbind run only once.
 */
package com.telrenia.store.activities.orders.orders_list.fragments.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;
import com.telrenia.store.Util.OrderStepIndicator;

public class OrdersViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private OrdersViewHolder target;

  public OrdersViewHolder_ViewBinding(OrdersViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the row layout or the
    // view is of another class, so layout changes must keep these ids and types.
    target.orderNumberTV = Utils.findRequiredViewAsType(source, R.id.order_number_text_view, "field 'orderNumberTV'", TextView.class);
    target.orderCreatedText = Utils.findRequiredViewAsType(source, R.id.order_created_text_view, "field 'orderCreatedText'", TextView.class);
    target.unpaidTV = Utils.findRequiredViewAsType(source, R.id.unpaid_text, "field 'unpaidTV'", TextView.class);
    target.repeatorder_text = Utils.findRequiredViewAsType(source, R.id.repeatorder_text, "field 'repeatorder_text'", TextView.class);
    target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.products_recycler, "field 'productsRecycler'", RecyclerView.class);
    target.orderStepIndicator = Utils.findRequiredViewAsType(source, R.id.order_step_indicator, "field 'orderStepIndicator'", OrderStepIndicator.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
    target.verifyPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_verify_phone_number, "field 'verifyPhoneNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    OrdersViewHolder target = this.target;
    // A second unbind call stops here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumberTV = null;
    target.orderCreatedText = null;
    target.unpaidTV = null;
    target.repeatorder_text = null;
    target.productsRecycler = null;
    target.orderStepIndicator = null;
    target.txtDetails = null;
    target.verifyPhoneNumber = null;
  }
}
