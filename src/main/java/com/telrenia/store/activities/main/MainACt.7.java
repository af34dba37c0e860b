package com.telrenia.store.activities.main;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.telrenia.store.Adapters.MainAdapter;
import com.telrenia.store.Adapters.MoviesAdapter;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.Models.HomeModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.TechMania.SECTION;
import com.telrenia.store.Models.TechMania.TechMania;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersPresenter;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen. movieList holds the home rows, flashDealModelList holds flash deals, and
 * movieListOffers holds offers once prepareOffersData swaps the adapter.
 */
public class MainACt extends BaseActivity implements FireBaseRemoteConfigHelper.showMaintaince, MainView, View.OnClickListener,OffersView,OffersDataView,OffersAdapter.OffersCallBack,ProductImagesAdpater.itemSelect {
    String OpenAs;
    Activity activity;
    String bannerLink;
    OffersPresenter offersPresenter;
    public RecyclerView mRecyclerView;
    private MainAdapter mAdapter;
    private SwipeRefreshLayout swipeContainer;
    public List<AwokProduct> movieList;
    public List<OffersDataModel.ITEM> movieListOffers;
    public List<SECTION> techManiaList;
    public boolean loading;
    private long totalPages;
    private Boolean swipeIsTrue;
    private int current_page;
    private Boolean loadSpinner;
    boolean addProduct = true;
    private ArrayList<FlashDealModel> flashDealModelList;
    private GridLayoutManager mLayoutManager;
    private boolean appRefresh;
    UserPrefManager uManager;
    private MoviesAdapter movieAdapter;
    public RelativeLayout progressLayout;
    Double apiForceAppVersion, apiAppSoftVersion;
    private boolean isResponseFromApi;
    private boolean isUpdateAlertshown;
    String data;

