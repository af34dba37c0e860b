/*
 * Holds the row container and title text view of category_item, filled by ButterKnife in the
 * constructor. Both category adapters share it and set the container height and the title text.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;

public class CategoriesViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.category_parent_linear_layout)
    public LinearLayout parentLL;
    @BindView(R.id.category_name_text_view)
    public TextView categoryNameTV;

    public CategoriesViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
