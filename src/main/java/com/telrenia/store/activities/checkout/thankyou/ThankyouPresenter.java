/*
 * Holds an activity and a Thankyouview, both passed to its package-private constructor; it defines
 * no other behavior.
 */
package com.telrenia.store.activities.checkout.thankyou;

import android.app.Activity;

public class ThankyouPresenter {

    private Activity mContext;
    private Thankyouview thnkyouView;

     ThankyouPresenter(Activity mContext, Thankyouview thnkyouView)
    {
        this.mContext = mContext;
        this.thnkyouView = thnkyouView;
    }




}
