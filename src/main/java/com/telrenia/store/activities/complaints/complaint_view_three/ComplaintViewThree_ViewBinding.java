/*
 * Fills the activity's five view fields from the inflated layout and clears them again on unbind.
 * Each lookup goes by resource id and expected class, and the field name is passed along for error
 * messages. ComplaintViewThree's ButterKnife.bind(this) call leads to the constructor that takes
 * only the activity. The fields it writes are package-private in ComplaintViewThree, which is why
 * this class sits in the same package.
 */
package com.telrenia.store.activities.complaints.complaint_view_three;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ComplaintViewThree_ViewBinding implements Unbinder {
    private ComplaintViewThree target;

    @UiThread
    public ComplaintViewThree_ViewBinding(ComplaintViewThree target) {
        // Uses the window's decor view as the root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintViewThree_ViewBinding(ComplaintViewThree target, View source) {
        this.target = target;

        target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.complaint_view_three_products_recycler, "field 'productsRecycler'", RecyclerView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.complaint_step_three_btn, "field 'submitBtn'", Button.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
        target.middleProgressLayout = Utils.findRequiredViewAsType(source, R.id.middleProgressLayout, "field 'middleProgressLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ComplaintViewThree target = this.target;
        // target is set to null on the first unbind, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productsRecycler = null;
        target.submitBtn = null;
        target.progressLayout = null;
        target.middleProgressLayout = null;
        target.toolbar = null;
    }
}
