/*
 * Shows the list of offers. When the view is created it shows the progress layout and asks
 * OffersPresenter for the offers. When the list arrives, it hides the progress layout and hands
 * the list to a new OffersRecyclerAdapter. onAttach must run before onCreateView, because the
 * presenter, layout manager and adapter all take the stored context. Both failure paths hide the
 * progress layout. If the host context implements PagerFragment.onLoadData, they also forward the
 * failure to it as onNetworkFailure; the message argument is not used.
 */
package com.telrenia.store.activities.categories_offers.fragments.offers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Fragments.PagerFragment;
import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.categories_offers.fragments.offers.adapters.OffersRecyclerAdapter;

import java.util.ArrayList;

public class OffersFragment extends Fragment implements OffersView {

    @BindView(R.id.offers_recycler_view)
    RecyclerView offersRV;

    @BindView(R.id.progressLayout)
    RelativeLayout progressRL;
    View view;

    private OffersPresenter offersPresenter;
    Context mContext;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Passed to the presenter, the layout manager and the adapter. If it implements
        // PagerFragment.onLoadData, it is also told about failures.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_offers, container, false);
        ButterKnife.bind(this, view);
        // A new presenter is made for each created view and registered with this fragment as its
        // OffersView, so fetchOffers is valid on it.
        offersPresenter = new OffersPresenter(this, mContext);
        AnalyticEventManager.logSetScreenName(Trackingconstants.offers_screen, getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the ButterKnife fields and the presenter are set before
        // initViews uses them.
        initViews();
    }

    private void initViews() {
        // Set before the fetch starts so that the list can lay out as soon as onOffersFetched
        // attaches an adapter.
        offersRV.setLayoutManager(new LinearLayoutManager(mContext));
        fetchOffers();
    }


    public void fetchOffers() {
        // The null check lets this run even when progressRL is not bound.
        if (progressRL != null) {
            progressRL.setVisibility(View.VISIBLE);
        }
        offersPresenter.fetchOffers();
    }

    @Override
    public void onOffersFetched(ArrayList<OffersAPIResponse.OFFER> data) {
        if (progressRL != null) {
            progressRL.setVisibility(View.GONE);
        }
        // Each result gets a new adapter, which replaces any previous list rather than updating
        // it.
        OffersRecyclerAdapter offersRA = new OffersRecyclerAdapter(data, mContext, this);
        offersRV.setAdapter(offersRA);
    }


    @Override
    public void onFetchOffersFailed(String message) {
        if (progressRL != null) {
            progressRL.setVisibility(View.GONE);
        }

        // Only a host that implements PagerFragment.onLoadData is told. Otherwise the failure only
        // hides the progress layout.
        if (mContext instanceof PagerFragment.onLoadData) {
            ((PagerFragment.onLoadData) mContext).onNetworkFailure();
        }
    }

    @Override
    public void onNetworkFailure() {
        if (progressRL != null) {
            progressRL.setVisibility(View.GONE);
        }
        if (mContext instanceof PagerFragment.onLoadData) {
            ((PagerFragment.onLoadData) mContext).onNetworkFailure();
        }
    }
}
