/*
 * Generated-style view binder that looks up the user profile screen's widgets in a root view and
 * writes them into the activity's package-visible fields, then clears them again on unbind. A
 * constructor does all the lookups at once, and unbind reverses them. The two steps must run in
 * that order, and unbind may run only once per binder.
 */
package com.telrenia.store.activities.user_profile;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

/**
 * Holds the activity between binding and unbinding; implementing Unbinder lets callers release the
 * views through one interface.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private UserProfileActivity target;

  /**
   * Convenience form that searches the activity's whole window, using the decor view as the lookup
   * root.
   */
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a field description so a missing or wrongly typed view fails with a message
   * naming the activity field it was meant for.
   */
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the imported R class, while every other id below is written with
    // the app's fully qualified R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parentRL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.parent_relative_layout, "field 'parentRL'", RelativeLayout.class);
    target.nameTIET = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.name_text_input_edit_text, "field 'nameTIET'", TextInputEditText.class);
    target.emailTIET = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.email_address_text_input_edit_text, "field 'emailTIET'", TextInputEditText.class);
    target.phoneTIL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.phone_text_input_layout, "field 'phoneTIL'", TextInputLayout.class);
    target.nameInputLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.name_input_layout, "field 'nameInputLayout'", TextInputLayout.class);
    target.phoneTIET = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.phone_text_input_edit_text, "field 'phoneTIET'", TextInputEditText.class);
    target.verifyPhoneBtn = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.verify_phone_button, "field 'verifyPhoneBtn'", Button.class);
    target.verifiedButton = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.verified_button, "field 'verifiedButton'", LinearLayout.class);
    target.changePasswordTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.change_password_text_view, "field 'changePasswordTV'", TextView.class);
    target.progressRL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.progressLayout, "field 'progressRL'", RelativeLayout.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.gender_spinner, "field 'genderSpinner'", Spinner.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.cancel_button, "field 'cancelBtn'", Button.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.update_button, "field 'updateBtn'", Button.class);
    // After this line every listed field is non-null, so the activity can use them without checks
    // until unbind.
    target.passwordRL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.password_relative_layout, "field 'passwordRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind call hits the
    // null check and throws instead of clearing twice.
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view hierarchy once the
    // screen no longer needs them.
    target.toolbar = null;
    target.parentRL = null;
    target.nameTIET = null;
    target.emailTIET = null;
    target.phoneTIL = null;
    target.nameInputLayout = null;
    target.phoneTIET = null;
    target.verifyPhoneBtn = null;
    target.verifiedButton = null;
    target.changePasswordTV = null;
    target.progressRL = null;
    target.genderSpinner = null;
    target.cancelBtn = null;
    target.updateBtn = null;
    target.passwordRL = null;
  }
}
