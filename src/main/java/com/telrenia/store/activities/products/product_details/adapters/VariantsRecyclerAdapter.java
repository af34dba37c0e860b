/*
 * Lists a product's variant groups; each row shows the group title above a horizontal inner list
 * of that group's items, built by VariantItemsRecyclerAdapter. The same selectedVariantId goes to
 * every inner adapter, so the selected option is highlighted in whichever group contains it.
 */
package com.telrenia.store.activities.products.product_details.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.products.product_details.adapters.viewholders.VariantsRecyclerViewHolder;

import java.util.ArrayList;

public class VariantsRecyclerAdapter extends RecyclerView.Adapter<VariantsRecyclerViewHolder> {
    private ArrayList<ProductDetailsAPIResponse.VARIANT> mDataSet;
    private Context mContext;
    private String selectedVariantId;


    public VariantsRecyclerAdapter(ArrayList<ProductDetailsAPIResponse.VARIANT> mDataSet,String selectedVariantId, Context mContext) {
        this.mDataSet = mDataSet;
        this.selectedVariantId = selectedVariantId;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public VariantsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VariantsRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.variant_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VariantsRecyclerViewHolder holder, int position) {

        holder.titleTV.setText(mDataSet.get(position).tITLE);
        // A new layout manager and inner adapter are made on every bind, so a recycled row always
        // reflects the current group. Nested scrolling is turned off so the horizontal list does
        // not take part in the parent's nested scrolling.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(new VariantItemsRecyclerAdapter(mDataSet.get(position).iTEMS, selectedVariantId, mContext));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
