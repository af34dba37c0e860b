/*
 * Shows saved payment cards as radio rows. One entry, whose card text matches the "add_new_card"
 * string from the lookup helper, is drawn as an add-new-card action with a bundled icon. Every
 * other entry shows a masked card label and a remote logo. Selection is kept in each CardToken's
 * selected flag. Tapping an unselected row selects it, clears the others, notifies CardSelection
 * and redraws the list.
 */
package com.telrenia.store.activities.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.AppController;
import com.telrenia.store.Models.CardToken;
import com.telrenia.store.R;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SavedCardAdapter extends RecyclerView.Adapter<SavedCardAdapter.Holder> {


    List<CardToken> savedcards;
    CardSelection listener;

    public interface CardSelection {
        void onCardSelected(CardToken card);
    }

    private View dataView;
    private FireBaseRemoteConfigHelper appData;



    public SavedCardAdapter(List<CardToken> savedcards, CardSelection listener) {
        this.savedcards = savedcards;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        dataView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_card_list_lay, parent, false);
        return new Holder(dataView);
    }


    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        final CardToken cardToken = savedcards.get(position);
        AppController.getInstance();
        // The text lookup helper is fetched again on every bind, so its current strings decide
        // which row counts as the add-new-card entry.
        appData = AppController.getFbLocalizeMap();
        String t = cardToken.getCard();
        // The match ignores letter case. The add-new-card row shows its card text in the number
        // field and a separate title string from the same lookup.
        if(t.equalsIgnoreCase(appData.getLocalMap("add_new_card"))){
            holder.cardnumber.setText(cardToken.getCard());
            holder.title.setText(appData.getLocalMap("add_new_card_for_payment"));
            Picasso.get().load(R.drawable.ic_add_card).noFade().into(holder.img);
            holder.radioButton.setChecked(cardToken.isSelected());
        }else {
            // The label joins the card text and its last digits, for example "Visa" and "4242"
            // give "Visa-xxx-4242". The title and number views also carry the card id and token as
            // tags.
            String cardnumber = cardToken.getCard() + "-xxx-" + cardToken.getLast();
            holder.title.setText(cardToken.getCard());
            holder.img.setVisibility(View.VISIBLE);
            holder.title.setTag(cardToken.getId());
            holder.cardnumber.setText(cardnumber);
            holder.cardnumber.setTag(cardToken.getCardToken());
            Picasso.get().load(cardToken.getImg()).noFade().into(holder.img);
            holder.radioButton.setChecked(cardToken.isSelected());
        }

        holder.layHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping an already selected card does nothing. Otherwise the radio is checked at
                // once, and the others are cleared through CardToken.equals before the listener
                // runs and the list is redrawn.
                if (cardToken.isSelected() == false) {
                    holder.radioButton.setChecked(true);
                    cardToken.setSelected(true);
                    for (CardToken entry : savedcards) {
                        if(!entry.equals(cardToken))
                            entry.setSelected(false);
                    }


                    listener.onCardSelected(cardToken);
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return savedcards.size();
    }


    public static class Holder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView cardnumber;
        private RadioButton radioButton;
        private LinearLayout layHead;
        private ImageView img;

        Holder(View itemView) {
            super(itemView);
            layHead = itemView.findViewById(R.id.layHead);
            title = itemView.findViewById(R.id.title);
            radioButton = itemView.findViewById(R.id.rBtn);
            title = itemView.findViewById(R.id.title);
            cardnumber = itemView.findViewById(R.id.cardNumber);
            img = itemView.findViewById(R.id.paylogo);
            // The radio button is not clickable, so only the layHead listener can change the
            // selection.
            radioButton.setClickable(false);
        }


    }
}
