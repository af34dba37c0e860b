/*
 * Sends a password-reset request for an email address and turns the result into one of three
 * ForgetPasswordView callbacks. resetPassword enqueues an asynchronous Retrofit call, so the
 * method returns at once and the view hears back later through the callback. The context is kept
 * only to load the generic server-error string.
 */
package com.telrenia.store.activities.login_register.fragments.forget_password;

import android.content.Context;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.ResetPasswordAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordPresenter {
    private ForgetPasswordView forgetPasswordView;
    private Context mContext;

    public ForgetPasswordPresenter(ForgetPasswordView forgetPasswordView, Context context){
        this.forgetPasswordView = forgetPasswordView;
        mContext = context;
    }

    void resetPassword(String emailAddress){
        HashMap<String, String> loginRequestParams = new HashMap<>();

        // The address goes into the request parameter map under the key 'email'.
        loginRequestParams.put("email", emailAddress);

        Call<ResetPasswordAPIResponse> resetPasswordAPICall = RestClient.getAdapter().resetPassword(loginRequestParams);
        resetPasswordAPICall.enqueue(new Callback<ResetPasswordAPIResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordAPIResponse> call, Response<ResetPasswordAPIResponse> response) {

                final ResetPasswordAPIResponse resetPasswordAPIResponse = response.body();

                if(response.isSuccessful()) {

                    // An HTTP success still counts as a failure unless the body's own STATUS.CODE
                    // is 200; in both cases the server's message is passed on.
                    if(resetPasswordAPIResponse.STATUS.CODE == 200){
                        forgetPasswordView.onResetLinkSentSuccessfully(resetPasswordAPIResponse.STATUS.MESSAGE);
                        if(SessionManager.getInstance().getLoggedInUserID() != null) {
                            AnalyticEventManager.resetPassword(SessionManager.getInstance().getLoggedInUserID());
                        }
                    }
                    else{
                        forgetPasswordView.onResetLinkFailed(resetPasswordAPIResponse.STATUS.MESSAGE);
                    }
                }
                else{
                    // Non-2xx HTTP responses get a local generic message instead of one from the
                    // server.
                    forgetPasswordView.onResetLinkFailed(mContext.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordAPIResponse> call, Throwable t) {

                // An IOException marks a connectivity problem, so the view can offer a retry; any
                // other throwable is reported as a server error.
                if(t instanceof IOException){
                    forgetPasswordView.onNetworkFailure();
                }
                else{
                    forgetPasswordView.onResetLinkFailed(mContext.getString(R.string.server_error_occured));
                }
            }
        });
    }

}
