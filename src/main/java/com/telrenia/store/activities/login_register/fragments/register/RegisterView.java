/*
 * Callbacks the register presenter uses to report the sign-up outcome; onNetworkFailure, called on
 * connectivity errors, comes from the extended GeneralNetworkInterface.
 */
package com.telrenia.store.activities.login_register.fragments.register;

import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;

public interface RegisterView extends GeneralNetworkInterface {
    void onRegistrationSuccess(int code, String message,String userId);
    void onRegistrationFailed(int code, String message);
    void alertForNewFingerPrintAccount(UserInfoAPIResponse userInfo, String oldPass);
}
