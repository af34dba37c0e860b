package com.telrenia.store.Fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.Adapters.OneFragmentAdapter;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one offers category inside the home screen. The adapter reads snackbar and loading
 * before it opens a product, so a pending "no internet" message is closed and paging is released.
 * Its cart and wishlist taps go to MainACt, so this fragment must be hosted by MainACt.
 */
public class OneFragment extends Fragment {

    /**
     * The message shown while a page could not load; dismissed when a product is opened.
     */
    public Snackbar snackbar;
    /**
     * True while a page request is running.
     */
    public boolean loading = false;

    private final List<OffersCatModel> offers = new ArrayList<>();
    private final ArrayList<FlashDealModel> flashDeals = new ArrayList<>();
    private OneFragmentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.one_fragment_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new OneFragmentAdapter(getActivity(), offers, flashDeals, this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Replaces the shown products; loading is cleared since the page has arrived.
     */
    public void setOffers(List<OffersCatModel> items) {
        offers.clear();
        if (items != null) {
            offers.addAll(items);
        }
        loading = false;
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
