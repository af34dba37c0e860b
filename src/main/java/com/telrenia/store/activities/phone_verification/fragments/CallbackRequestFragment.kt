/*
 * Shows the callback-request step of phone verification, filling its texts from a localized string
 * map and the phone number, country code and order number held in a view model shared through the
 * host activity. onCreateView fetches that view model and the map, and onViewCreated then runs
 * initViews, which depends on both being set. The button hides the keyboard and calls
 * requestCallback with the logged-in user's name and email, or shows a retry alert when offline.
 * requestCallback shows progress, hands a CallbackRequestModel to the view model and logs an
 * analytics event.
 */
package com.telrenia.store.activities.phone_verification.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.arch.lifecycle.ViewModelProviders

import com.telrenia.store.Analytics.AnalyticEventManager
import com.telrenia.store.AppController
import com.telrenia.store.BAL.SessionManager
import com.telrenia.store.R
import com.telrenia.store.Util.AlertHelper
import com.telrenia.store.Util.FireBaseRemoteConfigHelper
import com.telrenia.store.Util.Trackingconstants
import com.telrenia.store.Util.Utilities
import com.telrenia.store.activities.phone_verification.PhoneVerificationModelFactory
import com.telrenia.store.activities.phone_verification.PhoneVerificationRepo
import com.telrenia.store.activities.phone_verification.viewmodels.CallbackRequestModel
import com.telrenia.store.activities.phone_verification.viewmodels.PhoneVerificationViewmodel

class CallbackRequestFragment : PhoneVerificationBaseFragment() {

    /**
     * Set in onCreateView; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fbConfig: FireBaseRemoteConfigHelper
    /**
     * Assigned only when the fragment has an activity; it is scoped to that activity, so other
     * fragments of the same activity share this instance and its phone and order data.
     */
    lateinit var model: PhoneVerificationViewmodel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_callback_request, container, false)
        activity?.let {
            val factory = PhoneVerificationModelFactory(PhoneVerificationRepo.instance)
            // Scoping to the activity rather than the fragment keeps the entered phone number and
            // country code across verification steps.
            model = ViewModelProviders.of(it, factory).get(PhoneVerificationViewmodel::class.java)
        }
        fbConfig = AppController.getFbLocalizeMap()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        AnalyticEventManager.logSetScreenName(Trackingconstants.requestCallbackScreen, activity)
        view!!.findViewById<TextView>(R.id.tv_verification_title).text = fbConfig.getLocalMap("title_verify_phone")
        view!!.findViewById<TextView>(R.id.tv_info).text = fbConfig.getLocalMap("request_callback_info_text")
        view!!.findViewById<TextView>(R.id.tv_request_callback_2).text = fbConfig.getLocalMap("text_request_callback_2")
        view!!.findViewById<TextView>(R.id.title_request_callback).text = fbConfig.getLocalMap("request_callback")
        view!!.findViewById<Button>(R.id.btn_request_callback).text = fbConfig.getLocalMap("request_callback")
        view!!.findViewById<EditText>(R.id.et_phone_number).hint = fbConfig.getLocalMap("hint_verify_phone")
        view!!.findViewById<EditText>(R.id.et_phone_number).setText(model.phoneNumber)
        view!!.findViewById<TextView>(R.id.tv_country_code).text = model.countryCode
        // String.format puts the order number into the localized template; if the template has no
        // placeholder, the extra argument is ignored.
        var request_callback = String.format(fbConfig.getLocalMap("text_request_callback_1"), model.ordreNumber)
        // Name and email are read once here and captured by the click listener, so they stay fixed
        // for the life of this view.
        val sessionManager = SessionManager.getInstance()
        val name = sessionManager.getLoggedInUser().getName()
        val email = sessionManager.loggedInUserEmail

        view!!.findViewById<Button>(R.id.btn_request_callback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (Utilities.hasNetworkConnection()) {
                    // The keyboard is hidden from whichever view holds focus, since the phone
                    // field may still be focused when the button is pressed.
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    assert(activity!!.currentFocus != null)
                    if (activity!!.currentFocus != null) {
                        imm.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken, 0)
                    }
                    requestCallback(name, email)
                } else {
                    // The retry path repeats the same keyboard hiding and request; this code does
                    // not recheck the connection before retrying.
                    AlertHelper.showInternetFailureAlert(activity, object : AlertHelper.RetryListener {
                        override fun onRetry() {
                            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            assert(activity!!.currentFocus != null)
                            if (activity!!.currentFocus != null) {
                                imm.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken, 0)
                            }
                            requestCallback(name, email)
                        }
                    })
                }
            }
        })

        if (request_callback != null) {
            // The template must contain a '#' followed by at least ten more characters, otherwise
            // setSpan throws; e.g. in "Order #1234567890 ok" the '#' is at index 6, so indices 6
            // to 16 are bolded.
            val sb = SpannableStringBuilder(request_callback)
            val bss = StyleSpan(Typeface.BOLD)
            // Bold the 11 characters starting at the first '#'
            sb.setSpan(bss, request_callback.indexOf("#"), (request_callback.indexOf("#") + 11), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view!!.findViewById<TextView>(R.id.tv_request_callback_1).text = sb
        }
    }

    /**
     * Reads phone and order number from the shared model at call time, so edits made to the model
     * before the tap are sent.
     */
    internal fun requestCallback(userName: String, userEmail: String) {
        hostActivity.showProgress()
        val africanumberphone = model!!.phoneNumber
        val orderId = model.ordreNumber
        model!!.requestCallback(CallbackRequestModel(userName, userEmail, africanumberphone, ORDER_NUMBER = orderId))
        AnalyticEventManager.otpRequestCallback()
    }

    companion object {

        /**
         * Returns a new fragment with no arguments; its data comes from the activity-scoped view
         * model instead.
         */
        fun getInstance(): Fragment {
            return CallbackRequestFragment()
        }
    }
}
