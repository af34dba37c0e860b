/*
 * RecyclerView row holder for a currency list item. Its constructor binds the name and symbol text
 * views from the row view through ButterKnife, so both fields are set once construction returns.
 */
package com.telrenia.store.activities.currency.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;

public class CurrencyListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_name)
    public TextView textViewName;
    @BindView(R.id.txt_symbol)
    public TextView textViewSymbol;

    public CurrencyListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
