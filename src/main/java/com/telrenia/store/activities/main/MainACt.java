package com.telrenia.store.activities.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telrenia.store.Adapters.MainAdapter;
import com.telrenia.store.Adapters.MoviesAdapter;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.Adapters.OffersCategoryFilterAdapter;
import com.telrenia.store.Adapters.TechManiaAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.Models.OffersCategoryModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.TechMania.SECTION;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsFetchRelated;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductImagesAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FilterExpandableListAdapter;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersPresenter;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.main.adapters.MenuRecyclerAdapter;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.telrenia.store.activities.products.product_details.ProductDetailsPresenter;
import com.telrenia.store.activities.products.product_details.ProductDetailsView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Main screen. It lists products and offer sections, shows product details in a bottom sheet, and
 * adds items to the cart from there.
 */
public class MainACt extends BaseActivity implements MainView , View.OnClickListener,
        OffersView, OffersDataView, OffersAdapter.OffersCallBack, ProductImagesAdpater.itemSelect, FireBaseRemoteConfigHelper.showMaintaince {

  /**
   * Reports the outcome of a wish-list add to the caller.
   */
  public interface AddToWishList {
    void addToWishListFailed();

    void addedToWishList();
  }

  /**
   * Reports the outcome of an add-to-cart request to the caller.
   */
  public interface AddToCartListner {
    void addToCartFailed();

    void addedToCart();
  }

  public AddToWishList wListner;
  public AddToCartListner mListner;
  private static String ga_id = "YOUR_GA_TRACKING_ID";
  public static DrawerLayout mDrawerLayout;
  TextView tvFilter, tvSort;
  LinearLayout llTagFilterSortTag, filterSort;
  View verticalDivider;
  private static String recommentationValue;
  OffersAdapter.OffersCallBack offersCallBack;
  public RelativeLayout progressLayout;
  Activity activity;
  TextView txt_close;
  OffersAdapter offersAdapter;
  Timer timer;
  FireBaseRemoteConfigHelper appData;

  //var for deeplink

  String proID_deeplink;
  Double appCurrentVersion;

  private CircleImageView profileIV;
  private static String token = "YOUR_API_TOKEN";
  private ImageView logoutIV;
  private ImageView civ_drawer_menu;
  ProductDetailsPresenter productDetailsPresenter;
  private LinearLayout ll_productSearch;
  private Button btn_add_cart;

  private String discountText, actualPriceText;
  private TextView discountTV, oldPriceTV, newPriceTV;

  public AwokProduct productAddedToCart;

  public OffersDataModel.ITEM productAddedToCartFromOffers;
  public OffersCatModel productAddedToCartFromOffersOne;

  private Integer saleID;

  ImageView productImageView;
  TextView productTitle;
  private RecyclerView recycler_pro_images;
  private Button showDetailBtn;
  private LinearLayoutManager linearLayoutManager;
  ProgressBar productLoadingProgressbar;

  private String advertising_id;
  public String devDensity = "";

  private Dialog check;

  BottomSheetDialog productBottomSheet;

  boolean addProduct = true;

  BottomSheetDialog mBottomSheetDialog;
  private CircleImageView civ_notifications;

  public boolean goForward = true;
  String userId = "";
  Dialog logoutDialog, filterDialog;

  public Snackbar snackbar;
  private ImageView image_chat;

  private RelativeLayout rl_cart;

  private boolean isResponseFromApi, isResponseFromFirebase;

  private MainPresenter mainPresenter;

  ImageView ivBannerOffers, img_close;
  OffersPresenter offersPresenter, offersDataPresenter;
  public RecyclerView mRecyclerView;
  private GridLayoutManager mLayoutManager;

  private MainAdapter mAdapter;
  private MoviesAdapter movieAdapter;
  private TechManiaAdapter techManiaAdapter;
  public MenuRecyclerAdapter menuRecyclerAdapter;
  private RecyclerView menuRecycler;

  FilterExpandableListAdapter filterExpandableListAdapter;

  LinearLayout llSort, llFilter;
  ArrayList<String> sortedArrayTitle = new ArrayList<>(), filteredArrayTitle = new ArrayList<>();
  HashMap<String, ArrayList<OffersDataModel.SUBNAV>> expandableListDetail = new HashMap<>();
  private String dataArrayAll = "";
  OffersCategoryFilterAdapter filterAdapter;

  ImageView imgPhoneNumber;
  Dialog offerDialog;

  String OpenAs;
  private ProductImagesAdpater adapter;
  String bannerLink;
  CartBAL cartBAL;
  String displayName;
  public String headerName;
  String homeHeaderColor;
  String intervalTerm;
  String intervalVal;
  LinearLayout layoutPhoneNumber;
  LinearLayout layout_close;
  SharedPreferences mSharedPrefs;
  SharedPreferences startupPrefs;
  String offerPopupAlert1;
  String offerPopupAlert2;
  String offerPopupAlert3;
  String offerPopupBtnTitle;
  String offerPopupImgURL;
  String offerPopupMsg;
  private RecyclerView offersRV;
  String productHash;
  private View replaceFragment;
  RelativeLayout rl_eventBanner;
  String showOfferAlert;
  private SwipeRefreshLayout swipeContainer;
  TextView tv_looking_for;
  TextView tv_name_header;
  TextView tv_signup;
  TextView txtVerifyPhoneNumber;

  public static String device = "android";
  public List<AwokProduct> movieList = new ArrayList<>();
  public List<OffersDataModel.ITEM> movieListOffers = new ArrayList<>();
  public List<SECTION> techManiaList = new ArrayList<>();
  NavigationView navigationView;
  LinearLayout progress_bar_recycler_view;
  private Handler mHandler = null;
  private boolean appRefresh = false;
  public boolean  loading = true;

  private long totalCount, totalPages = 0;

  private Boolean swipeIsTrue = false;
  private int current_page = 1;
  private Boolean loadSpinner = false;
  private int screenPitch = 0;

  public Button mCounter;

  /**
   * Data Manager instance
   */
  DataManager manager = DataManager.getInstance();
  UserPrefManager uManager = UserPrefManager.getInstance();
  boolean shoudlNavigateToCheckout = false;
  Double apiAppSoftVersion = 0.0, apiForceAppVersion = 0.0;
  private boolean isUpdateAlertshown = false;

  private int FEEDBACK_REQUEST_CODE = 1022;
  private boolean isAddToCartFallback = false;

  private ArrayList<FlashDealModel> flashDealModelList = new ArrayList<>();
  private String conuter_minteus = null;

  Menu dataMenu;

  ArrayList<OffersCategoryModel> offersMainData = new ArrayList<>();
  String data = "";
  public String type = "";
  ArrayList<OffersDataModel.SORTNAV> sortedArray = new ArrayList<>();
  ArrayList<OffersDataModel.MAINNAV> filteredArray = new ArrayList<>();
  ArrayList<OffersAPIResponse.OFFER> offersList = new ArrayList<>();
  ArrayList<OffersDataModel.MAINNAV> offersMainNavData = new ArrayList<>();
  ArrayList<OffersDataModel.ITEM> offersItemsData = new ArrayList<>();
  ArrayList<OffersDataModel.SORTNAV> offersSortNavData = new ArrayList<>();
  boolean updateApp = false;
  ArrayList<String> proImageArray = new ArrayList<>();
  int currentPage = 0;
  final long DELAY_MS = 1000L;
  final long PERIOD_MS = 3000L;
  private String sectionNameFromDeepLink = "";
  AlertHelper alertManager = new AlertHelper();

  // Flags the screen for refresh and re-schedules itself every 20 minutes
  private final Runnable m_Runnable = new Runnable() {
    @Override
    public void run() {
      appRefresh = true;
      // mHandler must be assigned before this runs. Each run posts the next one, so the cycle
      // continues until the callback is removed from mHandler.
      mHandler.postDelayed(MainACt.this.m_Runnable, 1200000L);
    }
  };

  /**
   * Receives product-detail, image and cart results for the bottom sheet. Callbacks not needed on
   * this screen are left empty.
   */
  private ProductDetailsView productDetailsView = new ProductDetailsView() {
    @Override
    public void onProductDetailsFetched(ProductDetailsAPIResponse response) {
      // The sheet is shown only when it is not already visible. It is never shown for a finishing
      // activity, because showing a dialog on a finishing activity's window can fail with a
      // bad-token error.
      if (!productBottomSheet.isShowing() && !MainACt.this.isFinishing()) {
        productBottomSheet.show();
      }
      processAPIResponse(response);
    }

    private void processAPIResponse(ProductDetailsAPIResponse response) {
      final ProductDetailsAPIResponse.DATA data = response.oUTPUT.dATA;
      productTitle.setText(data.nAME);
      // The deep-link id is only overwritten when the response carries one, so a missing id keeps
      // the previous value.
      if (data.iD != null) {
        proID_deeplink = data.iD;
      }
      if (data.pRICES != null) {
        newPriceTV.setVisibility(View.VISIBLE);
        // Without an MSRP, no old price is shown and the new price keeps its current color. The
        // red color is applied only when there is a price to compare against.
        if (data.pRICES.mSRP == null) {
          oldPriceTV.setVisibility(View.GONE);
        } else {
          oldPriceTV.setVisibility(View.VISIBLE);
          newPriceTV.setTextColor(getResources().getColor(R.color.awok_red));
        }
        // When the response currency matches the user's currency, the amounts go through the
        // user's formatter. Otherwise the raw number is shown, followed by a space and the
        // currency code.
        if (UserPrefManager.getInstance().getUsersCurrencyCode().equals(data.pRICES.cURRENCY)) {
          actualPriceText = UserPrefManager.getInstance().getFormattedAmount(data.pRICES.cURRENT);
          newPriceTV.setText(actualPriceText);
          if (data.pRICES.mSRP != null) {
            String formattedAmount = UserPrefManager.getInstance().getFormattedAmount(data.pRICES.mSRP);
            oldPriceTV.setText(formattedAmount);
          }
        } else {
          actualPriceText = data.pRICES.cURRENT + " " + data.pRICES.cURRENCY;
          newPriceTV.setText(actualPriceText);
          if (data.pRICES.mSRP != null) {
            String oldPriceText = data.pRICES.mSRP + " " + data.pRICES.cURRENCY;
            oldPriceTV.setText(oldPriceText);
          }
        }
        if (data.pRICES.mSRP != null) {
          // With zero fraction digits the value is rounded by DecimalFormat's default half-even
          // mode, so 12.5 becomes "12" and 13.5 becomes "14".
          DecimalFormat format = new DecimalFormat();
          format.setMaximumFractionDigits(0);
          // The result is negated, so a price below the MSRP gives a negative figure. For example,
          // MSRP 200 and current price 150 give (50 / 200) * 100 * -1 = -25, shown as "-25 %".
          double discount = (data.pRICES.mSRP - data.pRICES.cURRENT) / data.pRICES.mSRP * 100.0 * -1.0;
          // Only values above 99 are clamped, to 99. Negative results pass through unchanged.
          double cappedDiscount = discount > 99.0 ? 99.0 : discount;
          discountText = format.format(cappedDiscount) + " %";
        }
      } else {
        newPriceTV.setVisibility(View.GONE);
        oldPriceTV.setVisibility(View.GONE);
      }
      // OR-ing the flag keeps any existing paint flags. Repeating this on every response has no
      // further effect.
      oldPriceTV.setPaintFlags(oldPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      if (data.cART != null) {
        // A non-empty fallback hash takes priority over the regular value. If neither is
        // non-empty, productHash and isAddToCartFallback keep whatever an earlier response set.
        if (data.cART.fALLBACK != null && !data.cART.fALLBACK.equals("")) {
          productHash = data.cART.fALLBACK;
          isAddToCartFallback = true;
        } else if (data.cART.vALUE != null && !data.cART.vALUE.equals("")) {
          productHash = data.cART.vALUE;
          isAddToCartFallback = false;
        }
      }
      if (data.iD != null) {
        AnalyticEventManager.logPromo_item(data.iD);
      }
      // The listener is replaced on every details response and captures that response's data, so a
      // click always adds the product fetched last. productAddedToCart is set here first, and
      // productAddedToCart(CartResponse.Data) relies on it.
      btn_add_cart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AwokProduct product = new AwokProduct();
          product.hashKey = productHash;
          product.setId(data.iD);
          product.setName(data.nAME);
          if (data.pRICES.cURRENT != null) {
            product.setNewPrice(String.valueOf(data.pRICES.cURRENT));
          }
          if (data.pRICES.mSRP != null) {
            product.setOldPrice(String.valueOf(data.pRICES.mSRP));
          }
          product.buttonText = data.cART.tITLE;
          productAddedToCart = product;
          progress_bar_recycler_view.setVisibility(View.VISIBLE);
          recycler_pro_images.setVisibility(View.GONE);
          // The progress bar replaces the image strip until the add completes. Only the success
          // callback restores the strip and closes the sheet.
          addToCart("deeplink", product, new AddToCartListner() {
            @Override
            public void addedToCart() {
              progress_bar_recycler_view.setVisibility(View.GONE);
              recycler_pro_images.setVisibility(View.VISIBLE);
              productBottomSheet.dismiss();
            }

            @Override
            public void addToCartFailed() {}
          });
        }
      });
    }

    @Override
    public void onProductDetailsFetchFailed(int code, String message, boolean status) {
      // Only the title is cleared. Prices, images and the add-to-cart listener keep their previous
      // values.
      productTitle.setText("");
    }

    @Override
    public void onProductImagesFetched(ProductImagesAPIResponse response) {
      if (!productBottomSheet.isShowing() && !MainACt.this.isFinishing()) {
        productBottomSheet.show();
      }
      if (response.oUTPUT.dATA.size() > 0) {
        String large = response.oUTPUT.dATA.get(0).large;
        for (int i = 0; i < response.oUTPUT.dATA.size(); i++) {
          // Image URLs are appended to proImageArray, which is not cleared here.
          proImageArray.add(response.oUTPUT.dATA.get(i).large);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int halfWidth = metrics.widthPixels / 2;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, getResources().getDisplayMetrics());
        // The adapter is built once, with the discountText current at that moment. Later responses
        // only swap its data set.
        if (adapter == null) {
          adapter = new ProductImagesAdpater(proImageArray, discountText, MainACt.this, MainACt.this);
        } else {
          adapter.setmDataSet(proImageArray);
          adapter.notifyDataSetChanged();
        }
        recycler_pro_images.setAdapter(adapter);
      }
      // The progress bar is hidden even when the response has no images.
      progress_bar_recycler_view.setVisibility(View.GONE);
    }

    @Override
    public void productAddedToCart(CartResponse.Data data) {
      progress_bar_recycler_view.setVisibility(View.GONE);
      recycler_pro_images.setVisibility(View.VISIBLE);
      productBottomSheet.dismiss();
      showAddToCartMessage(false, productAddedToCart, data);
    }

    @Override
    public void AddtoWishListFailure() {}

    @Override
    public void AddtoWishListSuccess() {}

    @Override
    public void onNetworkFailure() {}

    @Override
    public void onProductDescriptionFetched(String description) {}

    @Override
    public void onProductDescriptionFetchedFailed() {}

    @Override
    public void onProductImagesFetchFailed() {}

    @Override
    public void onRelatedProductsFetchFailed(int code, String message) {}

    @Override
    public void onRelatedProductsFetched(ProductDetailsFetchRelated related) {}

    @Override
    public void onUnAuthorized() {}

    @Override
    public void productAddingToCartFailed(String message) {}

    @Override
    public void showOutOfStockButton() {}
  };

  public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The flag is compared as text, case-insensitively. "mints" repeats the dialog and "session"
      // shows it once per broadcast.
      if (Constants.SHOW_OFFER_ALERT.equalsIgnoreCase("true")) {
        if (Constants.INTERVAL_TERM.equalsIgnoreCase("mints")) {
          final Handler handler = new Handler();
          handler.post(new Runnable() {
            @Override
            public void run() {
              Log.d("Handlers", "Called on main thread");
              offerDialog();
              // INTERVAL_VAL is read as whole minutes, so "5" gives 5 * 60000 = 300000 ms. A
              // non-numeric value throws NumberFormatException. Each broadcast received starts its
              // own repeating chain on this handler.
              handler.postDelayed(this, Integer.valueOf(Constants.INTERVAL_VAL) * 60000);
            }
          });
        } else if (Constants.INTERVAL_TERM.equalsIgnoreCase("session")) {
          offerDialog();
        }
      }
    }
  };

  @Override
  public void onOffersFetched(ArrayList<OffersAPIResponse.OFFER> list) {
    OffersAPIResponse response = new OffersAPIResponse();
    OffersAPIResponse.OFFER offer = response.new OFFER();
    offer.TITLE = Constants.HEADER_NAME;
    offer.KEY = "type";
    offer.VALUE = Constants.HOMEPAGE;
    if (offersList.size() == 0) {
      offersList.add(0, offer);
      offersList.addAll(list);
      offersAdapter = new OffersAdapter(this, offersList, this);
      offersRV.setAdapter(offersAdapter);
      offersRV.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
    }
    if (!sectionNameFromDeepLink.isEmpty()) {
      for (int i = 0; i < offersList.size(); i++) {
        // The first offer whose VALUE matches case-insensitively wins. The section name is cleared
        // so the deep link is applied once. With no match, or no adapter yet, the name stays
        // pending for the next call.
        if (offersList.get(i).VALUE.equalsIgnoreCase(sectionNameFromDeepLink)) {
          if (offersAdapter != null) {
            offersAdapter.setBannerPosition(i, sectionNameFromDeepLink);
            sectionNameFromDeepLink = "";
            offersRV.scrollToPosition(i);
            return;
          }
        }
      }
    }
  }

}
