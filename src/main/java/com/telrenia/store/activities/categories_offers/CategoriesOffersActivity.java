/*
 * Hosts a tabbed pager of categories and offers pages supplied by NavigationHelper. The "index"
 * intent extra chooses the starting page and toolbar title, with 1 meaning offers. While the
 * activity is open it sets Constants.MAIN_CAT_OR_NAV_CAT to "NAV", and it resets the flag to
 * "MAIN" only when the toolbar's up button finishes the activity. Page order is localized for
 * Arabic, so each page-to-title mapping checks the user's language. On network failure, the retry
 * alert notifies the pager adapter of a data change.
 */
package com.telrenia.store.activities.categories_offers;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Fragments.PagerFragment;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;

public class CategoriesOffersActivity extends BaseActivity implements PagerFragment.onLoadData
{

    FragmentViewPagerAdapter fragmentViewPagerAdapter;
    @BindView(R.id.categories_offers_tab_layout)
    TabLayout categoriesOffersTL;
    @BindView(R.id.categories_offers_view_pager)
    ViewPager categoriesOffersVP;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_offers);
        ButterKnife.bind(this);
        // Shared global flag; it stays "NAV" if the activity closes by any route other than the
        // toolbar's up button.
        Constants.MAIN_CAT_OR_NAV_CAT = "NAV";
        initViews();
        setUpToolbar();
    }

    private void setUpToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The initial title depends only on the extra, not on language; the page selection in
        // initViews lands on the matching page for either language.
        if (getIntent().getIntExtra("index", 0)==1) {
            getSupportActionBar().setTitle(getString(R.string.offers));
        }else{
            getSupportActionBar().setTitle(getString(R.string.categories));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Constants.MAIN_CAT_OR_NAV_CAT = "MAIN";
                finish();
            }
        });
    }

    private void initViews()
    {
        fragmentViewPagerAdapter = NavigationHelper.getCategoriesOffersFragments(getSupportFragmentManager(),
                CategoriesOffersActivity.this);
        categoriesOffersVP.setAdapter(fragmentViewPagerAdapter);
        categoriesOffersTL.setupWithViewPager(categoriesOffersVP);
        Utilities.setLocaleForViewPager(fragmentViewPagerAdapter, categoriesOffersVP);
        Utilities.setLocaleForTabLayout(categoriesOffersTL);

        // Tab order is reversed for Arabic
        if (getIntent().getIntExtra("index", 0)==1) {
            // Worked case: index 1 selects page 1 in English and page 0 with "ar", and both land
            // on offers.
            if (UserPrefManager.getInstance().getUsersLanguage().equalsIgnoreCase("ar"))
            {
                categoriesOffersVP.setCurrentItem(0);
            }
            else
            {
                categoriesOffersVP.setCurrentItem(1);
            }
        }
        else
        {
            if (UserPrefManager.getInstance().getUsersLanguage().equalsIgnoreCase("ar"))
            {
                categoriesOffersVP.setCurrentItem(1);
            }
            else
            {
                categoriesOffersVP.setCurrentItem(0);
            }
        }

        categoriesOffersVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Titles follow each page's content, not its position: page 0 is offers in Arabic
                // and categories otherwise, and page 1 is the reverse.
                if (position == 0)
                {
                    if (UserPrefManager.getInstance().getUsersLanguage().equalsIgnoreCase("ar"))
                    {
                        toolbar.setTitle(getString(R.string.offers));
                    }
                    else
                    {
                        toolbar.setTitle(getString(R.string.categories));
                    }
                }
                else if (position == 1)
                {
                    if (UserPrefManager.getInstance().getUsersLanguage().equalsIgnoreCase("ar"))
                    {
                        toolbar.setTitle(getString(R.string.categories));
                    }
                    else
                    {
                        toolbar.setTitle(getString(R.string.offers));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onNetworkFailure()
    {
        AlertHelper.showInternetFailureAlert(CategoriesOffersActivity.this, new AlertHelper.RetryListener()
        {
            @Override
            public void onRetry()
            {
                // Retry refreshes the pager by notifying its adapter of a data change.
                fragmentViewPagerAdapter.notifyDataSetChanged();
            }
        });
    }
}
