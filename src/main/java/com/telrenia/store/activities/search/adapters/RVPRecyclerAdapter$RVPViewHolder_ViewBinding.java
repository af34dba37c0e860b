/*
 * Connects an RVPRecyclerAdapter.RVPViewHolder to its row by finding the image and title views by
 * id and casting them, throwing if either is missing; unbind sets both fields to null and throws
 * if called a second time.
 */
package com.telrenia.store.activities.search.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class RVPRecyclerAdapter$RVPViewHolder_ViewBinding implements Unbinder {
  private RVPRecyclerAdapter.RVPViewHolder target;

  @UiThread
  public RVPRecyclerAdapter$RVPViewHolder_ViewBinding(RVPRecyclerAdapter.RVPViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RVPRecyclerAdapter.RVPViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
  }
}
