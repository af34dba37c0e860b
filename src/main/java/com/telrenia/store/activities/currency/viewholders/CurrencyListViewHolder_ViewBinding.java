/*
 * ButterKnife binding for CurrencyListViewHolder. The constructor looks up both text views inside
 * the given source view and assigns them to the holder's fields, and unbind clears those fields
 * again.
 */
package com.telrenia.store.activities.currency.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class CurrencyListViewHolder_ViewBinding implements Unbinder {
  private CurrencyListViewHolder target;

  @UiThread
  public CurrencyListViewHolder_ViewBinding(CurrencyListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not a
    // TextView; the quoted field name is used in that error message.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'textViewName'", TextView.class);
    target.textViewSymbol = Utils.findRequiredViewAsType(source, R.id.txt_symbol, "field 'textViewSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyListViewHolder target = this.target;
    // Unbinding works only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.textViewSymbol = null;
  }
}
