/*
 * Displays the add-new-card layout on creation and adds no listeners, extras handling or other
 * logic of its own.
 */
package com.telrenia.store.activities.checkout.payment;

import android.os.Bundle;

import com.telrenia.store.R;
import com.telrenia.store.activities.BaseActivity;

public class AddNewCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_card);
    }
}
