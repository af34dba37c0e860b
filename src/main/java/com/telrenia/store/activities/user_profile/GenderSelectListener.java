/*
 * Callback pair that reports a choice of male or female.
 */
package com.telrenia.store.activities.user_profile;

public interface GenderSelectListener {
    void onMaleSelected();
    void onFemaleSelected();
}
