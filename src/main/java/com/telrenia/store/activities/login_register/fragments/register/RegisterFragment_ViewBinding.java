/*
 * Connects RegisterFragment's view fields to the inflated layout. The constructor looks up each
 * view by id and assigns it to the matching field, and unbind() sets the same fields back to null.
 * Utils.findRequiredViewAsType throws with a message naming the field when a view is missing or of
 * another type, so each id here must exist in the layout with the listed class. The target
 * reference is the only state this class keeps, and clearing it lets a second unbind be detected.
 */
package com.telrenia.store.activities.login_register.fragments.register;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.parentRL = Utils.findRequiredViewAsType(source, R.id.parent_relative_layout, "field 'parentRL'", RelativeLayout.class);
    target.emailAddressTIL = Utils.findRequiredViewAsType(source, R.id.email_address_text_input_layout, "field 'emailAddressTIL'", TextInputLayout.class);
    target.emailAddressTIET = Utils.findRequiredViewAsType(source, R.id.email_address_text_input_edit_text, "field 'emailAddressTIET'", TextInputEditText.class);
    target.passwordTIL = Utils.findRequiredViewAsType(source, R.id.password_text_input_layout, "field 'passwordTIL'", TextInputLayout.class);
    target.passwordTIET = Utils.findRequiredViewAsType(source, R.id.password_text_input_edit_text, "field 'passwordTIET'", TextInputEditText.class);
    target.confirmPasswordTIL = Utils.findRequiredViewAsType(source, R.id.confirm_password_text_input_layout, "field 'confirmPasswordTIL'", TextInputLayout.class);
    target.cPasswordTIET = Utils.findRequiredViewAsType(source, R.id.confirm_password_text_input_edit_text, "field 'cPasswordTIET'", TextInputEditText.class);
    target.termsPrivacyCB = Utils.findRequiredViewAsType(source, R.id.terms_privacy_policy_check_box, "field 'termsPrivacyCB'", CheckBox.class);
    target.termsTV = Utils.findRequiredViewAsType(source, R.id.terms_text_view, "field 'termsTV'", TextView.class);
    target.privacyPolicyTV = Utils.findRequiredViewAsType(source, R.id.privacy_policy_text_view, "field 'privacyPolicyTV'", TextView.class);
    target.loginTV = Utils.findRequiredViewAsType(source, R.id.login_text_view, "field 'loginTV'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'registerBtn'", Button.class);
    target.progressRL = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRL = null;
    target.emailAddressTIL = null;
    target.emailAddressTIET = null;
    target.passwordTIL = null;
    target.passwordTIET = null;
    target.confirmPasswordTIL = null;
    target.cPasswordTIET = null;
    target.termsPrivacyCB = null;
    target.termsTV = null;
    target.privacyPolicyTV = null;
    target.loginTV = null;
    target.registerBtn = null;
    target.progressRL = null;
  }
}
