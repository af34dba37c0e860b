/*
 * Binds the four ComplaintsListActivity views into its fields by id and clears them on unbind. The
 * fields are filled only by a constructor call, and unbind can run only once.
 */
package com.telrenia.store.activities.complaints.complaints_list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class ComplaintsListActivity_ViewBinding implements Unbinder {
  private ComplaintsListActivity target;

  public ComplaintsListActivity_ViewBinding(ComplaintsListActivity target) {
    // With no root given, lookups start from the activity window's decor view, so setContentView
    // must have run.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintsListActivity_ViewBinding(ComplaintsListActivity target, View source) {
    this.target = target;

    // The toolbar id resolves through the imported com.firebase.ui.database.R, while the other
    // three ids use com.telrenia.store.R explicitly.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.complaintsTabLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.complaints_tab_layout, "field 'complaintsTabLayout'", TabLayout.class);
    target.complaintsViewPager = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.complaints_view_pager, "field 'complaintsViewPager'", ViewPager.class);
    // The quoted field name goes into the error raised when a required view is missing from the
    // layout.
    target.progressLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintsListActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.complaintsTabLayout = null;
    target.complaintsViewPager = null;
    target.progressLayout = null;
  }
}
