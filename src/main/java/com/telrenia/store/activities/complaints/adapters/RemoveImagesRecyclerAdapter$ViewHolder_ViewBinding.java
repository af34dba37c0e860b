/*
 * Binds a RemoveImagesRecyclerAdapter.ViewHolder to its row view: the constructor finds the image
 * view and the remove text view by id and stores them in the holder, failing if either is absent
 * or of another type. unbind nulls both fields and drops the target.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class RemoveImagesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemoveImagesRecyclerAdapter.ViewHolder target;

  public RemoveImagesRecyclerAdapter$ViewHolder_ViewBinding(RemoveImagesRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.remove_image_image_view, "field 'imageView'", ImageView.class);
    target.removeTV = Utils.findRequiredViewAsType(source, R.id.remove_text_view, "field 'removeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveImagesRecyclerAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.removeTV = null;
  }
}
