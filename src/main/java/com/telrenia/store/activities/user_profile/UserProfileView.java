/*
 * Callbacks that the profile presenter uses to report update, phone verification and OTP results
 * back to the screen.
 */
package com.telrenia.store.activities.user_profile;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;

interface UserProfileView extends GeneralNetworkInterface {
     void onProfileUpdated(String message);

     void onProfileUpdateFailed(String message);

     void onPhoneNotVerified(String message);

     void showOTPVerificationDialog();

     void onOTPVerified();

     void onOTPFailed(String message);

}
