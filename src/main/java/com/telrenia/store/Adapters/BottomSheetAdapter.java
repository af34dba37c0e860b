/*
 * Shows cart items in a RecyclerView, one row per item built from item_bottom_sheet, with the
 * item's name, image, quantity and price. The list arrives later through setCartItemList, which
 * replaces it and redraws every row; until then the adapter reports zero items. The first row
 * shows the added-to-cart label on an off-white background, and every other row hides the label
 * and uses white. Price and quantity text depend on the language stored in the user preferences:
 * ar uses Utilities.convertToArabic and the stored Arabic currency symbol, and any other language
 * uses plain digits and the item's currency.
 */
package com.telrenia.store.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.R;
import com.telrenia.store.Util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ProductViewHolder> {


    private Context context;
    /**
     * Null until setCartItemList is called; getItemCount treats null as an empty list.
     */
    private List<CartItem> cartItemList;

    public BottomSheetAdapter(Context context) {
        this.context = context;
    }

    public void setCartItemList(List<CartItem> cartItemList) {
        this.cartItemList = cartItemList;
        // Redraws every row, because the new list may differ from the old one in both size and
        // content.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bottom_sheet, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder viewHolder, int i) {

        viewHolder.bind(cartItemList.get(i));
        // Holders are recycled, so the else branch must reset the label and the background, or a
        // reused row would keep the first row's highlight.
        if(i == 0){
            viewHolder.txtAddedToCart.setVisibility(View.VISIBLE);
            viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.off_white));
        }
        else{
            viewHolder.txtAddedToCart.setVisibility(View.GONE);
            viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        if(cartItemList != null){
            return cartItemList.size();
        }
        return 0;
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        TextView productName;
        TextView productQuantity;
        TextView productPrice;
        TextView txtAddedToCart;
        RelativeLayout layout;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl_item);

            productImage = itemView.findViewById(R.id.product_image);

            productName = itemView.findViewById(R.id.product_name);

            productQuantity = itemView.findViewById(R.id.product_quantity);

            productPrice = itemView.findViewById(R.id.product_price);

            txtAddedToCart = itemView.findViewById(R.id.text_added_to_cart);
        }

        public void bind(CartItem cartItem) {

            productName.setText(cartItem.basket.name);
            String image = cartItem.image.custom;
            // A null or empty URL loads the bundled placeholder instead, so a recycled row never
            // keeps the previous item's picture.
            if (image != null && !image.equalsIgnoreCase("")) {

                Picasso.get().load(image).into(productImage);
            } else {
                Picasso.get().load(R.drawable.no_image_placeholder).into(productImage);

            }
            String currency = cartItem.prices.currency;

            int qty = cartItem.quantity.currentQuantity;
            // intValue drops any fractional part, so a price of 12.99 is shown as 12.
            int price = cartItem.prices.currentPrice.intValue();
            String priceString = String.valueOf(price);
            String qtyString = String.valueOf(qty);
            // The language is read again on every bind, so a language change shows only on rows
            // bound after it.
            final String currentlanguage =  UserPrefManager.getInstance().getUsersLanguage();
            if (currentlanguage.equalsIgnoreCase("ar")) {

                String symbol = UserPrefManager.getInstance().getUsersArCurrencySymbol();
                // Both numbers go through convertToArabic, and the symbol from preferences
                // replaces the item's currency code.
                String priceAr = Utilities.convertToArabic(price);
                String quantityAr = Utilities.convertToArabic(qty);

                productQuantity.setText(quantityAr);
                productPrice.setText(priceAr + " " + symbol);

            } else {

                productQuantity.setText(qtyString);
                productPrice.setText(priceString + " " + currency);
            }

        }
    }
}
