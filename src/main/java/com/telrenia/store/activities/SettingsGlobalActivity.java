/*
 * Shows a searchable list of address values handed in by the caller and returns the tapped one as
 * an activity result. onCreate reads the extras, picks the area or state list from fieldforClicked
 * and passes it to GlobalListAdapter. The adapter calls back onDynamicFieldSelected on a tap,
 * which packs the pick into the result and finishes. Text typed in the search box is fed to the
 * adapter's filter, and Up ends the screen with RESULT_CANCELED.
 */
package com.telrenia.store.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrenia.store.Adapters.GlobalListAdapter;
import com.telrenia.store.Models.GlobalCountryModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.DividerItemDecoration;

import java.util.ArrayList;

/**
 * Searchable list to pick one value of an address field, a state or an area. Started for a
 * result by DynamicAddressActivity with the extras Constants.SETTINGS_REQUESTED (FIELD_FOR),
 * "fieldforClicked" (STATES or AREAS), "titleFieldFor", "stateArray" and "areaArray". The pick is
 * returned as "fieldSelectionId", "fieldSelectionName" and "fieldforClicked".
 */
public class SettingsGlobalActivity extends BaseActivity implements GlobalListAdapter.SettingsSelection {

    Toolbar toolbar;
    EditText searchET;
    RecyclerView listRV;
    TextView emptyTV;

    /**
     * Defaults to empty so the equalsIgnoreCase check in onCreate and the returned extra never see
     * null when the caller omits "fieldforClicked".
     */
    private String fieldforClicked = "";
    /**
     * Starts as an empty list so the adapter and the empty-state check still work when no list
     * extra arrives; otherwise it is replaced by the caller's list.
     */
    private ArrayList<GlobalCountryModel> values = new ArrayList<>();
    private GlobalListAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_global);

        toolbar = findViewById(R.id.toolbar);
        searchET = findViewById(R.id.settings_global_search);
        listRV = findViewById(R.id.settings_global_recycler);
        emptyTV = findViewById(R.id.settings_global_empty);

        Intent intent = getIntent();
        if (intent.getStringExtra("fieldforClicked") != null) {
            fieldforClicked = intent.getStringExtra("fieldforClicked");
        }
        String title = intent.getStringExtra("titleFieldFor");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title != null && !title.isEmpty() ? title : getString(R.string.select));

        // Any value other than AREAS_TXT, including an empty one, reads "stateArray"; for example
        // "Areas" in any letter case matches and reads "areaArray".
        String listKey = fieldforClicked.equalsIgnoreCase(Constants.AREAS_TXT) ? "areaArray" : "stateArray";
        // The unchecked cast relies on the caller storing an ArrayList of GlobalCountryModel under
        // that key; a missing extra gives null and keeps the empty default.
        ArrayList<GlobalCountryModel> extra = (ArrayList<GlobalCountryModel>) intent.getSerializableExtra(listKey);
        if (extra != null) {
            values = extra;
        }

        adapter = new GlobalListAdapter(this, this, values);
        listRV.setLayoutManager(new LinearLayoutManager(this));
        listRV.addItemDecoration(new DividerItemDecoration(this, 1));
        listRV.setAdapter(adapter);
        // The empty text reflects only the list as received; filtering from the search box does
        // not change it here.
        emptyTV.setVisibility(values.isEmpty() ? View.VISIBLE : View.GONE);

        if (title != null && !title.isEmpty()) {
            searchET.setHint(getString(R.string.search) + " " + title);
        }
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the whole current text to the filter, not just the typed
                // characters.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDynamicFieldSelected(GlobalCountryModel globalModel) {
        Intent data = new Intent();
        // The model's country id and localized name carry the picked state or area;
        // fieldforClicked is echoed so the caller knows which field the pick belongs to.
        data.putExtra("fieldSelectionId", globalModel.getCountryId());
        data.putExtra("fieldSelectionName", globalModel.getCountryNameLang());
        data.putExtra("fieldforClicked", fieldforClicked);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving without a pick cancels; the caller then clears its pending selection.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
