/*
 * Wires ProductDetailsActivity's view fields to the views of its layout. Construction looks up
 * each view by resource id, checks its class and stores it in the activity, and unbind sets the
 * same fields back to null. Apart from the activity reference, which unbind also drops, nothing is
 * kept here, so one binding serves exactly one bind/unbind cycle.
 */
package com.telrenia.store.activities.products.product_details;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here to detect a repeated
   * call.
   */
  private ProductDetailsActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first lookup finds nothing and throws.
   */
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any View whose subtree holds all the ids below can serve as source. Every lookup is required:
   * a missing id or a view of another class throws an IllegalStateException naming the field, so
   * all these ids must stay in the layout.
   */
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.back_button_image_view, "field 'backBtnIV'", ImageView.class);
    target.sliderVP = Utils.findRequiredViewAsType(source, R.id.slider_view_pager, "field 'sliderVP'", ViewPager.class);
    target.textImagesCounter = Utils.findRequiredViewAsType(source, R.id.text_image_counter, "field 'textImagesCounter'", TextView.class);
    target.discountPercentageTV = Utils.findRequiredViewAsType(source, R.id.discount_percentage_text_view, "field 'discountPercentageTV'", TextView.class);
    target.productNameTV = Utils.findRequiredViewAsType(source, R.id.product_name_text_view, "field 'productNameTV'", TextView.class);
    target.productDeliveryLL = Utils.findRequiredViewAsType(source, R.id.product_delivery_linear_layout, "field 'productDeliveryLL'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.shareTitleTV = Utils.findRequiredViewAsType(source, R.id.share_title_text_view, "field 'shareTitleTV'", TextView.class);
    target.variantsRV = Utils.findRequiredViewAsType(source, R.id.variants_recycler_view, "field 'variantsRV'", RecyclerView.class);
    target.layoutStore = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'layoutStore'", LinearLayout.class);
    target.recent_viewed_products_linear_layout = Utils.findRequiredViewAsType(source, R.id.recent_viewed_products_linear_layout, "field 'recent_viewed_products_linear_layout'", LinearLayout.class);
    target.recycler_recent_view_products = Utils.findRequiredViewAsType(source, R.id.recycler_recent_view_products, "field 'recycler_recent_view_products'", RecyclerView.class);
    target.txt_recently_viewed = Utils.findRequiredViewAsType(source, R.id.txt_recently_viewed, "field 'txt_recently_viewed'", TextView.class);
    // Despite its name this field receives a RelativeLayout, so the layout element under this id
    // must be a RelativeLayout and the activity field must be declared to accept one.
    target.related_products_linear_layout = Utils.findRequiredViewAsType(source, R.id.related_products_linear_layout, "field 'related_products_linear_layout'", RelativeLayout.class);
    target.recycler_related_view_products = Utils.findRequiredViewAsType(source, R.id.recycler_related_view_products, "field 'recycler_related_view_products'", RecyclerView.class);
    target.txt_related_viewed = Utils.findRequiredViewAsType(source, R.id.txt_related_viewed, "field 'txt_related_viewed'", TextView.class);
    // The view under total_progress must be a DotProgressBar or a subclass of it, or the cast
    // check throws.
    target.totalProgress = Utils.findRequiredViewAsType(source, R.id.total_progress, "field 'totalProgress'", DotProgressBar.class);
    target.storeTitleTV = Utils.findRequiredViewAsType(source, R.id.store_title_text_view, "field 'storeTitleTV'", TextView.class);
    target.storeNameTV = Utils.findRequiredViewAsType(source, R.id.store_name_text_view, "field 'storeNameTV'", TextView.class);
    // Specifications use a RelativeLayout while descriptions use a LinearLayout; each class given
    // here must match its layout element.
    target.layoutSpecifications = Utils.findRequiredViewAsType(source, R.id.layout_specifications, "field 'layoutSpecifications'", RelativeLayout.class);
    target.layoutDescriptions = Utils.findRequiredViewAsType(source, R.id.layout_descriptions, "field 'layoutDescriptions'", LinearLayout.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTV'", TextView.class);
    target.descriptionReadMoreLL = Utils.findRequiredViewAsType(source, R.id.description_read_more_linear_layout, "field 'descriptionReadMoreLL'", LinearLayout.class);
    target.youtubePlayLL = Utils.findRequiredViewAsType(source, R.id.youtube_play_linear_layout, "field 'youtubePlayLL'", LinearLayout.class);
    target.specificationsRV = Utils.findRequiredViewAsType(source, R.id.specifications_recycler_view, "field 'specificationsRV'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    // The field name middleProgress differs from its id middleProgressLayout, so renaming the id
    // means updating this R.id reference as well.
    target.middleProgress = Utils.findRequiredViewAsType(source, R.id.middleProgressLayout, "field 'middleProgress'", LinearLayout.class);
    target.specificationsReadMoreLL = Utils.findRequiredViewAsType(source, R.id.specifications_read_more_linear_layout, "field 'specificationsReadMoreLL'", LinearLayout.class);
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionBtn'", Button.class);
    target.actualPriceTV = Utils.findRequiredViewAsType(source, R.id.actual_price_text, "field 'actualPriceTV'", TextView.class);
    target.previousPriceTV = Utils.findRequiredViewAsType(source, R.id.previous_price_text, "field 'previousPriceTV'", TextView.class);
    target.storeFulfilledIV = Utils.findRequiredViewAsType(source, R.id.store_fulfilled_image_view, "field 'storeFulfilledIV'", ImageView.class);
    target.shippingProviderChevron = Utils.findRequiredViewAsType(source, R.id.shipping_providers_chevron_image_view, "field 'shippingProviderChevron'", ImageView.class);
    target.productDeliveryTV = Utils.findRequiredViewAsType(source, R.id.product_delivery_text_view, "field 'productDeliveryTV'", TextView.class);
    target.deliveryNoticeTV = Utils.findRequiredViewAsType(source, R.id.delivery_notice_text_view, "field 'deliveryNoticeTV'", TextView.class);
    target.deliveryAmountTV = Utils.findRequiredViewAsType(source, R.id.delivery_amount_text_view, "field 'deliveryAmountTV'", TextView.class);
    target.continueShoppingLL = Utils.findRequiredViewAsType(source, R.id.continue_shopping_linear_layout, "field 'continueShoppingLL'", LinearLayout.class);
    // These two views use ids prefixed progress_layout_ although their fields are named
    // errorMessageTV and continueShoppingBtn.
    target.errorMessageTV = Utils.findRequiredViewAsType(source, R.id.progress_layout_error_message, "field 'errorMessageTV'", TextView.class);
    target.continueShoppingBtn = Utils.findRequiredViewAsType(source, R.id.progress_layout_shopping_button, "field 'continueShoppingBtn'", Button.class);
    // Lookups run in this order, so if several ids are missing only the first failing one is
    // reported.
    target.ivAddToWish = Utils.findRequiredViewAsType(source, R.id.ivAddToWish, "field 'ivAddToWish'", ImageView.class);
  }

  /**
   * Copies target to a local before clearing the field, so the nulling below still reaches the
   * activity after this binding drops it.
   */
  @Override
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // A second call throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null here, in the same order, releasing
    // the view hierarchy; the activity must not use these fields after unbind.
    target.backBtnIV = null;
    target.sliderVP = null;
    target.textImagesCounter = null;
    target.discountPercentageTV = null;
    target.productNameTV = null;
    target.productDeliveryLL = null;
    target.ivShare = null;
    target.shareTitleTV = null;
    target.variantsRV = null;
    target.layoutStore = null;
    target.recent_viewed_products_linear_layout = null;
    target.recycler_recent_view_products = null;
    target.txt_recently_viewed = null;
    target.related_products_linear_layout = null;
    target.recycler_related_view_products = null;
    target.txt_related_viewed = null;
    target.totalProgress = null;
    target.storeTitleTV = null;
    target.storeNameTV = null;
    target.layoutSpecifications = null;
    target.layoutDescriptions = null;
    target.descriptionTV = null;
    target.descriptionReadMoreLL = null;
    target.youtubePlayLL = null;
    target.specificationsRV = null;
    target.progressLayout = null;
    target.middleProgress = null;
    target.specificationsReadMoreLL = null;
    target.actionBtn = null;
    target.actualPriceTV = null;
    target.previousPriceTV = null;
    target.storeFulfilledIV = null;
    target.shippingProviderChevron = null;
    target.productDeliveryTV = null;
    target.deliveryNoticeTV = null;
    target.deliveryAmountTV = null;
    target.continueShoppingLL = null;
    target.errorMessageTV = null;
    target.continueShoppingBtn = null;
    target.ivAddToWish = null;
  }
}
