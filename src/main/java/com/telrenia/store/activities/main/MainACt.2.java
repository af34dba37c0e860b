package com.telrenia.store.activities.main;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.telrenia.store.Adapters.MainAdapter;
import com.telrenia.store.Adapters.MoviesAdapter;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.Adapters.TechManiaAdapter;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Main screen that switches between home, offers and tech-mania content in one RecyclerView,
 * driven by the mode string in Constants.HOME_OR_OFFERS. Offer data is copied from responses into
 * this activity's lists, which also fill the filter and sort views.
 */
public class MainACt extends BaseActivity  implements FireBaseRemoteConfigHelper.showMaintaince, MainView, View.OnClickListener, OffersView,
        OffersDataView, OffersAdapter.OffersCallBack,ProductImagesAdpater.itemSelect{
    TextView tvFilter;
    TextView tvSort;
    public RecyclerView mRecyclerView;
    ArrayList<String> sortedArrayTitle;
    ArrayList<String> filteredArrayTitle;
    LinearLayout filterSort;
    LinearLayout llTagFilterSortTag;
    private Boolean swipeIsTrue;
    private long totalPages;
    private long totalCount;
    private GridLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeContainer;
    private MoviesAdapter movieAdapter;
    private MainPresenter mainPresenter;
    private MainAdapter mAdapter;
    private TechManiaAdapter techManiaAdapter;
    private Boolean loadSpinner;
    Timer timer;
    LinearLayout llFilter;
    LinearLayout llSort;
    ArrayList<OffersDataModel.ITEM> offersItemsData;
    ArrayList<OffersDataModel.SORTNAV> offersSortNavData;
    ArrayList<OffersDataModel.MAINNAV> offersMainNavData;
    ImageView ivBannerOffers;
    private LinearLayoutManager linearLayoutManager;
    String proID_deeplink;
    public RelativeLayout progressLayout;
    public List<AwokProduct> movieList;
    public List<OffersDataModel.ITEM> movieListOffers;
    private int current_page;
    UserPrefManager uManager;
    HashMap<String, ArrayList<OffersDataModel.SUBNAV>> expandableListDetail;
    ArrayList<OffersDataModel.SORTNAV> sortedArray;
    ArrayList<OffersDataModel.MAINNAV> filteredArray;


    /**
     * Receives a page of offers. It copies the navigation, items and sort options into this
     * activity's lists, then updates the views according to the current mode.
     */
    @Override
    public void onOffersDataFetched(OffersDataModel offersFilterData) {
        progressLayout.setVisibility(View.GONE);
        // Both nav lists are cleared before every rebuild, so repeated fetches do not pile up
        // entries. They stay empty when the status is not 200.
        offersMainNavData.clear();
        offersSortNavData.clear();

        // When a page load added a loader row at the end of movieListOffers, it is removed here
        // before new data arrives. It is removed only if the last row really is a loader, so a
        // list that ends in a real item is left as it is.
        if (loadSpinner && movieListOffers.size() > 0) {
            if (movieListOffers.get(movieListOffers.size() - 1).isLoader()) {
                movieListOffers.remove(movieListOffers.size() - 1);
                movieAdapter.notifyDataSetChanged();
                loadSpinner = false;
            }
        }

        // All parsing and view updates happen only when the status code is 200. Any other code
        // leaves the screen with the progress view hidden and nothing else changed.
        if (offersFilterData.STATUS.getCODE() == 200) {
            totalPages = offersFilterData.OUTPUT.getNAVIGATION().getMAXPAGES();
            totalCount = offersFilterData.OUTPUT.getNAVIGATION().getTOTAL();

            if (offersFilterData.OUTPUT.getDATA().getMAINNAV() != null) {
                List<OffersDataModel.MAINNAV> mainNav = offersFilterData.OUTPUT.getDATA().getMAINNAV();
                for (int i1 = 0; i1 < mainNav.size(); i1++) {
                    // MAINNAV and the other models are inner classes, so every instance needs its
                    // own enclosing OffersDataModel.
                    OffersDataModel.MAINNAV mnav = new OffersDataModel().new MAINNAV();
                    mnav.setTITLE(offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getTITLE());
                    mnav.setKEY(offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getKEY());
                    mnav.setVALUE(offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getVALUE());


                    if (offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getSUBNAV() != null) {
                        List<OffersDataModel.SUBNAV> subnav1 = offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getSUBNAV();
                        for (int i2 = 0; i2 < subnav1.size(); i2++) {
                            mnav.setSUBNAV(offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getSUBNAV());
                        }
                    }
                    offersMainNavData.add(mnav);
                }


            }


            if (offersFilterData.OUTPUT.getDATA().getITEMS() != null) {

                List<OffersDataModel.ITEM> items = offersFilterData.OUTPUT.getDATA().getITEMS();
                // Items are cleared only when the response has an ITEMS list. If ITEMS is null,
                // the previous offersItemsData is kept and later passed to prepareOffersData.
                offersItemsData.clear();
                for (int i3 = 0; i3 < items.size(); i3++) {
                    // Each item is rebuilt field by field. PRICES, its TIMER, IMAGE and CART must
                    // all be non-null, or the chained getters throw NullPointerException.
                    OffersDataModel.ITEM item = new OffersDataModel().new ITEM();
                    item.setID(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getID());
                    item.setNAME(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getNAME());

                    OffersDataModel.PRICES prices = new OffersDataModel().new PRICES();
                    prices.setPRICENEW(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getPRICENEW());
                    prices.setPRICEOLD(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getPRICEOLD());
                    prices.setDISCOUNT(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getDISCOUNT());
                    prices.setPERCENT(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getPERCENT());

                    OffersDataModel.TIMER timer = new OffersDataModel().new TIMER();
                    timer.setY(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getTIMER().getY());
                    timer.setM(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getTIMER().getM());
                    timer.setD(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getTIMER().getD());
                    timer.setH(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getTIMER().getH());
                    timer.setI(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getTIMER().getI());
                    timer.setS(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getTIMER().getS());
                    timer.setINDAYS(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getTIMER().getINDAYS());
                    prices.setTIMER(timer);

                    prices.setENDTIME(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getENDTIME());
                    prices.setCURRENCY(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getCURRENCY());
                    prices.setMAXQUANTITY(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getPRICES().getMAXQUANTITY());
                    item.setPRICES(prices);

                    OffersDataModel.IMAGE image = new OffersDataModel().new IMAGE();
                    image.setID(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getIMAGE().getID());
                    image.setSRC(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getIMAGE().getSRC());
                    image.setWIDTH(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getIMAGE().getWIDTH());
                    image.setHEIGHT(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getIMAGE().getHEIGHT());
                    item.setIMAGE(image);

                    item.setSTOCK(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getSTOCK());
                    item.setCATEGORYID(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getCATEGORYID());

                    OffersDataModel.CART cart = new OffersDataModel().new CART();
                    cart.setTITLE(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getCART().getTITLE());
                    cart.setVALUE(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getCART().getVALUE());
                    item.setCART(cart);

                    offersItemsData.add(item);
                }
            }

            if (offersFilterData.OUTPUT.getDATA().getSORTNAV() != null) {
                for (int i4 = 0; i4 < offersFilterData.OUTPUT.getDATA().getSORTNAV().size(); i4++) {
                    OffersDataModel.SORTNAV sortNav = new OffersDataModel().new SORTNAV();
                    sortNav.setTITLE(offersFilterData.OUTPUT.getDATA().getSORTNAV().get(i4).getTITLE());
                    sortNav.setKEY(offersFilterData.OUTPUT.getDATA().getSORTNAV().get(i4).getKEY());
                    sortNav.setVALUE(offersFilterData.OUTPUT.getDATA().getSORTNAV().get(i4).getVALUE());
                    offersSortNavData.add(sortNav);
                }
            }

            // In HOME mode the fetched offer data is kept but not shown. Paging restarts from page
            // 1 with totalPages reset to 0, which overrides the value read from the response just
            // above.
            if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("HOME")) {
                swipeIsTrue = true;
                Constants.isTimerStart = false;
                current_page = 1;
                totalPages = 0;
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                loadData();
                mainPresenter.updateUserInfo();

                filterSort.setVisibility(View.GONE);
                llTagFilterSortTag.setVisibility(View.GONE);
                ivBannerOffers.setVisibility(View.GONE);



            } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("OFFERS")) {
                // The progress view, hidden at the top of this method, is shown again for offers
                // and is not hidden anywhere later in this method.
                progressLayout.setVisibility(View.VISIBLE);

                llTagFilterSortTag.setVisibility(View.VISIBLE);
                tvFilter.setVisibility(View.VISIBLE);
                tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);

                ivBannerOffers.setVisibility(View.VISIBLE);
                Picasso.get().load(Constants.BANNER_URL).fit().into(ivBannerOffers);


                      movieList.clear();
                filterSort.setVisibility(View.VISIBLE);

                prepareOffersData(offersItemsData);
                if (offersSortNavData != null) {
                    sortedArray.clear();
                    sortedArray.addAll(offersSortNavData);

                    sortedArrayTitle.clear();
                    for (int i = 0; i < offersSortNavData.size(); i++) {
                        sortedArrayTitle.add(sortedArray.get(i).getTITLE());
                    }
                }
                // Only "en" and "ar" are handled. Any other language leaves the previous button
                // background in place. For "ar" the sort button uses the filter drawables and the
                // filter button uses the sort drawables, so any change to one pair has to be
                // matched in the other.
                if (uManager.getUsersLanguage().equals("en")) {
                    if (offersSortNavData.size() == 0) {
                        llSort.setBackgroundResource(R.drawable.sort_background_grey);
                    } else {
                        llSort.setBackgroundResource(R.drawable.sort_background);
                    }
                } else if (uManager.getUsersLanguage().equals("ar")) {
                    if (offersSortNavData.size() == 0) {
                        llSort.setBackgroundResource(R.drawable.filter_background_grey);
                    } else {
                        llSort.setBackgroundResource(R.drawable.filter_background);
                    }
                }



                if (offersMainNavData != null) {
                    filteredArray.clear();
                    filteredArray.addAll(offersMainNavData);
                    filteredArrayTitle.clear();
                    for (int i = 0; i < offersMainNavData.size(); i++) {
                        ArrayList<OffersDataModel.SUBNAV> subnav = new ArrayList<>();

                        filteredArrayTitle.add(filteredArray.get(i).getTITLE());

                        int size = 0;
                        if (offersMainNavData.get(i).getSUBNAV() != null) {
                            size = offersMainNavData.get(i).getSUBNAV().size();
                        }

                        if (size != 0) {
                            subnav.clear();
                            for (int j = 0; j < size; j++) {
                                OffersDataModel.SUBNAV subnav1 = new OffersDataModel().new SUBNAV();
                                // toString() requires VALUE, KEY and TITLE to be non-null on every
                                // sub-nav entry.
                                subnav1.setVALUE(filteredArray.get(i).getSUBNAV().get(j).getVALUE().toString());
                                subnav1.setKEY(filteredArray.get(i).getSUBNAV().get(j).getKEY().toString());
                                subnav1.setTITLE(filteredArray.get(i).getSUBNAV().get(j).getTITLE().toString());
                                subnav.add(subnav1);
                            }
                        }
                        // Keyed by main-nav title, so two entries with the same title keep only
                        // the last sub-list. A title with no sub-navigation maps to an empty list.
                        // Nothing here clears the map, so titles from earlier responses remain.
                        expandableListDetail.put(filteredArray.get(i).getTITLE(), subnav);
                    }
                }

                if (uManager.getUsersLanguage().equals("en")) {
                    if (offersMainNavData.size() == 0) {
                        llFilter.setBackgroundResource(R.drawable.filter_background_grey);
                    } else {
                        llFilter.setBackgroundResource(R.drawable.filter_background);
                    }
                    // The swipe refresh indicator is stopped only in the "en" and "ar" branches.
                    swipeContainer.setRefreshing(false);

                } else if (uManager.getUsersLanguage().equals("ar")) {

                    if (offersMainNavData.size() == 0) {
                        llFilter.setBackgroundResource(R.drawable.sort_background_grey);
                    } else {
                        llFilter.setBackgroundResource(R.drawable.sort_background);

                    }
                    swipeContainer.setRefreshing(false);

                }
            }

        }

    }


    /**
     * Only hides the progress view and shows the message. Lists and adapters stay as they were.
     */
    @Override
    public void onFetchOffersDataFailed(String message) {
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onOfferItemClicked(ArrayList<OffersDataModel.ITEM> movieListOffers, ArrayList<OffersDataModel.SORTNAV> offersSortNavData,ArrayList<OffersDataModel.MAINNAV> offersMainNavData) {

        if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("HOME")) {
            swipeIsTrue = true;
            Constants.isTimerStart = false;
            current_page = 1;
            totalPages = 0;
            // The layout manager is restored here because the TECHMANIA branch replaces it with a
            // linear one.
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            loadData();
            mainPresenter.updateUserInfo();

            filterSort.setVisibility(View.GONE);
            llTagFilterSortTag.setVisibility(View.GONE);
            ivBannerOffers.setVisibility(View.GONE);



        } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("TECHMANIA")) {          //TECHMANIA

            current_page = 1;
            llTagFilterSortTag.setVisibility(View.GONE);
            filterSort.setVisibility(View.GONE);
            // A fresh linear layout manager is created on every switch to TECHMANIA.
            linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(techManiaAdapter);
            techManiaAdapter.notifyDataSetChanged();
            progressLayout.setVisibility(View.GONE);
            // An empty banner URL hides the banner. The banner is not clickable in this mode,
            // while OFFERS makes it clickable again.
            if (!Constants.BANNER_URL_TECHMANIA.equalsIgnoreCase("")) {
                ivBannerOffers.setVisibility(View.VISIBLE);
                Picasso.get().load(Constants.BANNER_URL_TECHMANIA).fit().into(ivBannerOffers);
                ivBannerOffers.setClickable(false);
            }
            else{
                ivBannerOffers.setVisibility(View.GONE);
            }



        } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("OFFERS")) {          //OFFERS

            // Nothing in this method hides the progress view again.
            progressLayout.setVisibility(View.VISIBLE);
            filterSort.setVisibility(View.VISIBLE);
            llTagFilterSortTag.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.GONE);
            tvFilter.setVisibility(View.VISIBLE);
            tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);
            tvFilter.setText(R.string.showing_all);

            ivBannerOffers.setClickable(true);






            if (!Constants.BANNER_URL.equalsIgnoreCase("")) {
                ivBannerOffers.setVisibility(View.VISIBLE);
                Picasso.get().load(Constants.BANNER_URL).fit().into(ivBannerOffers);
            }
            else{
                ivBannerOffers.setVisibility(View.GONE);
            }


                // The home product list is cleared and paging restarts at page 1 before the offer
                // items are shown.
                movieList.clear();

                current_page=1;
                prepareOffersData(movieListOffers);
            if (offersSortNavData != null) {
                sortedArray.clear();
                sortedArray.addAll(offersSortNavData);
                sortedArrayTitle.clear();
                for (int i = 0; i < offersSortNavData.size(); i++) {
                    sortedArrayTitle.add(sortedArray.get(i).getTITLE());
                }
            }
            if (uManager.getUsersLanguage().equals("en")) {
                if (offersSortNavData.size() == 0) {
                    llSort.setBackgroundResource(R.drawable.sort_background_grey);
                } else {
                    llSort.setBackgroundResource(R.drawable.sort_background);
                }
            } else if (uManager.getUsersLanguage().equals("ar")) {
                if (offersSortNavData.size() == 0) {
                    llSort.setBackgroundResource(R.drawable.filter_background_grey);
                } else {
                    llSort.setBackgroundResource(R.drawable.filter_background);
                }
            }

            if (offersMainNavData != null) {
                filteredArray.clear();
                filteredArray.addAll(offersMainNavData);
                filteredArrayTitle.clear();
                for (int i = 0; i < offersMainNavData.size(); i++) {
                    ArrayList<OffersDataModel.SUBNAV> subnav = new ArrayList<>();

                    filteredArrayTitle.add(filteredArray.get(i).getTITLE());

                    int size = 0;
                    if (offersMainNavData.get(i).getSUBNAV() != null) {
                        size = offersMainNavData.get(i).getSUBNAV().size();
                    }

                    if (size != 0) {
                        subnav.clear();
                        for (int j = 0; j < size; j++) {
                            OffersDataModel.SUBNAV subnav1 = new OffersDataModel().new SUBNAV();

                            subnav1.setVALUE(filteredArray.get(i).getSUBNAV().get(j).getVALUE().toString());
                            subnav1.setKEY(filteredArray.get(i).getSUBNAV().get(j).getKEY().toString());
                            subnav1.setTITLE(filteredArray.get(i).getSUBNAV().get(j).getTITLE().toString());
                            subnav.add(subnav1);
                        }
                    }
                    expandableListDetail.put(filteredArray.get(i).getTITLE(), subnav);
                }
            }

            if (uManager.getUsersLanguage().equals("en")) {
                if (offersMainNavData.size() == 0) {
                    llFilter.setBackgroundResource(R.drawable.filter_background_grey);
                } else {
                    llFilter.setBackgroundResource(R.drawable.filter_background);
                }
            } else if (uManager.getUsersLanguage().equals("ar")) {
                if (offersMainNavData.size() == 0) {
                    llFilter.setBackgroundResource(R.drawable.sort_background_grey);
                } else {
                    llFilter.setBackgroundResource(R.drawable.sort_background);

                }
            }
        }

    }

    @Override
    public void onItemSelected(){
        // Opens product details for the stored deep-link product id. The extra is null if
        // proID_deeplink has not been assigned.
        Intent intent = new Intent(MainACt.this, ProductDetailsActivity.class);
        intent.putExtra("product_id", proID_deeplink);
        intent.putExtra("source", "deeplink");
        startActivity(intent);
    }

}
