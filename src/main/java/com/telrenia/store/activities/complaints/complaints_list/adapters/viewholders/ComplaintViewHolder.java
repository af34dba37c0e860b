/*
 * Holds the three views of one complaint row: the claim number text, the date-time text and the
 * clickable parent layout. ButterKnife fills them from the item view when the holder is built, so
 * the adapter can set them directly.
 */
package com.telrenia.store.activities.complaints.complaints_list.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;

public class ComplaintViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.complaint_id_text_view)
    public TextView complaintIdTV;
    @BindView(R.id.complaint_date_time_text_view)
    public TextView complaintDateTimeTV;
    @BindView(R.id.parent_layout)
    public LinearLayout parentLayout;

    public ComplaintViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
