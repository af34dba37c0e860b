/*
 * Sends a password change request and reports the result to ChangePasswordView. On success the new
 * token in the response is stored in SessionManager before the view is told, and an analytics
 * event is logged when a user ID is known. Server, status-code and transport failures are each
 * mapped to a failure or network callback.
 */
package com.telrenia.store.activities.user_profile.change_password;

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

public class ChangePasswordPresenter {

    private ChangePasswordView changePasswordView;
    private Context mContext;

    ChangePasswordPresenter(ChangePasswordView changePasswordView, Context context) {
        this.changePasswordView = changePasswordView;
        this.mContext = context;
    }

    /**
     * The new password is sent twice, under password and cpassword, so any confirmation match the
     * server checks always passes.
     */
    void changePassword(String oldPassword, String newPassword) {
        HashMap<String,String> body = new HashMap<>();
        body.put("old_password", oldPassword);
        body.put("password", newPassword);
        body.put("cpassword", newPassword);
        RestClient.getAdapter().changePassword(body).enqueue(new Callback<ResetPasswordAPIResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordAPIResponse> call, Response<ResetPasswordAPIResponse> response) {
                ResetPasswordAPIResponse resetPasswordAPIResponse = response.body();
                if (response.isSuccessful()) {
                    if (resetPasswordAPIResponse.STATUS.CODE == 200) {
                        // The returned token replaces the stored one before onPasswordChanged
                        // runs, since the view closes the screen in that callback.
                        SessionManager.getInstance().saveUserToken(resetPasswordAPIResponse.OUTPUT.DATA.TOKEN);
                        changePasswordView.onPasswordChanged(resetPasswordAPIResponse.STATUS.MESSAGE);
                        // The user ID is read from SessionManager, not from the response, and the
                        // event is skipped when no ID is stored.
                        if (null != SessionManager.getInstance().getLoggedInUserID()) {
                            AnalyticEventManager.updatePassword(SessionManager.getInstance().getLoggedInUserID());
                        }
                    } else {
                        changePasswordView.onPasswordChangeFailed(resetPasswordAPIResponse.STATUS.MESSAGE);
                    }
                } else {
                    changePasswordView.onPasswordChangeFailed(mContext.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordAPIResponse> call, Throwable t) {
                // Only an IOException is treated as a connectivity problem and offered a retry;
                // any other throwable is shown as a server error.
                if (t instanceof IOException) {
                    changePasswordView.onNetworkFailure();
                } else {
                    changePasswordView.onPasswordChangeFailed(mContext.getString(R.string.server_error_occured));
                }
            }
        });
    }
}
