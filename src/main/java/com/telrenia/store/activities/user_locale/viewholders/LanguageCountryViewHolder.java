/*
 * Holds the three views of one RecyclerView row: a circular image, a text label and a tick image.
 * ButterKnife looks each one up by its country_lang id when the holder is constructed.
 */
package com.telrenia.store.activities.user_locale.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LanguageCountryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.country_lang_image_view)
    public CircleImageView imageView;
    @BindView(R.id.country_lang_text_view)
    public TextView textView;
    @BindView(R.id.country_lang_tick_image_view)
    public ImageView tickImageView;

    public LanguageCountryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
