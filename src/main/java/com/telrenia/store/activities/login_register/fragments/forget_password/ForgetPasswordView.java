/*
 * Callbacks through which the presenter reports a sent reset link or a failure message, on top of
 * GeneralNetworkInterface.
 */
package com.telrenia.store.activities.login_register.fragments.forget_password;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;

public interface ForgetPasswordView extends GeneralNetworkInterface {
    void onResetLinkSentSuccessfully(String message);
    void onResetLinkFailed(String message);
}