    /**
     * Loads flash deals into flashDealModelList and the flash header Constants. The untyped body
     * is turned back into JSON text so it can be read by key with org.json.
     */
    public void apiCallFlash() {
        Call<Object> call = RestClient.getAdapter().getFlashItems();

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        JSONObject d_status = jsonObj.getJSONObject("OUTPUT");
                        JSONObject data = d_status.getJSONObject("DATA");
                        // The flash list is emptied as soon as OUTPUT.DATA parses, before STATUS
                        // is checked, so a non-200 or empty reply still leaves no flash rows on
                        // screen.
                        if (flashDealModelList != null) {
                            flashDealModelList.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                        JSONArray array = data.getJSONArray("ITEMS");

                        JSONObject s_status = jsonObj.getJSONObject("STATUS");
                        int Status = s_status.getInt("CODE");
                        if (Status == 200) {
                            if (array.length() > 0) {
                                // With NEXT_TIMER present, the header shows the next-sale message
                                // and timer. Without it, TITLE is used for both titles and the
                                // timer is off.
                                if ((data.has("NEXT_TIMER"))) {

                                    Constants.activeFlashTitle = data.getString("TITLE");
                                    Constants.flashTitle = data.getJSONObject("NEXT_TIMER").getString("MESSAGE");
                                    Constants.flashTimerText = data.getJSONObject("NEXT_TIMER").getString("TIMER");
                                    Constants.flashActiveTimer = true;
                                                                    } else {
                                    Constants.activeFlashTitle = data.getString("TITLE");
                                    Constants.flashTitle = data.getString("TITLE");
                                    Constants.flashTimerText = "";
                                    Constants.flashActiveTimer = false;
                                        }
                                for (int i = 0; i < array.length(); i++) {

                                    FlashDealModel model = new FlashDealModel();
                                    AwokProduct product = new AwokProduct();
                                    // NAME, STATE, WEB_SALE, LINKED_PROD_ID, ID and IMAGE are
                                    // required keys. A missing one throws JSONException, which is
                                    // logged below, and the items added before it stay in the
                                    // list.
                                    product.setName(array.getJSONObject(i).getString("NAME"));
                                    if (array.getJSONObject(i).has("PRICES")) {
                                        product.setNewPrice(array.getJSONObject(i).getJSONObject("PRICES").getString("PRICE_NEW"));
                                        product.setOldPrice(array.getJSONObject(i).getJSONObject("PRICES").getString("PRICE_OLD"));
                                        product.setPercentage(array.getJSONObject(i).getJSONObject("PRICES").getString("PERCENT"));

                                    }

                                    if (array.getJSONObject(i).has("TIMER")) {
                                        model.setFlashTimerHrs(array.getJSONObject(i).getJSONObject("TIMER").getString("H"));
                                        model.setFlashTimerMin(array.getJSONObject(i).getJSONObject("TIMER").getString("I"));
                                        model.setFlashTimerSec(array.getJSONObject(i).getJSONObject("TIMER").getString("S"));
                                        model.setFlashTimerInMillis(convertToMillis(array.
                                                getJSONObject(i).getJSONObject("TIMER").
                                                getString("H"), array.getJSONObject(i).
                                                getJSONObject("TIMER").getString("I"),
                                                array.getJSONObject(i).getJSONObject("TIMER").
                                                        getString("S")));
                                    }

                                    // Set to false for every parsed item, so it is false after any
                                    // non-empty flash list has been built.
                                    Constants.TIMER_RESTARTED = false;

                                    if (array.getJSONObject(i).has("IMAGE")) {
                                        model.setFlashProductImage(array.getJSONObject(i).getJSONObject("IMAGE").getString("SRC"));
                                    }
                                    model.setFlashProductState(array.getJSONObject(i).getString("STATE"));

                                    String web_sale = array.getJSONObject(i).getString("WEB_SALE");

                                    model.setMflashWebSale(web_sale);
                                    if (array.getJSONObject(i).has("SALE_TIME_MSG")) {
                                        model.setFlashSaleTimeMessage(array.getJSONObject(i).getString("SALE_TIME_MSG"));
                                    }
                                    if (array.getJSONObject(i).has("CART_DATA")) {

                                        // For web sales, the cart ids go on the product. Otherwise
                                        // CART_DATA's SSID is kept on the model as the flash sale
                                        // hash.
                                        if (web_sale.equalsIgnoreCase("Y")) {
                                            product.setSSID(array.getJSONObject(i).getJSONObject("CART_DATA").getString("SSID"));
                                            product.setUID(array.getJSONObject(i).getJSONObject("CART_DATA").getString("UID"));
                                            product.setSKU(array.getJSONObject(i).getJSONObject("CART_DATA").getString("SKU"));
                                        } else {
                                            model.setFlashSaleHash(array.getJSONObject(i).getJSONObject("CART_DATA").getString("SSID"));
                                        }

                                        // CART is only read when CART_DATA exists, so a CART
                                        // without CART_DATA is ignored.
                                        if (array.getJSONObject(i).has("CART")) {
                                            product.hashKey = (array.getJSONObject(i).getJSONObject("CART").getString("VALUE"));
                                            product.buttonText = (array.getJSONObject(i).getJSONObject("CART").getString("TITLE"));
                                        }
                                    }

                                    if (array.getJSONObject(i).has("POPUP")) {
                                        // Appends the user's language as the first query
                                        // parameter. This expects the POPUP value to have no query
                                        // string of its own.
                                        model.setMflashTermsWebViewURL(array.getJSONObject(i).getString("POPUP") + "?alang="+uManager.getUsersLanguage());
                                    }

                                    if (array.getJSONObject(i).has("TYPE")) {
                                        // A missing or empty TYPE falls back to "PRODUCT".
                                        if (!(array.getJSONObject(i).getString("TYPE").equalsIgnoreCase("")) && !(array.getJSONObject(i).getString("TYPE").equalsIgnoreCase(null))) {

                                            product.setTypeProduct(array.getJSONObject(i).getString("TYPE"));

                                        } else {

                                            product.setTypeProduct("PRODUCT");
                                        }
                                    } else {

                                        product.setTypeProduct("PRODUCT");
                                    }
                                    product.setId(array.getJSONObject(i).getString("LINKED_PROD_ID"));
                                    model.setFlashID(array.getJSONObject(i).getString("ID"));

                                    model.setProduct(product);
                                    // An empty IMAGE object or one without SRC gives an empty
                                    // image path rather than an error.
                                    if (array.getJSONObject(i).getJSONObject("IMAGE").length() == 0) {
                                        product.setImg("");
                                    } else {
                                        if(array.getJSONObject(i).getJSONObject("IMAGE").has("SRC")) {
                                            product.setImg(array.getJSONObject(i).getJSONObject("IMAGE").getString("SRC"));
                                        }else {
                                            product.setImg("");
                                        }

                                    }

                                    flashDealModelList.add(model);

                                }
                                // Copies the new flash header state onto the first home row,
                                // because that row was built from the Constants values current at
                                // that time. On page 1 with a banner, the first row is the banner
                                // row, not the title row.
                                if(movieList.size()>0) {
                                    System.out.println("flash data"+movieList.get(0).getHeader()+" " + movieList.get(0).getActiveFlashHeader()+" " +movieList.get(0).isFlashHeaderTimer()+" " +movieList.get(0).getFlashTimerText());
                                    movieList.get(0).setFlashTimerText(Constants.flashTimerText);
                                    movieList.get(0).setFlashHeaderTimer(Constants.flashActiveTimer);
                                    movieList.get(0).setFlashHeader(Constants.flashTitle);
                                    movieList.get(0).setActiveFlashHeader(Constants.activeFlashTitle);
                                }

                                mAdapter.notifyDataSetChanged();
                            } else {
                                // With no flash items, only the Constants are reset. The existing
                                // home rows keep their old flash header until page 1 is rebuilt.
                                Constants.activeFlashTitle = "";
                                Constants.flashTitle = "Flash Sale";
                                Constants.flashTimerText = "";
                                Constants.flashActiveTimer = false;
                               }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }


            }

            // Failures are ignored, so the flash list and Constants keep their last state.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });

    }

