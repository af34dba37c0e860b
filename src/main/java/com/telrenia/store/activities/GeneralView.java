/*
 * A contract for screens that show or hide progress and report lost connectivity.
 */
package com.telrenia.store.activities;

public interface GeneralView {

    void showProgressLayout();

    void hideProgressLayout();

    void showNoInternetAlert();
}
