/*
 * Runs the forgot-password screen. The user types an email, the reset button is enabled only while
 * the text matches an email pattern, and the address is handed to ForgetPasswordPresenter. The
 * presenter answers through the ForgetPasswordView callbacks, and each of them first hides the
 * progress overlay shown when the request started. On success the server message is shown and the
 * user returns to login through the host's LoginClickListener; on failure a snackbar appears, and
 * on a network failure an alert offers a retry that resends the current field text. ButterKnife
 * fills the views in onCreateView and they are wired in onViewCreated, so that order must hold.
 */
package com.telrenia.store.activities.login_register.fragments.forget_password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;

public class ForgetPasswordFragment extends Fragment implements View.OnClickListener, TextWatcher, ForgetPasswordView {

    View view;
    Context mContext;

    RelativeLayout parentRL;

    TextInputLayout emailAddressTIL;
    TextInputEditText emailAddressTIET;

    TextView loginTV;
    Button resetPasswordBtn;
    RelativeLayout progressRL;

    /**
     * Holds the host activity, cast in onAttach; it is called for the login link and after a
     * successful reset.
     */
    LoginClickListener loginClickedListener;

    ForgetPasswordPresenter forgetPasswordPresenter;

    public ForgetPasswordFragment(){}

    public interface LoginClickListener{
        void onLoginClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            mContext = context;
            // The host must implement LoginClickListener; otherwise attaching fails with a
            // ClassCastException naming the context.
            loginClickedListener = (LoginClickListener) context;
        }
        catch(ClassCastException e){
            throw new ClassCastException(context.toString()+
                    " must implement LoginClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Fills the view fields through ForgetPasswordFragment_ViewBinding; initViews relies on
        // them being set.
        ButterKnife.bind(this, view);

        Utilities.setViewForLocalChange(view);

        AnalyticEventManager.logSetScreenName(Trackingconstants.resetPassword, getActivity());

        forgetPasswordPresenter = new ForgetPasswordPresenter(this, getContext());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    private void initViews(){
        // The button starts disabled and only onTextChanged enables it, once the text is a valid
        // email.
        disableForgetPasswordButton();

        progressRL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_transparent));

        emailAddressTIET.addTextChangedListener(this);

        loginTV.setOnClickListener(this);
        resetPasswordBtn.setOnClickListener(this);
        parentRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.login_text_view){
            loginClickedListener.onLoginClicked();
        }
        else if(view.getId() == R.id.reset_password_button){
            performForgetPasswordAttempt();
        }
        else if(view.getId() == R.id.parent_relative_layout){
            // Tapping the background only dismisses the keyboard.
            if(getActivity() != null){
                Utilities.hideSoftKeyboard(getActivity());
            }
        }
    }

    private void performForgetPasswordAttempt(){
        if(emailAddressTIET.getText() != null){
            // The overlay stays visible until one of the three ForgetPasswordView callbacks hides
            // it.
            progressRL.setVisibility(View.VISIBLE);

            Utilities.hideSoftKeyboard(getActivity());

            forgetPasswordPresenter.resetPassword(emailAddressTIET.getText().toString());

            //The event is only logged when the user is already logged in
            if(SessionManager.getInstance().getLoggedInUserID() != null) {
                AnalyticEventManager.resetPassword(SessionManager.getInstance().getLoggedInUserID());
            }
        }
    }

    @Override
    public void onResetLinkSentSuccessfully(String message) {
        progressRL.setVisibility(View.GONE);

        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

        // Sends the user back to the login screen once the toast is shown.
        loginClickedListener.onLoginClicked();
    }

    @Override
    public void onResetLinkFailed(String message) {
        progressRL.setVisibility(View.GONE);

        // The snackbar needs an Activity; with any other context the message is not shown.
        if(mContext instanceof Activity){
            AlertHelper.showOKSnackBarAlert((Activity) mContext, message);
        }
    }

    @Override
    public void onNetworkFailure() {
        progressRL.setVisibility(View.GONE);

        if(mContext instanceof Activity){
            // Retry re-reads the field, so an edited address is sent instead of the one that
            // failed.
            AlertHelper.showInternetFailureAlert((Activity) mContext, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    performForgetPasswordAttempt();
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(emailAddressTIET.getText() != null){

            if(emailAddressTIET.getText().length() > 0) {
                if (emailAddressTIET.getText().toString().matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")) {
                    emailAddressTIL.setError(null);
                } else {
                    if (emailAddressTIL.getError() == null) {
                        emailAddressTIL.setError(mContext.getString(R.string.please_enter_a_valid_email_address));
                    }
                }
            }

            // The same check drives the button, so empty or invalid text disables it.
            if(emailAddressTIET.getText().toString().length() > 0 && emailAddressTIET.getText().toString().matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")){
                enableForgetPasswordButton();
            }
            else{
                disableForgetPasswordButton();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    private void disableForgetPasswordButton(){
        resetPasswordBtn.setEnabled(false);
        resetPasswordBtn.setAlpha(0.5f);
    }

    private void enableForgetPasswordButton(){
        resetPasswordBtn.setEnabled(true);
        resetPasswordBtn.setAlpha(1f);
    }
}