    /**
     * Loads one home page into movieList. The page number is sent as a string.
     */
    public void apiCallHome(int page) {
        Call<HomeModel.HomepageModel> call = RestClient.getAdapter().getHomeItems(String.valueOf(page));

        call.enqueue(new Callback<HomeModel.HomepageModel>() {
            @Override
            public void onResponse(Call<HomeModel.HomepageModel> call, Response<HomeModel.HomepageModel> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    try {

                        // The loader row appended for paging is removed before new items are
                        // added, so it never stays in the middle of the list.
                        if (loadSpinner) {
                            if (movieList.size() > 0 && movieList.get(movieList.size() - 1).isLoader()) {
                                movieList.remove(movieList.size() - 1);
                                mAdapter.notifyDataSetChanged();
                                loadSpinner = false;
                            }

                        }
                        // A swipe refresh forces page 1 and empties the list, whatever page number
                        // was requested, so the page-1 branch below rebuilds the header rows.
                        if (swipeIsTrue) {

                            current_page = 1;
                            movieList.clear();
                            mAdapter.notifyDataSetChanged();
                            swipeIsTrue = false;
                        }


                        HomeModel.HomepageModel homeModel = response.body();
                        // Parsing the raw JSON only validates it; a malformed body ends in the server error alert
                        new JSONObject(json);
                        // Only CODE 200 changes the list. Other codes still stop the spinners
                        // below.
                        if (homeModel.getSTATUS().getCODE() == 200) {
                            if (homeModel.getAPI().getMINAPPVERSION() != null) {
                                // intValue() drops any fractional part, so a version of 3.9 is
                                // compared as 3.0. A null field keeps the value from an earlier
                                // reply.
                                apiForceAppVersion = (double) homeModel.getAPI().getMINAPPVERSION().intValue();
                            }

                            if (homeModel.getAPI().getSOFTUPDATEVERSION() != null) {
                                apiAppSoftVersion = (double) homeModel.getAPI().getSOFTUPDATEVERSION().intValue();
                            }
                            // The update alert shows at most once per activity instance, and only
                            // after a 200 reply has supplied the version fields.
                            isResponseFromApi = true;
                            if (!isUpdateAlertshown)
                            {
                                showUpdateAlert();
                                isUpdateAlertshown = true;
                            }


                            // Page 1 rebuilds the top of the list in a fixed order: an optional
                            // banner row, then the title row, then the items.
                            if (current_page == 1) {
                                movieList.clear();
                                mAdapter.notifyDataSetChanged();
                                HomeModel.DATA data = homeModel.getOUTPUT().getDATA();
                                Constants.HEADER_NAME = data.getTITLE();
                                // Banner errors are caught here so a bad banner does not stop the
                                // title and items from rendering.
                                try {
                                    if (data.getBANNER() != null) {

                                        AwokProduct product = new AwokProduct();
                                        product.setEventBanner(true);
                                        String banner_type, full_url_image, full_url, click_link;
                                        if (data.getBANNER().getTYPE() != null) {
                                            banner_type = data.getBANNER().getTYPE();
                                        } else
                                            banner_type = "";

                                        if (data.getBANNER().getURL() != null) {
                                            full_url_image = data.getBANNER().getURL();
                                        } else full_url_image = "";

                                        // BANNER_URL, bannerLink and OpenAs keep the raw values,
                                        // which may be null. Only the EventBanner gets "" in their
                                        // place.
                                        Constants.BANNER_URL = data.getBANNER().getURL();

                                        if (data.getBANNER().getlINK() != null) {
                                            click_link = data.getBANNER().getlINK();
                                        } else click_link = "";

                                        bannerLink =data.getBANNER().getlINK();
                                        if (data.getBANNER().getoPEN_aS() != null) {
                                            full_url = data.getBANNER().getoPEN_aS();
                                        } else full_url = "";
                                        OpenAs = data.getBANNER().getoPEN_aS();
                                        product.setEventBanner(new AwokProduct.EventBanner(100, 100, banner_type,
                                                full_url_image, "", "",
                                                click_link,
                                                full_url));

                                        movieList.add(product);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (data.getTITLE() != null) {
                                    Constants.HEADING = data.getTITLE();
                                    // The title row copies the flash Constants as they are now. If
                                    // the flash reply has not arrived yet, apiCallFlash later
                                    // updates row 0 with the new values.
                                    movieList.add(new AwokProduct(true, data.getTITLE(), null,
                                            Constants.activeFlashTitle, Constants.flashTitle
                                            , Constants.flashTimerText, Constants.flashActiveTimer));
                                }

                            }
                            // A MAXPAGES of 0 or less keeps the previous totalPages instead of
                            // overwriting it.
                            if (homeModel.getOUTPUT().getNAVIGATION().getMAXPAGES() > 0) {

                                totalPages = homeModel.getOUTPUT().getNAVIGATION().getMAXPAGES();
                            }


                            List<HomeModel.ITEM> homeModelArray = homeModel.getOUTPUT().getDATA().getITEMS();

                            for (int i = 0, homeModelArrayLength = homeModelArray.size(); i < homeModelArrayLength; i++) {
                                // addProduct is reset for each item. Items with a null or empty
                                // LINKED_PROD_ID are parsed but never added, since they have no
                                // product to open.
                                addProduct = true;
                                AwokProduct product = new AwokProduct();
                                product.getHeader();
                                HomeModel.ITEM item = homeModelArray.get(i);

                                product.setShowTimer(false);

                                // IMAGE itself must be present, and only a null SRC is mapped to
                                // "".
                                if (item.getIMAGE().getSRC() == null)
                                    product.setImg("");
                                else product.setImg(item.getIMAGE().getSRC());

                                if (item.getCARTDATA() != null) {
                                    product.setSSID(item.getCARTDATA().getSSID());
                                    product.setUID(item.getCARTDATA().getUID());
                                    product.setSKU(item.getCARTDATA().getSKU());

                                }
                                if (item.getCART() != null) {

                                    product.hashKey = (item.getCART().getVALUE());
                                    product.buttonText = (item.getCART().getTITLE().toString());
                                }

                                if (item.getLINKEDPRODID() != null) {

                                    if (item.getLINKEDPRODID().equalsIgnoreCase("")) {
                                        addProduct = false;
                                    } else {
                                        product.setId(item.getLINKEDPRODID());
                                    }

                                } else addProduct = false;

                                if (item.getNAME() != null) {
                                    product.setName(item.getNAME());
                                }
                                product.setTypeProduct("PRODUCT");
                                // A missing PRICES block or an empty price becomes "0". Old price
                                // and percent below follow the same rule.
                                if (item.getPRICES() != null && item.getPRICES().getPRICENEW() != null) {
                                    if (item.getPRICES().getPRICENEW().equalsIgnoreCase("")) {
                                        product.setNewPrice("0");
                                    } else {
                                        product.setNewPrice(item.getPRICES().getPRICENEW());
                                    }
                                } else product.setNewPrice("0");

                                if (item.getPRICES() != null && item.getPRICES().getPRICEOLD() != null) {
                                    if (item.getPRICES().getPRICEOLD().equalsIgnoreCase("")) {
                                        product.setOldPrice("0");
                                    } else {
                                        product.setOldPrice(item.getPRICES().getPRICEOLD());
                                    }
                                } else product.setOldPrice("0");

                                if (item.getPRICES() != null && item.getPRICES().getPERCENT() != null) {
                                    if (item.getPRICES().getPERCENT().equalsIgnoreCase("")) {
                                        product.setPercentage("0");
                                    } else {
                                        product.setPercentage(item.getPRICES().getPERCENT());
                                    }
                                } else product.setPercentage("0");

                                if (addProduct) {
                                    movieList.add(product);
                                }

                            }

                        }


                        // Loading ends on every parsed reply, whatever its CODE, so paging can
                        // request the next page.
                        swipeContainer.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        loading = false;

                        if (loadSpinner) {

                            loadSpinner = false;
                        }

                        if(swipeContainer.isRefreshing()){
                            swipeContainer.setRefreshing(false);
                        }
                        progressLayout.setVisibility(View.GONE);

                        // Scrolls to the top only once after an app refresh, then clears the flag.
                        if(appRefresh){
                            mRecyclerView.smoothScrollToPosition(0);
                            appRefresh = false;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressLayout.setVisibility(View.GONE);
                        AlertHelper.showServerErrorAlert(activity, new AlertHelper.RetryListener() {
                            @Override
                            public void onRetry() {
                                // Clearing CALL_OFFERS before retrying makes the reload fetch
                                // offers again as well.
                                Constants.CALL_OFFERS = false;
                                loadData();
                            }
                        });
                    }

                } else {
                    // Non-2xx replies only show the HTTP message and leave the list and spinners
                    // unchanged.
                    Toast.makeText(MainACt.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Offers are fetched once, after the first home reply of any HTTP status, because
                // CALL_OFFERS is a shared static flag. onFailure never reaches this point, so a
                // failed first call delays offers until a later reply arrives.
                if (!Constants.CALL_OFFERS) {
                    offersPresenter.fetchOffers();
                    Constants.CALL_OFFERS = true;
                }

            }

            @Override
            public void onFailure(Call<HomeModel.HomepageModel> call, Throwable t) {
                Toast.makeText(MainACt.this, String.valueOf(t), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * On the first page, this puts a new MoviesAdapter on the RecyclerView in place of the home
     * adapter. Later pages only append. The check uses the home page counter current_page.
     */
    private void prepareOffersData(ArrayList<OffersDataModel.ITEM> offersDataModel) {
        if (current_page <= 1) {
            movieListOffers.clear();
            movieAdapter = new MoviesAdapter(MainACt.this, movieListOffers, flashDealModelList);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(movieAdapter);
        }

        movieListOffers.addAll(offersDataModel);
        movieAdapter.notifyDataSetChanged();
        progressLayout.setVisibility(View.GONE);
        loading = false;
    }

   
    /**
     * Appends TechMania sections to techManiaList without clearing it, so repeated calls add the
     * same sections again. The banner path is prefixed with the store host.
     */
    public void apiCallTechMania() {
        Call<TechMania> call = RestClient.getAdapter().getTechMania();

        call.enqueue(new Callback<TechMania>() {
            @Override
            public void onResponse(Call<TechMania> call, Response<TechMania> response) {
                if (response.isSuccessful()) {
                    TechMania techMania = new TechMania();

                    techMania = response.body();
                    Constants.BANNER_URL_TECHMANIA ="https://store.example/"+techMania.getOUTPUT().getDATA().getBANNER().getIMGPATH();
                    techManiaList.addAll(techMania.getOUTPUT().getDATA().getSECTIONS());
                }
            }

            @Override
            public void onFailure(Call<TechMania> call, Throwable t) {
                Toast.makeText(MainACt.this, String.valueOf(t), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
