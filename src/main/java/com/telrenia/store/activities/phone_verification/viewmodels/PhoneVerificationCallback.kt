/*
 * One-method listener through which the repository returns each result.
 */
package com.telrenia.store.activities.phone_verification.viewmodels

interface PhoneVerificationCallback {
    fun onResult(result: CallbackModel<*>)
}
