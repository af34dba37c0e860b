/*
 * Binds a RecyclerView to the cart's mixed entry list, choosing each row's type from the class of
 * its entry: store headers with their totals, product rows with quantity, remove and wishlist
 * controls, and the trailing coupon row. User actions go out through CartItemInterface, and the
 * screen's presenter later reports results through the public update methods. A quantity change
 * locks its row by keeping the basket id in updatingBasketIds and marks the store row busy until
 * success or failure is reported. The typed coupon code and the last coupon error live in fields,
 * so they survive rebinding and recycling of the coupon row.
 */
package com.telrenia.store.activities.cart;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Rows of the cart: a store row (CartResponse.BasketItem) with that store's summary, the store's
 * CartItem rows, and the coupon row as the last entry (a CartResponse.Coupon, or null when no
 * coupon is applied). The list is the presenter's own list, held by reference, so every position
 * the presenter reports is a position here. The coupon row is shown only when
 * Constants.COUPON_DISPLAY is "Cart".
 */
public class CartItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_STORE = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_COUPON = 3;

    /**
     * Row actions the cart screen carries out.
     */
    public interface CartItemInterface {
        /**
         * Arguments in the order CartBAL.updateCartQuantity takes them: basket id, new quantity,
         * store id, product id.
         */
        void updateQuantity(int basketId, int quantity, int storeId, int productId);

        /**
         * The second argument is the store id, whose summary is reloaded after the removal.
         */
        void removeItem(CartItem cartItem, int storeId);

        void applyCoupon(String couponCode);

        void removeCoupon();

        void showCoupons();

        void addToWishListEvent(CartItem cartItem);
    }

    /**
     * Changed in place by removeSelectedCartItem and updateCoupon, so those changes reach every
     * other holder of this list.
     */
    private final ArrayList<Object> items;
    private final CartItemInterface listener;
    private final Context context;
    /**
     * Formats amounts with their currency for prices, subtotals and delivery charges.
     */
    private final UserPrefManager manager = UserPrefManager.getInstance();
    /**
     * Basket ids whose quantity change is waiting for the server.
     */
    private final Set<Integer> updatingBasketIds = new HashSet<>();
    /**
     * Shown under the coupon row on each bind until a new apply, a coupon update or
     * clearCouponError resets it.
     */
    private String couponError;
    /**
     * Put back into the coupon field on every bind, since a recycled holder would otherwise lose
     * what was typed.
     */
    private String typedCouponCode = "";

    public CartItemsAdapter(ArrayList<Object> items, CartItemInterface listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is neither a store nor a product, including null, is treated as the
        // coupon row.
        Object entry = items.get(position);
        if (entry instanceof CartResponse.BasketItem) {
            return TYPE_STORE;
        } else if (entry instanceof CartItem) {
            return TYPE_ITEM;
        }
        return TYPE_COUPON;
    }

    @Override
    public int getItemCount() {
        // Outside the cart screen the trailing coupon entry is not shown.
        if (!isCouponShown() && hasCouponEntry()) {
            return items.size() - 1;
        }
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_STORE:
                return new StoreViewHolder(inflater.inflate(R.layout.item_cart_store, parent, false));
            case TYPE_ITEM:
                return new ItemViewHolder(inflater.inflate(R.layout.item_cart_product, parent, false));
            default:
                return new CouponViewHolder(inflater.inflate(R.layout.item_cart_coupon, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast follows the view type, so an entry must still be of the class that
        // getItemViewType found for its position.
        switch (holder.getItemViewType()) {
            case TYPE_STORE:
                bindStore((StoreViewHolder) holder, (CartResponse.BasketItem) items.get(position));
                break;
            case TYPE_ITEM:
                bindItem((ItemViewHolder) holder, (CartItem) items.get(position));
                break;
            default:
                bindCoupon((CouponViewHolder) holder, (CartResponse.Coupon) items.get(position));
                break;
        }
    }

    /**
     * Fills a store header; without a summary only the name and the progress spinner are shown.
     */
    private void bindStore(StoreViewHolder holder, CartResponse.BasketItem basket) {
        holder.storeName.setText(basket.store != null && basket.store.name != null ? basket.store.name : "");
        holder.progress.setVisibility(basket.isUpdating ? View.VISIBLE : View.GONE);

        CartResponse.Summary summary = basket.summary;
        if (summary == null) {
            holder.itemsCount.setVisibility(View.GONE);
            holder.subtotal.setVisibility(View.GONE);
            holder.deliveryCharge.setVisibility(View.GONE);
            holder.notice.setVisibility(View.GONE);
            return;
        }
        holder.itemsCount.setVisibility(View.VISIBLE);
        holder.itemsCount.setText(summary.count + " " + context.getString(R.string._items));
        // INVISIBLE rather than GONE while updating keeps the row's layout steady while the
        // spinner shows.
        holder.subtotal.setVisibility(basket.isUpdating ? View.INVISIBLE : View.VISIBLE);
        holder.subtotal.setText(context.getString(R.string.subtotal) + " " + manager.getFormattedAmount(summary.amount, summary.currency));
        holder.deliveryCharge.setVisibility(View.VISIBLE);
        // A zero or negative charge is shown as free. Example: 0 gives the delivery label followed
        // by the free string, while 5 gives the label and the formatted amount 5.
        if (summary.deliveryCharge > 0) {
            holder.deliveryCharge.setText(context.getString(R.string.delivery_charge) + " "
                    + manager.getFormattedAmount(summary.deliveryCharge, summary.currency));
        } else {
            holder.deliveryCharge.setText(context.getString(R.string.delivery_charge) + " " + context.getString(R.string.free));
        }
        // The minimum-delivery notice appears only when it has non-empty text.
        if (summary.minDeliveryNOTICE != null && summary.minDeliveryNOTICE.minDelText != null
                && !summary.minDeliveryNOTICE.minDelText.isEmpty()) {
            holder.notice.setVisibility(View.VISIBLE);
            holder.notice.setText(summary.minDeliveryNOTICE.minDelText);
        } else {
            holder.notice.setVisibility(View.GONE);
        }
    }

    private void bindItem(final ItemViewHolder holder, final CartItem item) {
        holder.name.setText(item.basket != null ? item.basket.name : "");

        // Picasso shows the placeholder while loading and on error; with no custom URL the
        // placeholder is set directly so a recycled row does not keep an earlier image.
        if (item.image != null && item.image.custom != null && !item.image.custom.isEmpty()) {
            Picasso.get().load(item.image.custom)
                    .placeholder(R.drawable.no_image_placeholder)
                    .error(R.drawable.no_image_placeholder)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.no_image_placeholder);
        }

        // Hidden when absent, so a recycled holder does not show another item's badge.
        if (item.basket != null && item.basket.fulfilledByImage != null && !item.basket.fulfilledByImage.isEmpty()) {
            holder.fulfilled.setVisibility(View.VISIBLE);
            Picasso.get().load(item.basket.fulfilledByImage).into(holder.fulfilled);
        } else {
            holder.fulfilled.setVisibility(View.GONE);
        }

        if (item.prices != null && item.prices.currentPrice != null) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(manager.getFormattedAmount(item.prices.currentPrice, item.prices.currency));
        } else {
            holder.price.setVisibility(View.GONE);
        }
        // The old price is shown struck through only when it is above the current one.
        if (item.prices != null && item.prices.oldPrice != null && item.prices.currentPrice != null
                && item.prices.oldPrice > item.prices.currentPrice) {
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.oldPrice.setText(manager.getFormattedAmount(item.prices.oldPrice, item.prices.currency));
            // The strike flag is OR-ed in, keeping the view's other paint flags.
            holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.oldPrice.setVisibility(View.GONE);
        }

        if (item.deliverySchedule != null && !item.deliverySchedule.isEmpty()) {
            holder.deliverySchedule.setVisibility(View.VISIBLE);
            holder.deliverySchedule.setText(item.deliverySchedule);
        } else {
            holder.deliverySchedule.setVisibility(View.GONE);
        }

        // A missing quantity block shows 1 and sets max equal to current, which disables plus.
        // Example: 3 of max 5 enables both buttons, 1 disables minus, and 5 of 5 disables plus.
        final int current = item.quantity != null ? item.quantity.currentQuantity : 1;
        final int max = item.quantity != null ? item.quantity.maxQuantity : current;
        // Membership in updatingBasketIds swaps the number for a spinner and disables both buttons
        // until the presenter reports back.
        final boolean updating = item.basket != null && updatingBasketIds.contains(item.basket.id);
        holder.quantity.setText(String.valueOf(current));
        holder.quantityProgress.setVisibility(updating ? View.VISIBLE : View.GONE);
        holder.quantity.setVisibility(updating ? View.INVISIBLE : View.VISIBLE);
        holder.minus.setEnabled(!updating && current > 1);
        holder.plus.setEnabled(!updating && current < max);

        // The listeners capture current from this bind; each reported update triggers a rebind, so
        // the next click starts from the new value.
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeQuantity(item, current - 1);
            }
        });
        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeQuantity(item, current + 1);
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store row is not marked updating here: a failed removal is not reported back
                // to the adapter (only quantity failures reach updationFailed).
                CartResponse.BasketItem basket = findBasket(item);
                listener.removeItem(item, basket != null && basket.store != null ? basket.store.id : 0);
            }
        });
        holder.moveToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addToWishListEvent(item);
            }
        });
    }

    /**
     * The bounds are checked again here because a click can arrive while state is changing.
     * Example: at max 5 and current 5, plus asks for 6, which is rejected; a second click on a
     * basket still waiting is dropped too.
     */
    private void changeQuantity(CartItem item, int newQuantity) {
        if (item.basket == null || item.quantity == null) {
            return;
        }
        if (newQuantity < 1 || newQuantity > item.quantity.maxQuantity || updatingBasketIds.contains(item.basket.id)) {
            return;
        }
        // The id is added before notifying, so the rebind already shows the spinner and disabled
        // buttons.
        updatingBasketIds.add(item.basket.id);
        CartResponse.BasketItem basket = findBasket(item);
        int storeId = 0;
        if (basket != null) {
            basket.isUpdating = true;
            // The store row is redrawn with its spinner; the store id falls back to 0 when the
            // store or its basket is not found.
            notifyItemChanged(items.indexOf(basket));
            if (basket.store != null) {
                storeId = basket.store.id;
            }
        }
        notifyItemChanged(items.indexOf(item));
        listener.updateQuantity(item.basket.id, newQuantity, storeId, item.basket.product_id);
    }

    /**
     * Chooses between the applied state and the input state by whether the coupon carries a code.
     */
    private void bindCoupon(final CouponViewHolder holder, CartResponse.Coupon coupon) {
        if (coupon != null && coupon.code != null) {
            // A coupon is applied: it can only be removed.
            holder.couponInput.setVisibility(View.GONE);
            holder.apply.setVisibility(View.GONE);
            holder.selectCoupon.setVisibility(View.GONE);
            holder.appliedLayout.setVisibility(View.VISIBLE);
            holder.appliedCode.setText(context.getString(R.string.applied) + ": " + coupon.code);
            holder.removeCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed code is cleared, so the input field starts empty once the removal
                    // comes back.
                    typedCouponCode = "";
                    listener.removeCoupon();
                }
            });
        } else {
            holder.appliedLayout.setVisibility(View.GONE);
            holder.couponInput.setVisibility(View.VISIBLE);
            holder.apply.setVisibility(View.VISIBLE);
            holder.selectCoupon.setVisibility(View.VISIBLE);
            // Restores the remembered code into a field that may come from a recycled holder.
            holder.couponInput.setText(typedCouponCode);
            holder.apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = holder.couponInput.getText().toString().trim();
                    // Blank or whitespace-only input sends nothing.
                    if (code.isEmpty()) {
                        return;
                    }
                    // The code is remembered and the old error cleared before the call, so a
                    // rebind during the request shows the code without that error.
                    typedCouponCode = code;
                    couponError = null;
                    holder.error.setVisibility(View.GONE);
                    listener.applyCoupon(code);
                }
            });
            holder.selectCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showCoupons();
                }
            });
        }

        // Runs after both branches, so an error can show in the applied state as well as the input
        // state.
        if (couponError != null) {
            holder.error.setVisibility(View.VISIBLE);
            holder.error.setText(couponError);
        } else {
            holder.error.setVisibility(View.GONE);
        }
    }

    // ============================ Updates reported by the presenter ============================

    /**
     * The quantity of the item at position was changed on the server.
     */
    public void updateQuantity(int position, int quantity) {
        // Positions out of range, or no longer holding a product, are ignored before the cast.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof CartItem)) {
            return;
        }
        CartItem item = (CartItem) items.get(position);
        if (item.quantity != null) {
            // Only the item's quantity and its lock change here; the store row's busy flag is
            // cleared by updateStoreSummary or storeSummaryUpdateFailed.
            item.quantity.currentQuantity = quantity;
        }
        if (item.basket != null) {
            updatingBasketIds.remove(item.basket.id);
        }
        notifyItemChanged(position);
    }

    /**
     * A quantity change for this basket id failed: the row shows its previous quantity again.
     */
    public void updationFailed(int basketId) {
        // currentQuantity is not changed before the server answers, so redrawing shows the old
        // number again. Only the first item with this basket id is handled, and the whole list is
        // redrawn.
        updatingBasketIds.remove(basketId);
        for (int i = 0; i < items.size(); i++) {
            Object entry = items.get(i);
            if (entry instanceof CartItem && ((CartItem) entry).basket != null && ((CartItem) entry).basket.id == basketId) {
                CartResponse.BasketItem basket = findBasket((CartItem) entry);
                if (basket != null) {
                    basket.isUpdating = false;
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Removes the item at position; a store left without items loses its row too.
     */
    public void removeSelectedCartItem(int position) {
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof CartItem)) {
            return;
        }
        CartItem item = (CartItem) items.get(position);
        CartResponse.BasketItem basket = findBasket(item);
        // The item leaves the shared list first, then its store's own list by reference, and an
        // emptied store drops its header too. Example: a store with one item loses two rows,
        // shifting later positions by two, hence the full redraw.
        items.remove(position);
        if (item.basket != null) {
            updatingBasketIds.remove(item.basket.id);
        }
        if (basket != null && basket.items != null) {
            removeByIdentity(basket.items, item);
            if (basket.items.isEmpty()) {
                items.remove(basket);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * New summary for the store row at position; position -1 (store no longer listed) is ignored.
     */
    public void updateStoreSummary(CartResponse.Summary summary, int position) {
        // Checks that the position still holds a store row before casting.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof CartResponse.BasketItem)) {
            return;
        }
        CartResponse.BasketItem basket = (CartResponse.BasketItem) items.get(position);
        // A null summary keeps the old one but still clears the busy state.
        if (summary != null) {
            basket.summary = summary;
        }
        basket.isUpdating = false;
        notifyItemChanged(position);
    }

    /**
     * Clears only the store row's busy state and keeps its old summary; out-of-range or non-store
     * positions are ignored.
     */
    public void storeSummaryUpdateFailed(int position) {
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof CartResponse.BasketItem)) {
            return;
        }
        ((CartResponse.BasketItem) items.get(position)).isUpdating = false;
        notifyItemChanged(position);
    }

    /**
     * Coupon applied (or null once it was removed).
     */
    public void updateCoupon(CartResponse.Coupon coupon) {
        couponError = null;
        // Without a trailing coupon entry there is no slot to store the coupon, so nothing
        // changes.
        if (hasCouponEntry()) {
            // Storing null turns the row back into the input state on the next bind.
            items.set(items.size() - 1, coupon);
            notifyItemChanged(items.size() - 1);
        }
    }

    public void couponApplicationFailed(String message, String couponCode) {
        // Stored so the next bind shows both the message and the code that failed.
        couponError = message;
        if (couponCode != null) {
            typedCouponCode = couponCode;
        }
        if (hasCouponEntry()) {
            notifyItemChanged(items.size() - 1);
        }
    }

    public void clearCouponError() {
        if (couponError == null) {
            return;
        }
        couponError = null;
        // The coupon row is redrawn only when it is counted among the visible rows.
        if (hasCouponEntry() && isCouponShown()) {
            notifyItemChanged(items.size() - 1);
        }
    }

    // ======================================= Helpers ===========================================

    private boolean isCouponShown() {
        // Compared without regard to case, so "cart" also shows the row.
        return Constants.COUPON_DISPLAY.equalsIgnoreCase("Cart");
    }

    /**
     * The last entry is the coupon slot when it is null, meaning no coupon is applied, or a
     * Coupon; an empty list has none.
     */
    private boolean hasCouponEntry() {
        if (items.isEmpty()) {
            return false;
        }
        Object last = items.get(items.size() - 1);
        return last == null || last instanceof CartResponse.Coupon;
    }

    /**
     * Scans every store for the one whose items list holds this exact object, compared by
     * reference; returns null when none does.
     */
    private CartResponse.BasketItem findBasket(CartItem item) {
        for (Object entry : items) {
            if (entry instanceof CartResponse.BasketItem) {
                CartResponse.BasketItem basket = (CartResponse.BasketItem) entry;
                if (basket.items != null) {
                    for (CartItem basketItem : basket.items) {
                        if (basketItem == item) {
                            return basket;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes only the first entry that is this same object, compared by reference rather than by
     * equals().
     */
    private static void removeByIdentity(java.util.List<CartItem> list, CartItem item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                list.remove(i);
                return;
            }
        }
    }

    // ===================================== View holders =======================================

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        TextView storeName;
        TextView itemsCount;
        TextView subtotal;
        TextView deliveryCharge;
        TextView notice;
        ProgressBar progress;

        /**
         * Looks up the store header views once per holder, so binding does not search the view
         * tree again.
         */
        StoreViewHolder(View view) {
            super(view);
            storeName = view.findViewById(R.id.cart_store_name);
            itemsCount = view.findViewById(R.id.cart_store_items_count);
            subtotal = view.findViewById(R.id.cart_store_subtotal);
            deliveryCharge = view.findViewById(R.id.cart_store_delivery_charge);
            notice = view.findViewById(R.id.cart_store_notice);
            progress = view.findViewById(R.id.cart_store_progress);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView fulfilled;
        TextView name;
        TextView price;
        TextView oldPrice;
        TextView deliverySchedule;
        TextView quantity;
        ProgressBar quantityProgress;
        Button minus;
        Button plus;
        TextView remove;
        TextView moveToWishList;

        /**
         * Looks up the product row views once per holder; bindItem sets every one of them on each
         * bind so recycled rows show no stale values.
         */
        ItemViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.cart_item_image);
            fulfilled = view.findViewById(R.id.cart_item_fulfilled_image);
            name = view.findViewById(R.id.cart_item_name);
            price = view.findViewById(R.id.cart_item_price);
            oldPrice = view.findViewById(R.id.cart_item_old_price);
            deliverySchedule = view.findViewById(R.id.cart_item_delivery_schedule);
            quantity = view.findViewById(R.id.cart_item_quantity);
            quantityProgress = view.findViewById(R.id.cart_item_quantity_progress);
            minus = view.findViewById(R.id.cart_item_minus_button);
            plus = view.findViewById(R.id.cart_item_plus_button);
            remove = view.findViewById(R.id.cart_item_remove);
            moveToWishList = view.findViewById(R.id.cart_item_move_to_wishlist);
        }
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        EditText couponInput;
        Button apply;
        TextView selectCoupon;
        View appliedLayout;
        TextView appliedCode;
        TextView removeCoupon;
        TextView error;

        /**
         * Looks up the coupon row views once per holder; bindCoupon toggles between the input
         * views and appliedLayout.
         */
        CouponViewHolder(View view) {
            super(view);
            couponInput = view.findViewById(R.id.cart_coupon_edit_text);
            apply = view.findViewById(R.id.cart_coupon_apply_button);
            selectCoupon = view.findViewById(R.id.cart_coupon_select);
            appliedLayout = view.findViewById(R.id.cart_coupon_applied_layout);
            appliedCode = view.findViewById(R.id.cart_coupon_applied_code);
            removeCoupon = view.findViewById(R.id.cart_coupon_remove);
            error = view.findViewById(R.id.cart_coupon_error);
        }
    }
}
