/*
 * Finds each of LangPriorityFragment's six bound views by id in the inflated layout and stores it
 * in the matching field, checking its type; unbind later nulls all six fields so the fragment
 * drops its view references.
 */
package com.telrenia.store.activities.user_locale.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class LangPriorityFragment_ViewBinding implements Unbinder {
  private LangPriorityFragment target;

  @UiThread
  public LangPriorityFragment_ViewBinding(LangPriorityFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, when the
    // fragment binds its view, rather than later on first use.
    target.languageRecycler = Utils.findRequiredViewAsType(source, R.id.language_recycler, "field 'languageRecycler'", RecyclerView.class);
    target.priorityCountryRecycler = Utils.findRequiredViewAsType(source, R.id.priority_countries_recycler, "field 'priorityCountryRecycler'", RecyclerView.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_relative_layout, "field 'loadMoreLayout'", RelativeLayout.class);
    target.txt_select_language = Utils.findRequiredViewAsType(source, R.id.txt_select_language, "field 'txt_select_language'", TextView.class);
    target.txt_other_intl_countries = Utils.findRequiredViewAsType(source, R.id.txt_other_intl_countries, "field 'txt_other_intl_countries'", TextView.class);
    target.lang_cardview = Utils.findRequiredViewAsType(source, R.id.lang_cardview, "field 'lang_cardview'", CardView.class);
  }

  @Override
  public void unbind() {
    LangPriorityFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call;
    // LangPriorityFragment avoids this by nulling its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageRecycler = null;
    target.priorityCountryRecycler = null;
    target.loadMoreLayout = null;
    target.txt_select_language = null;
    target.txt_other_intl_countries = null;
    target.lang_cardview = null;
  }
}
