/*
 * Hosts three fragment pages in a ViewPager and switches between them with animation when the
 * fragments' listener callbacks fire: create-account goes to page 1, login to page 0 and
 * forget-password to page 2. The boolean intent extra is_register chooses how the adapter is built
 * and opens the flow on page 1 instead of page 0. Activity results are passed on to the fragment
 * at page 0.
 */
package com.telrenia.store.activities.login_register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.R;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.login_register.fragments.forget_password.ForgetPasswordFragment;
import com.telrenia.store.activities.login_register.fragments.login.LoginFragment;
import com.telrenia.store.activities.login_register.fragments.register.RegisterFragment;

public class LoginRegisterActivity extends BaseActivity implements LoginFragment.CreateAccountListener, LoginFragment.ForgetPasswordListener, RegisterFragment.LoginClickedListener, ForgetPasswordFragment.LoginClickListener {

    @BindView(R.id.sign_in_register_view_pager)
    ViewPager signInRegisterVP;

    FragmentViewPagerAdapter fragmentViewPagerAdapter;

     LoginFragment loginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // A limit of 2 keeps up to two pages on each side of the current one alive, so none of the
        // three pages is destroyed while swiping.
        signInRegisterVP.setOffscreenPageLimit(2);
        // The adapter's boolean is false when is_register is true and true otherwise; the same
        // extra is read again below to pick the starting page.
        if (getIntent().getBooleanExtra("is_register", false)) {
            fragmentViewPagerAdapter = NavigationHelper.getLoginRegisterFragments(getSupportFragmentManager(), false);
        } else
            fragmentViewPagerAdapter = NavigationHelper.getLoginRegisterFragments(getSupportFragmentManager(), true);
        signInRegisterVP.setAdapter(fragmentViewPagerAdapter);
        Utilities.setViewForLocalChange(signInRegisterVP);
        if (getIntent().getBooleanExtra("is_register", false)) {
            signInRegisterVP.setCurrentItem(1);
        }
       // Page 0 is cast to LoginFragment and kept so that activity results can be forwarded to it.
       loginFragment= (LoginFragment) fragmentViewPagerAdapter.getItem(0);
    }

    @Override
    public void onCreateAccountClicked() {
        signInRegisterVP.setCurrentItem(1, true);
    }

    @Override
    public void onLoginClicked() {
        signInRegisterVP.setCurrentItem(0, true);
    }

    @Override
    public void onForgetPasswordClicked() {
        signInRegisterVP.setCurrentItem(2, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
           // Results are forwarded only while that fragment is attached to this activity.
           if(loginFragment.isAdded())
        loginFragment.onActivityResult(requestCode,resultCode,data);
    }
}
