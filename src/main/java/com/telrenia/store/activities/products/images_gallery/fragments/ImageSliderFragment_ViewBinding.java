/*
 * Connects ImageSliderFragment to its inflated slide by writing the image and progress views into
 * its fields, and clears them again in unbind.
 */
package com.telrenia.store.activities.products.images_gallery.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ImageSliderFragment_ViewBinding implements Unbinder {
  private ImageSliderFragment target;

  public ImageSliderFragment_ViewBinding(ImageSliderFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.sliderImage = Utils.findRequiredViewAsType(source, R.id.slider_image, "field 'sliderImage'", ImageView.class);
    target.sliderProgress = Utils.findRequiredViewAsType(source, R.id.image_loading_progress_bar, "field 'sliderProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageSliderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderImage = null;
    target.sliderProgress = null;
  }
}
