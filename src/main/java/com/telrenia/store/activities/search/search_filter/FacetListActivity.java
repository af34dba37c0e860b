/*
 * Shows the values of one facet as a checklist and returns the edited selection to the filter
 * screen over EventBus. The facet name, value counts and current selection arrive in a sticky
 * FacetHeaderSelected consumed when the activity registers; the selection is copied into
 * selectedItems, which item clicks, reset and instance-state restore all edit. Apply posts
 * FacetSelectedValuesChanged and closes the screen, while reset posts the emptied selection and
 * stays open.
 */
package com.telrenia.store.activities.search.search_filter;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.search.adapters.FacetAdapter;
import com.telrenia.store.event_bus.FacetHeaderSelected;
import com.telrenia.store.event_bus.FacetSelectedValuesChanged;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FacetListActivity extends BaseActivity implements FacetAdapter.onItemClikInterface {

    RecyclerView recyclerFacets;

    Button btnResetall;

    Button applyButton;

    TextView txtHeader;


    FacetAdapter adapter;

    String facetHeaderName;
    /**
     * Working selection, the same list object handed to the adapter, so edits here plus
     * notifyDataSetChanged refresh the checks.
     */
    ArrayList<String> selectedItems;
    HashMap<String, Integer> facetValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facet_list);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(com.firebase.ui.database.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.filter));
        }

        // Registering on the main thread delivers the pending sticky FacetHeaderSelected at once,
        // so selectedItems and adapter exist before the restore below.
        EventBus.getDefault().register(this);
        // On recreation the sticky event rebuilds the original selection, so the edited one is put back.
        ArrayList<String> savedItems = savedInstanceState != null ? savedInstanceState.getStringArrayList("selectedItems") : null;
        if (savedItems != null && selectedItems != null) {
            selectedItems.clear();
            selectedItems.addAll(savedItems);
            adapter.notifyDataSetChanged();
        }
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedItems != null) {
                    // Skipped when no header event arrived, as there is then no selection to send
                    // back; the screen closes either way.
                    EventBus.getDefault().post(new FacetSelectedValuesChanged(selectedItems, facetHeaderName));
                }
                FacetListActivity.this.finish();
            }
        });
        btnResetall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedItems != null) {
                    selectedItems.clear();
                }
                adapter.notifyDataSetChanged();
                // Reset is sent right away, so the filter screen drops these values even if the
                // user then leaves without applying.
                EventBus.getDefault().post(new FacetSelectedValuesChanged(selectedItems, facetHeaderName));
            }
        });

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFacetHeaderSelected(FacetHeaderSelected facetHeaderSelected) {
        // A fresh copy, so checking and unchecking never edits the list held in the sticky event.
        selectedItems = new ArrayList<>();
        if (facetHeaderSelected.selectedFacetValues != null)
            selectedItems.addAll(facetHeaderSelected.selectedFacetValues);
        facetHeaderName = facetHeaderSelected.facetHeaderName;
        facetValues = facetHeaderSelected.facetValues;

        adapter = new FacetAdapter(facetValues, selectedItems, FacetListActivity.this, FacetListActivity.this);
        recyclerFacets.setNestedScrollingEnabled(true);
        // 1 = vertical orientation
        recyclerFacets.setLayoutManager(new LinearLayoutManager(FacetListActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerFacets.setAdapter(adapter);

        // Capitalises only the first letter, so "size" is shown as "Size".
        txtHeader.setText(String.format("%s%s", facetHeaderName.substring(0, 1).toUpperCase(), facetHeaderName.substring(1)));
    }

    @Override
    public ArrayList<String> onItemClick(String key, boolean isChecked) {
        // Unchecking removes one occurrence of the key; checking appends it, creating the list if
        // none exists. The live list is returned to the adapter.
        if (!isChecked && selectedItems != null) {
            selectedItems.remove(key);
        } else {
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            selectedItems.add(key);
        }
        return selectedItems;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key read back in onCreate to replace the selection the sticky event
        // rebuilds.
        if (selectedItems != null) {
            outState.putStringArrayList("selectedItems", selectedItems);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super ends delivery of events to this finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
