/*
 * Connects the locale screen's toolbar, progress layouts, vertical pager and done button to their
 * views, and clears those fields on unbind. The one-argument constructor uses the activity's
 * window decor view as the search root, so it must run after setContentView has installed the
 * layout. Each lookup fails if a view is absent or of another type.
 */
package com.telrenia.store.activities.user_locale;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.Util.VerticalViewPager;
import com.firebase.ui.database.R;

public class UserLocaleActivity_ViewBinding implements Unbinder {
  private UserLocaleActivity target;

  public UserLocaleActivity_ViewBinding(UserLocaleActivity target) {
    // Delegates with the decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserLocaleActivity_ViewBinding(UserLocaleActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the imported com.firebase.ui.database R class. The other ids use
    // com.telrenia.store.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.middleProgress = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.middleProgressLayout, "field 'middleProgress'", LinearLayout.class);
    target.localeViewPager = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.locale_view_pager, "field 'localeViewPager'", VerticalViewPager.class);
    target.localeDoneBtn = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.locale_done_button, "field 'localeDoneBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserLocaleActivity target = this.target;
    // A binding can be cleared only once. The target reference is dropped first, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressLayout = null;
    target.middleProgress = null;
    target.localeViewPager = null;
    target.localeDoneBtn = null;
  }
}
