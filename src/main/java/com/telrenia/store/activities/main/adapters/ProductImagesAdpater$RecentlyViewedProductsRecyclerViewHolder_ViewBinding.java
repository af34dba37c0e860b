/*
 * Connects the fields of ProductImagesAdpater's view holder to the views in its row layout, and
 * clears them again on unbind. The constructor looks up each view by id and assigns it to the
 * holder. unbind then clears those fields.
 */
package com.telrenia.store.activities.main.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ProductImagesAdpater$RecentlyViewedProductsRecyclerViewHolder_ViewBinding implements Unbinder {
  private ProductImagesAdpater.RecentlyViewedProductsRecyclerViewHolder target;

  @UiThread
  public ProductImagesAdpater$RecentlyViewedProductsRecyclerViewHolder_ViewBinding(ProductImagesAdpater.RecentlyViewedProductsRecyclerViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view has a different type; the quoted field
    // name appears in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.layout_discount = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'layout_discount'", RelativeLayout.class);
    target.txt_discount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductImagesAdpater.RecentlyViewedProductsRecyclerViewHolder target = this.target;
    // Unbinding works only once; a second call throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.layout_discount = null;
    target.txt_discount = null;
  }
}
