/*
 * Holds the phone-verification state and turns repository callbacks into LiveData updates. sendOTP
 * stores the number it sends, and verifyOTP reuses that number with ordreNumber, so sendOTP must
 * run first. Each request type posts its result to its own LiveData (otpSent, verifiedOTP or
 * callbackRequested) for observers.
 */
package com.telrenia.store.activities.phone_verification.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.telrenia.store.activities.phone_verification.PhoneVerificationRepo

class PhoneVerificationViewmodel(private val repo: PhoneVerificationRepo) : ViewModel() {

    var phoneNumber = ""
    var countryCode = ""
    var ordreNumber = ""
    var otpSent: MutableLiveData<CallbackModel<*>> = MutableLiveData()
    var verifiedOTP: MutableLiveData<CallbackModel<*>> = MutableLiveData()
    var callbackRequested: MutableLiveData<CallbackModel<*>> = MutableLiveData()
    public var expirationDuration: Int? = 0
    public var resendCode = false
    fun sendOTP(phoneNumber: String) {

        this.phoneNumber = phoneNumber

        repo.sendOTP(phoneNumber, object : PhoneVerificationCallback {
            override fun onResult(result: CallbackModel<*>) {
                // Assigning value goes through LiveData's setValue, which must run on the main
                // thread.
                otpSent.value = result
            }
        })
    }

    fun verifyOTP(otp: String) {
        repo.verifyOTP(phoneNumber, otp, ordreNumber, object : PhoneVerificationCallback {
            override fun onResult(result: CallbackModel<*>) {
                verifiedOTP.value = result
                verifiedOTP
            }
        })
    }

    fun requestCallback(requestModel: CallbackRequestModel) {

        repo.requestCallback(requestModel, object : PhoneVerificationCallback {
            override fun onResult(result: CallbackModel<*>) {
                callbackRequested.value = result
            }
        })
    }


}
