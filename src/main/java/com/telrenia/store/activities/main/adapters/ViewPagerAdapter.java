/*
 * Pages through a list of image URLs in a ViewPager. instantiateItem inflates one page per
 * position, loads its URL with Picasso and adds the page to the container. isViewFromObject and
 * destroyItem rely on that same view being the page key.
 */
package com.telrenia.store.activities.main.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrenia.store.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private Context activity;
    private int[] imagesArray;
    private ArrayList<String> promoImages;

    public ViewPagerAdapter(Context activity,
                            ArrayList<String> promoImages) {
        this.activity = activity;
        this.promoImages = promoImages;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Casts the stored context to Activity to get its inflater, so the adapter must be built
        // with an Activity.
        View view = ((Activity)activity).getLayoutInflater().inflate(R.layout.adapter_bottomsheet_product_images,container,false);

        ImageView itemImageView_product = (ImageView) view.findViewById(R.id.itemImageView_product);

        // A null list, null entry or empty URL leaves the page without an image instead of
        // starting a load.
        if (promoImages != null && promoImages.get(position) != null && !promoImages.get(position).equals("")) {
            Picasso.get()
                    .load(promoImages.get(position))
                    .fit()
                    .into(itemImageView_product);
        }

        ((ViewPager)container).addView(view);

        // The view itself is returned as the page key, which is what isViewFromObject compares
        // against.
        return view;
    }

    @Override
    public int getCount() {
        return promoImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == ( (View) o );
    }



    /**
     * Removes the page view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ( (ViewPager)container ).removeView( (View) object);
    }


}
