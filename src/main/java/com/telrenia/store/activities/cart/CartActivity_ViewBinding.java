/*
 * Looks up each view that CartActivity marks with @BindView inside a root view and stores it in
 * the matching field, then clears those fields again on unbind. The lookups run in the
 * constructor, so CartActivity's view fields can only be used once its layout is inflated and a
 * binding has been built.
 */
package com.telrenia.store.activities.cart;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is active; unbind sets it to null, and it also serves as the flag
   * that rejects a second unbind.
   */
  private CartActivity target;

  public CartActivity_ViewBinding(CartActivity target) {
    // With no view given, the window's decor view is the root, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and the given type; if one is missing or has another
    // type, ButterKnife throws an exception that names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.discountLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.discount_applied_layout, "field 'discountLL'", LinearLayout.class);
    target.discountTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.discount_applied_text_view, "field 'discountTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.items_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomLay = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.bottomLay, "field 'bottomLay'", LinearLayout.class);
    target.noCartDataLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.no_cart_items_layout, "field 'noCartDataLayout'", LinearLayout.class);
    target.emptyCartText = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.txt_empty_cart, "field 'emptyCartText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.marker_progress, "field 'progressBar'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.btnStartShopping = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.btnStartShopping, "field 'btnStartShopping'", Button.class);
    target.totalText = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.totalText, "field 'totalText'", TextView.class);
    target.orderNowButton = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.go_to_checkout_button, "field 'orderNowButton'", Button.class);
    target.totalLayoutLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.total_layout_ll, "field 'totalLayoutLL'", LinearLayout.class);
    target.totalProgress = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.total_progress, "field 'totalProgress'", DotProgressBar.class);
    target.tvaed = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.aed, "field 'tvaed'", TextView.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind throws instead of running again, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fifteen bound fields is reset to null so the activity no longer holds its views;
    // a @BindView field added to CartActivity needs a matching line both in the constructor and
    // here.
    target.toolbar = null;
    target.discountLL = null;
    target.discountTV = null;
    target.mRecyclerView = null;
    target.bottomLay = null;
    target.noCartDataLayout = null;
    target.emptyCartText = null;
    target.progressBar = null;
    target.progressLayout = null;
    target.btnStartShopping = null;
    target.totalText = null;
    target.orderNowButton = null;
    target.totalLayoutLL = null;
    target.totalProgress = null;
    target.tvaed = null;
  }
}
