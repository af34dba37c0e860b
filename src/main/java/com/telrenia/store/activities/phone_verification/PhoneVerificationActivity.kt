/*
 * Runs the phone verification flow as one activity that swaps fragments in a single container and
 * reacts to results from a shared view model. onCreate builds the view model through the factory,
 * fills its country code and order number from preferences and intent extras, attaches observers
 * and then shows the phone entry fragment. Fragments reach back through the HostActivity methods
 * to switch screens, show progress or show messages. Each of the three live data results hides the
 * progress bar and then moves to the next screen, finishes the activity, or shows the error in a
 * snackbar.
 */
package com.telrenia.store.activities.phone_verification

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.telrenia.store.AppController
import com.telrenia.store.BAL.UserPrefManager
import com.telrenia.store.Models.OTPAPIResponse
import com.telrenia.store.Models.RequestCallbackResponse
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse
import com.telrenia.store.R
import com.telrenia.store.Util.NavigationHelper
import com.telrenia.store.Util.Utilities
import com.telrenia.store.activities.BaseActivity
import com.telrenia.store.activities.phone_verification.fragments.CallbackRequestFragment
import com.telrenia.store.activities.phone_verification.fragments.CodeVerificationFragment
import com.telrenia.store.activities.phone_verification.fragments.HostActivity
import com.telrenia.store.activities.phone_verification.fragments.PhoneVerificationFragment
import com.telrenia.store.activities.phone_verification.viewmodels.CallbackModel
import com.telrenia.store.activities.phone_verification.viewmodels.PhoneVerificationViewmodel

import kotlinx.android.synthetic.main.activity_phone_verification.*

class PhoneVerificationActivity : BaseActivity(), HostActivity {


    // Checkout payload read from the "data" extra in onCreate; it stays null when the extra is
    // absent.
    var data: CheckoutResponse.Data? = null
    lateinit var model: PhoneVerificationViewmodel
    // Set from the "from_checkout" extra; when true, a verified code opens the thank-you screen
    // before the activity finishes.
    var fromCheckout = false
    // An unknown tag matches no branch and leaves the current fragment in place.
    override fun changeFragment(tag: String) {
        when (tag) {
            "codeVerificationFragment" -> {
                replaceFragment(CodeVerificationFragment.getInstance(), "codeVerificationFragment")
            }
            "phoneVerificationFragment" -> {

                replaceFragment(PhoneVerificationFragment.getInstance(), "phoneVerificationFragment")
            }
            "callbackRequestFragment"-> {
                replaceFragment(CallbackRequestFragment.getInstance(), "callbackRequestFragment")

            }
        }
    }

    // The soft keyboard is hidden first so it does not cover the snackbar.
    override fun showMsgInSnakebar(msg: String) {
        Utilities.hideSoftKeyboard(this)
        showSnackBar(msg)
    }

    // Each live data observer hides the bar again when a result arrives.
    override fun showProgress() {
        progress_bar.visibility=View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_verification)
        setSupportActionBar(toolbar)
        AppController.getInstance().initFBRemoteConf(this)


        // The logo follows the stored language, and any language other than "en" or "ar" keeps the
        // image from the layout.
        if (UserPrefManager.getInstance().usersLanguage == "en")
            awok_logo.setImageResource(R.drawable.awok_logo)

        else if (UserPrefManager.getInstance().usersLanguage == "ar")
            awok_logo.setImageResource(R.drawable.arabic_awok_logo)

        // A factory is needed because the view model takes the repository in its constructor.
        val factory = PhoneVerificationModelFactory(PhoneVerificationRepo.instance)

        // The view model is scoped to this activity, so it outlives configuration changes.
        model = ViewModelProviders.of(this, factory).get(PhoneVerificationViewmodel::class.java)

        // The country name is matched ignoring case, and an unmatched name stores an empty prefix.
        if (UserPrefManager.getInstance().countryOrigName.equals("UAE", true))
            model.countryCode = "+971"
        else if (UserPrefManager.getInstance().countryOrigName.equals("KSA", true))
            model.countryCode = "+966"
        else
            model.countryCode = ""


