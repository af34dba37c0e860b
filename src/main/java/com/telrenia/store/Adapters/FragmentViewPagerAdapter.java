/*
 * Feeds a ViewPager from a list of PagerFragment entries, each giving a fragment and a page title.
 * For an order page, when the stored language is ar, the list is reversed in place before use.
 * Fragments the pager creates are tracked by position through weak references. getFragment uses
 * these to return the live instance, or null once that page is destroyed or its fragment is
 * collected. getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged rebuilds
 * all pages.
 */
package com.telrenia.store.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Fragments.PagerFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class FragmentViewPagerAdapter extends FragmentStatePagerAdapter {


    private final ArrayList<PagerFragment> mDataSet;
    /**
     * Weak references keep this map from holding on to fragments the FragmentManager has already
     * dropped.
     */
    private final SparseArray<WeakReference<Fragment>> instantiatedFragments = new SparseArray<>();

    public FragmentViewPagerAdapter(
            FragmentManager manager, ArrayList<PagerFragment> data, boolean isOrderPage) {
        super(manager);
        String userLang = UserPrefManager.getInstance().getUsersLanguage();
        if (userLang.equals("ar") && isOrderPage) {
            // Mutates the caller's list too, for example [A, B, C] becomes [C, B, A], and
            // positions and titles follow the reversed order.
            Collections.reverse(data);
        }


        mDataSet = data;
    }


    @Override
    public Fragment getItem(int position) {

        return mDataSet.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return mDataSet.get(position).getFragmentTitle();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a fragment restored from saved state instead of one from getItem, so
        // the map records the instance the pager actually shows.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        instantiatedFragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry first means getFragment returns null for a destroyed page.
        instantiatedFragments.remove(position);
        super.destroyItem(container, position, object);
    }


    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }

    public Fragment getFragment(int position) {
        final WeakReference<Fragment> wr = instantiatedFragments.get(position);
        if (wr != null) {
            return wr.get();
        } else {
            return null;
        }
    }


}
