/*
 * Lists used coupons as read-only rows in the shared coupon_item layout, showing code, amount with
 * currency, and expiry.
 */
package com.telrenia.store.activities.coupon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.Models.CouponsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.coupon.adapters.viewholders.CouponsViewHolder;

import java.util.ArrayList;

public class UsedCouponsRecyclerAdapter extends RecyclerView.Adapter<CouponsViewHolder> {

    private ArrayList<CouponsAPIResponse.USED> mDataset;

    public UsedCouponsRecyclerAdapter(ArrayList<CouponsAPIResponse.USED> dataSet){
        mDataset = dataSet;

    }
    @Override public CouponsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_item,parent,false));
    }

    @Override public void onBindViewHolder(CouponsViewHolder holder, int position) {
        holder.couponTV.setText(mDataset.get(position).getcODE());
        // Amount and currency code are joined with one space and shown without any formatting.
        String str = mDataset.get(position).getaMOUNT() + " " + mDataset.get(position).getcURRENCY();
        holder.couponAmountTV.setText(str);
        holder.couponExpiryTV.setText(mDataset.get(position).geteXPIRY());
        // The apply button from the shared layout is hidden, so used coupons offer no apply
        // action.
        holder.couponApplyBtn.setVisibility(View.GONE);
    }

    @Override public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return mDataset.size();
    }
}
