/*
 * Shows one slide of a product image gallery. The fragment inflates the slide layout, binds its
 * image and progress views, then starts two Picasso loads from URLs in its arguments: the
 * placeholder first, then the full image. Both inner targets share the fragment's views. The
 * placeholder target drives the progress bar and shows its bitmap first. The full-image target
 * cancels outstanding placeholder work, replaces the bitmap and enables pinch-to-zoom. If either
 * load fails, a bundled no-image drawable is shown.
 */
package com.telrenia.store.activities.products.images_gallery.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ImageSliderFragment extends Fragment {

    /**
     * Kept so the full-image callback can take a Context from the inflated view when it builds the
     * touch handler.
     */
    View view;
    public static String SLIDER_IMAGE_URL_KEY = "slider_image";
    public static String SLIDER_PLACEHOLDER_URL_KEY = "slider_image_placeholder";

    ImageView sliderImage;
    ProgressBar sliderProgress;

    /**
     * Held in fields so both targets stay reachable while the fragment lives, because Picasso
     * holds Target instances only weakly.
     */
    SliderPlaceHolderTarget sliderPlaceHolderTarget = new SliderPlaceHolderTarget();
    SliderTarget sliderTarget = new SliderTarget();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.images_slider_slide, container, false);
        // Must run before the loads below, since it fills sliderImage and sliderProgress, which
        // both targets use as soon as Picasso calls back.
        ButterKnife.bind(this, view);

        // getArguments() must be non-null here, or this line throws.
        Picasso.get().load(getArguments().getString(SLIDER_PLACEHOLDER_URL_KEY)).into(sliderPlaceHolderTarget);
        Picasso.get().load(getArguments().getString(SLIDER_IMAGE_URL_KEY)).into(sliderTarget);

        return view;
    }

    private class SliderPlaceHolderTarget implements Target {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            sliderImage.setImageBitmap(bitmap);
            sliderProgress.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            sliderProgress.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.no_image_placeholder).into(sliderImage);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            sliderProgress.setVisibility(View.VISIBLE);
        }
    }

    private class SliderTarget implements Target {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Cancelling the placeholder target and any request bound to sliderImage keeps a late
            // placeholder bitmap or the fallback drawable from overwriting the full image.
            Picasso.get().cancelRequest(sliderPlaceHolderTarget);
            Picasso.get().cancelRequest(sliderImage);
            sliderProgress.setVisibility(View.GONE);
            sliderImage.setImageBitmap(bitmap);
            ImageMatrixTouchHandler handler = new ImageMatrixTouchHandler(view.getContext());
            sliderImage.setOnTouchListener(handler);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            sliderProgress.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.no_image_placeholder).into(sliderImage);
        }

        /**
         * Left empty because the placeholder target already shows the progress bar.
         */
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

}
