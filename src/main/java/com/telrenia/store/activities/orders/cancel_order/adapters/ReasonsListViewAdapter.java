/*
 * Shows cancellation reasons as rows with a label and a radio button inside an alert dialog. Only
 * the row whose position equals the position given at construction is checked. Tapping either the
 * row or its radio button passes that position and reason to the listener and then dismisses the
 * dialog. The row count comes from the list passed in, not from the ArrayAdapter's own storage.
 * Rows are reused through a ViewHolder kept in each view's tag.
 */
package com.telrenia.store.activities.orders.cancel_order.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.NetworkLayer.Retrofit.models.CancelReasonsAPIResponse;
import com.telrenia.store.R;

import java.util.ArrayList;

public class ReasonsListViewAdapter extends ArrayAdapter<CancelReasonsAPIResponse.REASON> {

    private LayoutInflater inflater;
    private ArrayList<CancelReasonsAPIResponse.REASON> mDataSet;
    private ReasonSelectListener reasonSelectListener;
    /**
     * Fixed for the adapter's lifetime, and no row is checked if it matches no position (for
     * example -1).
     */
    private int selectedPosition; // The list item that is selected
    /**
     * Overwritten on every getView call, so getHolder returns the holder of the most recently
     * bound row, not of any particular position.
     */
    private ViewHolder holder;
    private AlertDialog alertDialog;

    public ReasonsListViewAdapter(Context context, int textViewResourceId, ArrayList<CancelReasonsAPIResponse.REASON> dataSet, ReasonSelectListener reasonSelectListener, AlertDialog alertDialog, int selectedPosition) {
        // The base class gets no data list, so the rows come only from mDataSet, which is why
        // getCount is overridden to use its size.
        super(context, textViewResourceId);
        inflater = LayoutInflater.from(context);
        mDataSet = dataSet;
        this.reasonSelectListener = reasonSelectListener;
        this.alertDialog = alertDialog;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    public ViewHolder getHolder() {
        return holder;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the tag skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.alert_dialog_list_item, null);

            holder.textView = (TextView) convertView.findViewById(R.id.tvtext_item);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.textView.setText(mDataSet.get(position).nAME);

        // Both branches are needed because a recycled row may still carry the checked state of the
        // position it showed before.
        if (position == selectedPosition) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // Listeners are replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonSelectListener.onReasonSelected(position, mDataSet.get(position));
                // The listener is notified before the dialog closes, so it receives the choice
                // even though the list goes away immediately.
                alertDialog.dismiss();
            }
        });

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonSelectListener.onReasonSelected(position, mDataSet.get(position));
                alertDialog.dismiss();
            }
        });


        return convertView;
    }


    public class ViewHolder {
        TextView textView;
        public RadioButton radioButton;
    }

    public interface ReasonSelectListener {
        void onReasonSelected(int position, CancelReasonsAPIResponse.REASON reason);
    }
}
