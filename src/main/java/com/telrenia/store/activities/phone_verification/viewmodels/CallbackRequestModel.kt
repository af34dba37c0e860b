/*
 * Holds a callback request's name, email, phone and order number, with the device id defaulting to
 * "android".
 */
package com.telrenia.store.activities.phone_verification.viewmodels

data class CallbackRequestModel(val NAME: String,
                                val EMAIL: String,
                                val PHONE_NUMBER: String,
                                val DEVICE_ID: String = "android",
                                val ORDER_NUMBER: String)
