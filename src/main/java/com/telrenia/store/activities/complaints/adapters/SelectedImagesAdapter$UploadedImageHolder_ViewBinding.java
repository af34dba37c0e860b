/*
 * Binds a SelectedImagesAdapter.UploadedImageHolder to its row view by finding the image view by
 * id and storing it in the holder, and unbind nulls that field and drops the target.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class SelectedImagesAdapter$UploadedImageHolder_ViewBinding implements Unbinder {
  private SelectedImagesAdapter.UploadedImageHolder target;

  public SelectedImagesAdapter$UploadedImageHolder_ViewBinding(SelectedImagesAdapter.UploadedImageHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.remove_image_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedImagesAdapter.UploadedImageHolder target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
