/*
 * Butter Knife binding that assigns FacetListActivity's recycler, two buttons and header text from
 * the layout by id, and clears them again on unbind.
 */
package com.telrenia.store.activities.search.search_filter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class FacetListActivity_ViewBinding implements Unbinder {
    private FacetListActivity target;

    @UiThread
    public FacetListActivity_ViewBinding(FacetListActivity target) {
        // Searches the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FacetListActivity_ViewBinding(FacetListActivity target, View source) {
        this.target = target;

        // Throws when an id is missing or the view is of another type, naming the field in the
        // message.
        target.recyclerFacets = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerFacets'", RecyclerView.class);
        target.btnResetall = Utils.findRequiredViewAsType(source, R.id.btnreset_all, "field 'btnResetall'", Button.class);
        target.applyButton = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyButton'", Button.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.facet_header_name, "field 'txtHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        FacetListActivity target = this.target;
        // Rejects a second unbind, since the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the views be released.
        target.recyclerFacets = null;
        target.btnResetall = null;
        target.applyButton = null;
        target.txtHeader = null;
    }
}
