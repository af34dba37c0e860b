/*
 * Connects a ShippingNoticeViewHolder to its row: the constructor finds the notice text view by id
 * and stores it in noticeTV, failing if it is missing or of another type, and unbind clears it.
 */
package com.telrenia.store.activities.products.shipping_providers.adapters.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ShippingNoticeViewHolder_ViewBinding implements Unbinder {
  private ShippingNoticeViewHolder target;

  @UiThread
  public ShippingNoticeViewHolder_ViewBinding(ShippingNoticeViewHolder target, View source) {
    this.target = target;

    target.noticeTV = Utils.findRequiredViewAsType(source, R.id.shipping_notice_text_view, "field 'noticeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ShippingNoticeViewHolder target = this.target;
    // unbind may run only once; the target is dropped after the first call, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTV = null;
  }
}
