/*
 * Finds each @BindView field of CheckoutPopup by its id and assigns it, then sets the same fields
 * back to null in unbind. findRequiredViewAsType throws if a view is missing or of the wrong type,
 * and names the field in its message. mySwipeRefresh is not part of this binding, which is why the
 * dialog looks it up itself.
 */
package com.telrenia.store.Dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class CheckoutPopup_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the dialog; unbind sets it to null.
   */
  private CheckoutPopup target;

  /**
   * Searches the window's decor view, so the dialog must already have its content view set.
   * CheckoutPopup binds right after setContentView.
   */
  public CheckoutPopup_ViewBinding(CheckoutPopup target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutPopup_ViewBinding(CheckoutPopup target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, for example total_progress to
    // DotProgressBar.
    target.discountLL = Utils.findRequiredViewAsType(source, R.id.discount_applied_layout, "field 'discountLL'", LinearLayout.class);
    target.discountTV = Utils.findRequiredViewAsType(source, R.id.discount_applied_text_view, "field 'discountTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.items_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottomLay, "field 'bottomLay'", LinearLayout.class);
    target.noCartDataLayout = Utils.findRequiredViewAsType(source, R.id.no_cart_items_layout, "field 'noCartDataLayout'", LinearLayout.class);
    target.emptyCartText = Utils.findRequiredViewAsType(source, R.id.txt_empty_cart, "field 'emptyCartText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.marker_progress, "field 'progressBar'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.btnStartShopping = Utils.findRequiredViewAsType(source, R.id.btnStartShopping, "field 'btnStartShopping'", Button.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.totalText, "field 'totalText'", TextView.class);
    target.orderNowButton = Utils.findRequiredViewAsType(source, R.id.go_to_checkout_button, "field 'orderNowButton'", Button.class);
    target.totalLayoutLL = Utils.findRequiredViewAsType(source, R.id.total_layout_ll, "field 'totalLayoutLL'", LinearLayout.class);
    target.totalProgress = Utils.findRequiredViewAsType(source, R.id.total_progress, "field 'totalProgress'", DotProgressBar.class);
    target.tvaed = Utils.findRequiredViewAsType(source, R.id.aed, "field 'tvaed'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.parent_relative_layout, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckoutPopup target = this.target;
    // A second unbind throws. target is cleared before the fields so that this binding no longer
    // refers to the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated view fields are cleared; presenter, mAdapter and mySwipeRefresh keep
    // their values.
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
    target.llHeader = null;
    target.llClose = null;
    target.rlParent = null;
  }
}
