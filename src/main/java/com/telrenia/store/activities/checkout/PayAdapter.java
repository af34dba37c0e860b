/*
 * Lists payment methods as rows, each with a name, an icon loaded by Picasso, an optional extra
 * charge and an optional message. Selection is kept in the PaymentMethod objects' selected flags.
 * A tap on an enabled method that is not yet selected clears every flag, selects that one, calls
 * onPaymentSelected and redraws the list. A tap on a disabled method leaves every flag as it was
 * and reports the method's allowed currencies and id through onPayPalDisabledClick.
 */
package com.telrenia.store.activities.checkout;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PayAdapter extends RecyclerView.Adapter<PayAdapter.PayViewHolder> {

    private List<CheckoutResponse.PaymentMethod> payDetails;
    private PaySelection listner;


    interface PaySelection {
        void onPayPalDisabledClick(String[] allowedCurrencies, String id);
        void onPaymentSelected(CheckoutResponse.PaymentMethod details);
    }


    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_pick_row, parent, false);

        return new PayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PayViewHolder holder, int position) {
        // The method is captured once per bind as a final local, so the click listener below acts
        // on the object that was bound into this holder.
        final CheckoutResponse.PaymentMethod payDetail = payDetails.get(holder.getAdapterPosition());

        holder.title.setText(payDetail.getName());
        holder.title.setTag(payDetail.getId());
        holder.im.setClickable(false);
        holder.im.setChecked(payDetail.isSelected());

        // The image is requested only when the method has a URL. Picasso logging is switched on
        // with each such request.
        if (payDetail.getImgUrl() != null) {
            Picasso.get().setLoggingEnabled(true);
            Picasso.get()
                    .load(payDetail.getImgUrl())
                    .noFade()
                    .into(holder.img);
        }


        // The price is text. Null or "" hides the whole charge area. The exact string "0" takes
        // the free branch, which also hides the charge and its label. Anything else is parsed:
        // "0.00" fails the "0" test, so it is parsed to 0.0 and shown as a formatted amount. Text
        // that is not a number makes Double.parseDouble throw NumberFormatException.
        if(payDetail.getPrice() != null && (payDetail.getPrice().equals("") == false)) {
            holder.payChargesLay.setVisibility(View.VISIBLE);
            if (payDetail.getPrice().equals("0")) {
                holder.payCharge.setText(AppController.getInstance().getContext().getResources().getString(R.string.free));
                holder.payCharge.setTextColor(Color.parseColor("#4caf50"));
                holder.payTxt.setVisibility(View.GONE);
                holder.payCharge.setVisibility(View.GONE);

            }else {
                holder.payCharge.setText(UserPrefManager.getInstance().getFormattedAmount(Double.parseDouble(payDetail.getPrice())));
                // The formatted charge is written to SessionManager on every bind of a row with a
                // non-zero price. The stored value therefore comes from the last such row bound,
                // whichever method is selected.
                SessionManager.getInstance().setDeliveryCharges(UserPrefManager.getInstance().getFormattedAmount(Double.parseDouble(payDetail.getPrice())));
                holder.payCharge.setTextColor(Color.parseColor("#3e3e3e"));
                holder.payCharge.setVisibility(View.VISIBLE);
                holder.payTxt.setVisibility(View.VISIBLE);

            }
        }else{
            holder.payChargesLay.setVisibility(View.GONE);
        }

        if(payDetail.message != null){
            holder.messageTxt.setVisibility(View.VISIBLE);
            holder.messageTxt.setText(payDetail.message);
        }else {
            holder.messageTxt.setVisibility(View.GONE);
        }

        holder.payLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled method hands over its allowed currencies and id, leaving the current
                // choice unchanged.
                if (payDetail.disbaled) {
                    listner.onPayPalDisabledClick(payDetail.allowedCurrencies,payDetail.getId());
                } else {
                    if (payDetails.size() > 0 && payDetail.isSelected() == false) {
                        for (CheckoutResponse.PaymentMethod entry : payDetails) {
                            entry.setSelected(false);

                        }
                        // The listener is told before notifyDataSetChanged, so it sees the new
                        // flags before the rows are redrawn.
                        payDetail.setSelected(true);
                        listner.onPaymentSelected(payDetail);
                        notifyDataSetChanged();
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
     * Unlike the other adapters, the listener comes before the list here; the list object is kept,
     * not copied.
     */
    PayAdapter(PaySelection listner, List<CheckoutResponse.PaymentMethod> lis) {
        this.listner = listner;
        this.payDetails = lis;
    }

    static class PayViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RadioButton im;
        private ImageView img;
        private TextView payTxt;
        private LinearLayout payLay;
        private TextView payCharge;
        private LinearLayout payChargesLay;
        private TextView messageTxt;


        PayViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            im = view.findViewById(R.id.rd);
            payLay = view.findViewById(R.id.payLay);
            payChargesLay = view.findViewById(R.id.payChargesLay);
            payCharge = view.findViewById(R.id.charges);
            payTxt = view.findViewById(R.id.payTxt);
            img = view.findViewById(R.id.img);
            messageTxt = view.findViewById(R.id.message_text_view);
        }
    }




}
