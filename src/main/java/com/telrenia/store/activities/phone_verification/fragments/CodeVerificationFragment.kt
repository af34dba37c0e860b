/*
 * Drives the screen where the user types the one-time code sent to their phone. onCreateView gets
 * the activity-scoped PhoneVerificationViewmodel and the remote-config text helper. initViews,
 * called from onViewCreated, then labels the views, starts a countdown that gates the resend
 * button, and wires the resend, verify and change-number controls. Sending and verifying the code
 * both go through the shared view model, which holds the phone number, the resend flag and the
 * expiry duration, while screen switches and the progress indicator go through hostActivity.
 * resendCount is kept here and decides when resending gives way to a callback request.
 */
package com.telrenia.store.activities.phone_verification.fragments

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.telrenia.store.Analytics.AnalyticEventManager
import com.telrenia.store.AppController
import com.telrenia.store.BAL.UserPrefManager
import com.telrenia.store.R
import com.telrenia.store.Util.AlertHelper
import com.telrenia.store.Util.FireBaseRemoteConfigHelper
import com.telrenia.store.Util.Trackingconstants
import com.telrenia.store.Util.Utilities
import com.telrenia.store.activities.phone_verification.NoUnderlineClickableSpan
import com.telrenia.store.activities.phone_verification.PhoneVerificationModelFactory
import com.telrenia.store.activities.phone_verification.PhoneVerificationRepo
import com.telrenia.store.activities.phone_verification.viewmodels.PhoneVerificationViewmodel
import kotlinx.android.synthetic.main.fragment_code_verification.*

class CodeVerificationFragment : PhoneVerificationBaseFragment() {
    companion object {
        fun getInstance(): Fragment {
            return CodeVerificationFragment()
        }
    }

    lateinit var model : PhoneVerificationViewmodel
    private var resendCount = 0
    lateinit var timer: CountDownTimer
    private var msg: String = ""

