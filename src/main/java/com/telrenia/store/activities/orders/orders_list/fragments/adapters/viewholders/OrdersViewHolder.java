/*
 * Holds the views of one order row in a list, assigned by ButterKnife in the constructor so an
 * adapter can fill in the order number, status steps and a nested products list.
 */
package com.telrenia.store.activities.orders.orders_list.fragments.adapters.viewholders;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.Util.OrderStepIndicator;

public class OrdersViewHolder extends RecyclerView.ViewHolder {

    public TextView orderNumberTV;
    public TextView orderCreatedText;
    public TextView unpaidTV;
    public TextView repeatorder_text;
    public RecyclerView productsRecycler;
    public OrderStepIndicator orderStepIndicator;
    public TextView txtDetails;
    public TextView verifyPhoneNumber;
    /**
     * The binding never sets this field; other code has to assign it.
     */
    public CountDownTimer countDownTimer;

    public OrdersViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
