/*
 * Static helpers that keep the applied coupon code and a marketing-coupon flag in
 * SharedPreferenceManager storage, so CartBAL can mirror the server's coupon state between calls.
 * A missing marketing flag reads as false.
 */
package com.telrenia.store.BAL;

import com.telrenia.store.Util.SharedPreferenceManager;

public class CouponBAL {
    private static final String IS_MARKETING_COUPON_KEY = "is_marketing_coupon";

    public static void removeAppliedCoupon() {
        SharedPreferenceManager.removeSharedPrefValue(COUPON_APPLIED);
    }

    public static void saveIsMarketingCoupon(boolean isMarketingCoupon) {
        SharedPreferenceManager.saveBooleanValue(IS_MARKETING_COUPON_KEY, isMarketingCoupon);
    }

    public static boolean isMarketingCoupon() {
        return SharedPreferenceManager.getBoolean(IS_MARKETING_COUPON_KEY, false);
    }

    public static String getAppliedCouponCode() {
        return SharedPreferenceManager.getStringValue(COUPON_APPLIED);
    }

    /**
     * Storage key for the coupon code. removeAppliedCoupon deletes this entry rather than writing
     * an empty value.
     */
    private static final String COUPON_APPLIED = "couponData";

    public static void saveAppliedCoupon(String couponCode) {
        SharedPreferenceManager.saveStringValue(COUPON_APPLIED, couponCode);
    }
}
