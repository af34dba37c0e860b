/*
 * Feeds a RecyclerView with complaint rows. Each row shows a complaint's claim number and creation
 * time from the list given to the constructor. Tapping a row opens the complaint detail screen
 * with those same two values. Rows are inflated from complaint_item and held in
 * ComplaintViewHolder, whose public view fields this adapter fills directly.
 */
package com.telrenia.store.activities.complaints.complaints_list.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.activities.complaints.complaints_list.adapters.viewholders.ComplaintViewHolder;

import java.util.ArrayList;

public class ComplaintsListingRecyclerAdapter extends RecyclerView.Adapter<ComplaintViewHolder> {

    /**
     * Kept by reference and not copied; the row count is read from it on each getItemCount call.
     */
    private ArrayList<ComplaintsAPIResponse.Complaint> mDataSet;
    private Context mContext;

    public ComplaintsListingRecyclerAdapter(ArrayList<ComplaintsAPIResponse.Complaint> data, Context context) {
        this.mDataSet = data;
        mContext = context;
    }


    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complaint_item, parent, false);

        return new ComplaintViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ComplaintViewHolder holder, int position) {

        holder.complaintIdTV.setText(mDataSet.get(position).getClaim_number());
        holder.complaintDateTimeTV.setText(mDataSet.get(position).getCreated_at());

        // The listener reads holder.getAdapterPosition() at click time instead of capturing
        // position, so a recycled or shifted row opens the item it currently shows.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.startComplaintDetailActivity(mContext, mDataSet.get(holder.getAdapterPosition()).getClaim_number(),
                        mDataSet.get(holder.getAdapterPosition()).getCreated_at());
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

}
