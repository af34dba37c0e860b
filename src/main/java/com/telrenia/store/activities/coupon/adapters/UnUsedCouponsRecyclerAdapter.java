/*
 * Lists unused coupons and lets the user pick one to apply. Binding marks a row applied when its
 * code matches the coupon saved through CouponBAL, and currentAppliedCoupon tracks that row so a
 * new pick can clear it. A click on a row that is not yet applied saves its code. If the activity
 * was started for a result, the click then posts CouponApplied on the EventBus and finishes;
 * otherwise it moves the applied mark in place and shows a toast.
 */
package com.telrenia.store.activities.coupon.adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telrenia.store.BAL.CouponBAL;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CouponsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.coupon.adapters.viewholders.CouponsViewHolder;
import com.telrenia.store.event_bus.CouponApplied;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UnUsedCouponsRecyclerAdapter extends RecyclerView.Adapter<CouponsViewHolder> {

    private ArrayList<CouponsAPIResponse.UNUSED>mDataset;
    private Activity mContext;
    /**
     * -1 means no applied row has been seen yet; otherwise it holds the adapter position of the
     * row last marked applied.
     */
    private int currentAppliedCoupon = -1;

    DataManager manager = DataManager.getInstance();
    UserPrefManager uManager = UserPrefManager.getInstance();

    public UnUsedCouponsRecyclerAdapter(ArrayList<CouponsAPIResponse.UNUSED>couponList, Activity context){
        mDataset = couponList;
        mContext = context;
    }

    @Override public CouponsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_item,parent,false));
    }

    @Override public void onBindViewHolder(final CouponsViewHolder holder, final int position) {
        holder.couponTV.setText(mDataset.get(position).getcODE());
        // Coupons in the user's own currency use the default formatting; others are formatted with
        // their own currency code.
        if (uManager.getUsersCurrencyCode().equals(mDataset.get(position).getcURRENCY())) {
            holder.couponAmountTV.setText(uManager.getFormattedAmount(mDataset.get(position).getaMOUNT()));

        } else {
            holder.couponAmountTV.setText(uManager.getFormattedAmount(mDataset.get(position).getaMOUNT(), mDataset.get(position).getcURRENCY(), true, 2));
        }

        // A null expiry and an empty expiry both show the not-available text.
        if(mDataset.get(position).geteXPIRY() != null) {
            if(mDataset.get(position).geteXPIRY().equals("")) {
                holder.couponExpiryTV.setText(R.string.na);
            }else {
                holder.couponExpiryTV.setText(mDataset.get(position).geteXPIRY());
            }
        }else {
            holder.couponExpiryTV.setText(R.string.na);
        }
        String savedCoupon = CouponBAL.getAppliedCouponCode();
        if (savedCoupon != null) {
            // Binding only ever sets the flag; clearing it is left to the click handler below.
            if (mDataset.get(position).getcODE().equals(savedCoupon)) {
                mDataset.get(position).setApplied(true);
            }
        }

        if(mDataset.get(position).isApplied()){
            holder.couponApplyBtn.setBackgroundColor(ContextCompat.getColor(mContext,R.color.grey_track_bg));
            holder.couponApplyBtn.setText(R.string.applied);
            currentAppliedCoupon = holder.getAdapterPosition();
        }else {
            holder.couponApplyBtn.setText(R.string.apply);
            holder.couponApplyBtn.setBackgroundColor(ContextCompat.getColor(mContext,R.color.orange_track));
        }
        holder.couponApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                // The position is read at click time, not taken from the bound position, which can
                // be stale after items move.
                if (!mDataset.get(holder.getAdapterPosition()).isApplied()) {
                    CouponBAL.saveAppliedCoupon(mDataset.get(holder.getAdapterPosition()).getcODE());
                    // getCallingActivity is non-null only when this screen was started for a
                    // result. In that case the waiting caller is notified and the screen closes.
                    if (mContext.getCallingActivity() != null) {
                        EventBus.getDefault().post(new CouponApplied());
                        mContext.finish();
                    }else {
                        // Example: with row 2 applied and row 5 clicked, row 2 is cleared and
                        // rebound, then row 5 is marked, stored as currentAppliedCoupon and
                        // rebound.
                        if(currentAppliedCoupon != -1){
                            mDataset.get(currentAppliedCoupon).setApplied(false);
                            notifyItemChanged(currentAppliedCoupon);
                        }
                        mDataset.get(holder.getAdapterPosition()).setApplied(true);
                        currentAppliedCoupon = holder.getAdapterPosition();
                        notifyItemChanged(currentAppliedCoupon);
                        Toast.makeText(mContext,R.string.coupon_will_apply,Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

    }

    @Override public int getItemCount() {
        return mDataset.size();
    }
}
