/*
 * Butter Knife view binding for PickUpActivity. The constructor looks up eleven views by id and
 * assigns each to the matching activity field, and unbind later sets all of them back to null. The
 * ids and view types here must match the activity's layout, or binding fails.
 */
package com.telrenia.store.activities.checkout.pick_up_activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class PickUpActivity_ViewBinding implements Unbinder {
    private PickUpActivity target;

    /**
     * Searches the activity's whole window through its decor view. This only works after
     * setContentView has installed the layout, because otherwise none of the ids can be found.
     */
    public PickUpActivity_ViewBinding(PickUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is missing from the source view or the view has a
     * different type. The error message names the field given in the string argument, which helps
     * trace a broken layout.
     */
    public PickUpActivity_ViewBinding(PickUpActivity target, View source) {
        this.target = target;

        // The toolbar id is resolved through the imported R class. Every other id is qualified
        // with the app's own R class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.layout_bottom_sheet = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.layout_bottom_sheet, "field 'layout_bottom_sheet'", RelativeLayout.class);
        target.fetchingStationsLL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.fetching_stations_card_view, "field 'fetchingStationsLL'", CardView.class);
        target.list_pickupstaions = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.list_pickupstaions, "field 'list_pickupstaions'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.searchView, "field 'searchView'", EditText.class);
        target.layout_no_results = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.layout_no_results, "field 'layout_no_results'", RelativeLayout.class);
        target.select_button = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.select_button, "field 'select_button'", Button.class);
        target.no_results = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.no_results, "field 'no_results'", TextView.class);
        target.img_search = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.img_search, "field 'img_search'", ImageView.class);
        target.img_slide = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.img_slide, "field 'img_slide'", ImageView.class);
        target.search_input_layout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.search_input_layout, "field 'search_input_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PickUpActivity target = this.target;
        // Unbinding is allowed only once. Clearing target first makes a second call fail here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once they are no longer
        // valid.
        target.toolbar = null;
        target.layout_bottom_sheet = null;
        target.fetchingStationsLL = null;
        target.list_pickupstaions = null;
        target.searchView = null;
        target.layout_no_results = null;
        target.select_button = null;
        target.no_results = null;
        target.img_search = null;
        target.img_slide = null;
        target.search_input_layout = null;
    }
}
