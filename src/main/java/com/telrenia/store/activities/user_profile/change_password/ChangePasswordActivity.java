/*
 * Screen that lets a signed-in user change their password. Two text fields share one watcher that
 * keeps error hints and the enabled state of the change button in step with what has been typed.
 * An input filter on the new password field rejects whitespace. A tap on the change button sends
 * both values to ChangePasswordPresenter and shows a progress overlay. The presenter answers
 * through the ChangePasswordView callbacks, which hide the overlay and then close the screen, show
 * a message, or offer a retry.
 */
package com.telrenia.store.activities.user_profile.change_password;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;

/**
 * Acts as its own text watcher, click handler and presenter callback target, so one instance ties
 * together the input checks, the buttons and the network results.
 */
public class ChangePasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener, ChangePasswordView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    RelativeLayout parentRL;
    Toolbar toolbar;
    TextInputLayout currentPasswordTIL;
    TextInputEditText currentPasswordTIET;
    TextInputLayout newPasswordTIL;
    TextInputEditText newPasswordTEIT;
    Button changeBtn;
    Button cancelBtn;
    RelativeLayout progressRL;

    private ChangePasswordPresenter changePasswordPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come before setUpToolbar and initViews, which read the bound views.
        ButterKnife.bind(this);
        changePasswordPresenter = new ChangePasswordPresenter(this,this);
        setUpToolbar();
        initViews();
        AnalyticEventManager.logSetScreenName(Trackingconstants.updatePassword, ChangePasswordActivity.this);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above has
        // installed it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.change_password));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        // The button starts disabled because both fields start empty and no request may be sent
        // until the text watcher approves the input.
        disableChangeButton();
        parentRL.setOnClickListener(this);
        changeBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        currentPasswordTIET.addTextChangedListener(this);
        newPasswordTEIT.addTextChangedListener(this);
        // Rejects any input containing whitespace and shows an error instead
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any inserted character is whitespace the whole insertion is dropped, so
                // pasting "ab c" adds nothing, while returning null keeps the text as typed.
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        newPasswordTIL.setError(getString(R.string.whitespaces_not_allowed));
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces the field's whole filter array, so this whitespace filter is the
        // only one left on the new password field.
        newPasswordTEIT.setFilters(new InputFilter[]{filter});
        // The overlay gets a see-through white background so the form stays faintly visible behind
        // it while a request is running.
        progressRL.setBackgroundColor(ContextCompat.getColor(ChangePasswordActivity.this, R.color.white_transparent));
    }

    private void disableChangeButton() {
        changeBtn.setAlpha(0.5f);
        changeBtn.setEnabled(false);
    }

    private void enableChangeButton() {
        changeBtn.setAlpha(1.0f);
        changeBtn.setEnabled(true);
    }

    /**
     * Called both by the change button and by the network retry, so a retry sends whatever the
     * fields hold at that moment.
     */
    private void performChangePasswordAttempt() {
        if (currentPasswordTIET.getText() != null && newPasswordTEIT.getText() != null) {
            progressRL.setVisibility(View.VISIBLE);
            changePasswordPresenter.changePassword(currentPasswordTIET.getText().toString(), newPasswordTEIT.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs after a change in either field and always re-checks both, since one watcher
        // instance serves both.
        if (currentPasswordTIET.getText() != null && newPasswordTEIT.getText() != null) {
            if (currentPasswordTIET.getText().toString().length() == 0) {
                if (currentPasswordTIL.getError() == null) {
                    currentPasswordTIL.setError(getString(R.string.this_field_is_required));
                }
                disableChangeButton();
            } else {
                currentPasswordTIL.setError(null);
            }
            // An empty new password shows no error. A length of 1 to 5 shows the minimum-length
            // hint only if no other error is showing or the whitespace error is, so that hint
            // replaces the whitespace error.
            if (newPasswordTEIT.getText().toString().length() > 0) {
                if (newPasswordTEIT.getText().toString().length() >= 6) {
                    newPasswordTIL.setError(null);
                } else {
                    if (newPasswordTIL.getError() == null || newPasswordTIL.getError().toString().equals(getString(R.string.whitespaces_not_allowed))) {
                        newPasswordTIL.setError(getString(R.string.password_minimum));
                    }
                }
            }
            // The button is enabled only when the current password is non-empty and the new one
            // has at least 6 characters; for example "abc12" (5 characters) keeps it disabled.
            if (currentPasswordTIET.getText().toString().length() > 0 && newPasswordTEIT.getText().toString().length() >= 6) {
                enableChangeButton();
            } else {
                disableChangeButton();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @Override
    public void onClick(View view) {
        // A single click handler serves the cancel button, the change button and the background
        // layout, chosen by view id.
        switch (view.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            case R.id.change_button:
                performChangePasswordAttempt();
                break;
            // A tap on the empty background hides the keyboard.
            case R.id.parent_relative_layout:
                Utilities.hideSoftKeyboard(ChangePasswordActivity.this);
                break;
        }

    }

    @Override
    public void onPasswordChanged(String message) {
        // The overlay is hidden before the toast and finish, so the screen closes with the overlay
        // already gone.
        progressRL.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onPasswordChangeFailed(String message) {
        progressRL.setVisibility(View.GONE);
        AlertHelper.showOKSnackBarAlert(ChangePasswordActivity.this, message);
    }

    @Override
    public void onNetworkFailure() {
        progressRL.setVisibility(View.GONE);
        // The retry action re-runs the same attempt, showing the overlay again and sending the
        // current field values.
        AlertHelper.showInternetFailureAlert(ChangePasswordActivity.this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                performChangePasswordAttempt();
            }
        });
    }
}
