/*
 * Shows a list of plain strings in a RecyclerView, one row per string, each row inflated from the
 * popup_post_check layout with the string written into its name TextView.
 */
package com.telrenia.store.activities.orders.orders_list.fragments.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.store.R;

import java.util.ArrayList;

public class OOSUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so its size at each call is the row count.
     */
    private ArrayList<String> items;
    View vData;
    Context mContext;
    public OOSUpdateAdapter(Activity context, ArrayList<String> list){
        items = list;
        mContext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // vData keeps only the most recently inflated row, because each call overwrites it.
        vData =  LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_post_check, parent, false);
        return new MyViewHolder(vData);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int itemPosition) {
            MyViewHolder itemController = (MyViewHolder) holder;
            itemController.name.setText(items.get(itemPosition));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
