/*
 * Shows the language choices in a RecyclerView, each row with a name, a tick and an icon chosen
 * from its code. Only the codes "EN" and "AR" get an icon and are reported to the LangSelect
 * listener, as "en" or "ar". Binding a selected row reports its language, so the listener learns
 * the preselected language when the list first shows. A tap on an unselected row moves the
 * selected flag from the row at currentSelectedPosition to the tapped row, refreshes both rows and
 * reports the new language.
 */
package com.telrenia.store.activities.user_locale.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.user_locale.viewholders.LanguageCountryViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LanguagesRecyclerAdapter extends RecyclerView.Adapter<LanguageCountryViewHolder>{

    private ArrayList<UserLocaleAPIResponse.LANG> mDataSet;
    private LangSelect langSelect;
    /**
     * Index of the selected language; it stays 0 until the selected row is bound or a row is
     * tapped.
     */
    private int currentSelectedPosition;
    private Context mContext;
    public LanguagesRecyclerAdapter(ArrayList<UserLocaleAPIResponse.LANG> mDataSet, Context mContext,
                                    LangSelect langSelect) {
        this.mDataSet = mDataSet;
        this.mContext = mContext;
        this.langSelect = langSelect;
    }

    @NonNull
    @Override
    public LanguageCountryViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        LanguageCountryViewHolder languageCountryViewHolder = new LanguageCountryViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.country_language_item, viewGroup, false));
        return languageCountryViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final LanguageCountryViewHolder holder, final int position) {
        holder.textView.setText(mDataSet.get(position).getnAME());
        if (mDataSet.get(position).issELECTED()) {
            holder.tickImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check));
            // Remembers the selected row so that a later tap knows which row to clear.
            currentSelectedPosition = holder.getAdapterPosition();
            // Codes are compared exactly, so "en" or any other code leaves the icon unset and
            // reports nothing.
            if(mDataSet.get(position).getcODE().equals("EN")) {
                Picasso.get().load(R.drawable.ic_lang_en_active)
                        .into(holder.imageView);
                langSelect.onLanguageSelected("en");
            } else if(mDataSet.get(position).getcODE().equals("AR")) {
                Picasso.get().load(R.drawable.ic_lang_ar_active)
                        .into(holder.imageView);
                langSelect.onLanguageSelected("ar");

            }
        } else {
            if(mDataSet.get(position).getcODE().equals("EN"))
                Picasso.get().load(R.drawable.ic_lang_en)
                        .into(holder.imageView);
            else if(mDataSet.get(position).getcODE().equals("AR"))
                Picasso.get().load(R.drawable.ic_lang_ar)
                        .into(holder.imageView);
            holder.tickImageView.setImageBitmap(null);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's adapter position at tap time rather than the position from
                // this bind.
                if (!mDataSet.get(holder.getAdapterPosition()).issELECTED()) {
                    // Clearing the previous row first keeps a single selected language, and
                    // notifyItemChanged rebinds only the two affected rows; the rebind of the new
                    // row shows its active icon and tick.
                    mDataSet.get(currentSelectedPosition).setsELECTED(false);
                    notifyItemChanged(currentSelectedPosition);
                    currentSelectedPosition = holder.getAdapterPosition();
                    mDataSet.get(currentSelectedPosition).setsELECTED(true);
                    notifyItemChanged(currentSelectedPosition);
                    if(mDataSet.get(holder.getAdapterPosition()).getcODE().equals("EN")) {
                        langSelect.onLanguageSelected("en");
                    }
                    else if(mDataSet.get(holder.getAdapterPosition()).getcODE().equals("AR")) {
                        langSelect.onLanguageSelected("ar");

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public interface LangSelect {
        void onLanguageSelected(String lang);
    }
}
