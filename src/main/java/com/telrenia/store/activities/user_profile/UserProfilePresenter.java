/*
 * Runs the user profile screen's network work and reports each outcome back through
 * UserProfileView callbacks. A profile update, an OTP send and an OTP verify are each sent as an
 * asynchronous Retrofit call. Each reply is sorted into the HTTP response status, the status code
 * inside the response body, and transport failures. The phone number given to the OTP send is kept
 * in a field and reused by the later verify call, so a send must come before a verify. A gender
 * chooser dialog is also built here on the held activity, and the choice is passed back through a
 * listener.
 */
package com.telrenia.store.activities.user_profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Models.OTPAPIResponse;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Depends on the activity for strings, the layout inflater and dialog context, and on the view for
 * results.
 */
class UserProfilePresenter {
    private UserProfileView userProfileView;
    private Activity mActivity;
    /**
     * Set by sendOTP and read by verifyOTP; it stays null until the first send, so a verify before
     * any send passes a null phone.
     */
    private String phoneNumber;


    UserProfilePresenter(UserProfileView userProfileView, Activity activity) {
        this.userProfileView = userProfileView;
        this.mActivity = activity;
    }

    /**
     * Builds a sparse update body that carries only the non-null arguments, so the server receives
     * just the fields the caller chose to change.
     */
    void updateProfile( String name, String lastname, String phone, String gender) {
        HashMap<String,String> body = new HashMap<>();
        if (name!=null)
            body.put("name",name);
        if (lastname!=null)
            body.put("last_name",lastname);
        if (phone!=null)
            body.put("personal_phone",phone);
        if (gender!=null)
            body.put("personal_gender",gender);

        // enqueue returns at once, and the result arrives later through one of the two callback
        // methods, never through a return value.
        RestClient.getAdapter().updateUserInfo(body).enqueue(new Callback<UserInfoAPIResponse>() {
            @Override
            public void onResponse(Call<UserInfoAPIResponse> call, Response<UserInfoAPIResponse> response) {
                // The body is read before the success check; Retrofit gives a null body for a
                // non-2xx response, which is why it is used only inside the success branch.
                UserInfoAPIResponse userInfoResponse = response.body();
                if (response.isSuccessful()) {
                    // A 2xx HTTP reply can still carry a failure, so the status code inside the
                    // body decides success.
                    if (userInfoResponse.STATUS.CODE == 200) {
                        userProfileView.onProfileUpdated(userInfoResponse.STATUS.MESSAGE);

                        // Only the ID is checked for null, so the body's OUTPUT and DATA objects
                        // must be present for the analytics event to be logged.
                        if (null != userInfoResponse.OUTPUT.DATA.ID) {
                            AnalyticEventManager.editProfile(userInfoResponse.OUTPUT.DATA.ID);
                        }

                    } else {
                        // Only the first error entry is examined; if it names the personal_phone
                        // field, its message goes to onPhoneNotVerified before the general failure
                        // below.
                        if (userInfoResponse.OUTPUT.DATA.ERROR.size() > 0 && userInfoResponse.OUTPUT.DATA.ERROR.get(0).FIELD.equals("personal_phone")) {
                            userProfileView.onPhoneNotVerified(userInfoResponse.OUTPUT.DATA.ERROR.get(0).MSG);
                        }
                        // This runs whether or not the phone branch fired, so a phone error
                        // produces two view callbacks.
                        userProfileView.onProfileUpdateFailed(userInfoResponse.STATUS.MESSAGE);
                    }
                } else {
                    userProfileView.onProfileUpdateFailed(mActivity.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<UserInfoAPIResponse> call, Throwable t) {
                // An IOException means the request could not complete over the network; any other
                // throwable is treated as a server-side error.
                if (t instanceof IOException) {
                    userProfileView.onNetworkFailure();
                } else {
                    userProfileView.onProfileUpdateFailed(mActivity.getString(R.string.server_error_occured));
                }
            }
        });
    }

    /**
     * The phone is stored before the request, so it is kept even if sending fails.
     */
    void sendOTP(String phone) {
        this.phoneNumber = phone;
        RestClient.getAdapter().sendOTP("SEND_OTP", phone).enqueue(new Callback<OTPAPIResponse>() {
            @Override
            public void onResponse(Call<OTPAPIResponse> call, Response<OTPAPIResponse> response) {
                OTPAPIResponse otpapiResponse = response.body();
                if (response.isSuccessful()) {
                    // A status code of 200 in the body opens the code entry dialog, and the user's
                    // entry later reaches verifyOTP.
                    if (otpapiResponse.STATUS.CODE == 200) {
                        userProfileView.showOTPVerificationDialog();
                    } else {
                        userProfileView.onOTPFailed(otpapiResponse.STATUS.MESSAGE);
                    }
                } else {
                    userProfileView.onOTPFailed(mActivity.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<OTPAPIResponse> call, Throwable t) {
                // Unlike the other two calls, a send failure is reported through
                // onProfileUpdateFailed with a no-internet message instead of through
                // onNetworkFailure.
                if (t instanceof IOException) {
                    userProfileView.onProfileUpdateFailed(mActivity.getString(R.string.no_internet_connection));
                } else {
                    userProfileView.onProfileUpdateFailed(mActivity.getString(R.string.server_error_occured));
                }
            }
        });
    }

    /**
     * Pairs the entered code with the phone number stored by the last sendOTP call.
     */
    void verifyOTP(String otp) {
        System.out.println("verifying OTP");
        RestClient.getAdapter().verifyOTP("VERIFY_OTP", phoneNumber, otp, "").enqueue(new Callback<OTPAPIResponse>() {
            @Override
            public void onResponse(Call<OTPAPIResponse> call, Response<OTPAPIResponse> response) {
                OTPAPIResponse otpapiResponse = response.body();
                if (response.isSuccessful()) {
                    if (otpapiResponse.STATUS.CODE == 200) {
                        // Success is reported only when the body's own status code is 200; a 2xx
                        // reply with any other code goes to onOTPFailed with the server's message.
                        userProfileView.onOTPVerified();
                    } else {
                        userProfileView.onOTPFailed(otpapiResponse.STATUS.MESSAGE);
                    }
                } else {
                    userProfileView.onOTPFailed(mActivity.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<OTPAPIResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    userProfileView.onNetworkFailure();
                } else {
                    userProfileView.onProfileUpdateFailed(mActivity.getString(R.string.server_error_occured));
                }
            }
        });
    }

    /**
     * selectedGender picks the initially checked radio button: 1 checks male, 2 checks female, and
     * 0 or any other value leaves both unchecked.
     */
    void displayGenderSelectDialog(int selectedGender, final GenderSelectListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(true);
        View view = mActivity.getLayoutInflater().inflate(R.layout.custom_gender_select_dialog, null);
        builder.setView(view);
        RelativeLayout maleLayout = (RelativeLayout) view.findViewById(R.id.male_relative_layout);
        RelativeLayout femaleLayout = (RelativeLayout) view.findViewById(R.id.female_relative_layout);
        final RadioButton maleRB = (RadioButton) view.findViewById(R.id.male_radio_button);
        final RadioButton femaleRB = (RadioButton) view.findViewById(R.id.female_radio_button);
        // The dialog is created before the listeners are attached so each handler can dismiss it
        // after reporting the choice.
        final AlertDialog alert = builder.create();
        switch (selectedGender) {
            case 0:
                break;
            case 1:
                maleRB.setChecked(true);
                break;
            case 2:
                femaleRB.setChecked(true);
                break;
        }
        // The radio buttons and their surrounding rows share the same behaviour, so tapping
        // anywhere on a row counts as choosing that option.
        maleRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the radio is checked and the dialog closed, so
                // a choice reaches the caller even though the dialog goes away at once.
                listener.onMaleSelected();
                maleRB.setChecked(true);
                alert.dismiss();
            }
        });
        femaleRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFemaleSelected();
                femaleRB.setChecked(true);
                alert.dismiss();
            }
        });
        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMaleSelected();
                maleRB.setChecked(true);
                alert.dismiss();
            }
        });
        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFemaleSelected();
                femaleRB.setChecked(true);
                alert.dismiss();
            }
        });
        // Nothing here saves the choice; the caller must act on the listener callbacks.
        alert.show();
    }

}
