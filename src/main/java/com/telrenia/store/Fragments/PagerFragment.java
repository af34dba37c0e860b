package com.telrenia.store.Fragments;

import android.support.v4.app.Fragment;

/**
 * One page of a FragmentViewPagerAdapter: the fragment shown and the title of its tab.
 */
public class PagerFragment {

    private final Fragment fragment;
    private final String fragmentTitle;

    public PagerFragment(Fragment fragment, String fragmentTitle) {
        this.fragment = fragment;
        this.fragmentTitle = fragmentTitle;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getFragmentTitle() {
        return fragmentTitle;
    }

    /**
     * Implemented by screens hosting pager fragments, so a page that fails to load can let its
     * host show one retry alert for the whole pager.
     */
    public interface onLoadData {
        void onNetworkFailure();
    }
}
