/*
 * Callbacks through which the change password presenter reports success or failure to the screen.
 */
package com.telrenia.store.activities.user_profile.change_password;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;

public interface ChangePasswordView extends GeneralNetworkInterface {
    void onPasswordChanged(String message);

    void onPasswordChangeFailed(String message);
}
