/*
 * Finds the title text view and the nested RecyclerView of a VariantsRecyclerViewHolder by
 * resource id and assigns them; unbind clears both and can run only once per binding object.
 */
package com.telrenia.store.activities.products.product_details.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class VariantsRecyclerViewHolder_ViewBinding implements Unbinder {
  private VariantsRecyclerViewHolder target;

  public VariantsRecyclerViewHolder_ViewBinding(VariantsRecyclerViewHolder target,
      View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.variant_title, "field 'titleTV'", TextView.class);
    // The lookup also checks the type, so the view behind this id must be a RecyclerView or a
    // subclass of it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.variant_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VariantsRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.recyclerView = null;
  }
}
