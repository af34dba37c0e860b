/*
 * Shows child category records using the same row layout, fixed row height and title-language rule
 * as CategoriesRecyclerAdapter. A click sends the clicked child record, together with its
 * position, to onSubCategoryClicked on the listener shared with the top-level category list.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CategoriesAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.categories_offers.fragments.categories.adapters.viewholders.CategoriesViewHolder;

import java.util.ArrayList;

public class SubCategoriesRecyclerAdapter extends RecyclerView.Adapter<CategoriesViewHolder> {

    private ArrayList<CategoriesAPIResponse.CHILD> mDataSet;
    private int itemHeight;
    private Context mContext;
    /**
     * Usually the same listener instance passed to CategoriesRecyclerAdapter, so one object
     * receives both kinds of click.
     */
    CategoriesRecyclerAdapter.OnCategoryClickListener onCategoryClickListener;

    public SubCategoriesRecyclerAdapter(ArrayList<CategoriesAPIResponse.CHILD> mDataSet, int itemHeight, Context mContext, CategoriesRecyclerAdapter.OnCategoryClickListener onCategoryClickListener) {
        this.mDataSet = mDataSet;
        this.itemHeight = itemHeight;
        this.mContext = mContext;
        this.onCategoryClickListener = onCategoryClickListener;
    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoriesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoriesViewHolder categoriesViewHolder, int position) {
        // Forces every child row to the height given at construction, in pixels.
        categoriesViewHolder.parentLL.getLayoutParams().height = itemHeight;
        if (UserPrefManager.getInstance().getUsersLanguage().equals("ar")) {
            categoriesViewHolder.categoryNameTV.setText(mDataSet.get(position).TITLE_AR);
        } else {
            categoriesViewHolder.categoryNameTV.setText(mDataSet.get(position).TITLE_EN);
        }

        categoriesViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION clicks are dropped because the row is being removed or its update is
                // not yet laid out.
                int adapterPosition = categoriesViewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener's second argument is named parent, but here it receives the child's
                // own index in this list.
                onCategoryClickListener.onSubCategoryClicked(mDataSet.get(adapterPosition),
                        adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
