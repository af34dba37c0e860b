/*
 * Row holder for the notice entry of the shipping provider list; ButterKnife.bind in the
 * constructor fills noticeTV from the inflated row, so the field is ready once the holder exists.
 */
package com.telrenia.store.activities.products.shipping_providers.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;

public class ShippingNoticeViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.shipping_notice_text_view) public TextView noticeTV;
    public ShippingNoticeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
