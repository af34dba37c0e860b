/*
 * Drives the login screen. Email/password or social-provider credentials go to the auth endpoint.
 * A status-200 reply stores the returned token and asks UserBAL for the profile, which comes back
 * here through the UserBAL listener methods. Fingerprint login replays credentials stored in
 * DataManager through the same email path once FingerPrintHelper reports a match. The fields
 * userPassword and isSocialLogin are written by whichever login call ran last and read when the
 * profile arrives, so they must stay set until onUserInfoFetched runs. Each shown outcome goes to
 * LoginView, with 0 as the status code when the code has none to pass on.
 */
package com.telrenia.store.activities.login_register.fragments.login;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserBAL;
import com.telrenia.store.Models.AuthAPIResponse;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;
import com.telrenia.store.activities.login_register.FingerPrintHelper;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as listener for both FingerPrintHelper and UserBAL. The constructor hands this object to
 * UserBAL, so profile results call back into the methods at the end of the class.
 */
public class LoginPresenter implements FingerPrintHelper.FingerPrintListener, UserBAL.UserInfoFetchListener {

    private LoginView loginView;
    private Context mContext;
    private UserBAL userBAL;
    /**
     * Password from the latest email login, held until the profile arrives so the view can offer
     * it for fingerprint storage; socialLogin leaves it unchanged.
     */
    private String userPassword;
    /**
     * Created lazily by isFingerPrintPossible on API 23 and above; startFingerPrintCheck uses it
     * only after that check has run.
     */
    private FingerPrintHelper fingerPrintHelper;
    private boolean isSocialLogin;

    LoginPresenter(LoginView loginView, Context context) {
        this.loginView = loginView;
        mContext = context;
        userBAL = new UserBAL(this, context);

    }

    //login via email
    void loginUser(String email, String password) {
        this.userPassword = password;
        this.isSocialLogin = false;
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("email", email);
        loginParams.put("password", password);
        Call<AuthAPIResponse> authCall = RestClient.getAdapter().authUser(loginParams);
        authCall.enqueue(new Callback<AuthAPIResponse>() {
            @Override
            public void onResponse(Call<AuthAPIResponse> call, Response<AuthAPIResponse> response) {
                AuthAPIResponse authResponse = response.body();
                // There are two layers of failure. A 2xx reply whose STATUS.CODE is not 200 passes
                // the server's code and message on, while a non-2xx reply reports code 0 with a
                // generic message.
                if (response.isSuccessful()) {
                    if (authResponse.STATUS.CODE == 200) {
                        SessionManager.getInstance().saveUserToken(authResponse.OUTPUT.DATA.TOKEN);
                        // The token is stored before the profile request; that request reports
                        // back through onUserInfoFetched, onUserInfoFetchFailed or
                        // onNetworkFailure below.
                        userBAL.getUserInfo();
                    } else
                        loginView.onLoginFailed(authResponse.STATUS.CODE, authResponse.STATUS.MESSAGE);
                } else {
                    loginView.onLoginFailed(0, mContext.getString(R.string.server_error_occured));

                }
            }

            @Override
            public void onFailure(Call<AuthAPIResponse> call, Throwable t) {
                // An IOException from Retrofit means the request did not complete over the
                // network, so the view gets its network-failure path; any other throwable is shown
                // as a generic server error.
                if (t instanceof IOException) {
                    loginView.onNetworkFailure();

                } else {
                    loginView.onLoginFailed(0, mContext.getString(R.string.server_error_occured));

                }
            }
        });

    }


