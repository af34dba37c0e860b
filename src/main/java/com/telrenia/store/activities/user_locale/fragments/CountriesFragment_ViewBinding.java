/*
 * Binds CountriesFragment's recycler list and hide row by looking each id up in the inflated view
 * and assigning it to the fragment's matching field, and nulls both fields on unbind.
 */
package com.telrenia.store.activities.user_locale.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class CountriesFragment_ViewBinding implements Unbinder {
  private CountriesFragment target;

  @UiThread
  public CountriesFragment_ViewBinding(CountriesFragment target, View source) {
    this.target = target;

    target.countriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.countries_recycler, "field 'countriesRecyclerView'", RecyclerView.class);
    target.hideLayout = Utils.findRequiredViewAsType(source, R.id.hide_relative_layout, "field 'hideLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CountriesFragment target = this.target;
    // Unbind works only once: target is nulled just below, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countriesRecyclerView = null;
    target.hideLayout = null;
  }
}
