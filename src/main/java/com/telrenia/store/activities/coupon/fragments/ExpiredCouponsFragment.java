/*
 * Shows the expired-coupon list in a swipe-to-refresh recycler, or a no-items message when there
 * are none. The owner hands in the list and a CouponView through the setters. onCreateView
 * inflates and binds the layout, and onViewCreated then picks the list or the message and wires a
 * pull to refresh into couponView.onRefresh(2).
 */
package com.telrenia.store.activities.coupon.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Models.CouponsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.coupon.CouponView;
import com.telrenia.store.activities.coupon.adapters.ExpiredCouponsRecyclerAdapter;

import java.util.ArrayList;

public class ExpiredCouponsFragment extends Fragment {

    @BindView(R.id.coupons_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.coupons_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.no_items_text_view)
    TextView noItemsTextView;

    /**
     * Read only in onViewCreated, so it must be set before the view is created; setting it later
     * does not change a list already shown.
     */
    ArrayList<CouponsAPIResponse.EXPIRED> expiredCoupons;

    View view;

    /**
     * Must be set before the user pulls to refresh, since the listener calls it without a null
     * check.
     */
    CouponView couponView;

    public void setExpiredCoupons(ArrayList<CouponsAPIResponse.EXPIRED> expiredCoupons) {
        this.expiredCoupons = expiredCoupons;
    }
    public void setCouponView(CouponView couponView) {
        this.couponView = couponView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.coupons_recycler, container, false);
        ButterKnife.bind(this, view);
        Utilities.setViewForLocalChange(view);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null and empty lists both take the message branch; for example, a list of size 0 leaves
        // the recycler with no adapter.
        if (expiredCoupons != null && expiredCoupons.size() > 0) {
            noItemsTextView.setVisibility(View.GONE);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new ExpiredCouponsRecyclerAdapter(expiredCoupons));
        } else {
            noItemsTextView.setVisibility(View.VISIBLE);
            noItemsTextView.setText(R.string.no_expired_coupons_found);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes 2; the unused and used coupon fragments pass 0 and 1 to the same method.
                couponView.onRefresh(2);
            }
        });

    }
}
