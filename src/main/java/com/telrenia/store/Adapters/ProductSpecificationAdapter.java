/*
 * Binds a list of specification entries to RecyclerView rows, each row inflating
 * item_product_specification and showing one entry's title and value in two text views found once
 * per holder.
 */
package com.telrenia.store.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.store.Models.ProductSpecification;
import com.telrenia.store.R;

import java.util.List;

/**
 * Shows specification rows as a title and its value, for example the contents of a bundle. The
 * list is held by reference; notify the adapter after changing it.
 */
public class ProductSpecificationAdapter extends RecyclerView.Adapter<ProductSpecificationAdapter.SpecViewHolder> {

    private List<ProductSpecification> specifications;

    public ProductSpecificationAdapter(List<ProductSpecification> specifications) {
        this.specifications = specifications;
    }

    @Override
    public SpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_specification, parent, false);
        return new SpecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecViewHolder holder, int position) {
        ProductSpecification specification = specifications.get(position);
        holder.title.setText(specification.getSpecTitle());
        holder.value.setText(specification.getSpecValue());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty, so the adapter may be built before data exists;
        // onBindViewHolder is then never called, since RecyclerView only binds positions below
        // this count.
        return specifications == null ? 0 : specifications.size();
    }

    static class SpecViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView value;

        SpecViewHolder(View view) {
            super(view);
            // Both views are looked up once here and kept as the holder is recycled, so binding
            // only has to set text.
            title = view.findViewById(R.id.spec_title_text_view);
            value = view.findViewById(R.id.spec_value_text_view);
        }
    }
}
