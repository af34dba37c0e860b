/*
 * Binds the three ComplaintViewTwo views into its fields by id and clears them on unbind. A
 * constructor call fills the fields, and unbind may run only once.
 */
package com.telrenia.store.activities.complaints.complaint_view_two;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ComplaintViewTwo_ViewBinding implements Unbinder {
  private ComplaintViewTwo target;

  public ComplaintViewTwo_ViewBinding(ComplaintViewTwo target) {
    // With no root given, views are looked up from the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintViewTwo_ViewBinding(ComplaintViewTwo target, View source) {
    this.target = target;

    target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.complaint_view_two_products_recycler, "field 'productsRecycler'", RecyclerView.class);
    target.goNextBtn = Utils.findRequiredViewAsType(source, R.id.complaint_step_two_btn, "field 'goNextBtn'", Button.class);
    // The toolbar id comes from com.firebase.ui.database.R, while the other two ids come from the
    // app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.firebase.ui.database.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ComplaintViewTwo target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsRecycler = null;
    target.goNextBtn = null;
    target.toolbar = null;
  }
}
