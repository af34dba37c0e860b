/*
 * Shows a list of category records as rows of the shared category_item layout, each row forced to
 * the same height. The title is Arabic when the user's language preference is "ar" and English
 * otherwise. Row clicks report the row's current adapter position to the listener given at
 * construction. The same listener interface also carries the sub-category callback that
 * SubCategoriesRecyclerAdapter calls, so one listener can serve both lists.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CategoriesAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.categories_offers.fragments.categories.adapters.viewholders.CategoriesViewHolder;

import java.util.ArrayList;

public class CategoriesRecyclerAdapter extends RecyclerView.Adapter<CategoriesViewHolder> {

    private ArrayList<CategoriesAPIResponse.CATEGORY> mDataSet;
    /**
     * Row height in pixels, since it is written straight into LayoutParams.height for every bound
     * row.
     */
    private int itemHeight;
    private OnCategoryClickListener onCategoryClickListener;

    public CategoriesRecyclerAdapter(ArrayList<CategoriesAPIResponse.CATEGORY> mDataSet, int itemHeight, OnCategoryClickListener onCategoryClickListener) {
        this.mDataSet = mDataSet;
        this.itemHeight = itemHeight;
        this.onCategoryClickListener = onCategoryClickListener;
    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoriesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoriesViewHolder categoriesViewHolder, int position) {
        // Overrides whatever height the layout file gives the row container, so every row gets the
        // same height no matter its content.
        categoriesViewHolder.parentLL.getLayoutParams().height = itemHeight;
        // Any value other than exactly "ar" falls through to the English title.
        if (UserPrefManager.getInstance().getUsersLanguage().equals("ar")) {
            categoriesViewHolder.categoryNameTV.setText(mDataSet.get(position).TITLE_AR);
        } else {
            categoriesViewHolder.categoryNameTV.setText(mDataSet.get(position).TITLE_EN);
        }
        categoriesViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind-time
                // argument, because rows can move after binding. NO_POSITION means the holder is
                // being removed or an update has not been laid out yet, so the click is dropped.
                int adapterPosition = categoriesViewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onCategoryClickListener.onCategoryClicked(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Both callbacks live here so a single implementer can handle top-level and child category
     * clicks.
     */
    public interface OnCategoryClickListener {
        void onCategoryClicked(int position);
        void onSubCategoryClicked(CategoriesAPIResponse.CHILD childCategory, int parent);
    }
}
