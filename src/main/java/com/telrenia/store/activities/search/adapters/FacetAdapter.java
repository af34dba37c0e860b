/*
 * Lists the values of one facet as checkable rows, each showing the value, its result count and
 * whether it is in selectedItems. Tapping a row flips its checkbox and reports the value and new
 * state to the onItemClikInterface listener. The list the listener returns is kept as the new
 * selection. Row order is the key order of the items HashMap, which is read again on each bind.
 */
package com.telrenia.store.activities.search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telrenia.store.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FacetAdapter extends RecyclerView.Adapter<FacetAdapter.ViewHolder> {

    private ArrayList<String> selectedItems;

    private HashMap<String, Integer> items;
    public onItemClikInterface myListner;

    private Context mContext;

    public FacetAdapter(HashMap<String, Integer> items,
                        ArrayList<String> selectedItems, onItemClikInterface myItemClikInterface, Context context) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.myListner = myItemClikInterface;
        this.mContext = context;
    }

    public void updateSelectedItems(ArrayList<String> sItems) {
        this.selectedItems = sItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_facet_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // The key is found by turning the key set into an array and indexing it by the holder's
        // position, so rows follow the HashMap's iteration order, which holds only while the map
        // is unchanged.
        final String item = items.keySet().toArray()[viewHolder.getAdapterPosition()].toString();
        final int count = items.get(item);
        viewHolder.txtResult.setText(item);
        // The count fills the %s, e.g. a count of 7 gives "7 " followed by the results string.
        viewHolder.txtCount.setText(String.format("%s " + mContext.getString(R.string.results), count));

        // A null selectedItems leaves every box unchecked.
        viewHolder.checkBox.setChecked(selectedItems != null
                && selectedItems.contains(item));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());

                // The returned list replaces selectedItems, so the listener owns the selection and
                // later binds read its answer.
                selectedItems = myListner.onItemClick(item, viewHolder.checkBox.isChecked());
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

        CheckBox checkBox;

        public ViewHolder(View rowView) {
            super(rowView);
            txtResult = (TextView) rowView.findViewById(R.id.txt_result);
            txtCount = (TextView) rowView.findViewById(R.id.txt_count);
            checkBox = (CheckBox) rowView.findViewById(R.id.check_box);
        }
    }


    public interface onItemClikInterface {
        ArrayList<String> onItemClick(String item, boolean isSelected);
    }
}
