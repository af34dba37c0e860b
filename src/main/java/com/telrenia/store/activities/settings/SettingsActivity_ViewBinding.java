/*
 * Connects SettingsActivity's annotated view fields to the views under a root view, and clears
 * them again. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor looks up each id and casts the view to the field's declared type,
 * failing with the quoted field name if a view is missing or of another type. unbind drops its
 * target reference and then nulls every field, so a second call throws IllegalStateException.
 */
package com.telrenia.store.activities.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

/**
 * Holds the only reference to the activity whose fields it fills, until unbind releases it.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The decor view holds the inflated layout only after setContentView, so this constructor must
    // run after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // The quoted string in each lookup names the field for the error message if the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.selectedLangTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.languageSelected, "field 'selectedLangTV'", TextView.class);
    target.selectedCurrencyTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.text_view_selected_currency, "field 'selectedCurrencyTV'", TextView.class);
    target.selectedFlagIV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.selected_flag_image_view, "field 'selectedFlagIV'", ImageView.class);
    target.countryLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.country_linear_layout, "field 'countryLL'", LinearLayout.class);
    target.languageLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.language_linear_layout, "field 'languageLL'", LinearLayout.class);
    target.currencyLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.currency_linear_layout, "field 'currencyLL'", LinearLayout.class);
    target.debugCV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.debug_card_view, "field 'debugCV'", CardView.class);
    target.debugCVHeader = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.debug_card_view_header, "field 'debugCVHeader'", CardView.class);
    target.baseUrlLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.base_url_linear_layout, "field 'baseUrlLL'", LinearLayout.class);
    target.saveDebugEnvBtn = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.save_debug_env_button, "field 'saveDebugEnvBtn'", Button.class);
    target.saveDebugSandboxBtn = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.save_debug_sandbox_button, "field 'saveDebugSandboxBtn'", Button.class);
    target.debugEnvLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.debug_env_linear_layout, "field 'debugEnvLL'", LinearLayout.class);
    target.debugSandboxLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.debug_sandbox_linear_layout, "field 'debugSandboxLL'", LinearLayout.class);
    target.debugEnvET = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.debug_environment_edit_text, "field 'debugEnvET'", EditText.class);
    target.ed_key = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.ed_key, "field 'ed_key'", EditText.class);
    target.ed_value = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.ed_value, "field 'ed_value'", EditText.class);
    target.save_header = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.save_header, "field 'save_header'", Button.class);
    target.clear_header = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.clear_header, "field 'clear_header'", Button.class);
    target.debugSandboxET = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.debug_sandbox_edit_text, "field 'debugSandboxET'", EditText.class);
    target.notificationsSwitch = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.notifications_switch, "field 'notificationsSwitch'", Switch.class);
    target.recycler_headers = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.recycler_headers, "field 'recycler_headers'", RecyclerView.class);
    target.debug_headers = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.debug_headers, "field 'debug_headers'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // The target is null only after an earlier unbind, so this guard makes a repeated call fail
    // loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // while the fields are being reset.
    this.target = null;

    target.toolbar = null;
    target.selectedLangTV = null;
    target.selectedCurrencyTV = null;
    target.selectedFlagIV = null;
    target.countryLL = null;
    target.languageLL = null;
    target.currencyLL = null;
    target.debugCV = null;
    target.debugCVHeader = null;
    target.baseUrlLL = null;
    target.saveDebugEnvBtn = null;
    target.saveDebugSandboxBtn = null;
    target.debugEnvLL = null;
    target.debugSandboxLL = null;
    target.debugEnvET = null;
    target.ed_key = null;
    target.ed_value = null;
    target.save_header = null;
    target.clear_header = null;
    target.debugSandboxET = null;
    target.notificationsSwitch = null;
    target.recycler_headers = null;
    target.debug_headers = null;
  }
}
