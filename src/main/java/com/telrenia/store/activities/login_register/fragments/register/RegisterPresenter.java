/*
 * Drives sign-up for the register screen. registerUser posts the credentials, saves the returned
 * token on success and asks UserBAL for the profile. That profile comes back to this presenter
 * through the UserInfoFetchListener methods. Once it arrives, the login session is created and the
 * view is either told registration succeeded or asked to offer moving fingerprint login to the new
 * account. The password is kept between these two asynchronous steps so it can be handed to that
 * prompt.
 */
package com.telrenia.store.activities.login_register.fragments.register;

import android.content.Context;
import android.os.Build;

import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserBAL;
import com.telrenia.store.Models.RegisterAPIResponse;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;
import com.telrenia.store.activities.login_register.FingerPrintHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter implements UserBAL.UserInfoFetchListener {

    private RegisterView registerView;
    private Context mContext;
    private FingerPrintHelper fingerPrintHelper;
    private UserBAL userBAL;
    /**
     * Set by registerUser and read later in onUserInfoFetched, so it holds the last password
     * submitted.
     */
    private String userPassword;

    RegisterPresenter(RegisterView registerView,Context context){
        this.registerView=registerView;
        mContext=context;
        // UserBAL gets this presenter as its listener, so getUserInfo results come back through
        // the three overridden methods below.
        userBAL=new UserBAL(this,context);
    }

    void registerUser(String email,final String password){
        userPassword=password;
        HashMap<String,String> params=new HashMap<>();
        params.put("email",email);
        params.put("password",password);
        // The confirmation field is filled with the same password, so the request always carries a
        // matching pair.
        params.put("cpassword",password);
        RestClient.getAdapter().registerUser(params).enqueue(new Callback<RegisterAPIResponse>() {
            @Override
            public void onResponse(Call<RegisterAPIResponse> call, Response<RegisterAPIResponse> response) {
                RegisterAPIResponse responseObj=response.body();
                if(response.isSuccessful()){
                    // A 2xx HTTP reply is not enough; the body's own STATUS.CODE must also be 200,
                    // otherwise that code and message go to the view.
                    if(responseObj.STATUS.CODE==HttpURLConnection.HTTP_OK) {
                        //after successful registration fetch the user info
                        SessionManager.getInstance().saveUserToken(responseObj.OUTPUT.DATA.TOKEN);
                        // The token is saved first; the profile request that follows completes
                        // registration through onUserInfoFetched or its failure callbacks.
                        userBAL.getUserInfo();
                    }else{
                        registerView.onRegistrationFailed(responseObj.STATUS.CODE,responseObj.STATUS.MESSAGE);
                    }
                }else{
                    // A non-2xx HTTP reply is reported with code 0 and the generic server error
                    // string.
                    registerView.onRegistrationFailed(0,mContext.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<RegisterAPIResponse> call, Throwable t) {
                // An IOException is treated as a connectivity problem and goes to
                // onNetworkFailure; any other throwable counts as a server error with code 0.
                if(t instanceof IOException){
                    registerView.onNetworkFailure();
                }else{
                    registerView.onRegistrationFailed(0,mContext.getString(R.string.server_error_occured));
                }
            }
        });
    }

    private boolean fingerPrintNewAccountNeeded(String newEmail){
        return (isFingerPrintPossible() && (!DataManager.getInstance().fingerPrintUserExists() || !DataManager.getInstance().getFingerPrintUser().first.equals(newEmail)));
    }

    private boolean isFingerPrintPossible(){
        // Devices below API 23 return false without building a helper; on newer ones the helper is
        // created once and reused.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            return false;
        }else{
          if(fingerPrintHelper==null) fingerPrintHelper=new FingerPrintHelper();
            return fingerPrintHelper.isFingerPrintPossible();
        }
    }

    public void changeFingerPrintUser(String email,String password){
        DataManager.getInstance().saveFingerPrintUser(email,password);
    }

    @Override
    public void onUserInfoFetched(UserInfoAPIResponse userInfoAPIResponse) {
        // The session is created before choosing the next step, so it exists in both branches.
        SessionManager.getInstance().createLoginSession(userInfoAPIResponse);
        if(fingerPrintNewAccountNeeded(userInfoAPIResponse.OUTPUT.DATA.EMAIL)){
            // The remembered password travels with the profile so the view has both email and
            // password for the new fingerprint account.
            registerView.alertForNewFingerPrintAccount(userInfoAPIResponse,userPassword);
        }else{
            registerView.onRegistrationSuccess(userInfoAPIResponse.STATUS.CODE,userInfoAPIResponse.STATUS.MESSAGE,userInfoAPIResponse.OUTPUT.DATA.ID);
        }
    }

    @Override
    public void onUserInfoFetchFailed(int errorCode, String message) {
        // A profile fetch that fails after a successful sign-up is still reported to the view as a
        // registration failure.
        registerView.onRegistrationFailed(errorCode,message);
    }

    @Override
    public void onNetworkFailure() {
        registerView.onNetworkFailure();
    }
}
