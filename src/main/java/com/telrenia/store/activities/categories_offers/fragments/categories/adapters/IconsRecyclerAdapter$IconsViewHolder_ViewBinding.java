/*
 * Connects IconsViewHolder's container and image fields to their views by id when constructed, and
 * sets them back to null on unbind. The lookup throws if either view is missing or has the wrong
 * type. A second unbind throws because the target has already been released.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class IconsRecyclerAdapter$IconsViewHolder_ViewBinding implements Unbinder {
  private IconsRecyclerAdapter.IconsViewHolder target;

  @UiThread
  public IconsRecyclerAdapter$IconsViewHolder_ViewBinding(IconsRecyclerAdapter.IconsViewHolder target, View source) {
    this.target = target;

    target.iconParentLL = Utils.findRequiredViewAsType(source, R.id.icon_parent_linear_layout, "field 'iconParentLL'", LinearLayout.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    IconsRecyclerAdapter.IconsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconParentLL = null;
    target.iconIV = null;
  }
}
