/*
 * Callbacks a hosting activity provides: switching screens by tag, showing progress, and showing
 * snackbar messages.
 */
package com.telrenia.store.activities.phone_verification.fragments

interface HostActivity {
    fun changeFragment(tag: String)
    fun showProgress()
    fun showMsgInSnakebar(msg:String)
}
