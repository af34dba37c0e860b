/*
 * Shows the user's saved payment cards in a RecyclerView and lets them pick a primary card or
 * delete one. Each row shows the card name, a masked number, a logo loaded with Picasso, and
 * either a "primary" marker or a make-primary control, depending on the card's selected flag.
 * Tapping the row or the make-primary button moves the single selected flag to that card, copies
 * its id into the hosting MyCards activity and Constants.CARD_ID, redraws the list and calls the
 * activity's primary(). Either delete control opens a confirmation dialog whose OK passes the card
 * id to the activity's deleteCard. Every click handler casts the activity to MyCards and does
 * nothing unless its canCall flag is set.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Models.PaymentCardPickModel;
import com.telrenia.store.Models.ProductSpecification;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.MyCards;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PayCardListMenuAdapter extends RecyclerView.Adapter<PayCardListMenuAdapter.PayCardListHolder> {
    private Activity activity;
    private View dataView;
    /**
     * Holds the confirmation dialog built by the latest Alert call; its button listeners dismiss
     * it through this field.
     */
    private Dialog check;
    private List<ProductSpecification> specList = new ArrayList<>();
    private Context mContext;
    private Dialog bundleDialog;
    private ProductSpecificationAdapter bundleAdapter;
    /**
     * Kept by reference, so selection flags changed here are visible to whoever owns the list.
     */
    List<PaymentCardPickModel> payDetails;
    public PayCardListMenuAdapter(Activity activity, List<PaymentCardPickModel> payDetails) {
        this.activity = activity;
        this.payDetails = payDetails;
    }
    @Override
    public PayCardListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        dataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_lay, parent, false);
        return new PayCardListMenuAdapter.PayCardListHolder(dataView);
    }

    @Override
    public void onBindViewHolder(PayCardListHolder holder, final int position) {
        holder.title.setText(payDetails.get(position).getName());
        holder.title.setTag(payDetails.get(position).getId());
        // Only the stored card-number string is shown after a fixed mask, e.g. "4242" becomes
        // "**** **** **** 4242"; the card token rides along as the view's tag.
        holder.cardnumber.setText("**** **** **** "+payDetails.get(position).getCardNumber());
        holder.cardnumber.setTag(payDetails.get(position).getCardToken());
        // The radio only mirrors isSelected; selection changes go through the row and button
        // listeners below.
        holder.im.setClickable(false);

        Picasso.get().load(payDetails.get(position).getImg()).noFade().into(holder.img);
        // Both branches set every view state because holders are recycled and would otherwise keep
        // the previous row's visibility and check state.
        if (payDetails.get(position).isSelected()) {
            holder.primaryLay.setVisibility(View.VISIBLE);
            holder.makePrimary.setVisibility(View.GONE);
            holder.im.setChecked(true);
            holder.im.setClickable(false);
            holder.im.setFocusable(false);
        } else {
            holder.primaryLay.setVisibility(View.GONE);
            holder.makePrimary.setVisibility(View.VISIBLE);
            holder.im.setChecked(false);
            holder.im.setClickable(false);
            holder.im.setFocusable(false);
        }

        // Both delete controls (this icon and the delData layout) open the same confirmation.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((MyCards)activity).canCall) {
                    System.out.println("CLICKED DELETE");
                    Alert(payDetails.get(position).getId(), position);
                }
            }
        });

        holder.delData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((MyCards)activity).canCall) {
                    System.out.println("CLICKED DELETE");
                    Alert(payDetails.get(position).getId(), position);
                }
            }
        });


        holder.mPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((MyCards)activity).canCall) {
                    // Acts only when the tapped card differs from the activity's payTypeSel, so
                    // tapping the current primary card again does nothing.
                    if (payDetails.size() > 0 && !((MyCards)activity).payTypeSel.equals(payDetails.get(position).getId())) {
                        ((MyCards)activity).payTypeSel = payDetails.get(position).getId();
                        // Clears every flag first so exactly one card is selected once the tapped
                        // one is set below.
                        for (int j = 0; j < payDetails.size(); j++) {
                            payDetails.get(j).setSelected(false);
                        }
                        payDetails.get(position).setSelected(true);
                        ((MyCards)activity).payId = payDetails.get(position).getId();
                        Constants.CARD_ID = payDetails.get(position).getId();
                        // Redraws all rows because the previously selected card's row must switch
                        // back to its make-primary state too.
                        notifyDataSetChanged();
                        ((MyCards)activity).primary();
                    }
                }
            }
        });

        // Tapping the row header runs the same primary-card selection as the make-primary button.
        holder.layHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((MyCards)activity).canCall) {
                    if (payDetails.size() > 0 && !((MyCards)activity).payTypeSel.equals(payDetails.get(position).getId())) {
                        ((MyCards)activity).payTypeSel = payDetails.get(position).getId();
                        for (int j = 0; j < payDetails.size(); j++) {
                            payDetails.get(j).setSelected(false);
                        }
                        payDetails.get(position).setSelected(true);
                        ((MyCards)activity).payId = payDetails.get(position).getId();
                        Constants.CARD_ID = payDetails.get(position).getId();
                        notifyDataSetChanged();
                        ((MyCards)activity).primary();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return payDetails.size();
    }

    /**
     * Caches the row's child views once per inflated layout so binding avoids repeated lookups.
     */
    public static class PayCardListHolder extends RecyclerView.ViewHolder {
        private LinearLayout payChargesLay;
        private RelativeLayout payLay;
        private TextView type;
        private TextView title;
        private TextView delBtn,primary;
        private RadioButton im;
        LinearLayout delData;
        private LinearLayout layHead;
        private TextView cardnumber;
        private LinearLayout payData;
        private Button mPrimary;
        private ImageView delete;
        private ImageView img;
        LinearLayout makePrimary,primaryLay;

        PayCardListHolder(View v) {
            super(v);
            layHead = v.findViewById(R.id.layHead);
            title = (TextView)v.findViewById(R.id.title);
            im = (RadioButton)v.findViewById(R.id.rBtn);
            delBtn = (TextView)v.findViewById(R.id.delBtn);
            primary = (TextView)v.findViewById(R.id.primary);
            title = (TextView)v.findViewById(R.id.title);
            cardnumber = (TextView)v.findViewById(R.id.cardNumber);
            delData = (LinearLayout)v.findViewById(R.id.delData);
            payData = (LinearLayout)v.findViewById(R.id.payNo);
            delete = v.findViewById(R.id.delete);
            mPrimary = v.findViewById(R.id.mPrimary);
            img = v.findViewById(R.id.paylogo);
            makePrimary = v.findViewById(R.id.makePrimary);
            primaryLay = v.findViewById(R.id.primaryLay);

        }

    }
    /**
     * Builds a confirmation dialog that cannot be dismissed by back or outside taps, so only
     * Cancel or OK closes it. OK reads the card id from the list at the given position, stores it
     * in the activity's payId and calls deleteCard with it.
     */
    public void Alert(final String id,final int position) {
        check = new Dialog(activity,R.style.AppCompatAlertDialogStyle);
        check.setCancelable(false);
        check.requestWindowFeature(Window.FEATURE_NO_TITLE);
        check.setContentView(R.layout.cart_remove_popup);
        TextView errorHead = (TextView)check.findViewById(R.id.error_head);
        TextView error = (TextView)check.findViewById(R.id.error_txt);
        Button ok = (Button)check.findViewById(R.id.ok);
        Button cancel = (Button)check.findViewById(R.id.cancel);
        // The dialog layout's heading is hidden; only the remove-card message is shown.
        errorHead.setVisibility(View.GONE);
        error.setText(activity.getResources().getString(R.string.remove_card));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyCards)activity).payId = payDetails.get(position).getId();
                ((MyCards)activity).deleteCard(payDetails.get(position).getId());
                check.dismiss();
            }
        });
        check.show();

        // Sets the dialog window to the full screen width and to the height of its content.
        check.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
