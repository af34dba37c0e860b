/*
 * Shows a short list of countries in a RecyclerView with a flag, a name and a tick, and lets the
 * user pick one. Each time the selected row is bound, it is reported to the PriorityCountrySelect
 * listener with filteringIsNeeded false, while a tap on another row reports with true. Names are
 * English unless setLang was given a code: exactly "ar" gives Arabic names, and any other value
 * gives English. Callers read the list and the selected index, and they also read and set a flag,
 * normalCountryAlreadyAdded, that this adapter only stores.
 */
package com.telrenia.store.activities.user_locale.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.user_locale.viewholders.LanguageCountryViewHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PriorityCountriesRecyclerAdapter extends RecyclerView.Adapter<LanguageCountryViewHolder> {

    private ArrayList<UserLocaleAPIResponse.Country> mDataSet;
    private PriorityCountrySelect priorityCountrySelect;
    private Context mContext;
    /**
     * Index of the selected country; it stays 0 until the selected row is bound or a row is
     * tapped, and a tap clears whichever item sits at this index.
     */
    private int currentSelectedPosition;
    private boolean normalCountryAlreadyAdded;
    private String lang;

    public PriorityCountriesRecyclerAdapter(ArrayList<UserLocaleAPIResponse.Country> mDataSet, Context mContext,
                                            PriorityCountrySelect priorityCountrySelect) {
        this.mDataSet = mDataSet;
        this.mContext = mContext;
        this.priorityCountrySelect = priorityCountrySelect;
    }

    public ArrayList<UserLocaleAPIResponse.Country> getmDataSet() {
        return mDataSet;
    }

    public int getCurrentSelectedPosition() {
        return currentSelectedPosition;
    }

    public boolean isNormalCountryAlreadyAdded() {
        return normalCountryAlreadyAdded;
    }

    public void setNormalCountryAlreadyAdded(boolean normalCountryAlreadyAdded) {
        this.normalCountryAlreadyAdded = normalCountryAlreadyAdded;
    }

    public void setLang(String lang) {
        this.lang = lang;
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
        holder.textView.setText(mDataSet.get(position).getNameInEnglish());
        // equals is called on the flag, so it must not be null here; an empty flag shows the
        // placeholder.
        if(!mDataSet.get(position).getfLAG().equals("")) {
            Picasso.get().load(mDataSet.get(position).getfLAG())
                    .placeholder(R.drawable.no_image_placeholder)
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Each successful load stores the bitmap on the country at the bound
                            // position, whether it is selected or not.
                            Bitmap bitmap = ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap();
                            mDataSet.get(position).setImage(bitmap);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        } else {
            Picasso.get().load(R.drawable.no_image_placeholder)
                    .into(holder.imageView);
        }
        if (mDataSet.get(position).isSelected()) {
            holder.tickImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check));
            // Reported on every bind of the selected row, with false, so the listener hears of a
            // preselected country without being asked to filter.
            priorityCountrySelect.onPriorityCountrySelect(mDataSet.get(holder.getAdapterPosition()), false);
            currentSelectedPosition = holder.getAdapterPosition();
        } else {
            holder.tickImageView.setImageBitmap(null);
        }
        // With no language set, the English name from the start of the method stays.
        if(lang != null) {
            if (lang.equals("ar")) {
                holder.textView.setText(mDataSet.get(position).getNameInArabic());

            } else {
                holder.textView.setText(mDataSet.get(position).getNameInEnglish());
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mDataSet.get(holder.getAdapterPosition()).isSelected()) {
                    // The previous row is cleared and refreshed, but the tapped row is not
                    // rebound; its tick is set directly below, and the listener gets true.
                    mDataSet.get(currentSelectedPosition).setSelected(false);
                    notifyItemChanged(currentSelectedPosition);
                    currentSelectedPosition = holder.getAdapterPosition();
                    mDataSet.get(currentSelectedPosition).setSelected(true);
                    priorityCountrySelect.onPriorityCountrySelect(mDataSet.get(holder.getAdapterPosition()), true);
                    holder.tickImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at the position it was
        // built for.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Implemented by the screen; the flag is true when the selection came from a tap and false
     * when it came from binding the selected row.
     */
    public interface PriorityCountrySelect {
        void onPriorityCountrySelect(UserLocaleAPIResponse.Country country, boolean filteringIsNeeded);
    }
}
