/*
 * ButterKnife binding that assigns the ViewPager of LoginRegisterActivity from a source view, by
 * default the window's decor view, and clears it on unbind.
 */
package com.telrenia.store.activities.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a ViewPager, so the layout
    // must keep this id on a ViewPager.
    target.signInRegisterVP = Utils.findRequiredViewAsType(source, R.id.sign_in_register_view_pager, "field 'signInRegisterVP'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signInRegisterVP = null;
  }
}
