/*
 * Shows a language list and a priority-country list for the locale screen and passes taps on to
 * the host activity. The host must supply data through setLanguages and setPriorityCountries
 * before the view is created, because initViews reads those fields when it builds the adapters.
 * The fromAppIntro flag chooses between showing the language card and showing the load-more row.
 * updatePriorityCountries keeps one user-chosen country pinned at index 0 of the priority
 * adapter's data.
 */
package com.telrenia.store.activities.user_locale.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.user_locale.adapters.LanguagesRecyclerAdapter;
import com.telrenia.store.activities.user_locale.adapters.PriorityCountriesRecyclerAdapter;

import java.util.ArrayList;

public class LangPriorityFragment extends Fragment implements LanguagesRecyclerAdapter.LangSelect,
        PriorityCountriesRecyclerAdapter.PriorityCountrySelect {
    /**
     Functionalities: This fragment is responsible for showing languages and priority countries in locale-activity
     */
    @BindView(R.id.language_recycler)

    RecyclerView languageRecycler;

    @BindView(R.id.priority_countries_recycler)
    RecyclerView priorityCountryRecycler;

    @BindView(R.id.load_more_relative_layout)
    RelativeLayout loadMoreLayout;

    @BindView(R.id.txt_select_language)
    TextView txt_select_language;

    @BindView(R.id.txt_other_intl_countries)
    TextView txt_other_intl_countries;

    @BindView(R.id.lang_cardview)
    CardView lang_cardview;


    View view;

    private Unbinder unbinder;

    private LangSelect langSelect;
    private PriorityCountrySelect priorityCountrySelect;
    private ShowCountries showCountries;

    private ArrayList<UserLocaleAPIResponse.Country> priorityCountries;
    private ArrayList<UserLocaleAPIResponse.LANG> languages;
    private PriorityCountriesRecyclerAdapter priorityCountriesRecyclerAdapter;
    /**
     * Defaults to true, so if setPriorityCountries is never called the fragment starts with the
     * language card shown.
     */
    private boolean fromAppIntro = true;

    public LangPriorityFragment() {
    }


    public void setLanguages(ArrayList<UserLocaleAPIResponse.LANG> languages) {
        this.languages = languages;
    }

    public void setPriorityCountries(ArrayList<UserLocaleAPIResponse.Country> priorityCountries, boolean fromAppIntro) {
        this.priorityCountries = priorityCountries;
        this.fromAppIntro = fromAppIntro;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host missing any of the three interfaces makes a cast fail, and the exception is
        // rethrown with the host's name, so attaching fails at once.
        try {

            showCountries = (ShowCountries) context;
            langSelect = (LangSelect) context;
            priorityCountrySelect = (PriorityCountrySelect) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement LogoutUser");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lang_priority, container, false);
        // The unbinder is kept so onDestroyView can null the bound view fields when the view goes
        // away while the fragment lives on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after use stops a second unbind, which would throw because bindings
        // can be cleared only once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        view = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Both lists get change animations turned off, so the notifyItemChanged calls in
        // updatePriorityCountries redraw rows in place without a cross-fade.
        languageRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        languageRecycler.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) languageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        priorityCountryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        priorityCountryRecycler.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) priorityCountryRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Intro mode shows the language card with its own adapter and clears
        // Constants.CALL_OFFERS; otherwise the language list gets no adapter, its card is hidden
        // and the load-more row is shown.
        if (fromAppIntro) {
            Constants.CALL_OFFERS = false;
            lang_cardview.setVisibility(View.VISIBLE);
            languageRecycler.setAdapter(new LanguagesRecyclerAdapter(languages, getContext(), this));
            priorityCountriesRecyclerAdapter = new PriorityCountriesRecyclerAdapter(priorityCountries, getContext(), this);
            priorityCountryRecycler.setAdapter(priorityCountriesRecyclerAdapter);
        } else {
            lang_cardview.setVisibility(View.GONE);
            loadMoreLayout.setVisibility(View.VISIBLE);
            priorityCountriesRecyclerAdapter = new PriorityCountriesRecyclerAdapter(priorityCountries, getContext(), this);
            priorityCountryRecycler.setAdapter(priorityCountriesRecyclerAdapter);
        }
        // Tapping the load-more row asks the host to show the full country list.
        loadMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountries.onShowAllCountries();
            }
        });

    }

    /**
     * Functionalities: updating priority countries to always display last selected normal country at first position
     */
    public void updatePriorityCountries(UserLocaleAPIResponse.Country country) {

        // make value false for last selected priority country
        priorityCountriesRecyclerAdapter.getmDataSet().get(priorityCountriesRecyclerAdapter.getCurrentSelectedPosition()).setSelected(false);
        // Needs initViews to have run, since the adapter is created there; first clears the
        // selected flag on the adapter's current selected row and redraws just that row.
        priorityCountriesRecyclerAdapter.notifyItemChanged(priorityCountriesRecyclerAdapter.getCurrentSelectedPosition());

        // The adapter's flag marks that index 0 already holds a country placed there by this
        // method. Example: data [A, B, C] and a first call with X gives [X, A, B, C]; a later call
        // with Y swaps index 0 to give [Y, A, B, C], so the size stays four and a change notice
        // for row 0 is enough.
        if (!priorityCountriesRecyclerAdapter.isNormalCountryAlreadyAdded()) {
            // no normal country shown yet, so add this one at the top
            priorityCountriesRecyclerAdapter.setNormalCountryAlreadyAdded(true);
            priorityCountriesRecyclerAdapter.getmDataSet().add(0, country);
            priorityCountriesRecyclerAdapter.notifyItemInserted(0);
        } else {
            // remove previous normal country
            priorityCountriesRecyclerAdapter.getmDataSet().remove(0);
            // add the user's latest selected normal country
            priorityCountriesRecyclerAdapter.getmDataSet().add(0, country);
            priorityCountriesRecyclerAdapter.notifyItemChanged(0);

        }
    }

    /**
     * On a language change the priority adapter takes the new code and redraws every row before
     * the host is told.
     */
    @Override
    public void onLanguageSelected(String lang) {
        priorityCountriesRecyclerAdapter.setLang(lang);
        priorityCountriesRecyclerAdapter.notifyDataSetChanged();
        langSelect.onLanguageSelected(lang);

    }

    @Override
    public void onPriorityCountrySelect(final UserLocaleAPIResponse.Country country, boolean isPriority) {
        priorityCountrySelect.onPriorityCountrySelect(country, isPriority);
    }

    /**
     * All three interfaces are implemented by the host activity; onAttach fails if any is missing.
     */
    public interface PriorityCountrySelect {
        void onPriorityCountrySelect(UserLocaleAPIResponse.Country country, boolean isPriority);
    }

    public interface LangSelect {
        void onLanguageSelected(String lang);
    }

    public interface ShowCountries {
        void onShowAllCountries();
    }
}
