/*
 * Runs the registration screen. The three text fields share one TextWatcher that re-checks email,
 * password and confirmation on every keystroke, enabling the register button only when all pass. A
 * register tap with the terms box ticked shows the progress overlay and hands email and password
 * to RegisterPresenter. The presenter answers through the RegisterView callbacks, which hide the
 * overlay and then open the main screen as a new user, show the error, offer fingerprint storage
 * or offer a retry. The host activity must implement LoginClickedListener so the login link can
 * switch screens. Views are bound in onCreateView, so listeners are wired only afterwards in
 * onViewCreated.
 */
package com.telrenia.store.activities.login_register.fragments.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.main.MainACt;

/**
 * interface implementation to take care of
 * the register screen functionality
 */
public class RegisterFragment extends Fragment implements RegisterView, View.OnClickListener, TextWatcher {

    @BindView(R.id.parent_relative_layout)
    RelativeLayout parentRL;

    @BindView(R.id.email_address_text_input_layout)
    TextInputLayout emailAddressTIL;

    @BindView(R.id.email_address_text_input_edit_text)
    TextInputEditText emailAddressTIET;

    @BindView(R.id.password_text_input_layout)
    TextInputLayout passwordTIL;

    @BindView(R.id.password_text_input_edit_text)
    TextInputEditText passwordTIET;

    @BindView(R.id.confirm_password_text_input_layout)
    TextInputLayout confirmPasswordTIL;

    @BindView(R.id.confirm_password_text_input_edit_text)
    TextInputEditText cPasswordTIET;

    @BindView(R.id.terms_privacy_policy_check_box)
    CheckBox termsPrivacyCB;

    @BindView(R.id.terms_text_view)
    TextView termsTV;

    @BindView(R.id.privacy_policy_text_view)
    TextView privacyPolicyTV;

    @BindView(R.id.login_text_view)
    TextView loginTV;

    @BindView(R.id.register_button)
    Button registerBtn;


    /**
     * Overlay shown while a registration request runs; each presenter callback hides it again.
     */
    @BindView(R.id.progressLayout)
    RelativeLayout progressRL;

    /**
     * Set in onAttach and again from getContext() in onCreateView; used as a Context and, for
     * alerts, cast to Activity.
     */
    Context mContext;

    View view;
    RegisterPresenter registerPresenter;
    /**
     * The host activity, cast in onAttach; tapping the login link calls it.
     */
    LoginClickedListener loginClickedListener;


