/*
 * Binds ComplaintListingFragment's recycler and empty-state text fields by id from the inflated
 * view. On unbind it nulls both fields and its own target reference, so the views are not held
 * afterwards.
 */
package com.telrenia.store.activities.complaints.complaints_list.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ComplaintListingFragment_ViewBinding implements Unbinder {
  private ComplaintListingFragment target;

  @UiThread
  public ComplaintListingFragment_ViewBinding(ComplaintListingFragment target, View source) {
    this.target = target;

    target.complaintsRecycler = Utils.findRequiredViewAsType(source, R.id.complaints_recycler, "field 'complaintsRecycler'", RecyclerView.class);
    target.noComplaintsTV = Utils.findRequiredViewAsType(source, R.id.no_items_text_view, "field 'noComplaintsTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintListingFragment target = this.target;
    // Calling unbind a second time throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintsRecycler = null;
    target.noComplaintsTV = null;
  }
}
