/*
 * Binds a list of checkout messages into rows of title and value, adding a coloured HTML note when
 * a message carries an alert. Each holder remembers its row's original background when it is
 * created. Rebinding a recycled row to a message without an alert then restores that background
 * instead of keeping the last alert colour.
 */
package com.telrenia.store.activities.checkout.order_summary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.R;

import java.util.List;

public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.PayViewHolder> {
    /**
     * Holds only the most recently inflated row; each holder keeps its own view.
     */
    private View dataView;
    List<CheckoutResponse.DynamicMessage> dynamicMessages;

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        dataView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.order_summary_row, viewGroup, false);
        return new PayViewHolder(dataView);
    }

    @Override
    public void onBindViewHolder(PayViewHolder payViewHolder, int position) {
        CheckoutResponse.DynamicMessage dynamicMessage = dynamicMessages.get(position);
        payViewHolder.layout.setVisibility(View.VISIBLE);
        payViewHolder.txtTitle.setText(dynamicMessage.getTitle());
        payViewHolder.txtValue.setText(dynamicMessage.getValue());
        if (dynamicMessage.getAlertMessage() != null) {
            payViewHolder.txtMessage.setVisibility(View.VISIBLE);
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, such
            // as an unknown colour name or a hex value without the leading #.
            payViewHolder.layout.setBackgroundColor(Color.parseColor(dynamicMessage.getAlertMessage().getBgColor()));
            System.out.println("Html" + dynamicMessage.getAlertMessage().getNote());


            payViewHolder.txtMessage.setText(Html.fromHtml(dynamicMessage.getAlertMessage().getNote()));
        } else {
            payViewHolder.txtMessage.setVisibility(View.GONE);
            Drawable.ConstantState defaultState = payViewHolder.defaultBackground;
            // newDrawable gives this row its own drawable, so rows do not share one mutable
            // background instance.
            payViewHolder.layout.setBackgroundDrawable(defaultState == null ? null : defaultState.newDrawable());
        }

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null; it is stored as given, not copied.
        return dynamicMessages.size();
    }

    public OrderSummaryAdapter(List<CheckoutResponse.DynamicMessage> dynamicMessages) {
        this.dynamicMessages = dynamicMessages;
    }

    static class PayViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        private TextView txtTitle, txtValue, txtMessage;
        private Drawable.ConstantState defaultBackground;

        PayViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txt_Title);
            txtValue = (TextView) view.findViewById(R.id.txt_value);
            txtMessage = (TextView) view.findViewById(R.id.txt_message);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            // Captured before any bind changes the background. A layout with no background gives
            // null, and rows reset to that state then get no background.
            Drawable background = layout.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();
        }
    }

}
