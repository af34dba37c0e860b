/*
 * Does the work behind ButterKnife.bind for CouponsViewHolder. The constructor looks up each view
 * by id and stores it in the holder's public field, and unbind clears them again. A non-null
 * target marks an instance that is still bound, and each instance can be unbound only once.
 */
package com.telrenia.store.activities.coupon.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class CouponsViewHolder_ViewBinding implements Unbinder {
  private CouponsViewHolder target;

  @UiThread
  public CouponsViewHolder_ViewBinding(CouponsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.couponTV = Utils.findRequiredViewAsType(source, R.id.coupon_code_text_view, "field 'couponTV'", TextView.class);
    target.couponAmountTV = Utils.findRequiredViewAsType(source, R.id.coupon_amount_text_view, "field 'couponAmountTV'", TextView.class);
    target.couponExpiryTV = Utils.findRequiredViewAsType(source, R.id.coupon_expiry_text_view, "field 'couponExpiryTV'", TextView.class);
    target.couponApplyBtn = Utils.findRequiredViewAsType(source, R.id.coupon_apply_btn, "field 'couponApplyBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.couponTV = null;
    target.couponAmountTV = null;
    target.couponExpiryTV = null;
    target.couponApplyBtn = null;
  }
}
