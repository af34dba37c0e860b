/*
 * Lists delivery methods in a RecyclerView, each row showing a method name and its price. The
 * price string is parsed to a double and formatted by the UserPrefManager singleton.
 */
package com.telrenia.store.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.DeliveryMethodModel;
import com.telrenia.store.R;

import java.util.List;

public class ShippingMethodAdapter extends RecyclerView.Adapter<ShippingMethodAdapter.MethodViewHolder>{

    List<DeliveryMethodModel> delDetails;
    /**
     * The shared preference manager is fetched once when the adapter is created and used for every
     * row's price formatting.
     */
    UserPrefManager manager = UserPrefManager.getInstance();
    public ShippingMethodAdapter(List<DeliveryMethodModel> delDetails){
        this.delDetails = delDetails;
    }

    public static class MethodViewHolder extends RecyclerView.ViewHolder  {
        private TextView mainTextMethod;
        private TextView subTextPrice;
        MethodViewHolder(View v) {
            super(v);
            mainTextMethod = (TextView) v.findViewById(R.id.shipping_method_title);
            subTextPrice = v.findViewById(R.id.shipping_method_price);
        }
    }

    @Override
    public MethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_methods_layout, parent, false);
        return new MethodViewHolder(v);
    }
    @Override
    public void onBindViewHolder(MethodViewHolder holder, int position) {
        holder.mainTextMethod.setText(delDetails.get(position).getName());
        // getPriceString must hold a plain number: "5.00" parses to 5.0 and is then formatted,
        // while a non-numeric string makes parseDouble throw NumberFormatException and a null one
        // throws NullPointerException.
        holder.subTextPrice.setText(manager.getFormattedAmount(Double.parseDouble(delDetails.get(position).getPriceString())));
    }

    @Override
    public int getItemCount() {
        return delDetails.size();
    }


}
