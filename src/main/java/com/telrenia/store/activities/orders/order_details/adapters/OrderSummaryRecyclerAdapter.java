/*
 * Renders an order's summary lines as title/value rows, formatting rows of type "PRICE" as money
 * in the order's currency. The currency symbol is picked by the user's language, and a row titled
 * "Total" is shown bold at 16sp. The constructor reads the currency's prefix flag once.
 * onCreateViewHolder records the row layout's default text size and typeface into shared fields,
 * and onBindViewHolder restores them before styling each row.
 */
package com.telrenia.store.activities.orders.order_details.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.orders.order_details.adapters.viewholders.OrderSummaryViewHolder;

import java.util.ArrayList;

public class OrderSummaryRecyclerAdapter extends RecyclerView.Adapter<OrderSummaryViewHolder> {
    private ArrayList<OrderDetailsAPIResponse.SUMMARY> mDataSet;
    private OrderDetailsAPIResponse.CURRENCY currency;
    /**
     * True only when the currency's pREFIX is exactly "Y"; passed to the amount formatter as its
     * prefix flag.
     */
    private boolean isPrefix;
    /**
     * Overwritten by every created holder, but all rows inflate the same layout, so the values
     * stay the same.
     */
    private float defaultTitleSize, defaultValueSize;
    private Typeface defaultTitleTypeface, defaultValueTypeface;

    public OrderSummaryRecyclerAdapter(ArrayList<OrderDetailsAPIResponse.SUMMARY> mDataSet, OrderDetailsAPIResponse.CURRENCY currency) {
        this.mDataSet = mDataSet;
        this.currency = currency;
        // Throws if currency or its pREFIX is null.
        isPrefix = currency.pREFIX.equals("Y");
    }

    @Override
    public OrderSummaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_summary_row, viewGroup, false);


        OrderSummaryViewHolder holder = new OrderSummaryViewHolder(view);
        defaultTitleSize = holder.txtTitle.getTextSize();
        defaultValueSize = holder.txtValue.getTextSize();
        defaultTitleTypeface = holder.txtTitle.getTypeface();
        defaultValueTypeface = holder.txtValue.getTypeface();
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderSummaryViewHolder holder, int i) {
        holder.txtTitle.setText(mDataSet.get(i).tITLE);
        // Reset first because holders are recycled: a holder that last showed "Total" would
        // otherwise keep bold 16sp text on an ordinary row.
        holder.txtTitle.setTypeface(defaultTitleTypeface);
        holder.txtValue.setTypeface(defaultValueTypeface);
        // COMPLEX_UNIT_PX because getTextSize returns pixels; the default sp unit would scale the
        // saved size a second time.
        holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize);
        holder.txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultValueSize);
        if(mDataSet.get(i).type.equals("PRICE"))
        {
            // A null or empty price is written back into the data set as "0" so Double.valueOf
            // does not throw; non-numeric text still throws NumberFormatException.
            if(mDataSet.get(i).vALUE==null || mDataSet.get(i).vALUE.equals(""))
                mDataSet.get(i).vALUE="0";
            // Only "ar" selects the Arabic symbol; every other language uses the English one.
            if(UserPrefManager.getInstance().getUsersLanguage().equals("ar"))
                holder.txtValue.setText(UserPrefManager.getInstance()
                        .getFormattedAmount(Double.valueOf(mDataSet.get(i).vALUE), currency.sYMBOL_AR, isPrefix,currency.dECIMALS));
            else
                holder.txtValue.setText(UserPrefManager.getInstance().getFormattedAmount(Double.valueOf(mDataSet.get(i).vALUE), currency.sYMBOL_EN, isPrefix,currency.dECIMALS));

            // Case-sensitive exact match, and a null title throws here.
            if(mDataSet.get(i).tITLE.equals("Total"))
            {
                holder.txtTitle.setTypeface(null, Typeface.BOLD);
                holder.txtValue.setTypeface(null, Typeface.BOLD);
                // The one-argument setTextSize is in sp, unlike the pixel-based reset above.
                holder.txtTitle.setTextSize(16);
                holder.txtValue.setTextSize(16);
            }
        }
        else
        {
            // Rows of any other type show their value text unformatted.
            holder.txtValue.setText(mDataSet.get(i).vALUE);
        }

        // Always hidden; this adapter never fills the message view.
        holder.txtMessage.setVisibility(View.GONE);


    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
