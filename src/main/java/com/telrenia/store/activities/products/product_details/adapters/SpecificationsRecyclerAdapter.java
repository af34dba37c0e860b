/*
 * Lists a product's attributes as title and value rows, one row per ATTRIBUTE in the list given at
 * construction or through setmDataSet. setmDataSet does not notify the view, so a caller that
 * swaps the list must notify the adapter for the rows to refresh.
 */
package com.telrenia.store.activities.products.product_details.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.products.product_details.adapters.viewholders.SpecificationsViewHolder;

import java.util.List;

public class SpecificationsRecyclerAdapter extends RecyclerView.Adapter<SpecificationsViewHolder> {

    private List<ProductDetailsAPIResponse.ATTRIBUTE> mDataSet;

    public SpecificationsRecyclerAdapter(List<ProductDetailsAPIResponse.ATTRIBUTE> mDataSet) {
        this.mDataSet = mDataSet;
    }

    public void setmDataSet(List<ProductDetailsAPIResponse.ATTRIBUTE> mDataSet) {
        this.mDataSet = mDataSet;
    }

    @NonNull
    @Override
    public SpecificationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpecificationsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_detail_specification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SpecificationsViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row always shows the current attribute's
        // tITLE and vALUE pair.
        holder.specificationTV.setText(mDataSet.get(position).tITLE);
        holder.specificationDetailsTV.setText(mDataSet.get(position).vALUE);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
