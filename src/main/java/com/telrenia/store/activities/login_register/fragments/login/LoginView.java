/*
 * Callbacks the login presenter uses to report results to the screen. Network failures come
 * through the inherited GeneralNetworkInterface, and alertForNewFingerPrintAccount also receives
 * the typed password for optional fingerprint storage.
 */
package com.telrenia.store.activities.login_register.fragments.login;

import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;

public interface LoginView extends GeneralNetworkInterface {

    void onLoginSuccess(UserInfoAPIResponse userInfoAPIResponse, String loginMessage);

    void onLoginFailed(int statusCode, String statusMessage);

    void showFingerPrintScanningMessage(int type);

    void alertForNewFingerPrintAccount(UserInfoAPIResponse userInfoAPIResponse,String password);
}