         val number : String? = intent.getStringExtra("number")
         fromCheckout  = intent.getBooleanExtra("from_checkout" , false)
        if(intent.getSerializableExtra("data")!=null) {
            data = intent.getSerializableExtra("data") as CheckoutResponse.Data
        }
        if (number != null) {
            // Dashes are stripped, so "12-34-56" is stored as "123456".
            model.ordreNumber= (number.replace("-" ,""))
        }
        initLiveDataListeners()
        replaceFragment(PhoneVerificationFragment.getInstance(), "phoneVerificationFragment")
    }


    private fun initLiveDataListeners() {

        // On success the code expiration from the response is stored and the message is shown; on
        // failure the payload's string form is shown instead.
        model.otpSent.observe(this, Observer<CallbackModel<*>> { user: CallbackModel<*>? ->

            progress_bar.visibility = View.GONE

            user?.let {
                if (it.isSuccess) {

                    val msg = (it.data as OTPAPIResponse).STATUS.MESSAGE
                    model.expirationDuration = (it.data as OTPAPIResponse).OUTPUT.data.codeexp

                    msg?.let { it1 -> showSnackBar(it1) }
                    // When resendCode is set, the current fragment stays and only the message is
                    // shown.
                    if (!model.resendCode)
                        replaceFragment(CodeVerificationFragment.getInstance(), "codeVerificationFragment")


                } else {

                    showSnackBar(it.data.toString())
                }
            }


        })


        // A successful check always finishes the activity, but only from checkout does it first
        // open the thank-you screen with the order number and show a long toast.
        model.verifiedOTP.observe(this, Observer<CallbackModel<*>> { user: CallbackModel<*>? ->
            progress_bar.visibility = View.GONE

            user?.let {
                if (it.isSuccess) {

                    val msg = (it.data as OTPAPIResponse).STATUS.MESSAGE
                    msg?.let { it1 -> showSnackBar(it1) }

                    if(fromCheckout) {

                        NavigationHelper.startThankyouActivity(this@PhoneVerificationActivity, model.ordreNumber, true)
                        Toast.makeText(this@PhoneVerificationActivity  , msg , Toast.LENGTH_LONG).show()
                    }
                    finish()

                } else {
                    showSnackBar(it.data.toString())
                }
            }



        })

        // A successful callback request shows the response message as both a snackbar and a toast,
        // then finishes the activity.
        model.callbackRequested.observe(this, Observer<CallbackModel<*>> { user: CallbackModel<*>? ->

            progress_bar.visibility = View.GONE

            user?.let {
                if (it.isSuccess) {


                    val msg = (it.data as RequestCallbackResponse).output.data.message
                    msg?.let { it1 -> showSnackBar(it1)}

                    Toast.makeText(this@PhoneVerificationActivity  , msg , Toast.LENGTH_LONG).show()
                    finish()

                } else {
                    // When the failure payload is a RequestCallbackResponse, only the first
                    // phone-number error is shown, and any other payload or a null or empty list shows nothing.
                    val errors = (it.data as? RequestCallbackResponse)?.output?.data?.errors?.phonenumber
                    if(errors !=null && errors.size > 0)
                        showSnackBar(errors[0])
                }
            }



        })



    }






    // commitNow applies the swap synchronously, so the new fragment is attached before this
    // returns. Nothing is added to the back stack, so Back leaves the activity instead of
    // returning to the previous screen.
    private fun replaceFragment(fragment: Fragment, tag: String) {
        val tr = supportFragmentManager.beginTransaction()
        tr.replace(R.id.container, fragment, tag)
        tr.commitNow()

    }

    // The text may wrap to several lines so long server messages are not cut off. The "Ok" action
    // has an empty handler, so tapping it only dismisses the snackbar.
    fun showSnackBar(message: String) {
        val view = findViewById<FrameLayout>(R.id.fl_container)
        val snackbar = Snackbar.make(
            view,
            message,
            Snackbar.LENGTH_LONG
        ).setAction("Ok") {

        }
        snackbar.setActionTextColor(Color.RED)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(Color.BLACK)
        val textView =
            snackbarView.findViewById<View>(android.support.design.R.id.snackbar_text) as TextView
        textView.isSingleLine = false
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.setTextColor(Color.WHITE)

        snackbar.show()


    }





}
