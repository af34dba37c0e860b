/*
 * Shows one image of a slider: it reads an image URL from its arguments, loads it with Picasso
 * into a target that swaps a progress bar for the bitmap, and forwards taps on the slide to the
 * host. The host context must implement ImageClickListener, which onAttach checks, and the click
 * handler is set only once a bitmap has loaded.
 */
package com.telrenia.store.activities.products.product_details.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ImageSliderFragment extends Fragment {

    @BindView(R.id.slider_image)
    ImageView sliderImage;

    @BindView(R.id.image_loading_progress_bar)
    ProgressBar imageLoadingProgress;

    View view ;

    public static String SLIDER_IMAGE_URL_KEY = "slider_image";
    /**
     * Kept in a field because Picasso holds its Target only weakly; a target held nowhere else
     * could be collected before the image arrives.
     */
    SliderTarget sliderTarget = new SliderTarget();
    ImageClickListener imageClickListener ;
    Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mContext = context;
            imageClickListener = (ImageClickListener) mContext;

        } catch (ClassCastException e) {
            // Rethrows with a message naming the context, so a host that lacks the interface fails
            // at attach time with a clear cause.
            throw new ClassCastException(context.toString()
                    + " must implement ImageClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.images_slider_slide, container, false);

        ButterKnife.bind(this, view);

        // Arguments must be set before the fragment is shown; if getArguments() returns null, this
        // line throws a NullPointerException.
        String url = getArguments().getString(SLIDER_IMAGE_URL_KEY);

        // A null or empty URL loads the bundled placeholder drawable through the same target, so
        // the progress bar and click handling behave the same as for a real image.
        if (url != null && !url.equals(""))
            Picasso.get().load(getArguments().getString(SLIDER_IMAGE_URL_KEY)).into(sliderTarget);
        else
            Picasso.get().load(R.drawable.no_image_placeholder).into(sliderTarget);

        return view;

    }

    private class SliderTarget implements Target {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            sliderImage.setImageBitmap(bitmap);
            imageLoadingProgress.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageClickListener.onImageClick();
                }
            });

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // On failure the placeholder goes straight into the ImageView rather than through the
            // target, so no click listener is attached for a failed slide.
            imageLoadingProgress.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.no_image_placeholder).into(sliderImage);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            imageLoadingProgress.setVisibility(View.VISIBLE);
        }
    }


    public interface ImageClickListener{
        void onImageClick();
    }
}