    //login via social
    void socialLogin(String token, String provider) {

        // Set before the request so onUserInfoFetched skips the fingerprint prompt, since no
        // password exists for a social account.
        this.isSocialLogin = true;
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("token", token);

        Call<AuthAPIResponse> authCall = RestClient.getAdapter().socialLogin(provider, loginParams);
        authCall.enqueue(new Callback<AuthAPIResponse>() {
            @Override
            public void onResponse(Call<AuthAPIResponse> call, Response<AuthAPIResponse> response) {
                AuthAPIResponse authResponse = response.body();
                if (response.isSuccessful()) {
                    if (authResponse.STATUS.CODE == 200) {
                        SessionManager.getInstance().saveUserToken(authResponse.OUTPUT.DATA.TOKEN);
                        userBAL.getUserInfo();
                    } else
                        loginView.onLoginFailed(authResponse.STATUS.CODE, authResponse.STATUS.MESSAGE);
                } else {
                    // Unlike the email path, a non-2xx reply here passes STATUS.CODE on when a
                    // body with a status is present, otherwise 0, always with the generic message.
                    if (authResponse != null && authResponse.STATUS != null)
                        loginView.onLoginFailed(authResponse.STATUS.CODE, mContext.getString(R.string.server_error_occured));
                    else
                        loginView.onLoginFailed(0, mContext.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<AuthAPIResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    loginView.onNetworkFailure();
                } else {
                    loginView.onLoginFailed(0, mContext.getString(R.string.server_error_occured));
                }
            }
        });
    }

    //initiate finger print scan
    public void startFingerPrintCheck(boolean showErrors) {
        // With showErrors false the call stays silent when scanning is impossible or no
        // credentials are stored; with true each reason is shown to the user.
        if (isFingerPrintPossible()) {
            if (DataManager.getInstance().fingerPrintUserExists()) {
                fingerPrintHelper.startFingerPrintCheck();
            } else if (showErrors)
                loginView.onLoginFailed(0, mContext.getString(R.string.no_crentials_fingerprint));
        } else // if finger print is not possible
        {
            if (showErrors)
                loginView.onLoginFailed(0, mContext.getString(R.string.fingerprint_not_possible));
        }
    }


    public void cancelFingerPrintScan() {
        fingerPrintHelper.cancelFingerPrintScanning();
    }


    //returns true if current user doesn't exists as the fingerprint user
    private boolean fingerPrintNewAccountNeeded(String userEmail) {
        return isFingerPrintPossible() && (!DataManager.getInstance().fingerPrintUserExists() ||
                !DataManager.getInstance().getFingerPrintUser().first.equals(userEmail));
    }

    private boolean isFingerPrintPossible() {
        // Fingerprint APIs start at API 23 (M); older devices return false before any helper is
        // created.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
            return false;

        if (fingerPrintHelper == null)
            fingerPrintHelper = new FingerPrintHelper(this);
        return fingerPrintHelper.isFingerPrintPossible();
    }

    public void changeFingerPrintUser(String userEmail, String userPassword) {
        DataManager.getInstance().saveFingerPrintUser(userEmail, userPassword);//change the finger print user
    }


    /**
     * FINGERPRINT LISTENER IMPLEMENTATION
     **/

    @Override
    public void onFingerPrintAuthenticationSuccess() {
        // Stored credentials are replayed through loginUser, so a fingerprint login follows the
        // same auth, token and profile steps as a typed one.
        Pair<String, String> userCredentials = DataManager.getInstance().getFingerPrintUser();
        if (userCredentials != null)
            loginUser(userCredentials.first, userCredentials.second);
        else
            loginView.onLoginFailed(0, mContext.getString(R.string.no_crentials_fingerprint));

    }


    @Override
    public void fingerPrintAuthenticationStatus(int type) {
        loginView.showFingerPrintScanningMessage(type);
    }

    /**
     * USERBAL LISTENER IMPLEMENTATION
     */

    @Override
    public void onUserInfoFetched(UserInfoAPIResponse userInfoAPIResponse) {

        SessionManager.getInstance().createLoginSession(userInfoAPIResponse);

        // Social logins never prompt. For email logins, a different or absent stored fingerprint
        // user makes the view offer the typed password for storage instead of reporting success
        // directly.
        if (fingerPrintNewAccountNeeded(userInfoAPIResponse.OUTPUT.DATA.EMAIL) && !isSocialLogin) {
            loginView.alertForNewFingerPrintAccount(userInfoAPIResponse, userPassword);
        } else
            loginView.onLoginSuccess(userInfoAPIResponse, userInfoAPIResponse.STATUS.MESSAGE);

        // The social flag is saved after the view callback, whichever branch ran.
        SessionManager.getInstance().setSocialLogin(isSocialLogin);


    }


    @Override
    public void onUserInfoFetchFailed(int statusCode, String statusMessage) {
        loginView.onLoginFailed(statusCode, statusMessage);
    }


    @Override
    public void onNetworkFailure() {
        loginView.onNetworkFailure();
    }


}
