/*
 * Shows the screen where the user enters a phone number and starts sending a one-time code when
 * they tap the verify button. onCreateView inflates the layout, gets the view model from the host
 * activity's provider, and makes sure the app-wide localization helper exists. onViewCreated then
 * fills the labels from that helper and wires the button. The click handler checks the network and
 * that the number is not empty, then calls sendOTP. sendOTP hands the number to the shared view
 * model.
 */
package com.telrenia.store.activities.phone_verification.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.telrenia.store.Analytics.AnalyticEventManager
import com.telrenia.store.AppController
import com.telrenia.store.R
import com.telrenia.store.Util.AlertHelper
import com.telrenia.store.Util.FireBaseRemoteConfigHelper
import com.telrenia.store.Util.Trackingconstants
import com.telrenia.store.Util.Utilities
import com.telrenia.store.activities.phone_verification.PhoneVerificationModelFactory
import com.telrenia.store.activities.phone_verification.PhoneVerificationRepo
import com.telrenia.store.activities.phone_verification.viewmodels.PhoneVerificationViewmodel
import kotlinx.android.synthetic.main.fragment_phone_verification.*

class PhoneVerificationFragment : PhoneVerificationBaseFragment() {

    // This comes from the activity's provider, so its stored number and LiveData outlive this
    // fragment. It is assigned only if an activity is attached during onCreateView, and initViews
    // reads it later.
    lateinit var model: PhoneVerificationViewmodel
    lateinit var fbConfig: FireBaseRemoteConfigHelper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_phone_verification, container, false)
        this@PhoneVerificationFragment.activity?.let {
            model = ViewModelProviders.of(it, PhoneVerificationModelFactory(PhoneVerificationRepo.instance)).get(PhoneVerificationViewmodel::class.java)
        }
        // If no helper exists yet, it is initialised with this context and read again, because
        // initViews reads labels from it.
        if (AppController.getFbLocalizeMap() != null) {
            fbConfig = AppController.getFbLocalizeMap()
        } else {
            AppController.getInstance().initFBRemoteConf(context)
            fbConfig = AppController.getFbLocalizeMap()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

    }

    private fun initViews() {
        AnalyticEventManager.logSetScreenName(Trackingconstants.verifyPhoneNumber, activity)
        // The texts come from remote-config keys, not string resources.
        tv_info.text = fbConfig.getLocalMap("verify_info_text")
        tv_verification_title.text = fbConfig.getLocalMap("title_verify_phone")
        btn_verify_phone.text = fbConfig.getLocalMap("btn_verify_phone")
        et_phone_number.hint = fbConfig.getLocalMap("hint_verify_phone")
        // This shows whatever the view model holds, which is an empty string until something sets
        // it.
        tv_country_code.text = model.countryCode
        btn_verify_phone.setOnClickListener {
            if (Utilities.hasNetworkConnection()) {
                if (verifiedPhoneNumber(et_phone_number.text.toString())) {
                    sendOTP()

                } else {
                    Toast.makeText(activity, "" + resources.getString(R.string.phone_number_required), Toast.LENGTH_LONG).show()

                }
            } else
                AlertHelper.showInternetFailureAlert(activity, object : AlertHelper.RetryListener {
                    // A retry repeats only the number check and the send. It does not check the
                    // network again.
                    override fun onRetry() {
                        if (verifiedPhoneNumber(et_phone_number.text.toString())) {
                            sendOTP()

                        } else {
                            Toast.makeText(activity, "" + resources.getString(R.string.phone_number_required), Toast.LENGTH_LONG).show()

                        }
                    }

                })


        }
    }

    // Progress is shown before the request. The result arrives later in model.otpSent. The
    // analytics event is logged once the request starts, not when it succeeds.
    internal fun sendOTP() {
        hostActivity.showProgress()
        model.sendOTP(et_phone_number.text.toString())
        AnalyticEventManager.otpSend()

    }

    companion object {

        /**
         * This returns a new instance with no arguments, so its state comes from the shared view
         * model.
         */
        fun getInstance(): Fragment {
            return PhoneVerificationFragment()
        }
    }


    // Only emptiness is checked: "12" gives true and "" gives false.
    internal fun verifiedPhoneNumber(phoneNumber: String): Boolean {

        return !(phoneNumber.length == 0)
    }
}
