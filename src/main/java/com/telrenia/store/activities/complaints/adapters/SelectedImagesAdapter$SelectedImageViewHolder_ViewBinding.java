/*
 * Binds a SelectedImagesAdapter.SelectedImageViewHolder to its row view: the constructor finds the
 * image view and the remove text view by id and stores them in the holder, failing if either is
 * absent or of another type. unbind nulls both fields and drops the target.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class SelectedImagesAdapter$SelectedImageViewHolder_ViewBinding implements Unbinder {
  private SelectedImagesAdapter.SelectedImageViewHolder target;

  public SelectedImagesAdapter$SelectedImageViewHolder_ViewBinding(SelectedImagesAdapter.SelectedImageViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.remove_image_image_view, "field 'imageView'", ImageView.class);
    target.removeTV = Utils.findRequiredViewAsType(source, R.id.remove_text_view, "field 'removeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedImagesAdapter.SelectedImageViewHolder target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.removeTV = null;
  }
}
