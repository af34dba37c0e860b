/*
 * Shows a country list in a RecyclerView, where some entries are header rows and the rest are
 * selectable countries with a flag, a name and a tick. Tapping an unselected country clears the
 * selected flag on every item, marks the tapped one, redraws the list and passes that country to
 * the CountrySelect listener. Names show in Arabic or English, chosen by the language given to
 * setLang or, when none was given, by the user's saved language in UserPrefManager. The list
 * object is shared with callers through getmDataSet and setmDataSet, and loadMore appends to it in
 * place.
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

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.user_locale.viewholders.LanguageCountryViewHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CountriesRecyclerAdapter extends RecyclerView.Adapter<LanguageCountryViewHolder> {

    private List<UserLocaleAPIResponse.Country> mDataSet;
    private Context mContext;
    /**
     * Receives the country each time a tap changes the selection.
     */
    private CountrySelect countrySelect;
    private int currentSelectedPosition;
    /**
     * Language code for names; null means the saved user language decides (see onBindViewHolder).
     */
    private String lang = null;
    /**
     * Left, top, right and bottom padding of the row text as inflated, captured once so that
     * non-header rows can undo the header padding.
     */
    private int[] textPadding;

    public CountriesRecyclerAdapter(List<UserLocaleAPIResponse.Country> mDataSet,
                                    Context mContext,
                                    CountrySelect countrySelect) {
        this.mDataSet = mDataSet;
        this.mContext = mContext;
        this.countrySelect = countrySelect;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must call a notify method
     * afterwards for the rows to change.
     */
    public void setmDataSet(List<UserLocaleAPIResponse.Country> mDataSet) {
        this.mDataSet = mDataSet;
    }

    /**
     * Appends to the current list object itself, so a list the caller passed in grows too, then
     * redraws every row; throws if the list is null.
     */
    public void loadMore(List<UserLocaleAPIResponse.Country> countries) {
        mDataSet.addAll(countries);
        notifyDataSetChanged();
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getCurrentSelectedPosition() {
        return currentSelectedPosition;
    }

    public List<UserLocaleAPIResponse.Country> getmDataSet() {
        return mDataSet;
    }

    @NonNull
    @Override
    public LanguageCountryViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        LanguageCountryViewHolder languageCountryViewHolder = new LanguageCountryViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.country_language_item, viewGroup, false));
        // Only the first inflated row records the padding, which serves every row because all rows
        // inflate the same layout.
        if (textPadding == null) {
            View tv = languageCountryViewHolder.textView;
            textPadding = new int[]{tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom()};
        }
        return languageCountryViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final LanguageCountryViewHolder holder, final int position) {
        // Header rows show only their English name with 25 px vertical padding and no flag, tick
        // or click action, so they cannot be selected.
        if (mDataSet.get(position).isHeader()) {
            holder.textView.setText(mDataSet.get(holder.getAdapterPosition()).getNameInEnglish());
            holder.textView.setPadding(0, 25, 0, 25);
            holder.tickImageView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            // Restores the inflated padding in case this holder last showed a header row.
            holder.textView.setPadding(textPadding[0], textPadding[1], textPadding[2], textPadding[3]);
            holder.tickImageView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.textView.setText(mDataSet.get(position).getNameInEnglish());
            // A null flag leaves the image view as it was, an empty flag shows the placeholder,
            // and any other value is loaded as an image with the placeholder shown meanwhile.
            if (mDataSet.get(position).getfLAG() != null) {
                if (!mDataSet.get(position).getfLAG().equals("")) {
                    final UserLocaleAPIResponse.Country country = mDataSet.get(position);
                    Picasso.get().load(mDataSet.get(position).getfLAG())
                            .placeholder(R.drawable.no_image_placeholder)
                            .into(holder.imageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // The country captured at bind time is checked when the load
                                    // finishes, so only a country that is selected at that moment
                                    // keeps a copy of its flag bitmap.
                                    if (country.isSelected()) {
                                        Bitmap bitmap = ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap();
                                        country.setImage(bitmap);
                                    }
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    Picasso.get().load(R.drawable.no_image_placeholder)
                            .into(holder.imageView);
                }
            }
            if (mDataSet.get(position).isSelected()) {
                System.out.println("Selected Item:" + position);
                holder.tickImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check));
                // Set when the selected row is bound or tapped, so it stays 0 until then.
                currentSelectedPosition = position;
            } else {
                holder.tickImageView.setImageBitmap(null);
            }
            // Replaces the English name set above: with setLang used, only an exact "ar" gives
            // Arabic, while the saved language is compared ignoring case, so "AR" also gives
            // Arabic.
            if (lang != null) {
                if (lang.equals("ar")) {
                    holder.textView.setText(mDataSet.get(position).getNameInArabic());
                } else {
                    holder.textView.setText(mDataSet.get(position).getNameInEnglish());
                }
            } else {
                if (UserPrefManager.getInstance().getUsersLanguage().equalsIgnoreCase("ar")) {
                    holder.textView.setText(mDataSet.get(position).getNameInArabic());
                } else {
                    holder.textView.setText(mDataSet.get(position).getNameInEnglish());
                }
            }
            // Tapping the country that is already selected does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mDataSet.get(position).isSelected()) {
                        // Clearing every selection first keeps a single selected country. The
                        // whole list is then redrawn to move the tick.
                        for (UserLocaleAPIResponse.Country item : mDataSet) {
                            item.setSelected(false);
                        }
                        mDataSet.get(position).setSelected(true);
                        currentSelectedPosition = position;
                        notifyDataSetChanged();
                        // The listener is called after the redraw is requested, when only this
                        // country is marked selected.
                        countrySelect.onCountrySelect(mDataSet.get(position));
                    }
                }
            });
        }
    }

    /**
     * Using the position as the view type makes each row its own type, so RecyclerView reuses a
     * holder only at the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Implemented by the screen to learn which country the user tapped.
     */
    public interface CountrySelect {
        void onCountrySelect(UserLocaleAPIResponse.Country country);
    }
}
