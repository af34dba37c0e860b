/*
 * A clickable text span that, when tapped, asks the host activity to switch to the
 * "phoneVerificationFragment" fragment, and draws its text bold in the link colour.
 */
package com.telrenia.store.activities.phone_verification

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.telrenia.store.activities.phone_verification.fragments.HostActivity

class NoUnderlineClickableSpan(val hostActivity: HostActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        hostActivity.changeFragment("phoneVerificationFragment")
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so the link colour is set here and underlining is turned off.
        ds.color = ds.linkColor
        ds.typeface = Typeface.DEFAULT_BOLD
        ds.isUnderlineText = false
    }
}
