/*
 * Pairs a success flag with a result payload of any type.
 */
package com.telrenia.store.activities.phone_verification.viewmodels

data class CallbackModel<T>(val isSuccess: Boolean, val data: T)
