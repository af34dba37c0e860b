/*
 * Binds the wish-list row holder's view fields to the views of an inflated row, and later clears
 * them. The constructor looks up each view by resource id in the given source view and assigns it
 * to the matching field of the target holder. unbind then nulls those fields and forgets the
 * holder, so it can succeed only once per binding.
 */
package com.telrenia.store.activities.wishlist;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class WishListAdapter$WishListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private WishListAdapter.WishListHolder target;

  public WishListAdapter$WishListHolder_ViewBinding(WishListAdapter.WishListHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source view or the view is not of the
    // requested class, Butter Knife throws, naming the field from the message string.
    target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", LinearLayout.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tvAddToCart, "field 'tvAddToCart'", TextView.class);
    target.ivAddToCart = Utils.findRequiredViewAsType(source, R.id.ivAddToCart, "field 'ivAddToCart'", ImageView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.tvOffPrice = Utils.findRequiredViewAsType(source, R.id.tvOffPrice, "field 'tvOffPrice'", TextView.class);
    target.tvOfferPerc = Utils.findRequiredViewAsType(source, R.id.tvOfferPercentage, "field 'tvOfferPerc'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'tvItemName'", TextView.class);
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.ivItemImage, "field 'ivItemImage'", ImageView.class);
    target.remove_btn = Utils.findRequiredViewAsType(source, R.id.remove_btn, "field 'remove_btn'", LinearLayout.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tvRemove, "field 'tvRemove'", TextView.class);
    // Looked up without a type check because the holder field is a plain View.
    target.vProgressPerItem = Utils.findRequiredView(source, R.id.vProgressPerItem, "field 'vProgressPerItem'");
    target.totalProgress = Utils.findRequiredViewAsType(source, R.id.total_progress, "field 'totalProgress'", DotProgressBar.class);
    target.cardViewWishList = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardViewWishList'", RelativeLayout.class);
    target.llOutOfStock = Utils.findRequiredViewAsType(source, R.id.ll_out_of_stock, "field 'llOutOfStock'", LinearLayout.class);
  }

  /**
   * Marked CallSuper so that a subclass overriding unbind must still call this version to clear
   * the fields.
   */
  @CallSuper
  @Override
  public void unbind() {
    WishListAdapter.WishListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above and throws instead of
    // running twice.
    this.target = null;

    target.btnAddToCart = null;
    target.tvAddToCart = null;
    target.ivAddToCart = null;
    target.tvItemPrice = null;
    target.tvOffPrice = null;
    target.tvOfferPerc = null;
    target.tvItemName = null;
    target.ivItemImage = null;
    target.remove_btn = null;
    target.ivRemove = null;
    target.tvRemove = null;
    target.vProgressPerItem = null;
    target.totalProgress = null;
    target.cardViewWishList = null;
    target.llOutOfStock = null;
  }
}
