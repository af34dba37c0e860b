/*
 * Feeds a Spinner from a list of SpinnerModel items, using one layout for both the closed view and
 * the drop-down rows. Each view shows the item's text plus its numeric id in a second text view,
 * and the item id reported to the spinner is that model id. setData swaps in new items by
 * refilling the existing list in place.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.telrenia.store.Models.SpinnerModel;
import com.telrenia.store.R;

import java.util.ArrayList;

public class SpinAdapter implements SpinnerAdapter {

    ArrayList<SpinnerModel> spinnerModels;
    Context mContext;

    /**
     * Leaves spinnerModels and mContext null.
     */
    public SpinAdapter() {
    }

    public SpinAdapter(Context context, ArrayList<SpinnerModel> spinnerModels) {
        this.spinnerModels = spinnerModels;
        this.mContext=context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh view is inflated on every call; convertView is not reused.
        View spinnerLayoutView = inflater.inflate(R.layout.spinner_item_layout, null);
        TextView spinnerText = spinnerLayoutView.findViewById(R.id.tv_spinner_text);
        spinnerText.setText(spinnerModels.get(position).getValueStr());
        ((TextView)spinnerLayoutView.findViewById(R.id.tv_spinner_id)).setText(String.valueOf(spinnerModels.get(position).getId()));
        return spinnerLayoutView;
    }

    @Override
    public int getCount() {
        return spinnerModels.size();
    }

    @Override
    public Object getItem(int position) {
        return spinnerModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the model's own id rather than the position, so a listener's id argument matches
        // SpinnerModel.getId().
        return spinnerModels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View spinnerLayoutView = inflater.inflate(R.layout.spinner_item_layout, null);
        TextView spinnerText = spinnerLayoutView.findViewById(R.id.tv_spinner_text);
        spinnerText.setText(spinnerModels.get(position).getValueStr());
        ((TextView)spinnerLayoutView.findViewById(R.id.tv_spinner_id)).setText(String.valueOf(spinnerModels.get(position).getId()));
        return spinnerLayoutView;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, hence one view type.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    /**
     * Copies the new items into the existing list instead of replacing the reference, so any
     * holder of the old list sees the update. The identity check matters: if the same list were
     * passed, clear() would empty it before addAll ran and leave it empty.
     */
    public void setData(ArrayList<SpinnerModel> spinnerModels, Activity activity){
        this.spinnerModels.size();
        if( this.spinnerModels != spinnerModels ) {
            // Clear the data in the adapter
            this.spinnerModels.clear();
            // Add the new data set
            this.spinnerModels.addAll(spinnerModels);
            // Later views are inflated from the activity passed in here.
            mContext=activity;
        }
    }

}
