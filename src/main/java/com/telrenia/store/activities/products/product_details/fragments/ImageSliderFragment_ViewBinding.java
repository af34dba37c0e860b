package com.telrenia.store.activities.products.product_details.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

/**
 * Binds the slide image and its loading spinner; both must exist in the slide layout.
 */
public class ImageSliderFragment_ViewBinding implements Unbinder {
  private ImageSliderFragment target;

  public ImageSliderFragment_ViewBinding(ImageSliderFragment target, View source) {
    this.target = target;

    target.sliderImage = Utils.findRequiredViewAsType(source, R.id.slider_image, "field 'sliderImage'", ImageView.class);
    target.imageLoadingProgress = Utils.findRequiredViewAsType(source, R.id.image_loading_progress_bar, "field 'imageLoadingProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageSliderFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderImage = null;
    target.imageLoadingProgress = null;
  }
}
