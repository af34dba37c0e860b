/*
 * Finds the item view's image and title by id and stores them in the recently-viewed holder's img
 * and title fields, then clears them on unbind. ButterKnife.bind in the holder's constructor
 * reaches this class by its name. unbind may run at most once, because it nulls target and a
 * second call hits the check.
 */
package com.telrenia.store.activities.products.product_details.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class RecentlyViewedProductsAdapter$RecentlyViewedProductsRecyclerViewHolder_ViewBinding implements Unbinder {

    private RecentlyViewedProductsAdapter.RecentlyViewedProductsRecyclerViewHolder target;

    @UiThread
    public RecentlyViewedProductsAdapter$RecentlyViewedProductsRecyclerViewHolder_ViewBinding(RecentlyViewedProductsAdapter.RecentlyViewedProductsRecyclerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the inflated layout lacks this id or the view has
        // another type, so adapter_recently_viewed must contain both img and title.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        RecentlyViewedProductsAdapter.RecentlyViewedProductsRecyclerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields is what makes a repeated unbind fail at the
        // check above.
        this.target = null;

        target.img = null;
        target.title = null;
    }
}
