/*
 * Base fragment that keeps the attached context as hostActivity when it implements HostActivity
 * and otherwise leaves that lateinit field unset.
 */
package com.telrenia.store.activities.phone_verification.fragments

import android.content.Context
import android.support.v4.app.Fragment

open class PhoneVerificationBaseFragment : Fragment() {

    lateinit var hostActivity : HostActivity
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if(context is HostActivity){
            hostActivity = context
        }
    }
}
