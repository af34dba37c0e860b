package com.telrenia.store.activities.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.telrenia.store.Adapters.MainAdapter;
import com.telrenia.store.Adapters.MoviesAdapter;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.Adapters.OffersCategoryFilterAdapter;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.BannerProducts.ITEM;
import com.telrenia.store.Models.HomeModel;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FilterExpandableListAdapter;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersPresenter;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainACt extends BaseActivity implements FireBaseRemoteConfigHelper.showMaintaince, MainView,
        View.OnClickListener, OffersView, OffersDataView, OffersAdapter.OffersCallBack, ProductImagesAdpater.itemSelect {

    private static String ga_id = "UA-40041688-4";
    public static String device = "android";

    boolean addProduct = true;

    public List<AwokProduct> movieList;
    public List<OffersDataModel.ITEM> movieListOffers;

    public RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeContainer;
    private MainAdapter mAdapter;
    OffersCategoryFilterAdapter filterAdapter;
    Activity activity;
    public boolean loading;
    private boolean appRefresh;
    private long totalPages;
    private Boolean swipeIsTrue;
    OffersPresenter offersDataPresenter;
    public RelativeLayout progressLayout;
    private int current_page;
    private Boolean loadSpinner;
    public Snackbar snackbar;
    Double apiForceAppVersion, apiAppSoftVersion;
    private boolean isUpdateAlertshown;
    private boolean isResponseFromApi;
    TextView tvSort, tvFilter;
    ArrayList<String> sortedArrayTitle, filteredArrayTitle;
    FilterExpandableListAdapter filterExpandableListAdapter;
    HashMap<String, ArrayList<OffersDataModel.SUBNAV>> expandableListDetail;
    Dialog filterDialog;
    String data;
    ArrayList<OffersDataModel.SORTNAV> sortedArray;
    ArrayList<OffersDataModel.MAINNAV> filteredArray;
    private MoviesAdapter movieAdapter;
    AlertHelper alertManager;

    public interface AddToWishList {
        void addedToWishList();
        void addToWishListFailed();
    }


    /**
     * Loads one page of recommended items for ssId and appends them to movieList. Page 1 rebuilds
     * the list: an optional event banner row first, then the title row, then the items. Each
     * request asks for 20 items.
     */
    public void apiCallRecomandationHome(int ssId){

        // A null or empty stored user id is sent as "GUEST", so the request always carries a user
        // value.
        final String userId = UserPrefManager.getInstance().getUserID() != null && !UserPrefManager.getInstance().getUserID().equals("") ? UserPrefManager.getInstance().getUserID() : "GUEST";

        Call<HomeModel.HomepageModel> call = RestClient.getAdapterRecommandation(true).getRecommendedData(String.valueOf(ssId), userId, ga_id, UserPrefManager.getInstance().getUsersSaleID(),
                device, UserPrefManager.getInstance().getUsersCountry(), UserPrefManager.getInstance().getUsersCurrencyCode(), "20", "no");

        call.enqueue(new Callback<HomeModel.HomepageModel>() {
            @Override
            public void onResponse(Call<HomeModel.HomepageModel> call, Response<HomeModel.HomepageModel> response) {

                if (response.isSuccessful()) {

                    final String responecString = new Gson().toJson(response.body());
                    try {

                        // The loader row at the end of the list comes out before new items are
                        // added, so it never ends up between two pages. loadSpinner is cleared
                        // here only if the last row really was a loader.
                        if(loadSpinner) {

                            if (movieList.size() > 0) {
                                if (movieList.get(movieList.size() - 1).isLoader()) {
                                    movieList.remove(movieList.size() - 1);
                                    mAdapter.notifyDataSetChanged();
                                    loadSpinner = false;
                                }
                            }
                        }


                        // Pull-to-refresh resets paging to page 1 and empties the list. This must
                        // run before the current_page check below, so the banner and title rows
                        // are rebuilt on a refresh.
                        if (swipeIsTrue) {
                            current_page = 1;
                            movieList.clear();
                            mAdapter.notifyDataSetChanged();
                            swipeIsTrue = false;

                        }

                        HomeModel.HomepageModel inputResponse = response.body();

                        // Only parsed to validate the response; throws JSONException on malformed data
                        JSONObject inputJsonObj = new JSONObject(responecString);
                        // Only a body status of 200 changes the list or the version fields. Any
                        // other code leaves the list as it is, but the refresh and progress
                        // indicators below are still cleared.
                        if(inputResponse.getSTATUS().getCODE() == 200) {

                            // A null version field keeps the value from an earlier response rather
                            // than resetting it.
                            if(inputResponse.getAPI().getMINAPPVERSION() != null)
                                apiForceAppVersion = Double.valueOf(inputResponse.getAPI().getMINAPPVERSION());

                            if(inputResponse.getAPI().getSOFTUPDATEVERSION() != null)
                                apiAppSoftVersion = Double.valueOf(inputResponse.getAPI().getSOFTUPDATEVERSION());

                            // Show the update alert only once
                            isResponseFromApi = true;
                            if(!isUpdateAlertshown) {
                                showUpdateAlert();
                                isUpdateAlertshown = true;
                            }
                            // The list is cleared again here because page 1 may come without a
                            // swipe, for example after a sort or a first load. The banner row is
                            // therefore at index 0 when present, and the title row follows it.
                            if (current_page == 1) {
                                movieList.clear();
                                mAdapter.notifyDataSetChanged();
                                HomeModel.DATA dataModel = inputResponse.getOUTPUT().getDATA();
                                // The banner is built inside its own try block, so a failure there
                                // drops only the banner. The title row and the items still load.
                                try{
                                    if(dataModel.getBANNER() != null) {
                                        AwokProduct awokProductBanner = new AwokProduct();
                                        awokProductBanner.setEventBanner(true);
                                        String bannerType = "";
                                        String bannerURL ="";
                                        String bannerLink ="";
                                        if(dataModel.getBANNER().getTYPE() != null)
                                            bannerType = dataModel.getBANNER().getTYPE() ;
                                        if(dataModel.getBANNER().getURL() != null)
                                            bannerURL = dataModel.getBANNER().getURL();
                                        if(dataModel.getBANNER().getlINK() != null)
                                            bannerLink = dataModel.getBANNER().getlINK();
                                        // Missing banner type, URL or link become "" rather than
                                        // null. The remaining text fields are always passed as "".
                                        AwokProduct.EventBanner banner = new AwokProduct.EventBanner(100, 100, bannerType, bannerURL,"","",bannerLink,"");
                                        awokProductBanner.setEventBanner(banner);
                                        movieList.add(awokProductBanner);
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }

                                if (dataModel.getTITLE() != null) {
                                    // The title is also written to the shared static
                                    // Constants.HEADING. The title row takes the current flash
                                    // fields from Constants at this moment.
                                    Constants.HEADING = dataModel.getTITLE();
                                    movieList.add(new AwokProduct(true, dataModel.getTITLE(), null ,Constants.activeFlashTitle ,Constants.flashTitle ,Constants.flashTimerText ,Constants.flashActiveTimer));
                                }
                            }

                            // totalPages changes only when MAXPAGES is positive. A 0 or a negative
                            // value keeps the previous count.
                            if(inputResponse.getOUTPUT().getNAVIGATION().getMAXPAGES() > 0) {
                                totalPages = inputResponse.getOUTPUT().getNAVIGATION().getMAXPAGES();
                            }
                            List<HomeModel.ITEM> productObjects = inputResponse.getOUTPUT().getDATA().getITEMS();


                            for (int i = 0; i < productObjects.size(); i++) {

                                // addProduct is a field, so it is reset for every item. Without
                                // the reset, one skipped item would also skip every item after it.
                                addProduct = true;
                                AwokProduct awokProducts = new AwokProduct();
                                HomeModel.ITEM model = productObjects.get(i);

                                awokProducts.setShowTimer(false);
                                // Parse Image LIST
                                if(model.getIMAGE().getSRC() == null) {

                                    awokProducts.setImg("");
                                } else {
                                    awokProducts.setImg(model.getIMAGE().getSRC());
                                }

                                // SSID, UID and SKU are set only when CARTDATA is present, and
                                // hashKey and buttonText only when CART is present. Otherwise they
                                // keep the defaults of a new AwokProduct.
                                if(model.getCARTDATA() != null) {
                                    awokProducts.setSSID(model.getCARTDATA().getSSID());
                                    awokProducts.setUID(model.getCARTDATA().getUID());
                                    awokProducts.setSKU(model.getCARTDATA().getSKU());
                                }

                                if (model.getCART() != null) {

                                    //setting hashkey value in object
                                    awokProducts.hashKey = model.getCART().getVALUE();
                                    awokProducts.buttonText = model.getCART().getTITLE().toString();

                                }

                                // Products without a linked product id are skipped
                                if(model.getLINKEDPRODID() != null) {
                                    // A linked product id that is null or "" clears addProduct, so
                                    // the item is built but never added.
                                    if(model.getLINKEDPRODID().equalsIgnoreCase("")) {
                                        addProduct = false;
                                    } else {
                                        awokProducts.setId(model.getLINKEDPRODID());
                                    }
                                } else {
                                    addProduct = false;
                                }

                                if(model.getNAME() != null) {
                                    awokProducts.setName(model.getNAME());
                                }

                                awokProducts.setTypeProduct("PRODUCT");

                                // The new price, old price and percent each become "0" when null
                                // or "". For example, PRICEOLD "" is stored as "0", so later code
                                // always gets a string.
                                if(model.getPRICES().getPRICENEW() != null) {
                                    if(model.getPRICES().getPRICENEW().equalsIgnoreCase("")) {
                                        awokProducts.setNewPrice("0");
                                    } else {
                                        awokProducts.setNewPrice(model.getPRICES().getPRICENEW());
                                    }
                                } else {
                                    awokProducts.setNewPrice("0");
                                }

                                if(model.getPRICES().getPRICEOLD() != null) {
                                    if(model.getPRICES().getPRICEOLD().equalsIgnoreCase("")) {
                                        awokProducts.setOldPrice("0");
                                    } else {
                                        awokProducts.setOldPrice(model.getPRICES().getPRICEOLD());
                                    }
                                } else {
                                    awokProducts.setOldPrice("0");
                                }

                                if(model.getPRICES().getPERCENT() != null) {
                                    if(model.getPRICES().getPERCENT().equalsIgnoreCase("")) {
                                        awokProducts.setPercentage("0");
                                    } else {
                                        awokProducts.setPercentage(model.getPRICES().getPERCENT());
                                    }
                                } else {
                                    awokProducts.setPercentage("0");
                                }

                                if(addProduct) {
                                    movieList.add(awokProducts);
                                }

                            }
                        }


                        // Refreshing is stopped before the notify and checked again afterwards.
                        // loading is cleared so that another page request can go out.
                        swipeContainer.setRefreshing(false);

                        mAdapter.notifyDataSetChanged();
                        loading = false;
                        if (loadSpinner) {
                            loadSpinner = false;
                        }

                        if(swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }

                        progressLayout.setVisibility(View.GONE);
                        // appRefresh scrolls back to the top once and is then cleared, so later
                        // pages do not jump the list.
                        if(appRefresh) {

                            mRecyclerView.smoothScrollToPosition(0);
                            appRefresh = false;
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        progressLayout.setVisibility(View.GONE);
                        AlertHelper.showServerErrorAlert(activity, new AlertHelper.RetryListener() {
                            @Override
                            public void onRetry() {
                                loadData();
                            }
                        });
                    }


                } else {

                    // A non-success HTTP status only shows the response's reason text; the list is
                    // left unchanged.
                    Toast.makeText(MainACt.this, response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<HomeModel.HomepageModel> call, Throwable t) {
                // A transport failure shows the throwable's string form in a toast.
                Toast.makeText(MainACt.this, String.valueOf((Throwable) t), Toast.LENGTH_SHORT).show();
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAddWishListItemSuccess(Response<WishListModel.FetchWishList> response, AddToWishList addToWishListView, AwokProduct awokProduct) {
        // The view is told first, then the model is marked, so the wishlist state shows the next
        // time the row is bound.
        addToWishListView.addedToWishList();
        awokProduct.setIsAddedToWishList();
    }

    @Override
    public void onAddWishListItemSuccessFromOffers(Response<WishListModel.FetchWishList> response, AddToWishList view, OffersDataModel.ITEM model) {
        view.addedToWishList();
        model.setIsAddedToWishList();
    }

    @Override
    public void onAddWishListItemSuccessFromOffersOne(Response<WishListModel.FetchWishList> response, AddToWishList view, OffersCatModel model) {
        view.addedToWishList();
        model.setIsAddedToWishList();
    }

    @Override
    public void onAddWishListItemFailure(AddToWishList view, String errorMessage) {

        view.addToWishListFailed();
        AlertHelper.AddToCartBottomSheetContent alertModel = new AlertHelper.AddToCartBottomSheetContent();
        alertModel.isFailure = true;
        // A null error message falls back to the generic server error string.
        alertModel.message = errorMessage == null  ? getResources().getString(R.string.server_error_occured) : errorMessage;
        alertManager.showAddToCartBottomSheet(alertModel, this);
    }


    /**
     * Shows the sort options. Picking one resets paging to page 1, clears the offers list and
     * requests page 1 again with the chosen sort. Without a network connection, a snackbar stays
     * on screen until its retry reopens this dialog. The dialog closes in either case.
     */
    private void sortPopUp() {


        filterDialog = new Dialog(this);
        filterDialog.setCancelable(true);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_cat_sort);


        filterAdapter = new OffersCategoryFilterAdapter(this, sortedArrayTitle, this);

        ListView listView = (ListView) filterDialog.findViewById(R.id.countryList);

        listView.setAdapter(filterAdapter);

        filterAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                progressLayout.setVisibility(View.VISIBLE);

                // position indexes sortedArray, while the list shows sortedArrayTitle, so both
                // lists must keep the same order and length.
                Constants.SORT_TITLE = sortedArray.get(position).getTITLE();
                tvSort.setVisibility(View.VISIBLE);
                tvSort.setTypeface(tvSort.getTypeface(), Typeface.BOLD);
                tvSort.setText(getString(R.string.sorting_by) + " " + Constants.SORT_TITLE);


                // Paging is reset before the request so that the response is treated as a first
                // page.
                current_page = 1;
                totalPages = 0;
                loadSpinner = false;


                movieListOffers.clear();
                movieAdapter.notifyDataSetChanged();

                Constants.SORT_FILTER_OFFERS = sortedArray.get(position).getVALUE();

                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {

                    if(snackbar != null) {
                        if(snackbar.isShown()) {
                            snackbar.dismiss();
                        }
                    }

                    // The type, section and category keys come from the shared Constants, so a
                    // filter chosen earlier also applies to the sorted request.
                    Map<String, String> queryMap = new HashMap<>();
                    queryMap.put(Constants.TYPE_KEY, Constants.TYPE_VALUE);
                    queryMap.put(Constants.SECTION_KEY, Constants.SECTION_VALUE);
                    queryMap.put(Constants.CATEGORY_ID_KEY, Constants.CATEGORY_ID_VALUE);
                    queryMap.put("page",String.valueOf(current_page));
                    queryMap.put("sort_by",Constants.SORT_FILTER_OFFERS);

                    offersDataPresenter.getOffersDataQueryMap(queryMap);

                    movieAdapter.notifyDataSetChanged();

                } else {

                    loading = false;
                    // LENGTH_INDEFINITE keeps the message visible until it is dismissed; a later
                    // successful selection dismisses it above.
                    snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                            .setAction(getResources().getString(R.string.retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    sortPopUp();
                                }
                            });

                    snackbar.setActionTextColor(Color.RED);

                    TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                }


                filterDialog.dismiss();


            }
        });



        filterDialog.show();

        // The width is set after show() so that the dialog spans the screen width.
        filterDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Shows the filter groups. Group titles come from filteredArrayTitle, and the children are
     * looked up in expandableListDetail by that title. filteredArray must have the same order as
     * filteredArrayTitle, because both are read with the same group index.
     */
    private void filterPopUp() {


        filterDialog = new Dialog(this);
        filterDialog.setCancelable(true);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_cat_filter);


        ExpandableListView expandableListView = (ExpandableListView) filterDialog.findViewById(R.id.expandableListView);

        filterExpandableListAdapter = new FilterExpandableListAdapter(this, filteredArrayTitle, expandableListDetail);

        expandableListView.setAdapter(filterExpandableListAdapter);


        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {


                // The progress layout is shown on every group expand, but a request is sent only
                // for a group without children.
                progressLayout.setVisibility(View.VISIBLE);

                // A group without children is selected directly
                if(expandableListDetail.get(filteredArrayTitle.get(groupPosition)).size() == 0) {
                    Constants.SECTION_TITLE = filteredArray.get(groupPosition).getTITLE().toString();
                    tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);
                    tvFilter.setText(getString(R.string.showing_tag) + " " + Constants.SECTION_TITLE);


                    current_page = 1;
                    totalPages = 0;
                    loadSpinner = false;


                    movieListOffers.clear();
                    movieAdapter.notifyDataSetChanged();

                    // The category value is cleared so the request covers the whole section.
                    // Filter requests carry no sort_by key.
                    Constants.SECTION_VALUE = filteredArray.get(groupPosition).getVALUE().toString();
                    Constants.SECTION_KEY = filteredArray.get(groupPosition).getKEY().toString();
                    Constants.CATEGORY_ID_VALUE = "";

                    Map<String, String> queryMap = new HashMap<>();
                    queryMap.put(Constants.TYPE_KEY, Constants.TYPE_VALUE);
                    queryMap.put(Constants.SECTION_KEY, Constants.SECTION_VALUE);
                    queryMap.put(Constants.CATEGORY_ID_KEY, Constants.CATEGORY_ID_VALUE);
                    queryMap.put("page",String.valueOf(current_page));

                    offersDataPresenter.getOffersDataQueryMap(queryMap);

                   movieAdapter.notifyDataSetChanged();

                    filterDialog.dismiss();

                }

            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // A child picks a section and a category together. A child titled "All" (any case) shows
        // the section title in the label instead of the child title.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id ) {

                progressLayout.setVisibility(View.VISIBLE);

                Constants.SECTION_TITLE = filteredArray.get(groupPosition).getTITLE();
                Constants.CATEGORY_ID_TITLE = expandableListDetail.get(filteredArrayTitle.get(groupPosition)).get(childPosition).getTITLE();
                tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);

                if(expandableListDetail.get(filteredArrayTitle.get(groupPosition)).get(childPosition).getTITLE().equalsIgnoreCase("All")) {
                    tvFilter.setText(getString(R.string.showing_tag) + " " + Constants.SECTION_TITLE);
                } else{
                    tvFilter.setText(getString(R.string.showing_tag) + " " + Constants.CATEGORY_ID_TITLE);
                }



                current_page = 1;
                totalPages = 0;
                loadSpinner = false;


                movieListOffers.clear();
                movieAdapter.notifyDataSetChanged();


                Constants.SECTION_VALUE = filteredArray.get(groupPosition).getVALUE().toString();
                Constants.SECTION_KEY = filteredArray.get(groupPosition).getKEY().toString();
                // CATEGORY_ID_KEY is replaced by the child's key, so it also becomes the category
                // key of later sort and filter requests.
                Constants.CATEGORY_ID_KEY = expandableListDetail.get(filteredArrayTitle.get(groupPosition)).get(childPosition).getKEY().toString();

                Constants.CATEGORY_ID_VALUE = expandableListDetail.get(filteredArrayTitle.get(groupPosition)).get(childPosition).getVALUE().toString();



                Map<String, String> queryMap = new HashMap<>();
                queryMap.put(Constants.TYPE_KEY, Constants.TYPE_VALUE);
                queryMap.put(Constants.SECTION_KEY, Constants.SECTION_VALUE);
                queryMap.put(Constants.CATEGORY_ID_KEY, Constants.CATEGORY_ID_VALUE);
                queryMap.put("page",String.valueOf(current_page));

                offersDataPresenter.getOffersDataQueryMap(queryMap);

                movieAdapter.notifyDataSetChanged();

                filterDialog.dismiss();
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });


        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                progressLayout.setVisibility(View.VISIBLE);


                if(expandableListDetail.get(filteredArrayTitle.get(position)).size() == 0) {
                    Constants.SECTION_TITLE = filteredArray.get(position).getTITLE().toString();
                    tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);
                    tvFilter.setText(getString(R.string.showing_tag) + " " + Constants.SECTION_TITLE);


                    current_page = 1;
                    totalPages = 0;
                    loadSpinner = false;


                    movieListOffers.clear();
                    movieAdapter.notifyDataSetChanged();

                    Constants.SECTION_KEY = filteredArray.get(position).getKEY().toString();
                    Constants.CATEGORY_ID_VALUE = "";

                    Map<String, String> queryMap = new HashMap<>();
                    queryMap.put(Constants.TYPE_KEY, Constants.TYPE_VALUE);
                    queryMap.put(Constants.SECTION_KEY, Constants.SECTION_VALUE);
                    queryMap.put(Constants.CATEGORY_ID_KEY, Constants.CATEGORY_ID_VALUE);
                    queryMap.put("page",String.valueOf(current_page));

                    offersDataPresenter.getOffersDataQueryMap(queryMap);

                    movieAdapter.notifyDataSetChanged();

                    filterDialog.dismiss();

                }

            }
        });



        filterDialog.show();

        filterDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


    }


}
