/*
 * Fills a dialog's list with integer choices, each row showing the number as text beside a radio
 * button. Only the row at selectedPosition, fixed at construction, is shown checked. Tapping a row
 * or its radio button reports the position and its value to the QuantitySelectInterface and then
 * dismisses the AlertDialog passed in, so that dialog must exist before this adapter is built.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.R;
import com.telrenia.store.activities.complaints.interfaces.QuantitySelectInterface;

import java.util.List;

public class CustomDialogListViewAdapter extends ArrayAdapter<Integer> {

    public class ViewHolder {
        public RadioButton radioButton;
        TextView textView;
    }
    private LayoutInflater inflater;
    /**
     * Holds whichever row holder getView handled last, which is what getHolder returns.
     */
    private ViewHolder holder;
    private  List<Integer> mDataSet;
    private int selectedPosition;
    private QuantitySelectInterface quantitySelectInterface;
    private AlertDialog alertDialog;
    public CustomDialogListViewAdapter(Context context, int resource, List<Integer> objects,QuantitySelectInterface quantitySelectInterface, AlertDialog alertDialog,int selectedPosition) {
                super(context, resource, objects);
                this.mDataSet=objects;
                this.alertDialog=alertDialog;
        this.quantitySelectInterface=quantitySelectInterface;
        inflater = LayoutInflater.from(context);
        this.selectedPosition=selectedPosition;
    }
    public ViewHolder getHolder( ) { return holder; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its holder in its tag, so inflation and view lookups
        // happen only for new rows.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.alert_dialog_list_item, null);
            holder.textView = (TextView)convertView.findViewById(R.id.tvtext_item);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(mDataSet.get(position).toString());
        // Both branches set the check state, because a recycled row may still show the check from
        // the row it held before.
        if (position==selectedPosition)
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);
        // Listeners are set again on every bind, so each click reports the position this row now
        // shows, not one from an earlier use of the view.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                quantitySelectInterface.onQuantitySelect(position,mDataSet.get(position));
                alertDialog.dismiss();

            }
        });
        // The radio button gets the same handling because it takes its own clicks, which would
        // otherwise not reach the row listener.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                quantitySelectInterface.onQuantitySelect(position,mDataSet.get(position));
                alertDialog.dismiss();
            }
        });
        return convertView;
    }
}
