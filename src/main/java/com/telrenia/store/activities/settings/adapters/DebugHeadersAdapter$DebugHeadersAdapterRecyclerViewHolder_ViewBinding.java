/*
 * Fills the key and value TextViews of a debug header row holder from its item view, and clears
 * them again on unbind. findRequiredViewAsType fails if a view id is missing or has another type,
 * and unbind may run only once because a second call throws.
 */
package com.telrenia.store.activities.settings.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class DebugHeadersAdapter$DebugHeadersAdapterRecyclerViewHolder_ViewBinding implements Unbinder {
  private DebugHeadersAdapter.DebugHeadersAdapterRecyclerViewHolder target;

  public DebugHeadersAdapter$DebugHeadersAdapterRecyclerViewHolder_ViewBinding(DebugHeadersAdapter.DebugHeadersAdapterRecyclerViewHolder target,
      View source) {
    this.target = target;

    target.txt_key = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'txt_key'", TextView.class);
    target.txt_value = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'txt_value'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugHeadersAdapter.DebugHeadersAdapterRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_key = null;
    target.txt_value = null;
  }
}
