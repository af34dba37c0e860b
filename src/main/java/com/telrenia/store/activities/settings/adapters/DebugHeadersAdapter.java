/*
 * Shows a list of header key/value pairs in a RecyclerView. onCreateViewHolder inflates a row, and
 * its holder binds the two TextViews through ButterKnife. onBindViewHolder then copies the key and
 * value of the HeaderModel at that position. The item count and the bound data both come from the
 * same list field.
 */
package com.telrenia.store.activities.settings.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.NetworkLayer.Retrofit.models.HeaderModel;
import com.telrenia.store.R;

import java.util.List;

public class DebugHeadersAdapter extends RecyclerView.Adapter<DebugHeadersAdapter.DebugHeadersAdapterRecyclerViewHolder> {

    private Context mContext;
    List<HeaderModel> headerList;

    public DebugHeadersAdapter(List<HeaderModel> headerList, Context _context){
        mContext = _context;
        this.headerList = headerList;
    }

    @Override
    public DebugHeadersAdapter.DebugHeadersAdapterRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for its layout params but not attached, since RecyclerView adds
        // the row itself.
        return new DebugHeadersAdapter.DebugHeadersAdapterRecyclerViewHolder(inflater.inflate(R.layout.adapter_debug_headers, parent, false));
    }

    @Override
    public void onBindViewHolder(DebugHeadersAdapter.DebugHeadersAdapterRecyclerViewHolder holder, int position) {

        holder.txt_key.setText(headerList.get(position).getKey());
        holder.txt_value.setText(headerList.get(position).getValue());

    }

    @Override
    public int getItemCount() {
        return headerList.size();
    }

    /**
     * Swaps only the list reference that getItemCount and onBindViewHolder read, so rows already
     * on screen keep their old text until they are rebound.
     */
    public void setmDataSet(List<HeaderModel> headerList){
        this.headerList = headerList;
    }

    class DebugHeadersAdapterRecyclerViewHolder extends RecyclerView.ViewHolder  {
        TextView txt_key;
        TextView txt_value;

        DebugHeadersAdapterRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }



    }
}
