/*
 * Connects ForgetPasswordFragment's view fields to the views of its inflated layout and later
 * releases them. The constructor looks each field up by id in the given root view. unbind nulls
 * those same fields, so the fragment holds no views after teardown.
 */
package com.telrenia.store.activities.login_register.fragments.forget_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the message
    // names the field.
    target.parentRL = Utils.findRequiredViewAsType(source, R.id.parent_relative_layout, "field 'parentRL'", RelativeLayout.class);
    target.emailAddressTIL = Utils.findRequiredViewAsType(source, R.id.email_address_text_input_layout, "field 'emailAddressTIL'", TextInputLayout.class);
    target.emailAddressTIET = Utils.findRequiredViewAsType(source, R.id.email_address_text_input_edit_text, "field 'emailAddressTIET'", TextInputEditText.class);
    target.loginTV = Utils.findRequiredViewAsType(source, R.id.login_text_view, "field 'loginTV'", TextView.class);
    target.resetPasswordBtn = Utils.findRequiredViewAsType(source, R.id.reset_password_button, "field 'resetPasswordBtn'", Button.class);
    target.progressRL = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // A second unbind call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRL = null;
    target.emailAddressTIL = null;
    target.emailAddressTIET = null;
    target.loginTV = null;
    target.resetPasswordBtn = null;
    target.progressRL = null;
  }
}
