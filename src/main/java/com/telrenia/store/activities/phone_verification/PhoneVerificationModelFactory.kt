/*
 * Builds the phone verification view model with its repository passed in, for use with
 * ViewModelProviders.
 */
package com.telrenia.store.activities.phone_verification

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.telrenia.store.activities.phone_verification.viewmodels.PhoneVerificationViewmodel

class PhoneVerificationModelFactory(val repo: PhoneVerificationRepo):
    ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(PhoneVerificationViewmodel::class.java)) {
            return PhoneVerificationViewmodel(repo) as T
        }
        // A request for any other class is rejected with IllegalArgumentException.
        throw IllegalArgumentException("viewmodel not found");
    }
}
