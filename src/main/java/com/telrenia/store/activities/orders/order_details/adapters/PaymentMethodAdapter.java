/*
 * Shows payment methods as a single-choice radio list and reports the chosen method's key and name
 * to a listener. The list is supplied after construction through setPaymentMethodInfos, and the
 * adapter stores only the chosen row position. Tapping the row layout, its title or its radio
 * button records that position and redraws every row, so only that radio stays checked. It then
 * notifies the listener.
 */
package com.telrenia.store.activities.orders.order_details.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.R;

import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodHolder> {
    /**
     * -1 means nothing is chosen, so no row matches and every radio starts unchecked.
     */
    private int selected=-1;
    private PaymentMethodSelectionListener listener;
    private List<PaymentMethodInfo> paymentMethodInfos;

    public PaymentMethodAdapter(PaymentMethodSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public PaymentMethodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_pick_row, parent, false);
        return new PaymentMethodHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentMethodHolder holder, int position) {
        PaymentMethodInfo info=paymentMethodInfos.get(position);
        holder.title.setText(info.name);
        // The charge and fee views are always hidden in this list.
        holder.charges.setVisibility(View.GONE);
        holder.processingFee.setVisibility(View.GONE);

        // Both states are set explicitly because recycled holders keep the checked state of
        // whatever row they showed before.
        if(selected==position)
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);

        // All three click listeners do the same thing, so the whole row, the title text and the
        // radio itself each act as the tap target.
        holder.payLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is used; notifyDataSetChanged rebinds all
                // rows, so every holder gets a fresh position and checked state.
                selected=position;
                notifyDataSetChanged();
                listener.onPaymentMethodSelected(info.key,info.name);
            }
        });
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected=position;
                notifyDataSetChanged();
                listener.onPaymentMethodSelected(info.key,info.name);

            }
        });
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected=position;
                notifyDataSetChanged();
                listener.onPaymentMethodSelected(info.key,info.name);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the adapter can be attached before data
        // arrives.
        if(paymentMethodInfos!=null&&paymentMethodInfos.size()>0)
            return paymentMethodInfos.size();
        else return 0;
    }
    public void setPaymentMethodInfos(List<PaymentMethodInfo> paymentMethodInfos)
    {
        // Only swaps the list reference; nothing is redrawn until the adapter is notified or
        // attached.
        this.paymentMethodInfos=paymentMethodInfos;
    }

    public interface PaymentMethodSelectionListener
    {
        /**
         * Called after the selection is stored and the redraw is requested; the arguments are the
         * key first, then the name.
         */
        public void onPaymentMethodSelected(String key,String name);
    }

    /**
     * Looks up the row's views once by id; processingFee is the view with id payTxt.
     */
    class PaymentMethodHolder extends RecyclerView.ViewHolder
    {
        TextView title,processingFee,charges;
        RadioButton radioButton;
        LinearLayout payLay;

        public PaymentMethodHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            processingFee=itemView.findViewById(R.id.payTxt);
            charges=itemView.findViewById(R.id.charges);
            radioButton=itemView.findViewById(R.id.rd);
            payLay=itemView.findViewById(R.id.payLay);

        }
    }
}