    /**
     * this interface must be implemented by activities that contain this
     * fragment to allow interaction in this fragment
     */
    public interface LoginClickedListener {
        void onLoginClicked();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            mContext = context;
            // Casting here makes a host that lacks the interface fail at attach time with a
            // descriptive message, rather than on the first login tap.
            loginClickedListener = (LoginClickedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement LoginClickedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        Utilities.setViewForLocalChange(view);
        mContext = getContext();
        registerPresenter = new RegisterPresenter(this, mContext);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Starts disabled because only the text watcher enables it, after valid input is typed.
        disableRegisterButton();
        progressRL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_transparent));
        emailAddressTIET.addTextChangedListener(this);//add text watcher to email
        passwordTIET.addTextChangedListener(this);//add text watcher
        cPasswordTIET.addTextChangedListener(this);   //add text watcher
        registerBtn.setOnClickListener(this);//handle click of register button
        loginTV.setOnClickListener(this);//handle click of login text view
        termsTV.setOnClickListener(this);
        privacyPolicyTV.setOnClickListener(this);
        parentRL.setOnClickListener(this);
        // Rejects a whole inserted chunk if any character in it is whitespace: pasting "ab c"
        // inserts nothing and shows the whitespace error, while returning null keeps the input as
        // typed.
        passwordTIET.setFilters(new InputFilter[]{new InputFilter() {//set filter on passwordTIET to prevent input of white spaces
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(src.charAt(i))) {
                        passwordTIL.setError(mContext.getString(R.string.whitespaces_not_allowed));
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    /**
     * enable the register button
     * manipulate views
     */
    private void enableRegisterButton() {
        registerBtn.setEnabled(true);
        registerBtn.setAlpha(1);
    }

    /**
     * disable the register button
     * manipulate views
     */
    private void disableRegisterButton() {
        registerBtn.setEnabled(false);
        registerBtn.setAlpha((float) .5);

    }

    private void startMainActivityForNewUser() {
        Intent mainIntent = new Intent(mContext, MainACt.class);
        // These flags clear the existing task, so back does not return to the login and register
        // screens; the extra marks the launch as one for a new user.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.putExtra("new_user", true);
        mContext.startActivity(mainIntent);
    }


    /**
     * perform register attempt
     * if the terms and privacy policy are accepted
     */
    private void performRegisterAttempt() {
        // Null text skips the attempt silently; an unticked terms box shows a snackbar and sends
        // nothing.
        if (emailAddressTIET.getText() != null && passwordTIET.getText() != null) {
            if (termsPrivacyCB.isChecked()) {
                AnalyticEventManager.logLoginsignupButtonClickEvent(emailAddressTIET.getText().toString(), true);
                // The overlay is shown before the call so each RegisterView callback can hide it
                // again.
                progressRL.setVisibility(View.VISIBLE);
                Utilities.hideSoftKeyboard(getActivity());
                registerPresenter.registerUser(emailAddressTIET.getText().toString(), passwordTIET.getText().toString());
            } else {
                AlertHelper.showOKSnackBarAlert((Activity) mContext, mContext.getString(R.string.check_terms_and_privacy));
            }
        }

    }


    /**
     * INTERFACE Implementation
     */


    @Override
    public void onRegistrationSuccess(int statusCode, String statusMessage, String sessionId) {
        progressRL.setVisibility(View.GONE);
        // The main screen is launched first; the session id is then saved as the user id and the
        // screen name and registration event are logged.
        startMainActivityForNewUser();
        UserPrefManager.getInstance().saveUsersId(sessionId);
        AnalyticEventManager.logSetScreenName(Trackingconstants.registerScreen, getActivity());
        AnalyticEventManager.logLoginEvent(true, "Acmeshop", statusCode, statusMessage);
    }

    @Override
    public void onRegistrationFailed(int statusCode, String statusMessage) {
        progressRL.setVisibility(View.GONE);
        AlertHelper.showOKSnackBarAlert((Activity) mContext, statusMessage);
        AnalyticEventManager.LogLoginFailure(true, "Acmeshop", statusCode, statusMessage);
    }


    @Override
    public void alertForNewFingerPrintAccount(final UserInfoAPIResponse userInfoAPIResponse, final String userPassword) {
        progressRL.setVisibility(View.GONE);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Either answer continues to the main screen; only Yes stores the email and typed
                // password as the fingerprint user.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        registerPresenter.changeFingerPrintUser(userInfoAPIResponse.OUTPUT.DATA.EMAIL, userPassword);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
                startMainActivityForNewUser();
                dialog.dismiss();
            }

        };

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.fingerprint_assign)).setPositiveButton(getString(R.string.yes), dialogClickListener)
                .setNegativeButton(getString(R.string.no), dialogClickListener).show();
    }

    @Override
    public void onNetworkFailure() {
        progressRL.setVisibility(View.GONE);
        // The retry dialog needs an Activity; with any other context the failure only hides the
        // overlay.
        if (mContext instanceof Activity) {
            AlertHelper.showInternetFailureAlert((Activity) mContext, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    // Retry re-reads the current field values and re-checks the terms box rather
                    // than resending the earlier values.
                    performRegisterAttempt();
                }
            });
        }
    }


    /**
     * USER VISIBLE TEXT WATCHERS
     **/


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields share this watcher, so any edit re-checks every field, not just the one
        // being typed in.
        if (emailAddressTIET.getText() != null && passwordTIET.getText() != null && cPasswordTIET.getText() != null) {
            if (emailAddressTIET.getText().toString().length() > 0) {
                if (emailAddressTIET.getText().toString().matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")) {
                    emailAddressTIL.setError(null);
                } else {
                    //do not override the current message if the error msg already contains it
                    if (emailAddressTIL.getError() == null) {
                        emailAddressTIL.setError(mContext.getString(R.string.please_enter_a_valid_email_address));
                    }
                }

            }

            // An empty field shows no error, so messages appear only once the user starts typing
            // in it.
            if (passwordTIET.getText().toString().length() > 0) {
                if (passwordTIET.getText().toString().length() >= 6) {
                    passwordTIL.setError(null);
                } else {
                    // The length message replaces an empty error or the filter's whitespace error,
                    // but no other message: typing "abc" shows the six-character error.
                    if (passwordTIL.getError() == null || passwordTIL.getError().toString().equals(mContext.getString(R.string.whitespaces_not_allowed)))
                        passwordTIL.setError(mContext.getString(R.string.password_min_six_characters));


                }
            }

            if (cPasswordTIET.getText().toString().length() > 0) {
                if (cPasswordTIET.getText().toString().equals(passwordTIET.getText().toString())) {
                    confirmPasswordTIL.setError(null);
                } else {
                    // An existing mismatch message is left as it is rather than set again on each
                    // keystroke.
                    if (confirmPasswordTIL.getError() == null)
                        confirmPasswordTIL.setError(mContext.getString(R.string.password_do_not_match));
                }
            }

            if (emailAddressTIET.getText().toString().length() > 0 && passwordTIET.getText().toString().length() > 0 && cPasswordTIET.getText().toString().length() > 0) {
                // Enabling repeats the checks behind the error messages and also needs a
                // confirmation of at least six characters: with a valid email, "secret1" twice
                // enables the button, while "secret1" and "secret" disable it.
                if (emailAddressTIET.getText().toString().matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+") && passwordTIET.getText().toString().length() >= 6 && cPasswordTIET.getText().toString().length() >= 6 && passwordTIET.getText().toString().equals(cPasswordTIET.getText().toString())) {
                    enableRegisterButton();
                } else {
                    disableRegisterButton();
                }
            } else {
                disableRegisterButton();
            }
        } else {
            disableRegisterButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //validation is done in onTextChanged()

    }


    /**
     * handle click of views
     * web view
     * login text view
     * register button
     */
    @Override
    public void onClick(View v) {
        // Branches on view id because one listener serves all five clickable views.
        if (v.getId() == R.id.register_button) {
            performRegisterAttempt();
        } else if (v.getId() == R.id.login_text_view) {
            loginClickedListener.onLoginClicked();
        } else if (v.getId() == R.id.terms_text_view) {
            Intent intent = new Intent(mContext, CategoryWebView.class);
            // The terms and privacy pages open in CategoryWebView at an address built from the app
            // base URL and the current locale, with a localized title.
            intent.putExtra("DATA", Constants.APP_BASE_URL + "/help-info/terms/?app=Y&alang=" + ConfigurationManager.getCurrentLocale());
            intent.putExtra("title", getResources().getString(R.string.terms_of_service));
            startActivity(intent);
        }else if (v.getId() == R.id.privacy_policy_text_view) {
            Intent intent = new Intent(mContext, CategoryWebView.class);
            intent.putExtra("DATA", Constants.APP_BASE_URL + "/help-info/privacy-policy/?app=Y&alang=" + ConfigurationManager.getCurrentLocale());
            intent.putExtra("title", getResources().getString(R.string.privacy_policy));
            startActivity(intent);
        } else if (v.getId() == R.id.parent_relative_layout) {
            // Tapping the background hides the keyboard; the null check covers a fragment no
            // longer attached to an activity.
            if (getActivity() != null)
                Utilities.hideSoftKeyboard(getActivity());
        }

    }


}
