/*
 * Connects each view field of a LoginFragment to its view in the inflated layout, and clears those
 * fields again on unbind. ButterKnife.bind in LoginFragment.onCreateView creates this binding, so
 * the fields can be used from onViewCreated on. The constructor looks up every id inside source.
 * unbind may be called only once, and it nulls the same thirteen fields so the fragment no longer
 * refers to the views.
 */
package com.telrenia.store.activities.login_register.fragments.login;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;
import com.facebook.login.widget.LoginButton;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, and it names the field in the message. These ids must match the ones
    // LoginFragment.onClick compares against.
    target.parentRL = Utils.findRequiredViewAsType(source, R.id.parent_relative_layout, "field 'parentRL'", RelativeLayout.class);
    target.emailAddressTIL = Utils.findRequiredViewAsType(source, R.id.email_address_text_input_layout, "field 'emailAddressTIL'", TextInputLayout.class);
    target.emailAddressTIET = Utils.findRequiredViewAsType(source, R.id.email_address_text_input_edit_text, "field 'emailAddressTIET'", TextInputEditText.class);
    target.passwordTIL = Utils.findRequiredViewAsType(source, R.id.password_text_input_layout, "field 'passwordTIL'", TextInputLayout.class);
    target.passwordTIET = Utils.findRequiredViewAsType(source, R.id.password_text_input_edit_text, "field 'passwordTIET'", TextInputEditText.class);
    target.forgotPasswordTV = Utils.findRequiredViewAsType(source, R.id.forgot_password_text_view, "field 'forgotPasswordTV'", TextView.class);
    target.createAccountTV = Utils.findRequiredViewAsType(source, R.id.create_account_text_view, "field 'createAccountTV'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginBtn'", Button.class);
    target.progressRL = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressRL'", RelativeLayout.class);
    target.fbLoginBtn = Utils.findRequiredViewAsType(source, R.id.fb_official_login_button, "field 'fbLoginBtn'", LoginButton.class);
    target.googleLoginIV = Utils.findRequiredViewAsType(source, R.id.google_login_image_view, "field 'googleLoginIV'", ImageView.class);
    target.fbLoginIV = Utils.findRequiredViewAsType(source, R.id.fb_login_image_view, "field 'fbLoginIV'", ImageView.class);
    target.loginWithFingerprintTV = Utils.findRequiredViewAsType(source, R.id.login_with_fingerprint_text_view, "field 'loginWithFingerprintTV'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRL = null;
    target.emailAddressTIL = null;
    target.emailAddressTIET = null;
    target.passwordTIL = null;
    target.passwordTIET = null;
    target.forgotPasswordTV = null;
    target.createAccountTV = null;
    target.loginBtn = null;
    target.progressRL = null;
    target.fbLoginBtn = null;
    target.googleLoginIV = null;
    target.fbLoginIV = null;
    target.loginWithFingerprintTV = null;
  }
}
