/*
 * Shows a product's images as a swipeable pager with a row of thumbnail tabs under a toolbar,
 * opening at the image given by the "selected_index" intent extra. The image list arrives as the
 * "images_array" extra and is kept in imagesArray, which both the pager and the tabs read.
 * onCreate binds the views, reads that list and sets up the toolbar, then builds the pager before
 * the tabs. A tab listener swaps border drawables as the selection changes.
 */
package com.telrenia.store.activities.products.images_gallery;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Fragments.PagerFragment;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductImagesAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.products.images_gallery.fragments.ImageSliderFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

public class ImagesGalleryActivity extends BaseActivity {

    Toolbar toolbar;
    ViewPager galleryVP;
    TabLayout galleryTL;

    /**
     * Read from the intent in onCreate before any view setup, because both the pager and the tabs
     * index into it; reversed in place for Arabic users when the tabs are built.
     */
    ArrayList<ProductImagesAPIResponse.ImageData> imagesArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_gallery);
        ButterKnife.bind(this);
        imagesArray = (ArrayList<ProductImagesAPIResponse.ImageData>) getIntent().getSerializableExtra("images_array");
        setUpToolbar();
        initViews();

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.gallery);
    }

    private void initViews() {
        initMainSlider();
        // Added only after the tabs have their custom views, because both callbacks reach into
        // getCustomView.
        galleryTL.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets the orange border, and onTabUnselected returns the
                // previous one to grey; the starting tab's border is set in setUpCustomTabLayout
                // instead.
                tab.getCustomView().findViewById(R.id.tab_linear_layout).setBackground(ContextCompat.getDrawable(ImagesGalleryActivity.this, R.drawable.white_bg_orange_border));


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_linear_layout).setBackground(ContextCompat.getDrawable(ImagesGalleryActivity.this, R.drawable.white_bg_grey_border));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes the gallery.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void initMainSlider() {

        //take only original images in main slider
        ArrayList<String> imagesUrlsArray = new ArrayList<>();
        for (int i = 0; i < imagesArray.size(); i++) {
            imagesUrlsArray.add(imagesArray.get(i).original);
        }
        // The pager must come first: setupWithViewPager creates the tabs that setUpCustomTabLayout
        // then fetches by index.
        setUpImagesSlider(imagesUrlsArray);
        setUpCustomTabLayout();

    }

    private void setUpCustomTabLayout() {
        if (UserPrefManager.getInstance().getUsersLanguage().equals("ar")) {
            // Reverses the shared list in place, so from here on tab i shows reversed entry i;
            // with three images, for example, tab 0 gets the third image's custom thumbnail while
            // page 0 still shows the first.
            Collections.reverse(imagesArray);
        }
        for (int i = 0; i < imagesArray.size(); i++) {

            LinearLayout tabLayoutView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.slider_custom_tab_layout,
                    null);
            ImageView tabSelectedIV = (ImageView) tabLayoutView.findViewById(R.id.tab_image_view);
            Picasso.get().load(imagesArray.get(i).custom).placeholder(R.drawable.no_image_placeholder).into(tabSelectedIV);
            TabLayout.Tab selectedTab = galleryTL.getTabAt(i);

            // Uses the same default of 0 as the pager below; for example, selected_index 2 gives
            // tab 2 the orange border and opens page 2.
            if (i == getIntent().getIntExtra("selected_index", 0)) {
                tabLayoutView.setBackground(ContextCompat.getDrawable(this, R.drawable.white_bg_orange_border));
            }
            selectedTab.setCustomView(tabLayoutView);
        }
        galleryVP.setCurrentItem(getIntent().getIntExtra("selected_index", 0));
    }

    private void setUpImagesSlider(ArrayList<String> urlsArray) {
        ArrayList<PagerFragment> pagerFragments = new ArrayList<>();

        for (int i = 0; i < urlsArray.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString(ImageSliderFragment.SLIDER_IMAGE_URL_KEY, urlsArray.get(i));
            // The placeholder comes from the same index in imagesArray, which is still in its
            // original order because the tabs, which may reverse it, are set up afterwards.
            bundle.putString(ImageSliderFragment.SLIDER_PLACEHOLDER_URL_KEY, imagesArray.get(i).large);

            ImageSliderFragment imageSliderFragment = new ImageSliderFragment();
            imageSliderFragment.setArguments(bundle);
            PagerFragment pagerFragment = new PagerFragment(imageSliderFragment, "");
            pagerFragments.add(pagerFragment);
        }


        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), pagerFragments, true);
        galleryVP.setAdapter(fragmentViewPagerAdapter);
        Utilities.setLocaleForViewPager(fragmentViewPagerAdapter, galleryVP);
        Utilities.setLocaleForTabLayout(galleryTL);
        Utilities.setLocaleForTabLayout(galleryTL);
        galleryTL.setupWithViewPager(galleryVP, true);

    }


}
