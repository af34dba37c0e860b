/*
 * Assigns the five view fields of a ProductsViewHolder from the row view by resource id, and nulls
 * them on unbind. One bindings object serves one holder and unbinds only once.
 */
package com.telrenia.store.activities.orders.orders_list.fragments.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.telrenia.store.R;

public class ProductsViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private ProductsViewHolder target;

  public ProductsViewHolder_ViewBinding(ProductsViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup throw with the quoted field name
    // in the message.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name_text_view, "field 'productName'", TextView.class);
    target.productQuantity = Utils.findRequiredViewAsType(source, R.id.product_quantity_text_view, "field 'productQuantity'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price_text_view, "field 'productPrice'", TextView.class);
    target.tagsFlowLayout = Utils.findRequiredViewAsType(source, R.id.tags_flow_layout, "field 'tagsFlowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ProductsViewHolder target = this.target;
    // Reached on a repeat unbind, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productName = null;
    target.productQuantity = null;
    target.productPrice = null;
    target.tagsFlowLayout = null;
  }
}
