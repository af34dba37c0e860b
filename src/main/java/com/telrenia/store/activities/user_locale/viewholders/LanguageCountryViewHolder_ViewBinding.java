/*
 * Performs the view lookups for LanguageCountryViewHolder. The constructor finds each of the three
 * views by id in the row view, checks its type and stores it in the holder's public fields. unbind
 * clears those fields again.
 */
package com.telrenia.store.activities.user_locale.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LanguageCountryViewHolder_ViewBinding implements Unbinder {
    private LanguageCountryViewHolder target;

    @UiThread
    public LanguageCountryViewHolder_ViewBinding(LanguageCountryViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // quoted field name goes into that error message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.country_lang_image_view, "field 'imageView'", CircleImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.country_lang_text_view, "field 'textView'", TextView.class);
        target.tickImageView = Utils.findRequiredViewAsType(source, R.id.country_lang_tick_image_view, "field 'tickImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        LanguageCountryViewHolder target = this.target;
        // Because target is nulled on the first call, a second unbind call throws here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;
        target.tickImageView = null;
    }
}
