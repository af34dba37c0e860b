package com.telrenia.store.activities;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.UserPrefManager;

//base activity that applies the user's language to the attached context
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ConfigurationManager.onAttach(newBase, UserPrefManager.getInstance().getUsersLanguage()));
    }
}
