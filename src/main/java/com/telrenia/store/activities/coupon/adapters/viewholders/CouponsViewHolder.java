/*
 * Caches one coupon row's views, three text views and a button, so a recycler adapter can fill
 * each row without searching the layout again.
 */
package com.telrenia.store.activities.coupon.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;

public class CouponsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.coupon_code_text_view)
    public TextView couponTV;

    @BindView(R.id.coupon_amount_text_view)
    public TextView couponAmountTV;

    @BindView(R.id.coupon_expiry_text_view)
    public TextView couponExpiryTV;

    @BindView(R.id.coupon_apply_btn)
    public Button couponApplyBtn;

    public CouponsViewHolder(View view) {
        super(view);
        // Fills the annotated fields from view, so they are ready before the adapter binds any
        // data to this row.
        ButterKnife.bind(this, view);
    }
}
