/*
 * ButterKnife binding that assigns the toolbar view of NotificationCentreActivity from a source
 * view and clears it again on unbind.
 */
package com.telrenia.store.activities.inbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class NotificationCentreActivity_ViewBinding implements Unbinder {
  private NotificationCentreActivity target;

  @UiThread
  public NotificationCentreActivity_ViewBinding(NotificationCentreActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationCentreActivity_ViewBinding(NotificationCentreActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCentreActivity target = this.target;
    // Unbinding works only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
