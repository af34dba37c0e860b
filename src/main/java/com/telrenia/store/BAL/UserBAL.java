/*
 * Requests the current user's profile through Retrofit and reports the result to a listener given
 * at construction. The call runs asynchronously, and each outcome reaches exactly one listener
 * method: onUserInfoFetched for status code 200, onUserInfoFetchFailed for any other outcome, and
 * onNetworkFailure for I/O errors. The context is used only to load the generic error text.
 */
package com.telrenia.store.BAL;

import android.content.Context;

import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBAL {

    private Context mContext;
    private UserInfoFetchListener userInfoFetchListener;

    public UserBAL(UserInfoFetchListener userInfoFetchListener, Context context) {
        this.userInfoFetchListener = userInfoFetchListener;
        this.mContext = context;
    }

    public void getUserInfo() {
        Call<UserInfoAPIResponse> call = RestClient.getAdapter().getUserInfo();
        call.enqueue(new Callback<UserInfoAPIResponse>() {
            @Override
            public void onResponse(Call<UserInfoAPIResponse> call, Response<UserInfoAPIResponse> response) {

                final UserInfoAPIResponse responseObj = response.body();
                // A response counts as usable only when the HTTP call succeeded, a body was parsed
                // and the body has a STATUS block. From there the result depends on STATUS.CODE,
                // not on the HTTP code.
                if (response.isSuccessful() && responseObj != null && responseObj.STATUS != null) {
                    if (responseObj.STATUS.CODE == 200)
                        userInfoFetchListener.onUserInfoFetched(responseObj);
                    else
                        userInfoFetchListener.onUserInfoFetchFailed(responseObj.STATUS.CODE, responseObj.STATUS.MESSAGE);
                } else {
                    // Code 0 marks failures that carry no server status, so callers can tell them
                    // apart from real server codes.
                    userInfoFetchListener.onUserInfoFetchFailed(0, mContext.getString(R.string.server_error_occured));
                }
            }
            @Override
            public void onFailure(Call<UserInfoAPIResponse> call, Throwable t) {
                // I/O errors such as no connection or a timeout count as network failures. Any
                // other throwable, such as a Retrofit conversion error, is reported as a server
                // error.
                if (t instanceof IOException)
                    userInfoFetchListener.onNetworkFailure();
                else {
                    userInfoFetchListener.onUserInfoFetchFailed(0, mContext.getString(R.string.server_error_occured));
                }
            }
        });
    }

    /**
     * onNetworkFailure, called on I/O errors, comes from GeneralNetworkInterface.
     */
    public interface UserInfoFetchListener extends GeneralNetworkInterface {
        void onUserInfoFetched(UserInfoAPIResponse response);

        void onUserInfoFetchFailed(int code, String message);
    }
}
