/*
 * Assigns each required view of a product row, found by id, into a ProductsViewHolder's fields,
 * and clears those fields again on unbind. Binding happens once in the constructor. unbind can
 * succeed only once, because it drops the target reference before nulling the holder's fields.
 */
package com.telrenia.store.activities.orders.order_details.adapters.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.telrenia.store.R;

public class ProductsViewHolder_ViewBinding implements Unbinder {
  private ProductsViewHolder target;

  @UiThread
  public ProductsViewHolder_ViewBinding(ProductsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name_text_view, "field 'productName'", TextView.class);
    target.productQuantity = Utils.findRequiredViewAsType(source, R.id.product_quantity_text_view, "field 'productQuantity'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price_text_view, "field 'productPrice'", TextView.class);
    target.productDeliveryDate = Utils.findRequiredViewAsType(source, R.id.product_delivery_date, "field 'productDeliveryDate'", TextView.class);
    target.tagsFlowLayout = Utils.findRequiredViewAsType(source, R.id.tags_flow_layout, "field 'tagsFlowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ProductsViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so later calls see the bindings as
    // gone.
    this.target = null;

    target.productImage = null;
    target.productName = null;
    target.productQuantity = null;
    target.productPrice = null;
    target.productDeliveryDate = null;
    target.tagsFlowLayout = null;
  }
}
