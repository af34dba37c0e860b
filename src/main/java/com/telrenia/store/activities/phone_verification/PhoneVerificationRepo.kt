/*
 * Wraps three Retrofit calls from the RestClient adapter: send OTP, verify OTP and request a
 * callback. Each call is enqueued asynchronously, and its outcome is turned into a CallbackModel
 * passed to the caller's PhoneVerificationCallback.onResult. A true flag carries the response
 * body; a false flag carries a message string or a parsed error body. The constructor is private,
 * so callers reach one shared instance through the companion's instance getter.
 */
package com.telrenia.store.activities.phone_verification

import com.telrenia.store.Models.OTPAPIResponse
import com.telrenia.store.Models.RequestCallbackResponse
import com.telrenia.store.NetworkLayer.Retrofit.RestClient
import com.telrenia.store.activities.phone_verification.viewmodels.CallbackModel
import com.telrenia.store.activities.phone_verification.viewmodels.CallbackRequestModel
import com.telrenia.store.activities.phone_verification.viewmodels.PhoneVerificationCallback
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhoneVerificationRepo private constructor() {

    fun sendOTP(
        phoneNumber: String,
        callback: PhoneVerificationCallback
    ) {
        // The literal action "SEND_OTP" goes as the first argument with the phone number, and the
        // result arrives later on Retrofit's callback rather than being returned here.
        RestClient.getAdapter().sendOTP("SEND_OTP", phoneNumber)
            .enqueue(object : Callback<OTPAPIResponse?> {
                override fun onResponse(
                    call: Call<OTPAPIResponse?>,
                    response: Response<OTPAPIResponse?>
                ) {
                    // A non-2xx response fails with the HTTP status message. A 2xx response counts
                    // as success only when the body's STATUS.CODE equals 200. For example, HTTP
                    // 200 with STATUS.CODE 400 falls through to the last onResult with
                    // STATUS.MESSAGE, which is null if the body or STATUS is missing.
                    if (!response.isSuccessful) {
                        callback.onResult(CallbackModel(false, response.message()))
                        return
                    } else if (response.body() != null && response.body()!!.STATUS != null && response.body()!!.STATUS!!.CODE == 200) {
                        callback.onResult(CallbackModel(true, response.body()))
                        return
                    }
                    callback.onResult(CallbackModel(false, response.body()?.STATUS?.MESSAGE))
                }

                override fun onFailure(
                    call: Call<OTPAPIResponse?>,
                    t: Throwable
                ) {
                    // Reached on network or conversion errors; the throwable's message may be
                    // null, so callers can receive a false result with no text.
                    callback.onResult(CallbackModel(false, t.message))
                }
            })
    }

    /**
     * Maps results exactly like sendOTP, but sends the action "VERIFY_OTP" with the phone number,
     * the entered OTP and the order number.
     */
    fun verifyOTP(
        phoneNumber: String,
        OTP: String,
        orderNumber: String,
        callback: PhoneVerificationCallback
    ) {
        RestClient.getAdapter()
            .verifyOTP("VERIFY_OTP", phoneNumber, OTP, orderNumber)
            .enqueue(object : Callback<OTPAPIResponse?> {
                override fun onResponse(
                    call: Call<OTPAPIResponse?>,
                    response: Response<OTPAPIResponse?>
                ) {
                    if (!response.isSuccessful) {
                        callback.onResult(CallbackModel(false, response.message()))
                        return
                    } else if (response.body() != null && response.body()!!.STATUS != null && response.body()!!.STATUS!!.CODE == 200) {
                        callback.onResult(CallbackModel(true, response.body()))
                        return
                    }
                    callback.onResult(CallbackModel(false, response.body()?.STATUS?.MESSAGE))
                }

                override fun onFailure(
                    call: Call<OTPAPIResponse?>,
                    t: Throwable
                ) {
                    callback.onResult(CallbackModel(false, t.message))
                }
            })
    }

    fun requestCallback(
        requestModel: CallbackRequestModel,
        callback: PhoneVerificationCallback
    ) {

        RestClient.getAdapter().requestCall(requestModel)
            .enqueue(object : Callback<RequestCallbackResponse?> {
                override fun onResponse(
                    call: Call<RequestCallbackResponse?>,
                    response: Response<RequestCallbackResponse?>
                ) {
                    // Unlike the OTP calls, no STATUS code is checked here: any 2xx response is a
                    // success, even when the body is null.
                    if (response.isSuccessful) {
                        callback.onResult(CallbackModel(true, response.body()))
                    } else {
                        // The error body is read as text and parsed into RequestCallbackResponse
                        // so the caller gets a structured error. Malformed JSON is caught and
                        // becomes null, as does a missing error body.
                        val error = response.errorBody()?.string()
                        val errorResponse: RequestCallbackResponse? = try {
                            Gson().fromJson(
                                error,
                                RequestCallbackResponse::class.java
                            )
                        } catch (e: JsonParseException) {
                            null
                        }
                        callback.onResult(
                            CallbackModel(
                                false,
                                errorResponse
                            )
                        )
                    }
                }

                override fun onFailure(
                    call: Call<RequestCallbackResponse?>,
                    t: Throwable
                ) {
                    // On transport failure the data is the throwable's message string, not a
                    // RequestCallbackResponse, so callers must handle both types when the flag is
                    // false.
                    callback.onResult(CallbackModel(false, t.message))
                }
            })
    }


    companion object {
        /**
         * Holds the single cached instance, created on the first read of instance and reused by
         * every later read.
         */
        private var repo: PhoneVerificationRepo? = null
        val instance: PhoneVerificationRepo
            get() {
                if (null == repo) {
                    repo =
                        PhoneVerificationRepo()
                }
                return repo!!
            }
    }
}
