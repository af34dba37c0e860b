/*
 * Binder that looks up the change password screen's widgets in a root view and assigns them to the
 * activity's fields, then nulls them on unbind. The constructor must run before the activity
 * touches its views, and unbind may run only once.
 */
package com.telrenia.store.activities.user_profile.change_password;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

/**
 * Keeps the activity only until unbind; a null target afterwards means the bindings are already
 * cleared.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names its field so a missing or wrongly typed view fails with a message naming
   * that field.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.parentRL = Utils.findRequiredViewAsType(source, R.id.parent_relative_layout, "field 'parentRL'", RelativeLayout.class);
    // The toolbar id is taken from a different R class than the other ids in this binder.
    target.toolbar = Utils.findRequiredViewAsType(source, com.firebase.ui.database.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.currentPasswordTIL = Utils.findRequiredViewAsType(source, R.id.current_password_text_input_layout, "field 'currentPasswordTIL'", TextInputLayout.class);
    target.currentPasswordTIET = Utils.findRequiredViewAsType(source, R.id.current_password_text_input_edit_text, "field 'currentPasswordTIET'", TextInputEditText.class);
    target.newPasswordTIL = Utils.findRequiredViewAsType(source, R.id.new_password_text_input_layout, "field 'newPasswordTIL'", TextInputLayout.class);
    target.newPasswordTEIT = Utils.findRequiredViewAsType(source, R.id.new_password_text_input_edit_text, "field 'newPasswordTEIT'", TextInputEditText.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_button, "field 'changeBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelBtn'", Button.class);
    target.progressRL = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Nulling the stored target before clearing fields makes a repeated unbind throw instead of
    // silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRL = null;
    target.toolbar = null;
    target.currentPasswordTIL = null;
    target.currentPasswordTIET = null;
    target.newPasswordTIL = null;
    target.newPasswordTEIT = null;
    target.changeBtn = null;
    target.cancelBtn = null;
    target.progressRL = null;
  }
}
