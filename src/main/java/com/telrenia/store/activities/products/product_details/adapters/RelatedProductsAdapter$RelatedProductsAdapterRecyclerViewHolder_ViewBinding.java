/*
 * Binds the related-products holder's img and title fields to views found by id in the row view,
 * and sets both back to null on unbind. The holder's ButterKnife.bind call builds this object. A
 * second unbind throws IllegalStateException because target is already cleared.
 */
package com.telrenia.store.activities.products.product_details.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class RelatedProductsAdapter$RelatedProductsAdapterRecyclerViewHolder_ViewBinding implements Unbinder {

    private RelatedProductsAdapter.RelatedProductsAdapterRecyclerViewHolder target;

    @UiThread
    public RelatedProductsAdapter$RelatedProductsAdapterRecyclerViewHolder_ViewBinding(RelatedProductsAdapter.RelatedProductsAdapterRecyclerViewHolder target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it is not the expected type, so the row layout
        // must contain both ids.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        RelatedProductsAdapter.RelatedProductsAdapterRecyclerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets the check above catch a repeated unbind.
        this.target = null;

        target.img = null;
        target.title = null;
    }
}
