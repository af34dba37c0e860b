/*
 * Shows and edits the signed-in user's profile. On create it covers the form with a progress
 * overlay and asks UserBAL for the user's info, and onUserInfoFetched fills in name, email, phone
 * and gender and decides which phone-verification controls appear. Updates and one-time codes go
 * through UserProfilePresenter, and the results return through the UserProfileView callbacks
 * implemented here. Verifying a phone runs from a confirmation alert to sendOTP, then to a code
 * dialog with five single-character boxes and a 60-second resend countdown. Shared fields connect
 * these paths: isUpdateProfile picks what a network retry repeats, userGender links the spinner,
 * its adapter and the update, and verifiedPhoneNumber drives the phone watcher.
 */
package com.telrenia.store.activities.user_profile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserBAL;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;

/**
 * The activity is its own listener in four roles: UserBAL fetch results, the presenter's view
 * callbacks, clicks on the bound buttons, and text changes in the phone field. onClick tells the
 * clicks apart by view id.
 */
public class UserProfileActivity extends BaseActivity implements UserBAL.UserInfoFetchListener, UserProfileView, View.OnClickListener, TextWatcher {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_edit_text)
    TextInputEditText nameTIET;
    @BindView(R.id.email_edit_text)
    TextInputEditText emailTIET;
    @BindView(R.id.password_relative_layout)
    RelativeLayout passwordRL;
    @BindView(R.id.progress_relative_layout)
    RelativeLayout progressRL;
    @BindView(R.id.parent_relative_layout)
    RelativeLayout parentRL;
    @BindView(R.id.verify_phone_button)
    Button verifyPhoneBtn;
    @BindView(R.id.update_button)
    Button updateBtn;
    @BindView(R.id.cancel_button)
    Button cancelBtn;
    @BindView(R.id.phone_edit_text)
    TextInputEditText phoneTIET;
    @BindView(R.id.phone_text_input_layout)
    TextInputLayout nameInputLayout;
    @BindView(R.id.phone_text_input_layout)
    TextInputLayout phoneTIL;
    @BindView(R.id.genderSpinner)
    Spinner genderSpinner;
    @BindView(R.id.change_password_text_view)
    TextView changePasswordTV;
    /**
     * Verified badge, shown in place of the verify button when the phone field matches the
     * verified number.
     */
    @BindView(R.id.allow_verify_linearlayout)
    LinearLayout verifiedButton;
    private UserBAL userBAL;
    private UserProfilePresenter userProfilePresenter;
    /**
     * firstName stays null when the name field is empty, and that null is what blocks the request
     * in updateProfile. After any update attempt lastName is never null.
     */
    private String firstName = null, lastName, personPhoneNo = null;
    /**
     * Stays null until a fetch reports PHONE_VERIFIED equal to "1", so until then no phone text
     * matches it in onTextChanged.
     */
    private String verifiedPhoneNumber;
    /**
     * Set when an update is attempted and never reset, so from then on a network-failure retry
     * repeats the update rather than the fetch.
     */
    boolean isUpdateProfile = false;
    /**
     * These fields hold the OTP dialog's views and timer so that a repeated
     * showOTPVerificationDialog call, or showVerificationError, can reach the dialog that is
     * already showing.
     */
    Button resendButton;
    TextView errorText, resendText;
    Dialog verificationPopupDialog;
    CountDownTimer timer;
    /**
     * Holds "M", "F" or null. The fetch and the spinner listener write it, and updateProfile and
     * the adapter read it to tick the matching drop-down row.
     */
    private String userGender;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Views must be bound before UserBAL and the presenter are built, because initViews starts
        // the user-info fetch straight away and its callbacks touch those views.
        ButterKnife.bind(this);
        userBAL = new UserBAL(this, this);
        userProfilePresenter = new UserProfilePresenter(this, this);
        AnalyticEventManager.logSetScreenName(Trackingconstants.profilePage,this);
        setUpToolbar();
        initViews();
    }

    private void enableVerifyButton() {
        verifyPhoneBtn.setAlpha(1);
        verifyPhoneBtn.setEnabled(true);
    }

    /**
     * Half opacity gives the disabled button a visible cue, since it stays on screen.
     */
    private void disableVerifyPhone() {
        verifyPhoneBtn.setAlpha((float) 0.5);
        verifyPhoneBtn.setEnabled(false);

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.profile));
        // The up arrow only finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        // The overlay covers the form until onUserInfoFetched or one of the failure callbacks
        // hides it.
        progressRL.setVisibility(View.VISIBLE);
        // A tap on the background only hides the soft keyboard (see onClick).
        parentRL.setOnClickListener(this);
        verifyPhoneBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        userBAL.getUserInfo();
        // Social-login accounts lose the password section entirely. Other accounts get a link that
        // opens the change-password screen.
        if (!SessionManager.getInstance().isSocialLogin()) {
            changePasswordTV.setOnClickListener(this);
        } else {
            passwordRL.setVisibility(View.GONE);
        }

        // The spinner has three fixed rows: index 0 is a placeholder, 1 is male and 2 is female.
        // onUserInfoFetched and the item listener depend on these indices.
        CustomAdapter customAdapter = new CustomAdapter();
        genderSpinner.setAdapter(customAdapter);

    }

    /**
     * Splits the name at the first space of the trimmed text, e.g. "Ann Marie Lee" gives first
     * name "Ann" and last name "Marie Lee". A single word gives an empty last name.
     */
    private void updateProfile() {
        // The flag is set before any network call, so onNetworkFailure retries this update rather
        // than the fetch.
        isUpdateProfile = true;
        progressRL.setVisibility(View.VISIBLE);
        if (nameTIET.getText() != null && !nameTIET.getText().toString().trim().equals("")) {
            String nameText = nameTIET.getText().toString().trim();
            if (nameText.trim().contains(" ")) {
                lastName = nameText.substring(nameText.indexOf(" ")).trim();
                firstName = nameText.substring(0, nameText.indexOf(" ")).trim();
            } else {
                firstName = nameText.trim();
                lastName = "";
            }
        } else {
            firstName = null;
            lastName = "";
        }
        // The phone number is sent untrimmed, and an empty field becomes null rather than an empty
        // string.
        if (phoneTIET.getText() != null && !phoneTIET.getText().toString().equals("")) {
            personPhoneNo = phoneTIET.getText().toString();
        } else {
            personPhoneNo = null;
        }
        // A name that is empty or all spaces stops here: no request is sent and the overlay shown
        // above is hidden again.
        if (firstName != null) {
            userProfilePresenter.updateProfile(firstName, lastName, personPhoneNo, userGender);
        } else {
            progressRL.setVisibility(View.GONE);
            nameInputLayout.setError(getString(R.string.name_should_not_be_empty));
        }
    }

    @Override
    public void onUserInfoFetched(UserInfoAPIResponse userInfoAPIResponse) {
        // The overlay background is switched to white_transparent before hiding, so later uses of
        // the overlay show that colour instead of its starting one.
        progressRL.setBackgroundColor(ContextCompat.getColor(this, R.color.white_transparent));
        progressRL.setVisibility(View.GONE);
        emailTIET.setText(userInfoAPIResponse.OUTPUT.DATA.EMAIL);
        // The two name parts are joined with one space, e.g. "Ann" and "Lee" give "Ann Lee", which
        // updateProfile splits at that space again.
        if (userInfoAPIResponse.OUTPUT.DATA.NAME != null) {
            if (userInfoAPIResponse.OUTPUT.DATA.LAST_NAME != null) {
                nameTIET.setText(String.format("%s %s", userInfoAPIResponse.OUTPUT.DATA.NAME, userInfoAPIResponse.OUTPUT.DATA.LAST_NAME));
            } else {
                nameTIET.setText(userInfoAPIResponse.OUTPUT.DATA.NAME);
            }
        }

        if (userInfoAPIResponse.OUTPUT.DATA.PERSONAL_PHONE != null) {
            phoneTIET.setText(userInfoAPIResponse.OUTPUT.DATA.PERSONAL_PHONE);
        }
        // "M" selects row 1 and "F" row 2. Any other code leaves the spinner where it is, but
        // userGender still keeps that code.
        if (userInfoAPIResponse.OUTPUT.DATA.PERSONAL_GENDER != null) {
            userGender = userInfoAPIResponse.OUTPUT.DATA.PERSONAL_GENDER;
            if (userGender.equals("M")) {
                genderSpinner.setSelection(1);
            } else if (userGender.equals("F")) {
                genderSpinner.setSelection(2);
            }
        }
        phoneTIET.setText(userInfoAPIResponse.OUTPUT.DATA.PERSONAL_PHONE);
        // If the server allows verification, a verified phone shows the badge and its number is
        // remembered. Otherwise the verify button appears, enabled only when a phone is on file.
        // Either way the phone watcher is attached so later edits re-check the controls.
        if (userInfoAPIResponse.OUTPUT.DATA.ALLOW_VERIFY) {
            if (userInfoAPIResponse.OUTPUT.DATA.PHONE_VERIFIED != null && userInfoAPIResponse.OUTPUT.DATA.PHONE_VERIFIED.equals("1")) {
                verifiedButton.setVisibility(View.VISIBLE);
                verifiedPhoneNumber = userInfoAPIResponse.OUTPUT.DATA.PERSONAL_PHONE;
                verifyPhoneBtn.setVisibility(View.GONE);
            } else {
                verifyPhoneBtn.setVisibility(View.VISIBLE);
                if (userInfoAPIResponse.OUTPUT.DATA.PERSONAL_PHONE != null && userInfoAPIResponse.OUTPUT.DATA.PERSONAL_PHONE.length() > 0) {
                    enableVerifyButton();
                } else {
                    disableVerifyPhone();
                }
            }
            phoneTIET.addTextChangedListener(this);
        } else {
            // Without verification, both controls are hidden and the phone watcher is detached, so
            // edits no longer change them.
            phoneTIET.removeTextChangedListener(this);
            verifyPhoneBtn.setVisibility(View.GONE);
            verifiedButton.setVisibility(View.GONE);
        }

        nameTIET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The name error is cleared as soon as the user types.
                nameInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Keeps userGender in step with the spinner: row 0 sets it to null, and rows 1 and 2 set
        // "M" and "F".
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    userGender = "M";
                }
                if(position==0){
                    userGender = null;
                }
                if (position == 2) {
                    userGender = "F";
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onUserInfoFetchFailed(int errorCode, String errorMessage) {
        progressRL.setVisibility(View.GONE);
        // Retry from this alert repeats only the fetch, and the overlay stays hidden while it
        // runs.
        AlertHelper.showAlertWithMessage(this, errorMessage, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                userBAL.getUserInfo();
            }
        });

    }

    @Override
    public void onNetworkFailure() {
        progressRL.setVisibility(View.GONE);
        // Retry shows the overlay again, then repeats the update if one was ever attempted and the
        // fetch otherwise.
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                progressRL.setVisibility(View.VISIBLE);
                if (isUpdateProfile) {
                    updateProfile();
                } else {
                    userBAL.getUserInfo();
                }
            }
        });
    }

    @Override
    public void onProfileUpdated(String message) {
        progressRL.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Only the first name is stored in the session before the home screen opens.
        SessionManager.getInstance().updateProfileName(firstName);
        NavigationHelper.startHomeActivity(this);
    }

    @Override
    public void onProfileUpdateFailed(String message) {
        progressRL.setVisibility(View.GONE);
        AlertHelper.showOKSnackBarAlert(this, message);
    }

    @Override
    public void onPhoneNotVerified(String error) {
        // The error is set on the phone layout, and onTextChanged later keeps it instead of
        // writing its own message over it.
        phoneTIL.setError(error);
    }

    @Override
    public void onOTPVerified() {
        // Dismissing the dialog also cancels the countdown through its dismiss listener. The
        // refetch then brings the verified badge and number from the server.
        if (verificationPopupDialog != null) {
            verificationPopupDialog.dismiss();

        }
        userBAL.getUserInfo();
    }


    @Override
    public void onOTPFailed(String error) {
        progressRL.setVisibility(View.GONE);
        // While the code dialog is open, the error appears inside it and the boxes are cleared.
        // Once it is closed, for example by the close button, which dismisses it before calling
        // here, a snackbar shows the error instead.
        if (verificationPopupDialog != null && verificationPopupDialog.isShowing()) {
            showVerificationError(error);
        } else {
            AlertHelper.showOKSnackBarAlert(this, error);

        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id over the five views registered in initViews. The change-password
        // link is registered only for accounts that are not social logins.
        if (view.getId() == R.id.cancel_button) {
            this.finish();
        } else if (view.getId() == R.id.update_button) {
            updateProfile();
        } else if (view.getId() == R.id.verify_phone_button) {
            Utilities.hideSoftKeyboard(this);
            // Yes shows the overlay and requests a code for the field's current text, Edit moves
            // focus back to the phone field, and either choice closes the alert.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            progressRL.setVisibility(View.VISIBLE);
                            userProfilePresenter.sendOTP(phoneTIET.getText().toString());
                            if(SessionManager.getInstance().getLoggedInUserID()!=null && phoneTIET.getText().toString()!= null){
                                AnalyticEventManager.mobileVerify(SessionManager.getInstance().getLoggedInUserID(),phoneTIET.getText().toString());
                            }
                            break;

                        default:
                            //No button clicked
                            phoneTIET.requestFocus();
                            break;
                    }
                    dialog.dismiss();
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The message shows the number exactly as typed, above the confirmation question.
            builder.setTitle(getString(R.string.number_confirmation))
                    .setMessage(phoneTIET.getText().toString() + "\n\n" + getString(R.string.is_your_number))
                    .setPositiveButton(getString(R.string.yes), dialogClickListener)
                    .setNegativeButton(getString(R.string.edit), dialogClickListener).show();
        } else if (view.getId() == R.id.parent_relative_layout) {
            Utilities.hideSoftKeyboard(this);

        }else if (view.getId()==R.id.change_password_text_view  ){
            NavigationHelper.startChangePasswordActivity(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (phoneTIET.getText() != null) {
            if (phoneTIET.getText().toString().equals("")) {
                phoneTIL.setError(null);
            } else if (phoneTIET.getText().toString().trim().equals(verifiedPhoneNumber)) {
                verifiedButton.setVisibility(View.VISIBLE);
                verifyPhoneBtn.setVisibility(View.GONE);
            } else {
                verifiedButton.setVisibility(View.GONE);
                if (phoneTIET.getText().toString().matches("^([+]?[0-9]{8,16}$)")) {
                    phoneTIL.setError(null);
                    personPhoneNo = charSequence.toString();
                    verifyPhoneBtn.setVisibility(View.VISIBLE);
                    enableVerifyButton();
                } else {
                    // The message is set only when no error is showing, so an error already there,
                    // for example from onPhoneNotVerified, is kept.
                    if (phoneTIL.getError() == null) {
                        phoneTIL.setError(getString(R.string.please_enter_valid_phone_number));
                    }
                    disableVerifyPhone();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showOTPVerificationDialog() {
        if (verificationPopupDialog != null && verificationPopupDialog.isShowing()) {
            timer.start();
            if (resendText != null) {
                resendText.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
            }
            verificationPopupDialog.findViewById(R.id.progressLayout).setVisibility(View.GONE);
            errorText.setText(getString(R.string.enter_code_here));
            errorText.setTextColor(getResources().getColor(R.color.gray_background));
        } else {
            verificationPopupDialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
            // Back presses and outside taps cannot close the dialog. Only the close button or
            // code-verification results do.
            verificationPopupDialog.setCancelable(false);
            verificationPopupDialog.setContentView(R.layout.verification_popup_layout);
            resendButton = verificationPopupDialog.findViewById(R.id.resend_button);
            final ImageButton cancelButton = verificationPopupDialog.findViewById(R.id.closeDialog);
            final LinearLayout progressBar = verificationPopupDialog.findViewById(R.id.progressLayout);
            errorText = verificationPopupDialog.findViewById(R.id.error_text_view);
            resendText = verificationPopupDialog.findViewById(R.id.resend_text_view);
            final EditText editTextOne = verificationPopupDialog.findViewById(R.id.edt_one);
            final EditText editTextTwo = verificationPopupDialog.findViewById(R.id.edt_two);
            final EditText editTextThree = verificationPopupDialog.findViewById(R.id.edt_three);
            final EditText editTextFour = verificationPopupDialog.findViewById(R.id.edt_four);
            final EditText editTextFive = verificationPopupDialog.findViewById(R.id.edt_five);
            // Close dismisses first, so onOTPFailed finds no dialog showing and reports the
            // cancellation in a snackbar.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verificationPopupDialog.dismiss();
                    onOTPFailed(getString(R.string.phone_verification_cancelled));
                }
            });
            // Resend requests a new code for the phone field's current text, empties all five
            // boxes and puts focus back on the first.
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressBar.setVisibility(View.VISIBLE);
                    userProfilePresenter.sendOTP(phoneTIET.getText().toString());
                    editTextOne.setText("");
                    editTextTwo.setText("");
                    editTextThree.setText("");
                    editTextFour.setText("");
                    editTextFive.setText("");
                    editTextOne.requestFocus();
                }
            });

            //FOCUS CHANGING LOGIC:
            class GenericTextWatcher implements TextWatcher {
                private EditText view;

                private GenericTextWatcher(EditText view1) {
                    this.view = view1;
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (view.getText().length() != 1) {
                    } else {
                        switch (view.getId()) {
                            case R.id.edt_one:
                                editTextTwo.requestFocus();
                                break;
                            case R.id.edt_two:
                                editTextThree.requestFocus();
                                break;
                            case R.id.edt_three:
                                editTextFour.requestFocus();
                                break;
                            case R.id.edt_four:
                                editTextFive.requestFocus();
                                break;
                            case R.id.edt_five: {
                                // All five boxes are checked again because the fifth can be filled
                                // while an earlier one is still empty. Only then are they joined
                                // in order, e.g. 1, 2, 3, 4, 5 gives "12345", and sent for
                                // verification.
                                if (editTextOne.getText().length() != 1 ||
                                        editTextFive.getText().length() != 1 ||
                                        editTextTwo.getText().length() != 1 ||
                                        editTextThree.getText().length() != 1 ||
                                        editTextFour.getText().length() != 1) {
                                } else {
                                    progressBar.setVisibility(View.VISIBLE);
                                    userProfilePresenter.verifyOTP(editTextOne.getText().toString()
                                            + editTextTwo.getText().toString()
                                            + editTextThree.getText().toString()
                                            + editTextFour.getText().toString()
                                            + editTextFive.getText().toString());

                                }

                                break;
                            }
                        }
                    }

                }

            }
            // Counts 60000 ms in 1000 ms ticks and shows the whole seconds left, e.g. 42500 ms
            // left shows 42 s. When it finishes, the label gives way to the resend button.
            timer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    resendText.setText(getString(R.string.resend_code_in) + " 0 m "
                            + millisUntilFinished / 1000 + " s");
                }

                public void onFinish() {
                    resendButton.setVisibility(View.VISIBLE);
                    resendText.setVisibility(View.GONE);
                }
            }.start();
            editTextOne.addTextChangedListener(new GenericTextWatcher(editTextOne));
            editTextTwo.addTextChangedListener(new GenericTextWatcher(editTextTwo));
            editTextThree.addTextChangedListener(new GenericTextWatcher(editTextThree));
            editTextFour.addTextChangedListener(new GenericTextWatcher(editTextFour));
            editTextFive.addTextChangedListener(new GenericTextWatcher(editTextFive));

            // BELOW LISTENERES CALLS ON DELETE KEY EVENT:
            class GenericKeyListner implements View.OnKeyListener {
                private EditText view;

                private GenericKeyListner(EditText view) {
                    this.view = view;
                }

                @Override
                public boolean onKey(View viewOnKey, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (view.getText().toString().trim().equals("")) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                switch (viewOnKey.getId()) {
                                    case R.id.edt_two:
                                        editTextOne.setText("");
                                        editTextOne.requestFocus();
                                        break;
                                    case R.id.edt_three:
                                        editTextTwo.setText("");
                                        editTextTwo.requestFocus();
                                        break;
                                    case R.id.edt_four:
                                        editTextThree.setText("");
                                        editTextThree.requestFocus();
                                        break;
                                    case R.id.edt_five:
                                        editTextFour.setText("");
                                        editTextFour.requestFocus();
                                        break;
                                }
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }

            }
            editTextTwo.setOnKeyListener(new GenericKeyListner(editTextTwo));
            editTextThree.setOnKeyListener(new GenericKeyListner(editTextThree));
            editTextFour.setOnKeyListener(new GenericKeyListner(editTextFour));
            editTextFive.setOnKeyListener(new GenericKeyListner(editTextFive));

            verificationPopupDialog.show();
            // The dialog spans the full screen width, with its height fitted to the content.
            verificationPopupDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Any dismissal cancels the countdown so its callbacks no longer update the dialog's
            // views.
            verificationPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            });

        }
    }

    /**
     * Shows the error in red inside the dialog, hides its progress, clears the five boxes and
     * focuses the first so the code can be typed again. It relies on the dialog and errorText set
     * up by showOTPVerificationDialog.
     */
    private void showVerificationError(String error) {
        verificationPopupDialog.findViewById(R.id.progressLayout).setVisibility(View.GONE);
        errorText.setText(error);
        errorText.setTextColor(getResources().getColor(R.color.red_buy));
        EditText editTextOne = verificationPopupDialog.findViewById(R.id.edt_one);
        EditText editTextTwo = verificationPopupDialog.findViewById(R.id.edt_two);
        EditText editTextThree = verificationPopupDialog.findViewById(R.id.edt_three);
        EditText editTextFour = verificationPopupDialog.findViewById(R.id.edt_four);
        EditText editTextFive = verificationPopupDialog.findViewById(R.id.edt_five);
        editTextOne.setText("");
        editTextTwo.setText("");
        editTextThree.setText("");
        editTextFour.setText("");
        editTextFive.setText("");
        editTextOne.requestFocus();
    }

    /**
     * Gender spinner adapter with three fixed rows. The closed spinner shows the row label, and
     * the drop-down shows a radio button per row, ticked from userGender.
     */
    public class CustomAdapter extends BaseAdapter {
        LayoutInflater inflter;


        CustomAdapter() {
            inflter = (LayoutInflater.from(AppController.getInstance().getContext()));
        }

        @Override
        public int getCount() {
            return 3;
        }


        @Override
        public String getItem(int i) {
            // Index 0 is the placeholder, and every index other than 0 and 1 returns Female.
            if (i == 0) {
                return "Select Gender";
            }
            if (i == 1) {
                return "Male";
            }
            return "Female";
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, and the recycled view passed in is ignored.
            view = inflter.inflate(R.layout.gender_spinner_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(getItem(i));
            return view;
        }


        @Override
        public View getDropDownView(int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.spinner_item, null);
            RadioButton rg = (RadioButton) view.findViewById(R.id.radio_btn);
            View line = view.findViewById(R.id.line);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(getItem(i));
            // In the drop-down, the placeholder row hides its radio button, divider and text, and
            // the last row hides only its divider.
            if (i == 0) {
                rg.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
            if (i == 2) {
                line.setVisibility(View.GONE);
            }
            // A row is checked only when it matches userGender, e.g. "F" ticks row 2 alone and
            // null ticks no row.
            rg.setChecked(userGender != null && ((i == 1 && userGender.equals("M")) || (i == 2 && userGender.equals("F"))));
            return view;
        }
    }

}
