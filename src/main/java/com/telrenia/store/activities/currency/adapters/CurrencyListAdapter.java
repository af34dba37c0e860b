/*
 * Binds each currency to a row showing its name and a symbol chosen by the user's language. The
 * row of the currently saved currency is coloured red. A tap colours the row red at once and hands
 * the currency to the listener, which in the activity saves it and closes the screen. The adapter
 * displays the list exactly as it was given to the constructor.
 */
package com.telrenia.store.activities.currency.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.Currency;
import com.telrenia.store.R;
import com.telrenia.store.activities.currency.CurrencyClickListner;
import com.telrenia.store.activities.currency.viewholders.CurrencyListViewHolder;

import java.util.List;

public class CurrencyListAdapter extends RecyclerView.Adapter<CurrencyListViewHolder> {

    private List<Currency> mDataSet;
    private CurrencyClickListner currencySelected;
    private Context mContext;
    /**
     * Arguments come in the order listener, data, context.
     */
    public CurrencyListAdapter(CurrencyClickListner currencySelected,List<Currency> dataSet,Context context) {
        mDataSet = dataSet;
        mContext=context;
        this.currencySelected=currencySelected;
    }
    @Override
    public CurrencyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.currency_list_row, parent, false);
        CurrencyListViewHolder viewHolder = new CurrencyListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CurrencyListViewHolder holder, int position) {
        holder.textViewName.setText(mDataSet.get(position).nAME);
        // Users whose language is Arabic see the Arabic symbol, and everyone else sees the English
        // one.
        if(UserPrefManager.getInstance().getUsersLanguage().equals("ar")){
            holder.textViewSymbol.setText(mDataSet.get(position).symbolAr);
        }else{
            holder.textViewSymbol.setText(mDataSet.get(position).symbolEn);
        }

        // Every bind compares the row against the saved code, so only the stored selection is red.
        // The else branch resets recycled rows that were red before.
        if(UserPrefManager.getInstance().getUsersCurrencyCode().equals(mDataSet.get(position).cURRENCY))
        {
            holder.textViewName.setTextColor(ContextCompat.getColor(mContext,R.color.red_base));
            holder.textViewSymbol.setTextColor(ContextCompat.getColor(mContext,R.color.red_base));
        }
        else{
            holder.textViewName.setTextColor(ContextCompat.getColor(mContext,R.color.primary_txt_dark));
            holder.textViewSymbol.setTextColor(ContextCompat.getColor(mContext,R.color.primary_txt_dark));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.textViewName.setTextColor(ContextCompat.getColor(mContext,R.color.red_base));
                holder.textViewSymbol.setTextColor(ContextCompat.getColor(mContext,R.color.red_base));
                // The holder's current adapter position is used rather than the bound position, so
                // the reported currency still matches the row if positions changed after binding.
                currencySelected.onCurrencySelected(mDataSet.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


}
