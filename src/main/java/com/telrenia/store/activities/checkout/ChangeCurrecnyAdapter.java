/*
 * Shows an array of currency names as radio-style rows in a RecyclerView and reports a tapped
 * row's currency string to the listener given to the constructor. The adapter never checks any
 * radio button itself; row taps are the only input it handles.
 */
package com.telrenia.store.activities.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.R;

public class ChangeCurrecnyAdapter extends RecyclerView.Adapter<ChangeCurrecnyAdapter.MyViewHolder> {

    private String currencies[];
    onCurrencyChangeListnere listner;



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.currency_item_radio, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The label and the click below both read the holder's current adapter position, so they
        // index the same array entry.
        holder.title.setText(currencies[holder.getAdapterPosition()]);
        // The radio button is made non-clickable so a tap falls through to the row's listener
        // rather than toggling the button on its own.
        holder.im.setClickable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so the
                // string passed on matches where the row sits now.
                listner.currencySelected(currencies[holder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return currencies.length;
    }


    ChangeCurrecnyAdapter(String[] lis, onCurrencyChangeListnere listner) {
        this.currencies = lis;
        this.listner = listner;
    }

    public interface onCurrencyChangeListnere {
        public void currencySelected(String currencyName);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RadioButton im;


        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text);
            im = view.findViewById(R.id.radio_btn);
        }
    }

}
