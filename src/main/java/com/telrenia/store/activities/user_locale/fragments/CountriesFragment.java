package com.telrenia.store.activities.user_locale.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.user_locale.adapters.CountriesRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists countries. When opened from AppIntro it pages them in chunks of ten as the user scrolls to
 * the bottom. Selections and the hide button are forwarded to the host activity.
 */
public class CountriesFragment extends Fragment implements CountriesRecyclerAdapter.CountrySelect{

    @BindView(R.id.countries_recycler)
    RecyclerView countriesRecyclerView;

    @BindView(R.id.hide_relative_layout)
    RelativeLayout hideLayout;

    private HideCountries hideCountries;

    View view;

    private ArrayList<UserLocaleAPIResponse.Country> allCountries;
    private CountriesRecyclerAdapter countriesRecyclerAdapter;
    private LinearLayoutManager linearLayoutManager;

    private boolean fromAppIntro = false;
    /**
     * startFrom is the next index to hand out. endAt is the last index of the next chunk,
     * inclusive. maxItems is the full list size and is set in initViews.
     */
    int startFrom,  maxItems, endAt;

    public CountriesFragment(){
        startFrom = 0;
        endAt = 9;
    }

    /**
     * @param allCountries countriesArrayList
     * @param fromAppIntro updated from "AppIntro" or not
     * this function sets mandatory variables and objects
     */
    public void setAllCountries(ArrayList<UserLocaleAPIResponse.Country> allCountries, boolean fromAppIntro){
        // Must be called before the view is created, because initViews reads both values.
        this.allCountries=allCountries;
        this.fromAppIntro = fromAppIntro;
    }

    /**
     * @param context host context
     * this function takes the host context as the listener for the interfaces we declared
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            // The host must implement both HideCountries and CountrySelect, or attaching fails
            // with a ClassCastException.
            hideCountries = (HideCountries) context;
            countrySelect = (CountrySelect) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString() + " must implement LogoutUser");
        }
    }

    /**
     * @param inflater inflater
     * @param container container view group
     * @param savedInstanceState saved state bundle
     * @return return fragment's view
     * this function initiates fragment's UI elements and elements need to be displayed on its own
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view =  inflater.inflate(R.layout.fragment_all_countries, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * @param view root view
     * @param savedInstanceState saved state bundle
     * this function calls initViews()
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * this function initiates views and set listeners for them
     */
    private void initViews() {
        // Change animations are turned off below so that notifyItemChanged on a selection redraws
        // the row without a cross-fade.
        linearLayoutManager = new LinearLayoutManager(getContext());
        countriesRecyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) countriesRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // A missing list gives maxItems 0, so the adapter starts empty and paging never adds
        // anything.
        if(allCountries == null){
            allCountries = new ArrayList();
        }
        maxItems = allCountries.size();
        if(fromAppIntro)
            hideLayout.setVisibility(View.VISIBLE);
        else
            hideLayout.setVisibility(View.GONE);
        // Outside AppIntro the whole list is shown at once. In AppIntro only the first chunk from
        // subList is shown.
        if (!fromAppIntro)
            countriesRecyclerAdapter=new CountriesRecyclerAdapter(allCountries, getContext(),this);
        else
            countriesRecyclerAdapter=new CountriesRecyclerAdapter(subList(), getContext(),this);
        countriesRecyclerView.setAdapter(countriesRecyclerAdapter);
        hideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideCountries.onHideAllCountries();
            }
        });
        countriesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (fromAppIntro) {
                    // Fires once the last row is on screen. firstVisibleItemPosition is -1 when no
                    // row is laid out, and that case is excluded. onScrolled keeps firing, so each
                    // call at the bottom asks for another chunk, and subList gives an empty one
                    // once the list is used up.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0) {
                        loadMoreItems();
                    }
                }

            }
        });
    }

    /**
     * this function loads countries list by chunks at a time
     */
    private void loadMoreItems(){
        countriesRecyclerAdapter.loadMore(subList());
    }

    /**
     Functionalities: Paging mechanism for the countries list of "AppIntro"
     This function returns the next chunk of the full list, as long as the limit doesnt reach the end of the list
     */
    List<UserLocaleAPIResponse.Country> subList(){
        // Returns indices startFrom to endAt inclusive, then moves the window on by ten, clamping
        // the last chunk to the end of the list. With 25 countries the first call gives 0-9 and
        // endAt becomes 19. The second gives 10-19 and endAt becomes 19 + (25 - 20) = 24. The
        // third gives 20-24. After the last chunk every call returns an empty list.
        if(endAt>=maxItems)
            endAt = maxItems-1;
        if(endAt<maxItems) {
            List list = new ArrayList();
            for(int i = startFrom; i<=endAt; i++){
                list.add(allCountries.get(i));
                startFrom = i;
            }
            // After the loop startFrom holds the old endAt, so this makes it the first index of
            // the next chunk.
            startFrom++;
            if((endAt + 10)>= (maxItems-1))
                endAt=endAt+(maxItems-startFrom);
            else
                endAt=endAt+10;
            return list;
        }else{
            return new ArrayList();
        }
    }

    /**
     * @param userSelectedLang language shortname (e.g. en)
     * this function updates list data source according to the language selected from language drop down
     */
    public void updateLanguage(String userSelectedLang){
        // Needs the view to exist, because the adapter is made in initViews. All rows are redrawn
        // to show the new language.
        countriesRecyclerAdapter.setLang(userSelectedLang);
        countriesRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * This function resets selected country item's selected property to false when a new country selected
     */
    public void resetSelectedPosition(){
        // Clears every row's flag, as the adapter does on a tap, then redraws the list.
        for (UserLocaleAPIResponse.Country item : countriesRecyclerAdapter.getmDataSet()) {
            item.setSelected(false);
        }
        countriesRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * @param country selected country object
     * this function passes the selected country on to the host which holds the fragments
     */
    @Override
    public void onCountrySelect(UserLocaleAPIResponse.Country country){
        // Called by the adapter when a row is picked, and passed on unchanged to the host
        // activity.
        countrySelect.onCountrySelect(country);
    }

    private CountrySelect countrySelect;

    public interface CountrySelect{
        void onCountrySelect(UserLocaleAPIResponse.Country country);
    }

    /**
     * interface with a status functionality
     * Operation: Hides all countries list from the view layer using visibility gone
     */
    public interface HideCountries{
        void onHideAllCountries();
    }
}
