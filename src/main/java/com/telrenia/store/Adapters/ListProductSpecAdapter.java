/*
 * Shows a product's specifications as rows, each with a title, a value and an optional sub-section
 * holding a subtitle and sub-data. The list is given once, in the constructor, and is read
 * directly on every bind and count, so it must not be null. The sub-section is hidden when the
 * sub-data is an empty string and shown otherwise. Visibility is set on every bind, so recycled
 * rows are always reset.
 */
package com.telrenia.store.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrenia.store.Models.ProductSpecification;
import com.telrenia.store.R;

import java.util.List;

public class ListProductSpecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given, so later changes to this list appear only after the caller notifies the
     * adapter.
     */
    private List<ProductSpecification> moviesList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView prodSpecTitle, prodSpecValue, prodDataValue, prodSubTitle;
        LinearLayout sub;

        public MyViewHolder(View view) {
            super(view);
            prodSpecTitle = view.findViewById(R.id.prodSpecTitle);
            prodSpecValue = view.findViewById(R.id.prodSpecValue);
            prodDataValue = view.findViewById(R.id.prodDataValue);
            prodSubTitle = view.findViewById(R.id.prodSubTitle);
            sub = view.findViewById(R.id.sub);
        }
    }


    public ListProductSpecAdapter(List<ProductSpecification> moviesList) {
        this.moviesList = moviesList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_spec_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductSpecification movie = moviesList.get(position);
        // The cast always holds, because onCreateViewHolder creates nothing but MyViewHolder.
        MyViewHolder prodViewHolder = (MyViewHolder) holder;
        prodViewHolder.prodSpecTitle.setText(movie.getSpecTitle());
        prodViewHolder.prodSpecValue.setText(movie.getSpecValue());
        prodViewHolder.prodSubTitle.setText(movie.getSubTitle());
        prodViewHolder.prodDataValue.setText(movie.getSubData());

        // Only an exactly empty string hides the sub-section; a single space still leaves it
        // visible.
        if (movie.getSubData().toString().equals("")){
            prodViewHolder.sub.setVisibility(LinearLayout.GONE);
        }
        else{
            // Must be set here as well, or a recycled row whose sub-section was hidden would stay
            // hidden.
            prodViewHolder.sub.setVisibility(LinearLayout.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
