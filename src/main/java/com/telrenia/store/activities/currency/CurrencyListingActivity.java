/*
 * Shows the currencies the user can choose from, with a search box and a retry panel. On create it
 * shows a progress overlay and asks the presenter to fetch. The presenter answers through the
 * CurrencyView callbacks, which switch the screen between the list, an empty-search message and an
 * error panel. Typing in the toolbar search asks the presenter to filter the fetched list, and the
 * result comes back through filteredData. Picking a row saves that currency, posts a locale-change
 * event and closes the screen.
 */
package com.telrenia.store.activities.currency;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.Currency;
import com.telrenia.store.R;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.currency.adapters.CurrencyListAdapter;
import com.telrenia.store.event_bus.UserLocalePreferencesChanged;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is both the presenter's view and the adapter's click listener, so it passes itself
 * as both listener and context to each adapter.
 */
public class CurrencyListingActivity extends BaseActivity implements CurrencyView,CurrencyClickListner {

    private RecyclerView recycler_currency;
    public LinearLayoutManager linearLayoutManager;
    private CurrencyPresenter presenter;
    RelativeLayout progressLayout;
    LinearLayout server_error_layout;
    TextView txt_server_error;
    Button btn_retry;
    /**
     * Holds the full result of the last successful fetch. It starts empty, so a search typed
     * before data arrives shows the empty message. Filtering never replaces this list, so every
     * query runs against all currencies.
     */
    private List<Currency> currencyList = new ArrayList<>();
    private TextView empty_search_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_listing);
        recycler_currency=(RecyclerView)findViewById(R.id.recycler_view_global_list);
        progressLayout=(RelativeLayout)findViewById(R.id.progressLayout);
        empty_search_result=(TextView)findViewById(R.id.empty_search_result);
        linearLayoutManager = new LinearLayoutManager(this);
        txt_server_error=(TextView)findViewById(R.id.txt_server_error);
        btn_retry=(Button)findViewById(R.id.btn_retry);
        server_error_layout = (LinearLayout)findViewById(R.id.server_error_layout);
        recycler_currency.setLayoutManager(linearLayoutManager);
        recycler_currency.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.select_currency));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_button);

        }
        // The overlay is shown here because only the result callbacks hide it.
        presenter=new CurrencyPresenter(this);
        progressLayout.setVisibility(View.VISIBLE);
        presenter.fetchLocaleList();
    }

    @Override
    public void onCurrencyFetched(List<Currency> dataList) {
        progressLayout.setVisibility(View.GONE);
        showServerErrorLayout(false);
        // Stored before the guard below, so later searches use this list.
        currencyList=dataList;
        // With a null or empty list nothing below runs, and the earlier visibility of the list and
        // messages stays as it was.
        if(dataList!=null&&dataList.size()>0)
        {
            empty_search_result.setVisibility(View.GONE);
            recycler_currency.setVisibility(View.VISIBLE);
            CurrencyListAdapter adapter=new CurrencyListAdapter(this,dataList,this);
            recycler_currency.setAdapter(adapter);
        }
    }

    @Override
    public void onCurrencyFetchFailed() {
        // The list is hidden and the error panel is shown. The retry listener is set again on each
        // failure, replacing the earlier one. The panel stays up during a retry until a fetch
        // succeeds.
        showServerErrorLayout(true);
        progressLayout.setVisibility(View.GONE);
        recycler_currency.setVisibility(View.GONE);
        txt_server_error.setText(getString(R.string.data_could_not_be_loaded));
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                presenter.fetchLocaleList();
            }
        });

    }

    /**
     * A new adapter is built for each result. A query matching no names gives an empty list, which
     * hides the list and shows the empty-search message.
     */
    @Override
    public void filteredData(List<Currency> filteredList) {
        if(filteredList!=null&&filteredList.size()>0)
        {
            empty_search_result.setVisibility(View.GONE);
            recycler_currency.setVisibility(View.VISIBLE);
            CurrencyListAdapter adapter=new CurrencyListAdapter(this,filteredList,this);
            recycler_currency.setAdapter(adapter);
        }
        else
        {
            empty_search_result.setVisibility(View.VISIBLE);
            recycler_currency.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the same panel as a failed fetch but with the turn-on-internet text. It is reached
     * both when no connection is found before the call and when the call itself fails.
     */
    @Override
    public void onNetworkFailure() {
        showServerErrorLayout(true);
        progressLayout.setVisibility(View.GONE);
        recycler_currency.setVisibility(View.GONE);
        txt_server_error.setText(getString(R.string.turn_on_internet));
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                presenter.fetchLocaleList();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.global_menu_search, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.search);
        // The cast requires the search menu item's action view to be a SearchView.
        search((SearchView) myActionMenuItem.getActionView());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void search(SearchView searchView) {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on every keystroke.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                System.out.println("text entered="+newText);
                // Because the full list is filtered each time, deleting characters widens the
                // results again, and an empty query brings back every currency.
                presenter.search(currencyList,newText);

                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
               // Returning true tells SearchView the close was handled, so its default clearing
               // and collapsing does not run.
               return true;
            }
        });

    }

    @Override
    public void onCurrencySelected(Currency currency) {
        if(currency!=null)
        {
            // The save comes before the analytics call, so the currency code read below is taken
            // from the preferences after this save.
            UserPrefManager.getInstance().saveCurrencyPrefs(currency);
            if (SessionManager.getInstance().getLoggedInUserID() != null
                    && currency.nAME != null
                    && UserPrefManager.getInstance().getUsersCurrencyCode() != null) {
                AnalyticEventManager
                        .updateCurrency(SessionManager.getInstance().getLoggedInUserID(),
                                currency.nAME,
                                UserPrefManager.getInstance().getUsersCurrencyCode());
            }
        }
        // The event is posted and the screen closed even for a null currency, so listeners get the
        // event whether or not anything was saved.
        EventBus.getDefault().post(new UserLocalePreferencesChanged(false));
        finish();
    }
    void showServerErrorLayout(boolean shouldShow) {
        if (shouldShow) {
            server_error_layout.setVisibility(View.VISIBLE);
            btn_retry.setVisibility(View.VISIBLE);
            txt_server_error.setVisibility(View.VISIBLE);
        } else {
            server_error_layout.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);
            txt_server_error.setVisibility(View.GONE);
        }
    }
}
