/*
 * Lists facet names with an optional count and reports a tapped name to the onItemSelection
 * listener. Row order is the key order of the items HashMap, and each bind looks up the name and
 * count by position in that map.
 */
package com.telrenia.store.activities.search.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.store.R;

import java.util.HashMap;

public class FacetNamesAdapter extends RecyclerView.Adapter<FacetNamesAdapter.ViewHolder>{

    private HashMap<String,Integer> items;
    private onItemSelection myListner;

    public FacetNamesAdapter(HashMap<String,Integer> items,onItemSelection myListner){
        this.items=items;
        this.myListner=myListner;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.facet_name_row, viewGroup, false);
        return new  ViewHolder (view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final String item = items.keySet().toArray()[viewHolder.getAdapterPosition()].toString();
        final int count=items.get(item);
        // The first letter is upper-cased for display, e.g. "color" shows as "Color"; names must
        // be non-empty because substring(0, 1) needs at least one character.
        String finalItemName=item.substring(0, 1).toUpperCase() + item.substring(1);
        viewHolder.txtResult.setText(finalItemName);

        // Visibility is reset first because holders are recycled; a count of zero or less then
        // hides it, e.g. 0 hides the count and 4 shows "4".
        viewHolder.txtCount.setVisibility(View.VISIBLE);
        if (count > 0)
            viewHolder.txtCount.setText(String.format("%s", count));
        else
            viewHolder.txtCount.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener receives the original key, not the capitalised text.
                myListner.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtResult;
        TextView txtCount;

        public ViewHolder(View rowView) {
            super(rowView);
            txtResult = (TextView) rowView.findViewById(R.id.txt_result);
            txtCount=(TextView) rowView.findViewById(R.id.txt_count);
        }
    }


    public interface onItemSelection{
        void onItemClick(String item);
    }

}
