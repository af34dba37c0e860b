/*
 * Shows a searchable list of cities or areas for one country, driven by the "country_id" and
 * "selection" intent extras. Country data comes from SearchActivityPresenter: it either fetches it
 * over the network and returns it through onCountryDataFetched, or replays the response cached in
 * the static countryInfo. An areas JSON string in the static areasObjectString, together with the
 * static cityId, can instead build the area list directly. Typing in the search view filters
 * whichever SearchListAdapter was built, and the progress layout is shown only while a fetch runs.
 */
package com.telrenia.store.activities.complaints.search_cities_areas;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_CountryInformationResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.complaints.adapters.SearchListAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements SearchActivityView{

    SearchActivityPresenter searchActivityPresenter;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.middleProgressLayout)
    LinearLayout middleProgressLayout;
    private String countryId;
    /**
     * Public and static, so its value carries over between instances. It is passed with the areas
     * JSON to Utilities.processAreas each time an area list is built.
     */
    public static String cityId;
    private String selection;
    /**
     * Cache of the last successful country response, set by persistInformation. Because it is
     * static it outlives this activity, which lets a later open skip the network call.
     */
    private static Complaint_CountryInformationResponse countryInfo;
    /**
     * JSON text of an areas object, which onCreate parses with JsonParser. When it is null,
     * onCreate always falls through to loadCountryInformation, whatever countryInfo holds.
     */
    public static String areasObjectString;
    /**
     * Null until a list is built; the query listener checks for null, so typing before any data
     * arrives does nothing.
     */
    SearchListAdapter searchListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_acm_cities_areas);
        ButterKnife.bind(this);
        searchActivityPresenter = new SearchActivityPresenter(SearchActivity.this);
        // initViews reads the intent extras that the branches below test, so it must run before
        // them and after ButterKnife.bind.
        initViews();
        // Both caches are present. A city selection with a country id replays the cached response
        // without a network call; every other case builds the area list from areasObjectString.
        // Example: selection "city_selection" with country_id set goes to loadPersistedData.
        if(countryInfo!=null && areasObjectString!=null){
            if(countryId!=null && selection.equals("city_selection")){
                searchActivityPresenter.loadPersistedData(countryInfo);
            }
            else {
                try {
                    JsonObject areas ;
                    // A parsing or processAreas failure is caught and only printed, which leaves
                    // the list without an adapter.
                    areas = new JsonParser().parse(areasObjectString).getAsJsonObject();
                    searchListAdapter = new SearchListAdapter(Utilities.processAreas(areas,cityId),null, SearchActivity.this);
                    listView.setAdapter(searchListAdapter);
                    searchView.setQueryHint(getString(R.string.search));
                    // Enable Searching by default on load
                    searchView.onActionViewExpanded();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        else{
            // There is no full cache. A city selection with a country id needs the network, and so
            // does any case with no areas string; only an areas string without a cached
            // countryInfo is parsed locally.
            if(countryId!=null && selection.equals("city_selection")){
                loadCountryInformation();
            }
            else if(areasObjectString==null){
                loadCountryInformation();
            }
            else {
                try {
                    JsonObject areas ;
                    areas = new JsonParser().parse(areasObjectString).getAsJsonObject();
                    searchListAdapter = new SearchListAdapter(Utilities.processAreas(areas,cityId),null, SearchActivity.this);
                    listView.setAdapter(searchListAdapter);
                    searchView.setQueryHint(getString(R.string.search));
                    // Enable Searching by default on load
                    searchView.onActionViewExpanded();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void initViews() {
        // Extras are read once here; a missing extra leaves its field null.
        countryId = getIntent().getStringExtra("country_id");
        selection = getIntent().getStringExtra("selection");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView default; filtering is
                // done on each text change instead.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                if (searchListAdapter != null) {
                    // The adapter's Filter runs asynchronously, so the filtered rows appear after
                    // this returns.
                    searchListAdapter.getFilter().filter(s);
                }
                return false;
            }
        });
    }

    private void loadCountryInformation() {
        // The progress layout is shown before the request; onCountryDataFetched,
        // onCountryDataFetchFailed or onNetworkFailure hides it again.
        progressLayout.setVisibility(View.VISIBLE);
        searchActivityPresenter.getCountryInformation();
    }

    @Override
    public void onCountryDataFetched(JsonObject areas_uae, JsonObject areas_saudi, ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> cities_uae, ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> cities_saudi) {
        // Both the selection and countryId choose the list. "area_selection" builds the areas for
        // cityId from the matching country's areas JSON, and "city_selection" lists that country's
        // cities together with its areas. "3693" picks the _uae inputs and "4475" the _saudi ones.
        // Any other id builds nothing, so whatever adapter was already held, null on a first load,
        // is set.
        if(selection.equals("area_selection")){
            if (countryId.equals("3693")) {
                try {
                    searchListAdapter = new SearchListAdapter(Utilities.processAreas(areas_uae,cityId),null,SearchActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (countryId.equals("4475")) {
                try {
                    searchListAdapter = new SearchListAdapter(Utilities.processAreas(areas_saudi,cityId),null,SearchActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else if(selection.equals("city_selection")){
            if (countryId.equals("3693")) {
                try {
                    searchListAdapter = new SearchListAdapter(cities_uae,areas_uae,SearchActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (countryId.equals("4475")) {
                try {
                    searchListAdapter = new SearchListAdapter(cities_saudi,areas_saudi,SearchActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        listView.setAdapter(searchListAdapter);
        searchView.setQueryHint(getString(R.string.search));
        // Enable Searching by default on load
        searchView.onActionViewExpanded();
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCountryDataFetchFailed() {
        // A failure only hides the progress layout; the list stays as it was and no message is
        // shown.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkFailure() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void persistInformation(Complaint_CountryInformationResponse countryInfo) {
        // The presenter calls this after onCountryDataFetched on a fetched response, so that the
        // next onCreate can take the cached branch.
        SearchActivity.countryInfo = countryInfo;
    }

    @Override
    public void AddtoWishListSuccess() {

    }

    @Override
    public void AddtoWishListFailure() {

    }
}