    lateinit var fbConfig : FireBaseRemoteConfigHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_code_verification, container, false)
        activity?.let {
            // Scoping the view model to the activity rather than to this fragment gives the
            // activity's fragments one shared instance, so state such as phoneNumber is common to
            // them.
            model = ViewModelProviders.of(it, PhoneVerificationModelFactory(PhoneVerificationRepo.instance)).get(PhoneVerificationViewmodel::class.java)

        }


        fbConfig= AppController.getFbLocalizeMap()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews(){
        AnalyticEventManager.logSetScreenName(Trackingconstants.verifyCodeNumber, activity)

        // Kept in msg because it is turned into a clickable span further down rather than assigned
        // directly.
        msg = fbConfig.getLocalMap("text_change_phone_number")
        tv_verification_code_title.text = fbConfig.getLocalMap("title_verify_code")
        tv_code_info.text = fbConfig.getLocalMap("text_code_verification")
        text_input_layout.hint = fbConfig.getLocalMap("hint_verify_code")

        btn_verify_code.text = fbConfig.getLocalMap("btn_verify_code")


        // Default countdown of 60 seconds, used when the view model has no expirationDuration.
        var expiration = 60000L
        model.expirationDuration?.let {
            // The duration is multiplied by 1000, so it is read as seconds: 30 gives a 30000 ms
            // countdown.
            expiration = (it *1000).toLong()
        }


         // This single timer instance is restarted by each resend click and ticks once a second.
         timer = object : CountDownTimer(expiration, 1000) {
            override fun onFinish() {

                // After three resends the button offers a callback instead; its next click pushes
                // resendCount to 4 and opens the callback request screen.
                if(resendCount>=3){
                    btn_resend_code.background = resources.getDrawable(R.drawable.white_bg_orange_border)
                    btn_resend_code.text = fbConfig.getLocalMap("request_callback")
                    btn_resend_code.setTextColor(resources.getColor(R.color.checkout_button))
                    btn_resend_code.isEnabled = true
                }else{
                    btn_resend_code.background = resources.getDrawable(R.drawable.button)
                    btn_resend_code.text = fbConfig.getLocalMap("btn_resend_code")
                    btn_resend_code.setTextColor(resources.getColor(R.color.white))
                    btn_resend_code.isEnabled = true
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                val message = fbConfig.getLocalMap("btn_resend_timer")
                // The message is a format string, and integer division truncates, so one is added
                // to round the seconds up: 59400 ms left shows 60, and 400 ms left shows 1 rather
                // than 0.
                val messageWithSeconds = String.format(message, (millisUntilFinished/1000)+1)
                btn_resend_code.text = messageWithSeconds
            }
        }

        timer.start()


        btn_resend_code.setOnClickListener {
            // Counted before the check, so clicks 1 to 3 resend the code and the fourth goes to
            // the callback screen.
            resendCount++

            model.resendCode = true
            if(resendCount<4){
                btn_resend_code.background = resources.getDrawable(R.drawable.button_grey_disabled)
                btn_resend_code.setTextColor(resources.getColor(R.color.disabled_grey_color))
                timer.start()
                // The button stays disabled until onFinish re-enables it, so only one resend can
                // happen per countdown.
                btn_resend_code.isEnabled = false

                model.sendOTP(model.phoneNumber)
                AnalyticEventManager.otpResend(resendCount)
            }else{
                hostActivity.changeFragment("callbackRequestFragment")
            }

        }


        btn_verify_code.setOnClickListener({
            //check network
            if(Utilities.hasNetworkConnection()){

                val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                assert(activity!!.currentFocus != null)
                // Hiding the keyboard needs the focused view's window token, so it is skipped when
                // nothing has focus.
                if (activity!!.currentFocus != null) {
                    imm.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken, 0)
                }
                sendCodeForVerification()

            }else{
                // When offline, the alert's retry path repeats the same keyboard hiding and
                // submission steps.
                AlertHelper.showInternetFailureAlert(activity,
                        object : AlertHelper.RetryListener {
                            override fun onRetry() {
                                val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                                assert(activity!!.currentFocus != null)
                                if (activity!!.currentFocus != null) {
                                    imm.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken, 0)
                                }
                                sendCodeForVerification()
                            }
                        })
            }

        })


        val changePhoneWord = msg
        val changePhoneSpannableString = SpannableString(changePhoneWord)
        val span = NoUnderlineClickableSpan(hostActivity)

        var startIndex = 0

        if(UserPrefManager.getInstance().usersLanguage.equals("en")){
            // English text is searched for the ASCII question mark and Arabic text for the Arabic
            // one; if the mark is absent, indexOf gives -1 and the increment below makes the whole
            // text clickable.
            startIndex = changePhoneWord.indexOf("?")
        }else if(UserPrefManager.getInstance().usersLanguage.equals("ar")){
            startIndex = changePhoneWord.indexOf("؟")
        }
        // the clickable part starts right after the question mark
        startIndex++

        changePhoneSpannableString.setSpan(span, startIndex,changePhoneWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv_change_phone_number.text = changePhoneSpannableString
        // The clickable span only responds to touches once this movement method is set; without it
        // the text just displays.
        tv_change_phone_number.movementMethod = LinkMovementMethod.getInstance()

        et_code_number.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The verify button is active only while the entry holds at least five characters, so
            // 4 characters keep it grey and 5 enable it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if(it.length>=5){
                        btn_verify_code.isEnabled = true

                        btn_verify_code.background = resources.getDrawable(R.drawable.button)
                        btn_verify_code.setTextColor(resources.getColor(R.color.white))
                    }else{
                        btn_verify_code.background = resources.getDrawable(R.drawable.button_grey_disabled)
                        btn_verify_code.setTextColor(resources.getColor(R.color.disabled_grey_color))
                        btn_verify_code.isEnabled = false

                    }
                }
            }

        })

    }

    private fun sendCodeForVerification(){
        // verifyCode only rejects an empty entry; the five-character minimum comes from the button
        // state set in the text watcher.
        if(verifyCode(et_code_number.text.toString())){
            // Progress is shown before the request is sent, and nothing in this fragment reacts to
            // the verification result.
            hostActivity.showProgress()
            model.verifyOTP(et_code_number.text.toString())
            AnalyticEventManager.otpVerify()

        }
    }

    private fun verifyCode(code:String):Boolean{
        return !(code.isEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks and onFinish, which would otherwise keep writing to the
        // resend button after the fragment is destroyed.
        timer.cancel()
    }

}
