/*
 * Assigns the four views of a VariantItemsRecyclerViewHolder from its row view by resource id, and
 * on unbind clears them and drops the holder reference.
 */
package com.telrenia.store.activities.products.product_details.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class VariantItemsRecyclerViewHolder_ViewBinding implements Unbinder {
  private VariantItemsRecyclerViewHolder target;

  public VariantItemsRecyclerViewHolder_ViewBinding(VariantItemsRecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type, so
    // the row layout must contain all four ids with these view types.
    target.variantItemTV = Utils.findRequiredViewAsType(source, R.id.variant_item_text, "field 'variantItemTV'", TextView.class);
    target.layoutVariantImage = Utils.findRequiredViewAsType(source, R.id.layout_variant_image, "field 'layoutVariantImage'", RelativeLayout.class);
    target.variantItemIV = Utils.findRequiredViewAsType(source, R.id.variant_item_image, "field 'variantItemIV'", ImageView.class);
    target.variantItemTitle = Utils.findRequiredViewAsType(source, R.id.variant_item_title, "field 'variantItemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VariantItemsRecyclerViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind on the same object throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.variantItemTV = null;
    target.layoutVariantImage = null;
    target.variantItemIV = null;
    target.variantItemTitle = null;
  }
}
