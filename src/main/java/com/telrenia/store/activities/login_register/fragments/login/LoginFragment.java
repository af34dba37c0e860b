/*
 * Drives the sign-in screen. It collects an email and password, or starts Facebook, Google or
 * fingerprint sign-in, and hands each to a LoginPresenter that reports back through the LoginView
 * callbacks. onAttach captures the host context and casts it to both listeners, onCreateView binds
 * the views and builds the presenter, and onViewCreated wires the listeners, the Google client and
 * the Facebook callback, so these must run in that order. Each sign-in path that shows progressRL
 * relies on a presenter callback to hide it again. loginSource is set by the trigger the user
 * chose and is passed to the analytics calls on success or failure.
 */
package com.telrenia.store.activities.login_register.fragments.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.event_bus.SignedIn;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends Fragment implements LoginView, View.OnClickListener, TextWatcher {
    RelativeLayout parentRL;
    TextInputLayout emailAddressTIL,passwordTIL;
    TextInputEditText emailAddressTIET,passwordTIET;
    TextView forgotPasswordTV;
    TextView createAccountTV, loginWithFingerprintTV;
    Button loginBtn;
    CallbackManager callbackManager;
    RelativeLayout progressRL;
    LoginPresenter loginPresenter;
    Context mContext;
    CreateAccountListener createAccountListener;
    ForgetPasswordListener forgetPasswordListener;
    LoginButton fbLoginBtn;
    ImageView googleLoginIV, fbLoginIV;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Created lazily on the first fingerprint message. Once it is non-null, fingerPrintDialog and
     * fingerPrintDialogTV exist too.
     */
    AlertDialog.Builder fingerPrintDialogBuilder;
    AlertDialog fingerPrintDialog;
    TextView fingerPrintDialogTV;
    /**
     * When true, initViews starts a fingerprint check as soon as the view is ready. It is read
     * only there, so it must be set before onViewCreated.
     */
    boolean displayFingerPrintDialog;
    View view;
    /**
     * Label for the login analytics events, set by the click handlers and loginByGoogleAccount
     * before the sign-in they start.
     */
    private String loginSource;


    /**
     * Disable the button if the edit text is not filled
     */
    private void disableLoginButton() {
        loginBtn.setEnabled(false);
        // Half alpha is the only visual sign of the disabled state. onTextChanged switches between
        // this and enableLoginButton.
        loginBtn.setAlpha(0.5f);
    }

    /**
     * Enable the button if the edit text is filled
     */
    private void enableLoginButton() {
        loginBtn.setEnabled(true);
        loginBtn.setAlpha(1.0f);
    }

    /**
     * Takes effect only if called before onViewCreated runs initViews, the sole reader of the
     * flag.
     */
    public

    void setDisplayFingerPrintDialog(boolean displayFingerPrintDialog) {
        this.displayFingerPrintDialog = displayFingerPrintDialog;
    }

    /**
     * Get the info of the user after Google login
     *
     * @param account
     */
    public void performGoogleLogin(GoogleSignInAccount account) {
        progressRL.setVisibility(View.VISIBLE);
        // The account's ID token, requested by the options built in initViews, goes to the
        // presenter tagged as google.
        loginPresenter.socialLogin(account.getIdToken(), "google");
    }

    /**
     * Perform login attempt using email and password
     */
    private void performLoginAttempt() {
        // The attempt is skipped if either getText returns null. Empty strings are not rejected
        // here, because onTextChanged keeps the button disabled until both fields are filled.
        if (emailAddressTIET.getText() != null && passwordTIET.getText() != null) {
            progressRL.setVisibility(View.VISIBLE);
            // The typed email is passed as the analytics argument, and the keyboard is hidden
            // before the request is sent.
            AnalyticEventManager.logLoginsignupButtonClickEvent(emailAddressTIET.getText().toString(), false);
            Utilities.hideSoftKeyboard(getActivity());
            loginPresenter.loginUser(emailAddressTIET.getText().toString(), passwordTIET.getText().toString());
        }
    }

    /**
     * Get Google profile info and email and tokens
     *
     * @param completedTask
     */
    private void
    handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException, so reaching the next line means
            // an account is available. Failures are only logged, and this path showed no progress
            // overlay, so there is nothing to hide.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully, show authenticated UI.
            performGoogleLogin(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("GOOGLE LOGIN FAILURE", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Method used to get context
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mContext = context;
            // Both casts must succeed. A host that implements only one interface fails here with
            // the rethrown, more descriptive ClassCastException.
            createAccountListener = (CreateAccountListener) context;
            forgetPasswordListener = (ForgetPasswordListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement CreateAccountListener and ForgetPasswordListener");
        }
    }

    /**
     * Method used to initialize view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login, container, false);
        // ButterKnife fills the view fields through LoginFragment_ViewBinding. mContext from
        // onAttach is already set when the presenter is built below.
        ButterKnife.bind(this, view);
        Utilities.setViewForLocalChange(view);

        loginPresenter = new LoginPresenter(this, mContext);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs here, after binding, because it dereferences the bound fields.
        initViews();
    }

    /**
     * Passes activity results to the Facebook and Google sign-in handlers
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the Facebook CallbackManager. If the manager is still
        // null, initViews has not run, and the result is reported as a Facebook failure with
        // status 1.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
        else
            onLoginFailed(1, getString(R.string.facebook_login_failure));
        // 100 is the request code loginByGoogleAccount passes to startActivityForResult, so the
        // two must change together.
        if (requestCode == 100) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * Method used to initialize different properties of view
     */
    private void initViews() {

        disableLoginButton();
        // Initialize Facebook Login button
        callbackManager = CallbackManager.Factory.create();
        progressRL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_transparent));
        // fbLoginBtn is the Facebook widget that the visible fbLoginIV image triggers through
        // performClick in onClick.
        fbLoginBtn.setReadPermissions("email", "public_profile");
        fbLoginBtn.setOnClickListener(this);
        createAccountTV.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        emailAddressTIET.addTextChangedListener(this);
        passwordTIET.addTextChangedListener(this);
        fbLoginIV.setOnClickListener(this);
        googleLoginIV.setOnClickListener(this);
        forgotPasswordTV.setOnClickListener(this);
        loginWithFingerprintTV.setOnClickListener(this);
        parentRL.setOnClickListener(this);
        // Requests the email, a server auth code and an ID token for the same client ID. The ID
        // token is what performGoogleLogin sends on.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);

        // Registered on the LoginManager singleton with this fragment's callbackManager, so
        // Facebook results arrive only after onActivityResult forwards them.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        progressRL.setVisibility(View.VISIBLE);
                        // The Facebook access token string goes to the presenter tagged as
                        // facebook, and the presenter's callbacks then hide the overlay.
                        loginPresenter.socialLogin(loginResult.getAccessToken().getToken(), "facebook");
                        Log.d("", "FB login succeeded");
                    }

                    // A cancelled Facebook login leaves the screen unchanged, since no overlay has
                    // been shown yet.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        System.out.println(exception.toString());
                        // Errors show the generic server alert instead of calling onLoginFailed,
                        // so no failure analytics are logged on this path.
                        AlertHelper.showServerErrorAlert((Activity) mContext, null);
                    }
                });
        // Runs last so that the presenter and all listeners exist. Here false is passed, while the
        // fingerprint link in onClick passes true.
        if (displayFingerPrintDialog)
            loginPresenter.startFingerPrintCheck(false);
    }

    /**
     * Method called upon successful login
     */
    @Override
    public void onLoginSuccess(UserInfoAPIResponse userInfoAPIResponse, String message) {
        // SignedIn is posted on the EventBus before the host activity is finished. The user ID
        // from the response goes to Flurry, Firebase Analytics and UserPrefManager, so OUTPUT.DATA
        // must be present or this throws.
        progressRL.setVisibility(View.GONE);
        EventBus.getDefault().post(new SignedIn());
        AnalyticEventManager.logSetScreenName(Trackingconstants.loginScreen, getActivity());
        AnalyticEventManager.logLoginEvent(false, loginSource, userInfoAPIResponse.STATUS.CODE, message);
        AnalyticEventManager.setFlurryUserId(userInfoAPIResponse.OUTPUT.DATA.ID);
        FirebaseAnalytics.getInstance(getActivity()).setUserId(userInfoAPIResponse.OUTPUT.DATA.ID);
        UserPrefManager.getInstance().saveUsersId(userInfoAPIResponse.OUTPUT.DATA.ID);
        getActivity().finish();
    }

    /**
     * Method called upon failed login
     */
    @Override
    public void onLoginFailed(int statusCode, String errorMessage) {
        // The presenter's status code and message go to the failure analytics and to an OK
        // snackbar. onActivityResult also calls this with status 1 when no Facebook callback
        // exists.
        progressRL.setVisibility(View.GONE);
        AnalyticEventManager.LogLoginFailure(false, loginSource, statusCode, errorMessage);
        AlertHelper.showOKSnackBarAlert((Activity) mContext, errorMessage);
    }

    /**
     * Ask whether fingerprint login should be assigned to this account
     *
     * @param userInfoAPIResponse
     */
    @Override
    public void alertForNewFingerPrintAccount(final UserInfoAPIResponse userInfoAPIResponse, final String userPassword) {
        // Called when the presenter asks whether fingerprint login should move to this account.
        // The login event is logged here with the response's own status code and message.
        progressRL.setVisibility(View.GONE);
        AnalyticEventManager.logLoginEvent(false, loginSource, userInfoAPIResponse.STATUS.CODE, userInfoAPIResponse.STATUS.MESSAGE);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes first asks the presenter to rebind fingerprint login to this email and
                // password, and No adds nothing. Both then finish the activity and post SignedIn,
                // so sign-in completes either way.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        loginPresenter.changeFingerPrintUser(userInfoAPIResponse.OUTPUT.DATA.EMAIL, userPassword);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
                getActivity().finish();
                EventBus.getDefault().post(new SignedIn());
                dialog.dismiss();
            }
        };

        // Uses the framework AlertDialog, not the support one held in the fields. Closing it
        // without pressing a button never reaches the listener above.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.fingerprint_assign)).setPositiveButton(getString(R.string.yes), dialogClickListener)
                .setNegativeButton(getString(R.string.no), dialogClickListener).show();
    }

    /**
     * Shows the fingerprint dialog and updates its status text
     *
     * @param message status code of the fingerprint scan
     */
    @Override
    public void showFingerPrintScanningMessage(int message) {
        // The dialog is built and shown once, then reused for every later status. Because it is
        // not cancelable, only its cancel button closes it.
        if (fingerPrintDialogBuilder == null) {
            fingerPrintDialogBuilder = new AlertDialog.Builder(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.fingerprint_dilaog_content, null);
            fingerPrintDialogBuilder.setView(view);
            fingerPrintDialogTV = view.findViewById(R.id.fingerprint_status);
            fingerPrintDialog = fingerPrintDialogBuilder.create();
            fingerPrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Any dismissal, including the cancel button's cancel(), tells the presenter
                    // to stop scanning.
                    loginPresenter.cancelFingerPrintScan();
                }
            });
            view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fingerPrintDialog.cancel();
                }
            });
            fingerPrintDialog.setCancelable(false);
            fingerPrintDialog.show();
        }
        // Reshows the reused dialog after an earlier cancel. Right after creation it is already
        // showing, so this step is skipped.
        if (fingerPrintDialog != null && !fingerPrintDialog.isShowing()) {
            fingerPrintDialog.show();
        }
        // Codes 1 and 2 share the no_lock_screen text. Codes 1, 2, 3 and 5 are shown in
        // red_notification and code 4 in input_hint. Any other code leaves the previous text and
        // colour in place.
        switch (message) {
            case 1:
            case 2:
                fingerPrintDialogTV.setText(getString(R.string.no_lock_screen));
                fingerPrintDialogTV.setTextColor(getResources().getColor(R.color.red_notification));
                break;
            case 3:
                fingerPrintDialogTV.setText(getString(R.string.enable_fingerprint_permission));
                fingerPrintDialogTV.setTextColor(getResources().getColor(R.color.red_notification));
                break;
            case 4:
                fingerPrintDialogTV.setText(getString(R.string.fingerprint_instructions));
                fingerPrintDialogTV.setTextColor(getResources().getColor(R.color.input_hint));
                break;
            case 5:
                fingerPrintDialogTV.setText(getString(R.string.fingerprint_failed));
                fingerPrintDialogTV.setTextColor(getResources().getColor(R.color.red_notification));
                break;

        }
    }

    /**
     * Call the alert in case of network failure
     */
    @Override
    public void onNetworkFailure() {
        progressRL.setVisibility(View.GONE);
        // Retry always re-submits the email and password fields, whichever path hit the network
        // failure.
        AlertHelper.showInternetFailureAlert((Activity) mContext, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                performLoginAttempt();
            }
        });
    }


    /**
     * Click listener for views
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each sign-in branch sets loginSource, because the success and failure callbacks log it.
        if (v.getId() == R.id.login_button) {
            loginSource = "Awok";
            performLoginAttempt();
        } else if (v.getId() == R.id.create_account_text_view) {
            createAccountListener.onCreateAccountClicked();
        } else if (v.getId() == R.id.fb_login_image_view) {
            AnalyticEventManager.logLoginsignupButtonClickEvent("facebook", false);
            // When offline, the Facebook login is deferred to the alert's retry. In both cases the
            // hidden fbLoginBtn runs the actual Facebook flow.
            if (!Utilities.hasNetworkConnection()) {
                AlertHelper.showInternetFailureAlert((Activity) mContext, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        fbLoginBtn.performClick();
                        loginSource = "facebook";
                    }
                });
            } else {
                fbLoginBtn.performClick();
                loginSource = "facebook";
            }

        } else if (v.getId() == R.id.forgot_password_text_view) {
            forgetPasswordListener.onForgetPasswordClicked();
        } else if (v.getId() == R.id.login_with_fingerprint_text_view) {
            // Fingerprint login reuses the same source label as the email login.
            loginSource = "Awok";
            loginPresenter.startFingerPrintCheck(true);
        } else if (v.getId() == R.id.google_login_image_view) {
            AnalyticEventManager.logLoginsignupButtonClickEvent("google", false);
            if (!Utilities.hasNetworkConnection()) {
                AlertHelper.showInternetFailureAlert((Activity) mContext, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        loginByGoogleAccount();
                    }
                });
            } else {
                loginByGoogleAccount();
            }

        } else if (v.getId() == R.id.parent_relative_layout) {
            // Tapping the background hides the keyboard. The null check covers a click that
            // arrives after the fragment is detached.
            if (getActivity() != null) {
                Utilities.hideSoftKeyboard(getActivity());
            }
        }
    }

    /**
     * Starts Google sign-in from the host activity with request code 100. The result returns
     * through onActivityResult and handleSignInResult, and no progress overlay is shown until
     * then.
     */
    private void loginByGoogleAccount() {
        loginSource = "google";
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        getActivity().startActivityForResult(signInIntent, 100);
    }

    /**
     * Event listeners for user input
     *
     * @param s
     * @param i
     * @param i1
     * @param i2
     */
    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }


    /**
     * Method triggered when input changed in edit text
     *
     * @param s
     * @param i
     * @param i1
     * @param i2
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // Both fields share this watcher, so the whole form is rechecked after an edit to either
        // field.
        if (emailAddressTIET.getText() != null && passwordTIET.getText() != null) {
            // show alert if invalid email address to inform the user
            if (emailAddressTIET.getText().toString().length() > 0) {
                if (emailAddressTIET.getText().toString().matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"))
                    emailAddressTIL.setError(null);
                else if (emailAddressTIL.getError() == null)
                    emailAddressTIL.setError(mContext.getString(R.string.please_enter_a_valid_email_address));
            }

            // Login button enable logic
            if (emailAddressTIET.getText().toString().length() > 0 && emailAddressTIET.getText().toString().matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
                    && passwordTIET.getText().toString().length() > 0)
                enableLoginButton();
            else
                disableLoginButton();
        }
    }

    /**
     * Event listeners for user input
     *
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Method to invoke a function in Parent Activity
     */
    public interface ForgetPasswordListener {
        /**
         * Implemented by the host activity and called when the forgot-password text is tapped.
         */
        void onForgetPasswordClicked();
    }


    /**
     * Method to invoke a function in Parent Activity
     */
    public interface CreateAccountListener {
        /**
         * Implemented by the host activity and called when the create-account text is tapped.
         */
        void onCreateAccountClicked();
    }
}
