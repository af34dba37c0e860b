/*
 * Lists the delivery services from a checkout response as selectable rows, with each price, or a
 * free label when the price is zero, and an optional coloured note. The service with id "69" also
 * gets a nearby-shipping message and, once selected and given a station name, a station section
 * with a direction arrow. Which row is chosen lives in the DeliveryService objects' own selected
 * flags, not in the adapter. A tap changes those flags and then goes either to
 * DeliveryMethodSelection (ordinary methods) or to PickUpView (id "69").
 */
package com.telrenia.store.activities.checkout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;

import java.text.DecimalFormat;

public class DeliveryMethodAdapter extends RecyclerView.Adapter<DeliveryMethodAdapter.MethodViewHolder> {

    private CheckoutResponse.DeliveryService[] deliveryMethods;
    private DeliveryMethodSelection listener;
    private  PickUpView pickUpView;
    private Context mContext;
    private String pickUpStationName;
    private FireBaseRemoteConfigHelper appData;
    private String awokDelivery;

    public interface DeliveryMethodSelection {
        void onDeliveryMethodSelected(String methodId);
    }
    public interface PickUpView{
        void onPickUpClick(String methodId);
    }




    /**
     * Only stores the name and does not redraw, so the station text appears on the next bind of
     * the selected "69" row, for example after notifyDataSetChanged.
     */
    public void setPickUpStationName(String pickUpStationName) {
        this.pickUpStationName = pickUpStationName;
    }

    @Override
    public MethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.method_pick_row, parent, false);

        return new MethodViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MethodViewHolder holder, final int position) {

        AppController.getInstance();
        // The text lookup helper is fetched again on every bind and used below for the
        // "ship_nearby" message.
        appData = AppController.getFbLocalizeMap();

        holder.mainTextMethod.setText(deliveryMethods[position].getName());
        holder.mainTextMethod.setTag(deliveryMethods[position].getId());
        DecimalFormat df = new DecimalFormat();
        df.setDecimalSeparatorAlwaysShown(false);
        // A price of exactly 0.0 shows the free string and sends a local broadcast with action
        // "custom-message" and extra free="free". This happens on every bind of a free row, so
        // receivers may get it again each time such a row is rebound.
        if (deliveryMethods[position].getPrice() == 0.0) {
            holder.subTextPrice.setText(AppController.getInstance().getContext().getResources().getString(R.string.free));
            Intent intent = new Intent("custom-message");
            intent.putExtra("free", "free");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        } else {
            holder.subTextPrice.setText(deliveryMethods[position].getDisplayPrice());
        }

        // Both branches set the radio state explicitly, because a recycled holder may still show
        // the check from an earlier row.
        if (deliveryMethods[position].isSelected()) {
            holder.im.setChecked(deliveryMethods[position].isSelected());

        } else {
            holder.im.setChecked(false);
        }
        // "69" is the pick-up station delivery method
        if (deliveryMethods[position].getId().equals("69")) {
            holder.message_pickup.setVisibility(View.VISIBLE);
            holder.message_pickup.setText(appData.getLocalMap("ship_nearby"));

            if (deliveryMethods[position].isSelected()) {
                // Until a station name has been set, the selected pickup row hides the station
                // section and the arrow.
                if (this.pickUpStationName != null) {
                    holder.pickupLL.setVisibility(View.VISIBLE);
                    holder.nextIcon.setVisibility(View.VISIBLE);
                    holder.stationName.setVisibility(View.VISIBLE);
                    holder.stationName.setText(this.pickUpStationName);
                } else {
                    holder.pickupLL.setVisibility(View.GONE);
                    holder.nextIcon.setVisibility(View.GONE);
                }
            } else {
                holder.pickupLL.setVisibility(View.GONE);
                holder.nextIcon.setVisibility(View.GONE);
                holder.stationName.setVisibility(View.GONE);
            }
        } else {
            // Rows other than "69" hide the pickup section and the nearby message so a recycled
            // pickup holder does not leak them.
            holder.pickupLL.setVisibility(View.GONE);
            holder.message_pickup.setVisibility(View.GONE);
        }

        // Users whose language is "ar" get the left-pointing arrow, matching right-to-left
        // reading; everyone else gets the right-pointing one.
        if (UserPrefManager.getInstance().getUsersLanguage().equals("ar")) {
            holder.nextIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left));
        } else {
            holder.nextIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_right));
        }

        if (deliveryMethods[position].MSG != null) {
            holder.messageText.setVisibility(View.VISIBLE);
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot parse. The NOTE text is rendered as
            // HTML.
            holder.methodLay.setBackgroundColor(Color.parseColor(deliveryMethods[position].MSG.BGCOLOR));
            holder.messageText.setText(Html.fromHtml(deliveryMethods[position].MSG.NOTE));
        } else {
            // Rows without a message are reset to white, because a recycled holder may carry
            // another row's background.
            holder.methodLay.setBackgroundColor(Color.WHITE);
            holder.messageText.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //if  selected then don't submit
                if(!deliveryMethods[position].isSelected() && (!deliveryMethods[position].getId().equals("69"))){
                    for (CheckoutResponse.DeliveryService deliveryService : deliveryMethods) {
                        deliveryService.setSelected(false);
                    }
                    deliveryMethods[position].setSelected(true);
                    notifyDataSetChanged();
                    //notify listener only if item is not pick up station
                    listener.onDeliveryMethodSelected   (deliveryMethods[position].getId());
                }else if(deliveryMethods[position].getId().equals("69")){
                    // A tap on "69" sets its flag without clearing the other flags or redrawing,
                    // then passes the id to PickUpView.
                    deliveryMethods[position].setSelected(true);
                    pickUpView.onPickUpClick(deliveryMethods[position].getId());
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return deliveryMethods.length;
    }

    /**
     * Keeps the caller's array itself, so selected flags changed by taps are visible to anyone
     * holding the same array.
     */
    DeliveryMethodAdapter(Context mContext, CheckoutResponse.DeliveryService[] lis, DeliveryMethodSelection listener,PickUpView pickUpView) {
        this.deliveryMethods = lis;
        this.mContext = mContext;
        this.listener = listener;
        this.pickUpView =pickUpView;
    }

    static class MethodViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RadioButton im;
        private TextView mainTextMethod;
        private TextView subTextPrice;
        private LinearLayout methodLay;
        private TextView messageText, message_pickup;
        private ImageView nextIcon;
        private TextView stationName;
        private LinearLayout pickupLL;


        MethodViewHolder(View view) {
            super(view);
            im = view.findViewById(R.id.rd);
            methodLay = view.findViewById(R.id.methodLay);
            mainTextMethod = view.findViewById(R.id.mainTextMethod);
            subTextPrice = view.findViewById(R.id.subTextPrice);
            nextIcon = view.findViewById(R.id.next_icon_image_view);
            stationName = view.findViewById(R.id.station_name_text_view);
            pickupLL = view.findViewById(R.id.pickup_linear_layout);
            messageText = view.findViewById(R.id.message_text_view);
            message_pickup = view.findViewById(R.id.message_pickup);
            // The radio button ignores taps and focus, so it only mirrors isSelected while the
            // row's click listener handles selection.
            im.setClickable(false);
            im.setFocusable(false);
        }
    }

}
