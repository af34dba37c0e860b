/*
 * Lists search suggestions as one row per category, each showing the current query, the category
 * name and its result count. Rows follow the insertion order of the map, and a tap reports the
 * category key to the itemSelection listener.
 */
package com.telrenia.store.activities.search.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.store.R;

import java.util.LinkedHashMap;

public class SearchSuggestionsAdapter extends RecyclerView.Adapter<SearchSuggestionsAdapter.ViewHolder> {

    private LinkedHashMap<String, Integer> items;
    private itemSelection myListener;
    private String query;
    private Context mContext;

    public SearchSuggestionsAdapter(String query, LinkedHashMap<String, Integer> items, itemSelection myListener, Context context) {
        this.items = items;
        this.myListener = myListener;
        this.query = query;
        this.mContext = context;
    }

    /**
     * Changes only the query text shown on rows; rows already bound show it after the caller calls
     * notifyDataSetChanged.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchSuggestionsAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_suggestion_row, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The map has no index, so the key at this position is found by copying the key set into
        // an array on every bind, which relies on LinkedHashMap keeping insertion order.
        final String temp = items.keySet().toArray()[holder.getAdapterPosition()].toString();
        holder.txtResult.setText("in " + temp);
        holder.txtQuery.setText(query);
        // The count is formatted in front of the localized results string, so a count of 12
        // becomes "12 " followed by that string.
        holder.txtCount.setText(String.format("%s " + mContext.getString(R.string.results),items.get(temp)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the category key, not the query.
                myListener.onItemSelected(temp);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface itemSelection {
        void onItemSelected(String text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtResult;
        TextView txtCount;
        TextView txtQuery;

        public ViewHolder(View itemView) {
            super(itemView);
            txtResult = itemView.findViewById(R.id.txt_result);
            txtCount = itemView.findViewById(R.id.txt_count);
            txtQuery = itemView.findViewById(R.id.txt_query);
        }
    }
}
