/*
 * Shows the store's category browser as an icon column beside a category list, each row of one
 * matching a top-level category of the other. onAttach keeps the context, onCreateView binds the
 * views and creates the presenter, and initViews starts the fetch and links the two lists'
 * scrolling. The presenter reports back through the CategoriesView callbacks, which build the
 * adapters. Clicking a category with children swaps in a sub-category list and highlights its
 * icon, a category without children opens search results, and the "all categories" bar brings back
 * the top-level list.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Fragments.PagerFragment;
import com.telrenia.store.Models.CategoriesAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.categories_offers.fragments.categories.adapters.CategoriesRecyclerAdapter;
import com.telrenia.store.activities.categories_offers.fragments.categories.adapters.IconsRecyclerAdapter;
import com.telrenia.store.activities.categories_offers.fragments.categories.adapters.SubCategoriesRecyclerAdapter;
import com.telrenia.store.activities.search.SearchRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment implements CategoriesView, IconsRecyclerAdapter.OnIconClickListener,
        CategoriesRecyclerAdapter.OnCategoryClickListener, View.OnClickListener {
    /**
     * Package-private so the binding class in this package can assign them; they stay null until
     * ButterKnife.bind runs in onCreateView.
     */
    RecyclerView categoriesRV, iconsRV;
    LinearLayout allCategoriesLL;
    private CategoriesPresenter categoriesPresenter;
    View view;
    Context mContext;
    /**
     * Top-level categories from the last successful fetch; the click handlers and the "all
     * categories" restore index into it, so it must be set before any row is clicked.
     */
    private ArrayList<CategoriesAPIResponse.CATEGORY> mDataSet;
    private IconsRecyclerAdapter iconsRecyclerAdapter;
    RelativeLayout progressRL;
    /**
     * Index of the highlighted icon, or -1 when no sub-category list is shown, which is why
     * un-highlighting is skipped for -1.
     */
    private int currentSelectedPosition = -1;
    /**
     * Held in a field so the same listener instance can be removed while sub-categories are shown
     * and added again in onClick.
     */
    private RecyclerView.OnScrollListener onScrollListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the presenter built in onCreateView, which runs after onAttach.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_categories, container, false);
        ButterKnife.bind(this, view);
        categoriesPresenter = new CategoriesPresenter(this, mContext);
        AnalyticEventManager.logSetScreenName(Trackingconstants.categories_screen, getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        iconsRV.setLayoutManager(new LinearLayoutManager(mContext));
        categoriesRV.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) iconsRV.getItemAnimator()).setSupportsChangeAnimations(false);
        // Returns at once; the list arrives later through onCategoriesFetched and
        // onIconsProcessed.
        fetchCategories();
        allCategoriesLL.setOnClickListener(this);
        // Keeps the icon column scrolled in step with the category list
        onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards only the vertical delta: if the category list moves 40 px down, the
                // icon list is scrolled 40 px down too.
                iconsRV.scrollBy(0, dy);
            }
        };
        categoriesRV.addOnScrollListener(onScrollListener);
    }

    public void fetchCategories() {
        // Hidden again by onCategoriesFetched, onCategoriesFetchFailed or onNetworkFailure.
        progressRL.setVisibility(View.VISIBLE);
        categoriesPresenter.fetchCategories();
    }

    /**
     * Handles a top-level category by index. With children, it shows them in place of the
     * top-level list, moves the highlight and removes the scroll link. Without children, it opens
     * search results for that category.
     */
    private void checkAndDisplaySubCategories(int position) {
        if (mDataSet.get(position).CHILDREN.size() > 0) {
            AnalyticEventManager.logSetScreenName(Trackingconstants.subCategories, getActivity());
            categoriesRV.swapAdapter(new SubCategoriesRecyclerAdapter(mDataSet.get(position).CHILDREN, iconsRV
                    .getMeasuredWidth(), mContext, this), false);
            categoriesRV.scrollToPosition(0);
            allCategoriesLL.setVisibility(View.VISIBLE);
            // Clears the old highlight before setting the new one so only one icon is marked:
            // moving from 2 to 5 clears icon 2, sets icon 5 and stores 5.
            if (currentSelectedPosition != -1)
                iconsRecyclerAdapter.setIconSelected(currentSelectedPosition, false);
            iconsRecyclerAdapter.setIconSelected(position, true);
            iconsRV.scrollToPosition(position);
            currentSelectedPosition = position;
            categoriesRV.removeOnScrollListener(onScrollListener);
        } else {
            SearchRequest searchRequest = new SearchRequest();
            searchRequest.browsingCategoryName = mDataSet.get(position).TITLE_EN;
            // A language of "ar", in any case, picks the Arabic title for display; the category
            // name sent for browsing is always the English title.
            if (UserPrefManager.getInstance().getUsersLanguage().equalsIgnoreCase("ar")) {
                searchRequest.browsingCategoryDisplayName = mDataSet.get(position).TITLE_AR;
            } else
                searchRequest.browsingCategoryDisplayName = mDataSet.get(position).TITLE_EN;

            // The request goes to the search screen as a JSON string.
            NavigationHelper.startSearchResultActivity(mContext, new Gson().toJson(searchRequest));
        }
    }

    /**
     * Same steps for a sub-category entry, but CHILDREN is also checked for null, and the position
     * from the sub-category click is what gets highlighted in the icon column.
     */
    private void checkAndDisplaySubCategories(CategoriesAPIResponse.CHILD child, int position) {
        if (child.CHILDREN != null && child.CHILDREN.size() > 0) {
            AnalyticEventManager.logSetScreenName(Trackingconstants.subCategories, getActivity());
            categoriesRV.swapAdapter(new SubCategoriesRecyclerAdapter(child.CHILDREN, iconsRV.getMeasuredWidth(),
                    mContext, this), false);
            categoriesRV.scrollToPosition(0);
            allCategoriesLL.setVisibility(View.VISIBLE);
            if (currentSelectedPosition != -1)
                iconsRecyclerAdapter.setIconSelected(currentSelectedPosition, false);
            iconsRecyclerAdapter.setIconSelected(position, true);
            iconsRV.scrollToPosition(position);
            currentSelectedPosition = position;
            categoriesRV.removeOnScrollListener(onScrollListener);
        } else {
            SearchRequest searchRequest = new SearchRequest();
            searchRequest.browsingCategoryName = child.TITLE_EN;
            if (UserPrefManager.getInstance().getUsersLanguage().equalsIgnoreCase("ar"))
                searchRequest.browsingCategoryDisplayName = child.TITLE_AR;
            else
                searchRequest.browsingCategoryDisplayName = child.TITLE_EN;

            NavigationHelper.startSearchResultActivity(mContext, new Gson().toJson(searchRequest));
        }
    }

    @Override
    public void onCategoriesFetched(ArrayList<CategoriesAPIResponse.CATEGORY> DATA) {
        mDataSet = DATA;
        categoriesRV.setVisibility(View.VISIBLE);
        // Icon column width is read from its measured size, so this runs after layout has measured
        // iconsRV.
        categoriesRV.setAdapter(new CategoriesRecyclerAdapter(DATA, iconsRV.getMeasuredWidth(), this));
        if (progressRL != null)
            progressRL.setVisibility(View.GONE);
    }

    @Override
    public void onCategoriesFetchFailed(String message) {
        if (progressRL != null)
            progressRL.setVisibility(View.GONE);
        // The failure reaches the host only if its context implements PagerFragment.onLoadData;
        // otherwise only the progress view is hidden.
        if (mContext instanceof PagerFragment.onLoadData) {
            ((PagerFragment.onLoadData) mContext).onNetworkFailure();
        }
    }

    @Override
    public void onIconsProcessed(ArrayList<CategoriesAPIResponse.IMAGE> mIconsArray) {
        // Until this runs iconsRecyclerAdapter is null; the presenter calls it after
        // onCategoriesFetched.
        iconsRecyclerAdapter = new IconsRecyclerAdapter(mIconsArray, iconsRV.getMeasuredWidth(), this, mContext);
        iconsRV.setAdapter(iconsRecyclerAdapter);
    }


    @Override
    public void onNetworkFailure() {
        if (progressRL != null)
            progressRL.setVisibility(View.GONE);
        if (mContext instanceof PagerFragment.onLoadData) {
            ((PagerFragment.onLoadData) mContext).onNetworkFailure();
        }
    }

    /**
     * Icon and category clicks share one handler, so the same index picks the same mDataSet entry.
     */
    @Override
    public void onIconClicked(int position) {
        checkAndDisplaySubCategories(position);
    }


    @Override
    public void onCategoryClicked(int position) {
        checkAndDisplaySubCategories(position);
    }

    @Override
    public void onSubCategoryClicked(CategoriesAPIResponse.CHILD currentChild, int position) {
        checkAndDisplaySubCategories(currentChild, position);
    }

    @Override
    public void onClick(View v) {
        // Restores the top-level view: hides the bar, clears the highlight, resets the selection
        // to -1, rebuilds the category adapter from mDataSet and links scrolling again.
        if (v.getId() == R.id.all_categories_linear_layout) {
            allCategoriesLL.setVisibility(View.GONE);
            iconsRecyclerAdapter.setIconSelected(currentSelectedPosition, false);
            currentSelectedPosition = -1;
            categoriesRV.swapAdapter(new CategoriesRecyclerAdapter(mDataSet, iconsRV.getMeasuredWidth(), this), false);
            categoriesRV.addOnScrollListener(onScrollListener);
        }
    }

}
