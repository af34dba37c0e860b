/*
 * Butter Knife binding for SearchFilterActivity: on construction it looks up the ten views of the
 * filter layout by id and assigns them to the activity's package-visible fields, and unbind sets
 * them back to null. The activity's onCreate uses these fields right after ButterKnife.bind, so
 * binding must follow setContentView and precede any of that use.
 */
package com.telrenia.store.activities.search.search_filter;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class SearchFilterActivity_ViewBinding implements Unbinder {
    private SearchFilterActivity target;

    @UiThread
    public SearchFilterActivity_ViewBinding(SearchFilterActivity target) {
        // Without an explicit root, the window's decor view is searched, covering the content view
        // the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFilterActivity_ViewBinding(SearchFilterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is of another type;
        // the quoted field name goes into that message.
        target.minPriceLayout = Utils.findRequiredViewAsType(source, R.id.min_price_input_layout, "field 'minPriceLayout'", TextInputLayout.class);
        target.minPriceEditText = Utils.findRequiredViewAsType(source, R.id.min_price_edt, "field 'minPriceEditText'", TextInputEditText.class);
        target.maxPriceInputLayout = Utils.findRequiredViewAsType(source, R.id.max_price_input_layout, "field 'maxPriceInputLayout'", TextInputLayout.class);
        target.maxPriceEditText = Utils.findRequiredViewAsType(source, R.id.max_price_edt, "field 'maxPriceEditText'", TextInputEditText.class);
        target.applyButton = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyButton'", Button.class);
        target.btnResetall = Utils.findRequiredViewAsType(source, R.id.btnreset_all, "field 'btnResetall'", Button.class);
        target.searchInputLayout = Utils.findRequiredViewAsType(source, R.id.search_input_layout, "field 'searchInputLayout'", TextInputLayout.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEditText'", TextInputEditText.class);
        target.recyclerFacets = Utils.findRequiredViewAsType(source, R.id.recycler_view_facets, "field 'recyclerFacets'", RecyclerView.class);
        target.txtNoResultsFound = Utils.findRequiredViewAsType(source, R.id.no_result_txt, "field 'txtNoResultsFound'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchFilterActivity target = this.target;
        // A second unbind fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object lives on.
        target.minPriceLayout = null;
        target.minPriceEditText = null;
        target.maxPriceInputLayout = null;
        target.maxPriceEditText = null;
        target.applyButton = null;
        target.btnResetall = null;
        target.searchInputLayout = null;
        target.searchEditText = null;
        target.recyclerFacets = null;
        target.txtNoResultsFound = null;
    }
}
