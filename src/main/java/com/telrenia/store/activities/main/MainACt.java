/*
 * Runs the store's home screen: a drawer menu, a toolbar with a cart badge, a sideways strip of
 * offer tabs, and one RecyclerView that shows the paged home feed, the paged offers feed with
 * filter and sort dialogs, or the tech-mania sections, chosen by the shared
 * Constants.HOME_OR_OFFERS string. Home pages come from apiCallHome or apiCallRecomandationHome
 * and are appended to movieList, while current_page, totalPages, loading, loadSpinner and
 * swipeIsTrue coordinate paging, pull-to-refresh and the trailing loader row. Flash deals fill
 * flashDealModelList and copy their header values onto the first home row. Add-to-cart and
 * wishlist calls store the product and listener in fields and open login when there is no session,
 * and onSignIn replays them when a SignedIn event arrives. onCreate registers EventBus and a local
 * broadcast receiver, and onDestroy releases them; onPause and onRestart rebuild the screen after
 * a long absence.
 */
package com.telrenia.store.activities.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.telrenia.store.Adapters.MainAdapter;
import com.telrenia.store.Adapters.MoviesAdapter;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.Adapters.OffersCategoryFilterAdapter;
import com.telrenia.store.Adapters.TechManiaAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.FireBaseDatabaseHelper;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.BannerProducts.ITEM;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.Models.HomeModel;
import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.Models.OffersCategoryModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.TechMania.SECTION;
import com.telrenia.store.Models.TechMania.TechMania;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsFetchRelated;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductImagesAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AWOKRealTimeDatabase;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FilterExpandableListAdapter;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.UpdateAlertFragment;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.AppIntroActivity;
import com.telrenia.store.activities.BannerProductsActivity;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.ContactActivity;
import com.telrenia.store.activities.MyCards;
import com.telrenia.store.activities.OffersActivity;
import com.telrenia.store.activities.address.ShippingAddressActivity;
import com.telrenia.store.activities.cart.CartActivity;
import com.telrenia.store.activities.categories_offers.CategoriesOffersActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersPresenter;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.feedback.FeedbackListActivity;
import com.telrenia.store.activities.inbox.NotificationCentreActivity;
import com.telrenia.store.activities.inbox.OnNotificationReceived;
import com.telrenia.store.activities.main.adapters.MenuRecyclerAdapter;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.activities.products.product_details.ProductDetailsPresenter;
import com.telrenia.store.activities.products.product_details.ProductDetailsView;
import com.telrenia.store.activities.search.search.SearchCategoryActivity;
import com.telrenia.store.activities.settings.SettingsActivity;
import com.telrenia.store.activities.wishlist.WishListActivity;
import com.telrenia.store.event_bus.HomePageRefresh;
import com.telrenia.store.event_bus.OffersValue;
import com.telrenia.store.event_bus.SignedIn;
import com.telrenia.store.event_bus.UserLocalePreferencesChanged;

import de.hdodenhof.circleimageview.CircleImageView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Main screen. It lists products and offer sections, shows product details in a bottom sheet, and
 * adds items to the cart from there.
 * <p>
 * Main screen that switches between home, offers and tech-mania content in one RecyclerView,
 * driven by the mode string in Constants.HOME_OR_OFFERS. Offer data is copied from responses into
 * this activity's lists, which also fill the filter and sort views.
 * <p>
 * Home screen activity. It implements several view and callback interfaces so its presenters and
 * adapters can call back into it. Which feed it shows (HOME, OFFERS or TECHMANIA) follows the
 * shared Constants.HOME_OR_OFFERS value.
 * <p>
 * Home screen activity. It hosts the navigation drawer, the paged home and offers product lists,
 * the product quick-view bottom sheet, the app update alert and the cart badge in the toolbar.
 * <p>
 * Main screen with the navigation drawer. It also runs add-to-cart and wishlist requests that can
 * be interrupted by a login and then resumed from onSignIn.
 * <p>
 * Main screen. It also hosts the add-to-cart and wishlist flows used by its adapters, and it
 * reloads itself after a long absence or a locale change.
 * <p>
 * Home screen. movieList holds the home rows, flashDealModelList holds flash deals, and
 * movieListOffers holds offers once prepareOffersData swaps the adapter.
 * <p>
 * Main screen. It loads flash deals and the cart count through the callbacks below, shows the
 * offer popup, and jumps to an offer when an OffersValue event arrives.
 */
public class MainACt extends BaseActivity implements MainView , View.OnClickListener,
        OffersView, OffersDataView, OffersAdapter.OffersCallBack, ProductImagesAdpater.itemSelect, FireBaseRemoteConfigHelper.showMaintaince {

  /**
   * Callback pair a wishlist request reports to. The onAddWishListItemSuccess handlers below call
   * addedToWishList, and onAddWishListItemFailure calls addToWishListFailed before it shows the
   * failure sheet.
   */
  public interface AddToWishList {
    void addToWishListFailed();

    void addedToWishList();
  }

  /**
   * Reports the outcome of an add-to-cart request to the caller.
   * Not strictly one callback per attempt. See the login path in addToCart, where a failure can
   * be followed by a success after sign-in.
   */
  public interface AddToCartListner {
    void addToCartFailed();

    void addedToCart();
  }

  /**
   * Listener of the latest wishlist request. It is kept in a field so that onSignIn can pass it
   * back to the addToWishList methods when a login interrupted the request.
   */
  public AddToWishList wListner;
  /**
   * Listener of the latest add-to-cart request. onSignIn reuses it to resume the add after login,
   * or calls its addToCartFailed when the user is still signed out after the SignedIn event.
   */
  public AddToCartListner mListner;
  /**
   * Sent as the ga id argument of the recommendation request in apiCallRecomandationHome, together
   * with the user, sale id, device, country and currency.
   */
  private static String ga_id = "YOUR_GA_TRACKING_ID";
  /**
   * Static, so it lives beyond this instance. onCreate assigns it twice to the same layout view.
   * The menu icon and the toolbar home button open it, and drawer actions close it.
   */
  public static DrawerLayout mDrawerLayout;
  TextView tvFilter, tvSort;
  LinearLayout llTagFilterSortTag, filterSort;
  View verticalDivider;
  /**
   * Static copy of the recommendation switch. When it equals "true" (case ignored), loadData and
   * onLoadMore use apiCallRecomandationHome; otherwise they go through apiCallSaleId and then
   * apiCallHome.
   */
  private static String recommentationValue;
  OffersAdapter.OffersCallBack offersCallBack;
  /**
   * Full-screen loading overlay. While it is visible, onBackPressed ignores the back key. The
   * loaders set it visible before a request and hide it when the answer or failure arrives.
   */
  public RelativeLayout progressLayout;
  Activity activity;
  TextView txt_close;
  OffersAdapter offersAdapter;
  Timer timer;
  /**
   * Remote-config text map from AppController. When it is null, onCreate and offerDialog leave the
   * popup strings unset, while initProductSheet reads the close and show-detail labels from it
   * directly.
   */
  FireBaseRemoteConfigHelper appData;

  //var for deeplink

  String proID_deeplink;
  /**
   * Installed version held as a number after its dots are dropped; showUpdateAlert compares it
   * with the server's minimum and soft-update versions.
   */
  Double appCurrentVersion;

  private CircleImageView profileIV;
  private static String token = "YOUR_API_TOKEN";
  private ImageView logoutIV;
  private ImageView civ_drawer_menu;
  /**
   * Created only on the pq deep-link path of onCreate. initProductSheet calls it straight away, so
   * it has to be set before that method runs.
   */
  ProductDetailsPresenter productDetailsPresenter;
  private LinearLayout ll_productSearch;
  private Button btn_add_cart;

  /**
   * discountText holds the formatted discount, such as "-25 %", which processAPIResponse sets. It
   * is handed to the image adapter only when that adapter is first created.
   */
  private String discountText, actualPriceText;
  private TextView discountTV, oldPriceTV, newPriceTV;

  /**
   * Home-feed product waiting on a cart or wishlist call. It stays set while login runs, so
   * onSignIn can replay the call. The cart callbacks set it back to null once the server answers.
   */
  public AwokProduct productAddedToCart;

  /**
   * Offers-feed item waiting on a cart or wishlist call. onSignIn replays it after login, just as
   * it does for productAddedToCart.
   */
  public OffersDataModel.ITEM productAddedToCartFromOffers;
  /**
   * OffersCatModel item stored by addToCartFromOffersOne and addToWishListFromOffersOne while
   * their request runs.
   */
  public OffersCatModel productAddedToCartFromOffersOne;

  /**
   * Latest sale id from apiCallSaleId. It is also saved in UserPrefManager, and the recommendation
   * request reads it from there.
   */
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

  /**
   * Quick-view sheet for a pq deep link. Whichever of the details or images callbacks arrives
   * first shows it, and it is dismissed by the close row or by a successful add to cart.
   */
  BottomSheetDialog productBottomSheet;

  /**
   * Per-item flag shared by the home parsers. Each item resets it to true, and it is cleared when
   * the item has no linked product id, so that the item is skipped.
   */
  boolean addProduct = true;

  BottomSheetDialog mBottomSheetDialog;
  private CircleImageView civ_notifications;

  /**
   * Set to false while an add-to-cart request is in flight and back to true when the cart callback
   * answers, whether the add succeeded or failed.
   */
  public boolean goForward = true;
  String userId = "";
  Dialog logoutDialog, filterDialog;

  public Snackbar snackbar;
  private ImageView image_chat;

  private RelativeLayout rl_cart;

  /**
   * isResponseFromApi turns true after a home answer with status 200. Until then, showUpdateAlert
   * does nothing, because there are no server versions to compare against.
   */
  private boolean isResponseFromApi, isResponseFromFirebase;

  private MainPresenter mainPresenter;

  ImageView ivBannerOffers, img_close;
  /**
   * The same presenter class is created twice with different view casts. offersPresenter reports
   * offer tabs to the OffersView callbacks, and offersDataPresenter reports product pages to the
   * OffersDataView callbacks.
   */
  OffersPresenter offersPresenter, offersDataPresenter;
  public RecyclerView mRecyclerView;
  // Used to display views and load grid data
  private GridLayoutManager mLayoutManager;

  /**
   * Home adapter over movieList and flashDealModelList. The grid's span lookup asks it for each
   * position's item type.
   */
  private MainAdapter mAdapter;
  /**
   * Offers adapter. prepareOffersData creates a new one for page 1 over movieListOffers. Until
   * that first happens the field is null, and the offers refresh, paging, filter and sort code
   * calls it.
   */
  private MoviesAdapter movieAdapter;
  /**
   * Adapter for techManiaList. onOfferItemClicked attaches it with a vertical list layout when the
   * mode is TECHMANIA.
   */
  private TechManiaAdapter techManiaAdapter;
  /**
   * Drawer menu adapter. Its data set is swapped between the main items, the account submenu, the
   * country-updated items and the update entry.
   */
  public MenuRecyclerAdapter menuRecyclerAdapter;
  // Menu Navigation
  private RecyclerView menuRecycler;

  FilterExpandableListAdapter filterExpandableListAdapter;

  LinearLayout llSort, llFilter;
  /**
   * Titles shown in the sort and filter dialogs. They are kept index-aligned with sortedArray and
   * filteredArray, so a clicked position maps back to the option's key and value.
   */
  ArrayList<String> sortedArrayTitle = new ArrayList<>(), filteredArrayTitle = new ArrayList<>();
  /**
   * Sub-options for each main-nav title. A group whose list is empty is selected directly when it
   * is expanded. Two groups with the same title share one key, and the later group's options
   * replace the earlier ones.
   */
  HashMap<String, ArrayList<OffersDataModel.SUBNAV>> expandableListDetail = new HashMap<>();
  private String dataArrayAll = "";
  OffersCategoryFilterAdapter filterAdapter;

  ImageView imgPhoneNumber;
  Dialog offerDialog;

  /**
   * How the offers banner click opens bannerLink: "WEBVIEW", "API" or "SECTION", with case
   * ignored. Both fields come from the banner of the home page-1 answer in apiCallHome.
   */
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
  // cashed information
  SharedPreferences mSharedPrefs;
  /**
   * Holds the firstlaunch and firstlaunchover flags that onResume reads and clears in turn.
   */
  SharedPreferences startupPrefs;
  String offerPopupAlert1;
  String offerPopupAlert2;
  String offerPopupAlert3;
  String offerPopupBtnTitle;
  String offerPopupImgURL;
  String offerPopupMsg;
  private RecyclerView offersRV;
  /**
   * Cart key of the quick-view product. The cart FALLBACK value is used when it is non-empty, and
   * VALUE otherwise.
   */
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
  /**
   * Home rows. Page 1 holds an optional event banner row and a title header row, followed by
   * products. A trailing loader row sits at the end while the next page loads.
   */
  public List<AwokProduct> movieList = new ArrayList<>();
  /**
   * Offers rows in the same shape: items, plus a trailing loader row while a page loads.
   */
  public List<OffersDataModel.ITEM> movieListOffers = new ArrayList<>();
  /**
   * Tech-mania sections. apiCallTechMania appends to this list, and techManiaAdapter shows it.
   */
  public List<SECTION> techManiaList = new ArrayList<>();
  NavigationView navigationView;
  LinearLayout progress_bar_recycler_view;
  /**
   * Recreated on each onPause. m_Runnable re-posts itself on whichever handler this field holds
   * when it runs.
   */
  private Handler mHandler = null;
  /**
   * Handler for the repeating offer popup. onDestroy clears it so that no popup is posted after
   * the screen is gone.
   */
  private final Handler offerHandler = new Handler();
  /**
   * Set by m_Runnable after 20 minutes away. The next home answer scrolls the list to the top and
   * clears the flag.
   */
  private boolean appRefresh = false;
  /**
   * Starts as true, so scrolling requests no page until the first home or offers answer sets it to
   * false. The scroll listener sets it back to true each time it asks for a page.
   */
  public boolean  loading = true;

  /**
   * totalPages is the last page the server reported. Paging stops once current_page goes past it,
   * and every refresh resets it to 0.
   */
  private long totalCount, totalPages = 0;

  /**
   * Set to true from a refresh until the next home answer, which then empties movieList before
   * adding rows. While it is true, onLoadMore does nothing.
   */
  private Boolean swipeIsTrue = false;
  private int current_page = 1;
  /**
   * True while a loader row sits at the end of the visible list. The filter and sort buttons
   * ignore taps during that time.
   */
  private Boolean loadSpinner = false;
  /**
   * Rounded-up diagonal of the screen in inches, set by ScreenSize. Values above 8 give the grid 3
   * columns instead of 2.
   */
  private int screenPitch = 0;

  /**
   * Badge button in the toolbar. It shows the cart count that DataManager has stored.
   */
  public Button mCounter;

  /**
   * Data Manager instance
   */
  DataManager manager = DataManager.getInstance();
  UserPrefManager uManager = UserPrefManager.getInstance();
  /**
   * Read from the go_to_check_out extra. onResume acts on it once, opening checkout, and clears
   * it.
   */
  boolean shoudlNavigateToCheckout = false;
  /**
   * Minimum and soft-update versions from the home answer. The 0.0 defaults never trigger an
   * update alert.
   */
  Double apiAppSoftVersion = 0.0, apiForceAppVersion = 0.0;
  private boolean isUpdateAlertshown = false;

  private int FEEDBACK_REQUEST_CODE = 1022;
  /**
   * Records whether productHash came from the FALLBACK field (true) or the VALUE field (false).
   */
  private boolean isAddToCartFallback = false;

  /**
   * Flash deals shown by both adapters. The flash parsers clear and refill it.
   */
  private ArrayList<FlashDealModel> flashDealModelList = new ArrayList<>();
  /**
   * null until the first countdown, then "not_complete" while it runs and "complete" after 15
   * minutes. onRestart rebuilds the screen unless the value is "not_complete".
   */
  private String conuter_minteus = null;

  Menu dataMenu;

  ArrayList<OffersCategoryModel> offersMainData = new ArrayList<>();
  String data = "";
  public String type = "";
  /**
   * Sort options for sortPopUp, refreshed from each offers answer or tab selection.
   */
  ArrayList<OffersDataModel.SORTNAV> sortedArray = new ArrayList<>();
  /**
   * Filter groups for filterPopUp, refreshed from each offers answer or tab selection.
   */
  ArrayList<OffersDataModel.MAINNAV> filteredArray = new ArrayList<>();
  /**
   * Offer tabs. Index 0 is the home tab that onOffersFetched adds, followed by the fetched offers.
   */
  ArrayList<OffersAPIResponse.OFFER> offersList = new ArrayList<>();
  /**
   * Working copies of the last offers answer. onOffersDataFetched clears and refills them before
   * the mode-specific handling.
   */
  ArrayList<OffersDataModel.MAINNAV> offersMainNavData = new ArrayList<>();
  ArrayList<OffersDataModel.ITEM> offersItemsData = new ArrayList<>();
  ArrayList<OffersDataModel.SORTNAV> offersSortNavData = new ArrayList<>();
  /**
   * True when showUpdateAlert found a newer version. Only then does the drawer's app_update entry
   * open the store listing.
   */
  boolean updateApp = false;
  /**
   * Image URLs for the quick-view sheet. Each images answer appends its URLs to this list.
   */
  ArrayList<String> proImageArray = new ArrayList<>();
  int currentPage = 0;
  final long DELAY_MS = 1000L;
  final long PERIOD_MS = 3000L;
  /**
   * Offer section named by a section deep link. onOffersFetched selects the matching tab and then
   * empties this field.
   */
  private String sectionNameFromDeepLink = "";
  AlertHelper alertManager = new AlertHelper();

  // Flags the screen for refresh and re-schedules itself every 20 minutes
  private final Runnable m_Runnable = new Runnable() {
    @Override
    public void run() {
      // The next home answer reads appRefresh and scrolls back to the first row.
      appRefresh = true;
      mHandler.postDelayed(MainACt.this.m_Runnable, 1200000L);
    }
  };

  /**
   * Receives the quick-view sheet's presenter answers. Only the details, images and cart-result
   * callbacks change the sheet; the other callbacks have empty bodies.
   */
  private ProductDetailsView productDetailsView = new ProductDetailsView() {
    @Override
    public void onProductDetailsFetched(ProductDetailsAPIResponse response) {
      // The first answer to arrive, details or images, shows the sheet. The isFinishing check
      // keeps show() from running on a closing activity.
      if (!productBottomSheet.isShowing() && !MainACt.this.isFinishing()) {
        productBottomSheet.show();
      }
      processAPIResponse(response);
    }

    // Fills in the title and prices, works out the discount text, picks the cart key and binds the
    // add button to this response's product.
    private void processAPIResponse(ProductDetailsAPIResponse response) {
      final ProductDetailsAPIResponse.DATA data = response.oUTPUT.dATA;
      productTitle.setText(data.nAME);
      if (data.iD != null) {
        proID_deeplink = data.iD;
      }
      // When prices are present, the new price is shown, and the old price is shown only when an
      // MSRP exists; in that case the new price turns red. When prices are missing, both price
      // views are hidden.
      if (data.pRICES != null) {
        newPriceTV.setVisibility(View.VISIBLE);
        if (data.pRICES.mSRP == null) {
          oldPriceTV.setVisibility(View.GONE);
        } else {
          oldPriceTV.setVisibility(View.VISIBLE);
          newPriceTV.setTextColor(getResources().getColor(R.color.awok_red));
        }
        // If the price currency matches the user's currency, UserPrefManager formats both amounts.
        // Otherwise each amount is shown as its raw value followed by a space and the currency
        // code.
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
        // Example: MSRP 200 and current 150 give (200 - 150) / 200 * 100 * -1 = -25. With no
        // fraction digits this is shown as "-25 %". Results above 99 are held at 99.
        if (data.pRICES.mSRP != null) {
          DecimalFormat format = new DecimalFormat();
          format.setMaximumFractionDigits(0);
          double discount = (data.pRICES.mSRP - data.pRICES.cURRENT) / data.pRICES.mSRP * 100.0 * -1.0;
          double cappedDiscount = discount > 99.0 ? 99.0 : discount;
          discountText = format.format(cappedDiscount) + " %";
        }
      } else {
        newPriceTV.setVisibility(View.GONE);
        oldPriceTV.setVisibility(View.GONE);
      }
      // The strike-through flag is added to the old price every time, including when the view is
      // hidden.
      oldPriceTV.setPaintFlags(oldPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      // A non-empty FALLBACK is preferred over VALUE. If both are empty or null, productHash keeps
      // the key from whatever product was shown before.
      if (data.cART != null) {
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
      // The button is bound again on each details answer, so a click uses this response's data.
      // The product is also stored in productAddedToCart, so onSignIn can replay the add after a
      // login.
      btn_add_cart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AwokProduct product = new AwokProduct();
          product.hashKey = productHash;
          product.setId(data.iD);
          product.setName(data.nAME);
          // Missing prices give a new price of "0", so that showAddToCartMessage can still parse
          // it as a double.
          if (data.pRICES != null && data.pRICES.cURRENT != null) {
            product.setNewPrice(String.valueOf(data.pRICES.cURRENT));
          } else {
            product.setNewPrice("0");
          }
          if (data.pRICES != null && data.pRICES.mSRP != null) {
            product.setOldPrice(String.valueOf(data.pRICES.mSRP));
          }
          if (data.cART != null) {
            product.buttonText = data.cART.tITLE;
          }
          productAddedToCart = product;
          // The progress bar replaces the image strip until the cart call answers.
          progress_bar_recycler_view.setVisibility(View.VISIBLE);
          recycler_pro_images.setVisibility(View.GONE);
          // The progress bar replaces the image strip until the add completes. Both callbacks
          // restore the strip, and only the success callback closes the sheet.
          addToCart("deeplink", product, new AddToCartListner() {
            @Override
            public void addedToCart() {
              progress_bar_recycler_view.setVisibility(View.GONE);
              recycler_pro_images.setVisibility(View.VISIBLE);
              productBottomSheet.dismiss();
            }

            @Override
            public void addToCartFailed() {
              progress_bar_recycler_view.setVisibility(View.GONE);
              recycler_pro_images.setVisibility(View.VISIBLE);
            }
          });
        }
      });
    }

    @Override
    public void onProductDetailsFetchFailed(int code, String message, boolean status) {
      // A failed details fetch only blanks the title. Prices, buttons and images keep their
      // earlier state.
      productTitle.setText("");
    }

    @Override
    public void onProductImagesFetched(ProductImagesAPIResponse response) {
      if (!productBottomSheet.isShowing() && !MainACt.this.isFinishing()) {
        productBottomSheet.show();
      }
      // An empty image list leaves the adapter as it is and only hides the progress bar.
      if (response.oUTPUT.dATA.size() > 0) {
        String large = response.oUTPUT.dATA.get(0).large;
        // URLs are appended to proImageArray, which this screen never clears, so a second fetch
        // adds its images after the first ones.
        for (int i = 0; i < response.oUTPUT.dATA.size(); i++) {
          proImageArray.add(response.oUTPUT.dATA.get(i).large);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int halfWidth = metrics.widthPixels / 2;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, getResources().getDisplayMetrics());
        // The adapter is built once and reads discountText at that moment. The discount badge
        // therefore depends on the details answer arriving before the first images answer.
        if (adapter == null) {
          adapter = new ProductImagesAdpater(proImageArray, discountText, MainACt.this, MainACt.this);
        } else {
          adapter.setmDataSet(proImageArray);
          adapter.notifyDataSetChanged();
        }
        recycler_pro_images.setAdapter(adapter);
      }
      progress_bar_recycler_view.setVisibility(View.GONE);
    }

    @Override
    public void productAddedToCart(CartResponse.Data data) {
      progress_bar_recycler_view.setVisibility(View.GONE);
      recycler_pro_images.setVisibility(View.VISIBLE);
      productBottomSheet.dismiss();
      showAddToCartMessage(false, productAddedToCart, data);
    }

    // The remaining ProductDetailsView callbacks have no effect on this sheet.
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

  /**
   * Listens for the local "custom-message" broadcast that onCreate registers. It shows the offer
   * popup only when Constants.SHOW_OFFER_ALERT is "true": repeatedly on a timer for the "mints"
   * term, or once per broadcast for the "session" term.
   */
  public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (Constants.SHOW_OFFER_ALERT.equalsIgnoreCase("true")) {
        if (Constants.INTERVAL_TERM.equalsIgnoreCase("mints")) {
          final Handler handler = offerHandler;
          handler.removeCallbacksAndMessages(null);
          handler.post(new Runnable() {
            @Override
            public void run() {
              Log.d("Handlers", "Called on main thread");
              offerDialog();
              // INTERVAL_VAL is read as whole minutes, so "5" gives 5 * 60000 = 300000 ms. A
              // non-numeric value throws NumberFormatException. A new broadcast replaces the chain
              // already running on this handler.
              handler.postDelayed(this, Integer.valueOf(Constants.INTERVAL_VAL) * 60000);
            }
          });
        } else if (Constants.INTERVAL_TERM.equalsIgnoreCase("session")) {
          // The "session" term shows the popup once for this broadcast and schedules nothing.
          offerDialog();
        }
      }
    }
  };

  /**
   * Builds the offer tab strip once: first a tab named Constants.HEADER_NAME with key "type" and
   * value Constants.HOMEPAGE, then the fetched offers. Later calls leave the tabs as they are and
   * only apply a pending deep-link section.
   */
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
    // A section name from a deep link is matched against tab values, ignoring case. On the first
    // match the tab is selected, scrolled into view, and the name is cleared so it applies only
    // once. If nothing matches, the name is kept for the next call.
    if (!sectionNameFromDeepLink.isEmpty()) {
      for (int i = 0; i < offersList.size(); i++) {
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


    /**
     * Takes one page of offers. It removes the loader row, copies the navigation, items and sort
     * options into this activity's lists, and then redraws for the current mode. A status other
     * than 200 only hides the overlay and removes the loader row.
     */
    @Override
    public void onOffersDataFetched(OffersDataModel offersFilterData) {
        progressLayout.setVisibility(View.GONE);
        offersMainNavData.clear();
        offersSortNavData.clear();

        // The loader row that onLoadMore appended is removed before the new items are added, and
        // loadSpinner is cleared with it.
        if (loadSpinner && movieListOffers.size() > 0) {
            if (movieListOffers.get(movieListOffers.size() - 1).isLoader()) {
                movieListOffers.remove(movieListOffers.size() - 1);
                movieAdapter.notifyDataSetChanged();
                loadSpinner = false;
            }
        }

        if (offersFilterData.STATUS.getCODE() == 200) {
            // The paging limits for offers come from NAVIGATION. The scroll listener stops asking
            // for pages once current_page goes past totalPages.
            totalPages = offersFilterData.OUTPUT.getNAVIGATION().getMAXPAGES();
            totalCount = offersFilterData.OUTPUT.getNAVIGATION().getTOTAL();

            if (offersFilterData.OUTPUT.getDATA().getMAINNAV() != null) {
                List<OffersDataModel.MAINNAV> mainNav = offersFilterData.OUTPUT.getDATA().getMAINNAV();
                for (int i1 = 0; i1 < mainNav.size(); i1++) {
                    OffersDataModel.MAINNAV mnav = new OffersDataModel().new MAINNAV();
                    mnav.setTITLE(offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getTITLE());
                    mnav.setKEY(offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getKEY());
                    mnav.setVALUE(offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getVALUE());


                    // Each pass assigns the group's whole SUBNAV list to mnav. A group whose
                    // SUBNAV is null or empty gets no sub-options.
                    if (offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getSUBNAV() != null) {
                        List<OffersDataModel.SUBNAV> subnav1 = offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getSUBNAV();
                        for (int i2 = 0; i2 < subnav1.size(); i2++) {
                            mnav.setSUBNAV(offersFilterData.OUTPUT.getDATA().getMAINNAV().get(i1).getSUBNAV());
                        }
                    }
                    offersMainNavData.add(mnav);
                }


            }


            // offersItemsData is cleared only when the answer contains ITEMS. An answer without
            // ITEMS keeps the previous page's items for the mode handling below.
            if (offersFilterData.OUTPUT.getDATA().getITEMS() != null) {

                List<OffersDataModel.ITEM> items = offersFilterData.OUTPUT.getDATA().getITEMS();
                offersItemsData.clear();
                for (int i3 = 0; i3 < items.size(); i3++) {
                    OffersDataModel.ITEM item = new OffersDataModel().new ITEM();
                    item.setID(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getID());
                    item.setNAME(offersFilterData.OUTPUT.getDATA().getITEMS().get(i3).getNAME());

                    OffersDataModel.PRICES prices = new OffersDataModel().new PRICES();
                    // Each item is rebuilt field by field. PRICES, TIMER, IMAGE and CART are read
                    // without null checks, so an item missing any of them throws a
                    // NullPointerException here.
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

            // Sort options are copied as title, key and value. When SORTNAV is absent, the list
            // stays empty from the clear above.
            if (offersFilterData.OUTPUT.getDATA().getSORTNAV() != null) {
                for (int i4 = 0; i4 < offersFilterData.OUTPUT.getDATA().getSORTNAV().size(); i4++) {
                    OffersDataModel.SORTNAV sortNav = new OffersDataModel().new SORTNAV();
                    sortNav.setTITLE(offersFilterData.OUTPUT.getDATA().getSORTNAV().get(i4).getTITLE());
                    sortNav.setKEY(offersFilterData.OUTPUT.getDATA().getSORTNAV().get(i4).getKEY());
                    sortNav.setVALUE(offersFilterData.OUTPUT.getDATA().getSORTNAV().get(i4).getVALUE());
                    offersSortNavData.add(sortNav);
                }
            }

            // In HOME mode, an offers answer starts a fresh home load from page 1 and hides the
            // offers filter bar and banner.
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
                // OFFERS mode shows the overlay again and brings up the filter bar and the offers
                // banner. movieList is emptied, and the items go to prepareOffersData, which hides
                // the overlay again.
                progressLayout.setVisibility(View.VISIBLE);

                llTagFilterSortTag.setVisibility(View.VISIBLE);
                tvFilter.setVisibility(View.VISIBLE);
                tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);

                ivBannerOffers.setVisibility(View.VISIBLE);
                Picasso.get().load(Constants.BANNER_URL).fit().into(ivBannerOffers);


                      movieList.clear();
                filterSort.setVisibility(View.VISIBLE);

                // prepareOffersData creates a new adapter when current_page is at most 1, and
                // appends to the existing list otherwise.
                prepareOffersData(offersItemsData);
                if (offersSortNavData != null) {
                    sortedArray.clear();
                    sortedArray.addAll(offersSortNavData);

                    sortedArrayTitle.clear();
                    for (int i = 0; i < offersSortNavData.size(); i++) {
                        sortedArrayTitle.add(sortedArray.get(i).getTITLE());
                    }
                }
                // The sort button's background depends on the language: "en" uses the sort
                // drawables and "ar" the filter drawables, each grey when there are no sort
                // options. Any other language leaves the background unchanged.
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



                // filteredArray, filteredArrayTitle and expandableListDetail are rebuilt from the
                // main navigation. Each group's sub-options are copied into new SUBNAV objects
                // that hold string values.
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
                                // Value, key and title are converted with toString(), so a null
                                // field in a sub-option throws here.
                                subnav1.setVALUE(filteredArray.get(i).getSUBNAV().get(j).getVALUE().toString());
                                subnav1.setKEY(filteredArray.get(i).getSUBNAV().get(j).getKEY().toString());
                                subnav1.setTITLE(filteredArray.get(i).getSUBNAV().get(j).getTITLE().toString());
                                subnav.add(subnav1);
                            }
                        }
                        // A group without sub-options maps to an empty list, which filterPopUp
                        // treats as a directly selectable group.
                        expandableListDetail.put(filteredArray.get(i).getTITLE(), subnav);
                    }
                }

                // The same language rule applies to the filter button. The swipe spinner is
                // stopped only inside these two language branches.
                if (uManager.getUsersLanguage().equals("en")) {
                    if (offersMainNavData.size() == 0) {
                        llFilter.setBackgroundResource(R.drawable.filter_background_grey);
                    } else {
                        llFilter.setBackgroundResource(R.drawable.filter_background);
                    }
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
     * A failed offers page request hides the overlay and shows the message as a toast. The list
     * and any loader row stay as they are.
     */
    @Override
    public void onFetchOffersDataFailed(String message) {
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

    }
    /**
     * Called when an offer tab is picked, with that tab's items, sort options and filter groups.
     * Constants.HOME_OR_OFFERS decides what happens: HOME reloads the home feed, TECHMANIA shows
     * the stored sections in a vertical list, and OFFERS shows the given items with filter and
     * sort.
     */
    @Override
    public void onOfferItemClicked(ArrayList<OffersDataModel.ITEM> movieListOffers, ArrayList<OffersDataModel.SORTNAV> offersSortNavData,ArrayList<OffersDataModel.MAINNAV> offersMainNavData) {

        if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("HOME")) {
            swipeIsTrue = true;
            Constants.isTimerStart = false;
            current_page = 1;
            totalPages = 0;
            // The grid layout manager is set again here, because the TECHMANIA branch replaces it
            // with a linear one.
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            loadData();
            mainPresenter.updateUserInfo();

            filterSort.setVisibility(View.GONE);
            llTagFilterSortTag.setVisibility(View.GONE);
            ivBannerOffers.setVisibility(View.GONE);



        } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("TECHMANIA")) {          //TECHMANIA

            // The sections come from techManiaList, which apiCallTechMania filled during onCreate;
            // no request is made here.
            current_page = 1;
            llTagFilterSortTag.setVisibility(View.GONE);
            filterSort.setVisibility(View.GONE);
            linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(techManiaAdapter);
            techManiaAdapter.notifyDataSetChanged();
            progressLayout.setVisibility(View.GONE);
            // The banner is shown only when apiCallTechMania has set a URL, and it cannot be
            // clicked in this mode.
            if (!Constants.BANNER_URL_TECHMANIA.equalsIgnoreCase("")) {
                ivBannerOffers.setVisibility(View.VISIBLE);
                Picasso.get().load(Constants.BANNER_URL_TECHMANIA).fit().into(ivBannerOffers);
                ivBannerOffers.setClickable(false);
            }
            else{
                ivBannerOffers.setVisibility(View.GONE);
            }



        } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("OFFERS")) {          //OFFERS

            progressLayout.setVisibility(View.VISIBLE);
            filterSort.setVisibility(View.VISIBLE);
            llTagFilterSortTag.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.GONE);
            tvFilter.setVisibility(View.VISIBLE);
            tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);
            tvFilter.setText(R.string.showing_all);

            // In OFFERS mode, banner clicks follow OpenAs and bannerLink from the last home page-1
            // answer.
            ivBannerOffers.setClickable(true);






            if (!Constants.BANNER_URL.equalsIgnoreCase("")) {
                ivBannerOffers.setVisibility(View.VISIBLE);
                Picasso.get().load(Constants.BANNER_URL).fit().into(ivBannerOffers);
            }
            else{
                ivBannerOffers.setVisibility(View.GONE);
            }


                movieList.clear();

                // Page 1 makes prepareOffersData create a new MoviesAdapter over the passed items
                // instead of appending to the old list.
                current_page=1;
                prepareOffersData(movieListOffers);
            // The sort and filter rebuild matches the one in onOffersDataFetched, but uses the
            // lists that the tab passed in.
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

    /**
     * Called by the quick-view image adapter. It opens the full product page for the id from the
     * last details answer, marked with source "deeplink".
     */
    @Override
    public void onItemSelected(){
        Intent intent = new Intent(MainACt.this, ProductDetailsActivity.class);
        intent.putExtra("product_id", proID_deeplink);
        intent.putExtra("source", "deeplink");
        startActivity(intent);
    }

    /**
     * Builds the screen in a fixed order: shared state and presenters, deep-link handling, views
     * and listeners, the drawer, swipe refresh, the grid and pager, and then the first load. A
     * duplicate start from the launcher finishes early.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace stops at the end of onCreate, or before returning on the duplicate-launch
        // path.
        Trace myTrace = FirebasePerformance.startTrace("OnCreateTrace");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_act);


        activity = this;

        // Paired with the unregisterReceiver call in onDestroy.
        LocalBroadcastManager.getInstance(activity).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));

        // Each new home screen starts in HOME mode with the main category list. The mode checks
        // throughout this class read these shared values.
        Constants.HOME_OR_OFFERS = "HOME";
        Constants.MAIN_CAT_OR_NAV_CAT = "MAIN";
        // Each new home screen runs its own flash countdown.
        Constants.isTimerStart = false;

        // Call the FB Remote config to get the Remote Config via AppController
        AppController.getInstance().initFBRemoteConf(this);

        // The popup strings are read here and again each time offerDialog runs. When there is no
        // map, they stay null.
        appData = AppController.getInstance().getFbLocalizeMap();
        if (appData != null) {
            offerPopupAlert1 = appData.getLocalMap("popup_alert1");
            offerPopupAlert2 = appData.getLocalMap("popup_alert2");
            offerPopupAlert3 = appData.getLocalMap("popup_alert3");
            offerPopupMsg = appData.getLocalMap("popup_msg");
            offerPopupBtnTitle = appData.getLocalMap("button_title");
            offerPopupImgURL = appData.getLocalMap("image_url");
        }

        // MainPresenter receives this activity both as its view and as its context.
        mainPresenter = new MainPresenter(this, this);
        offersPresenter = new OffersPresenter((OffersView) this, this);
        offersDataPresenter = new OffersPresenter((OffersDataView) this, this);

        // Register Home page to EventBus

        EventBus.getDefault().register(this);

        // Only "en" is reported as EN; any other stored language is reported as AR.
        if (uManager.getUsersLanguage().equals("en")) {
            /*set user property for analytics*/
            FirebaseAnalytics.getInstance(activity).setUserProperty("language", "EN");

        } else {
            FirebaseAnalytics.getInstance(activity).setUserProperty("language", "AR");
        }


        offersRV = (RecyclerView) findViewById(R.id.offers_rv);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        tvSort = (TextView) findViewById(R.id.tv_sort);
        llTagFilterSortTag = (LinearLayout) findViewById(R.id.ll_filter_sort_tag);
        ivBannerOffers = (ImageView) findViewById(R.id.event_banner_offers);
        Intent intent = getIntent();
        String action = intent.getAction();

        Uri deepLinkUri = intent.getData();
        // Hands the launch data to Adjust for attribution before the app reads it itself.
        Adjust.appWillOpenUrl(deepLinkUri, this);

        // Only ACTION_VIEW intents are treated as deep links. A product path (dp-…) is forwarded
        // to ProductDetailsActivity with the same data. A section path is kept for
        // onOffersFetched. Any other link is read for a pq parameter and shown in the quick-view
        // sheet.
        if (action != null) {
            if (Intent.ACTION_VIEW.equalsIgnoreCase(action)) {

                try {

                    Uri uri = intent.getData();
                    // getDataFromDeepLink also saves UTM data when the product id is followed by
                    // '?'.
                    if (!getDataFromDeepLink(uri.toString()).equals("")) {

                        Intent productIntent = new Intent(this, ProductDetailsActivity.class);
                        productIntent.setData(uri);
                        productIntent.setAction(Intent.ACTION_VIEW);
                        startActivity(productIntent);

                    } else if (!getSectionNameFromDeepLink(uri.toString()).equalsIgnoreCase("")) {

                        sectionNameFromDeepLink = getSectionNameFromDeepLink(uri.toString());

                    } else {

                        // the "pq" parameter carries a Base64-encoded product id
                        String imeiEncrypt = uri.getQueryParameter("pq");
                        // Flag 0 is Base64.DEFAULT, and the decoded bytes are read with the
                        // platform's default charset.
                        byte[] decodedBytes = Base64.decode(imeiEncrypt, 0);
                        String decodedString = new String(decodedBytes);

                        // The presenter and sheet are created only on this path, so
                        // productDetailsView callbacks and initProductSheet are reached only after
                        // a pq link.
                        productDetailsPresenter = new ProductDetailsPresenter(productDetailsView, this);
                        productBottomSheet = new BottomSheetDialog(this);
                        View sheetView = getLayoutInflater().inflate(R.layout.layout_home_product_bottom_sheet, null);
                        productBottomSheet.setContentView(sheetView);
                        initProductSheet(sheetView, decodedString);

                    }


                } catch (Exception e) {

                    // Any failure while reading the link, including a null uri, is printed, and
                    // start-up continues without the sheet.
                    e.printStackTrace();
                }

            }
        }


        // Starts the wishlist fetch through the presenter as soon as the screen opens.
        mainPresenter.fetchWishList();

        // Tech-mania data is fetched up front, so that a later TECHMANIA tab can show it without
        // making its own request.
        apiCallTechMania();

        image_chat = (ImageView) findViewById(R.id.image_chat);
        civ_notifications = (CircleImageView) findViewById(R.id.civ_notifications);
        civ_drawer_menu = (ImageView) findViewById(R.id.civ_drawer_menu);
        ll_productSearch = (LinearLayout) findViewById(R.id.ll_productSearch);
        tv_looking_for = (TextView) findViewById(R.id.tv_looking_for);

        rl_cart = (RelativeLayout) findViewById(R.id.rl_cart);
        mCounter = (Button) findViewById(R.id.button);


        filterSort = (LinearLayout) findViewById(R.id.ll_filter_sort);
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        llSort = (LinearLayout) findViewById(R.id.ll_sort);

        // The filter and sort dialogs open only when there are options to show and no loader row
        // is pending.
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filteredArrayTitle.size() > 0 && !loadSpinner) {
                    filterPopUp();
                }

            }
        });
        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortedArrayTitle.size() > 0 && !loadSpinner) {
                    sortPopUp();
                }
            }
        });


        // The banner action follows OpenAs from the home answer. WEBVIEW opens the link in
        // CategoryWebView, API opens BannerProductsActivity, and SECTION selects the offer tab
        // whose value equals the link. A null OpenAs or an empty link does nothing.
        ivBannerOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (OpenAs != null) {

                    if (OpenAs.equalsIgnoreCase("WEBVIEW")) {

                        if (bannerLink != null && !bannerLink.equalsIgnoreCase("")) {
                            Intent offerIntent = new Intent(MainACt.this, CategoryWebView.class);
                            offerIntent.putExtra("DATA", bannerLink);
                            offerIntent.putExtra("title", Constants.HEADER_NAME);
                            startActivity(offerIntent);
                        }
                    } else if (OpenAs.equalsIgnoreCase("API")) {

                        if (bannerLink != null && !bannerLink.equalsIgnoreCase("")) {
                            Intent offerIntentApi = new Intent(MainACt.this, BannerProductsActivity.class);
                            offerIntentApi.putExtra("DATA", bannerLink);
                            offerIntentApi.putExtra("title", Constants.HEADER_NAME);
                            startActivity(offerIntentApi);
                        }
                    } else if (OpenAs.equalsIgnoreCase("SECTION")) {

                        if (bannerLink != null && !bannerLink.equalsIgnoreCase("")) {
                            // A SECTION link with no matching tab, or an empty tab list, does
                            // nothing.
                            if (offersList.size() != 0) {
                                for (int i = 0; i < offersList.size(); i++) {

                                    if (offersList.get(i).VALUE.equalsIgnoreCase(bannerLink)) {
                                        offersAdapter.setBannerPosition(i, bannerLink);
                                        offersRV.scrollToPosition(i);
                                        break;

                                    }
                                }
                            }
                        }
                    }
                }
            }
        });



        // Cart business object that all the add-to-cart methods below share.
        cartBAL = new CartBAL();


        // Checked once in onResume, which then opens checkout with the payment_id extra.
        shoudlNavigateToCheckout = getIntent().getBooleanExtra("go_to_check_out", false);

        // Any launch data stores a UTM timestamp and the text after the first '?'. For example,
        // "a/b?c=1" stores "c=1"; with no '?', indexOf gives -1 and the whole string is stored.
        if (getIntent().getData() != null) {
            String str = getIntent().getData().toString();
            Calendar calander = Calendar.getInstance();
            Long timeStamp = calander.getTimeInMillis();
            DataManager.getInstance().saveUTMTimeStamp(timeStamp);
            DataManager.getInstance().saveUTMSource(str.substring(str.indexOf('?') + 1, str.length()));

        }


        // post registration

        txtVerifyPhoneNumber = (TextView) findViewById(R.id.txt_phone_not_verified);
        layoutPhoneNumber = (LinearLayout) findViewById(R.id.layout_phone_number);
        imgPhoneNumber = (ImageView) findViewById(R.id.img_next);
        layoutPhoneNumber.setOnClickListener(this);

        // Post-registration sheet. It is shown only when the launch intent has new_user set. Both
        // buttons hide it, and the profile button first opens the profile screen.
        mBottomSheetDialog = new BottomSheetDialog(this);

        if (uManager.getUsersLanguage().equals("en")) {
            /*set user property for analytics*/
            FirebaseAnalytics.getInstance(activity).setUserProperty("language", "EN");

        } else {
            FirebaseAnalytics.getInstance(activity).setUserProperty("language", "AR");
        }
        @SuppressLint("InflateParams") View sheetView = getLayoutInflater().inflate(R.layout.post_registration_bottom_sheet_layout, null);
        // Looked up in the activity layout, not in the sheet.
        replaceFragment = findViewById(R.id.gender_text_view);

        mBottomSheetDialog.setContentView(sheetView);
        if (getIntent().getBooleanExtra("new_user", false)) {
            mBottomSheetDialog.show();
        } else {
            mBottomSheetDialog.hide();
        }

        sheetView.findViewById(R.id.post_registration_later_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.hide();
            }
        });

        sheetView.findViewById(R.id.post_registration_profile_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.startUserProfileActivity(MainACt.this);
                mBottomSheetDialog.hide();

            }
        });

        // Started from the launcher while this activity is not the root of its task: this copy
        // finishes at once and stops the trace before returning, so the existing screens stay in
        // front.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            myTrace.stop();
            return;


        }

        // Notifications, cart and chat need a session and open login without one. The chat icon
        // has no action for a signed-in user.
        civ_notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    Intent noticeItemIntent = new Intent(MainACt.this, NotificationCentreActivity.class);
                    startActivity(noticeItemIntent);
                } else {
                    NavigationHelper.startLoginRegisterActivity(MainACt.this, false);
                }

            }
        });

        civ_drawer_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(GravityCompat.START);

            }
        });

        ll_productSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainACt.this, SearchCategoryActivity.class);
                startActivity(intent);
            }
        });


        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    Constants.COUPON_DISPLAY = "Cart";
                    Intent envelopeIntent = new Intent(MainACt.this, CartActivity.class);
                    startActivity(envelopeIntent);
                } else {
                    NavigationHelper.startLoginRegisterActivity(MainACt.this, false);
                }


            }
        });

        image_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SessionManager.getInstance().isLoggedIn()) {
                    NavigationHelper.startLoginRegisterActivity(MainACt.this, false);
                }
            }
        });
        // Main preference file. It is fetched again further down, giving the same file each time.
        mSharedPrefs = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);

        if (SessionManager.getInstance().isLoggedIn()) {
            GoogleAnalyticsManager.setUserID(SessionManager.getInstance().getLoggedInUserID());
        }

        //Track ScreenView
        GoogleAnalyticsManager.logScreenView("Home Screen");

        // Screen-name analytics for the home page, in addition to the screen view logged above.
        AnalyticEventManager.logSetScreenName(Trackingconstants.homePage, MainACt.this);

        // Used to get the persisted data
        startupPrefs = getSharedPreferences("STARTUP_PREFS", MODE_PRIVATE);
        txtVerifyPhoneNumber.setText(getString(R.string.verify_number));
        tv_looking_for.setText(R.string.looking_for);


        campaignAnalyticsCall();

        // The stored advertising id is read and then replaced by the value from
        // Utilities.fetchAdvertisingId().
        advertising_id = mSharedPrefs.getString(getResources().getString(R.string.advertising_id), null);
        advertising_id = Utilities.fetchAdvertisingId();

        // The value returned now can be replaced later by onRecomendationDBValueReceived, which
        // also reloads the home feed from page 1.
        recommentationValue = AWOKRealTimeDatabase.fetchRecomdationValue(this, this);
        // screenPitch has to be set before the grid below chooses between 2 and 3 columns.
        ScreenSize();

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        progressLayout.setClickable(true);
        TextView loadingTextView = (TextView) findViewById(R.id.loading_text);
        loadingTextView.setText(R.string.loading);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSharedPrefs = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        // Used get scaling ratio for resource images
        determineScreenDensity();

        // set the ActionBar up with Drawer  UI
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.menu_icon);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Closing the drawer restores the main menu items, so an open My Account submenu is not
        // shown the next time the drawer opens.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.addDrawerListener(new ActionBarDrawerToggle(
                this, mDrawerLayout, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerClosed(View view) {
                menuRecyclerAdapter.setmDataSet(mainPresenter.getMainMenuItems());

                menuRecyclerAdapter.notifyDataSetChanged();
                super.onDrawerClosed(view);

            }
        });

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        menuRecycler = (RecyclerView) findViewById(R.id.menu_recycler_view);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuRecyclerAdapter = new MenuRecyclerAdapter(mainPresenter.getMainMenuItems(), this, this);
        menuRecycler.setAdapter(menuRecyclerAdapter);
        // The header views are looked up only when a NavigationView exists. setupLoginSession,
        // logoutUser and the click handlers below use them afterwards.
        if (null != navigationView) {
            tv_name_header = (TextView) navigationView.getHeaderView(0).findViewById(R.id.nameTxt);
            tv_signup = (TextView) navigationView.getHeaderView(0).findViewById(R.id.signupTxt);
            logoutIV = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.logout_image_view);
            profileIV = (CircleImageView) navigationView.getHeaderView(0).findViewById(R.id.profile_circle_image_view);
            TextView welcomeTextView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.welcome_text_view);
            logoutIV.setOnClickListener(this);
            logoutIV.setVisibility(View.GONE);
            welcomeTextView.setText(R.string.welcome);
            tv_signup.setText((R.string.register_un));
            verticalDivider = navigationView.getHeaderView(0).findViewById(R.id.viewStandBar);
            setupDrawerContent(navigationView);
        }

        // Seeds APP_CAT_KEY as an empty string and APP_CAT_KEY_STATUS as true when the key is
        // missing; existing values are left unchanged.
        mSharedPrefs = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        if (!mSharedPrefs.contains(Constants.APP_CAT_KEY)) {
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            editor.putString(Constants.APP_CAT_KEY, "");
            editor.putBoolean(Constants.APP_CAT_KEY_STATUS, true);
            editor.apply();
        }
        // A stored user id counts as signed in for the header. The name falls back to the stored
        // email and then to "Guest", and the register link and its divider are hidden.
        if (mSharedPrefs.contains(Constants.USER_ID_PREFS)) {
            logoutIV.setVisibility(View.VISIBLE);
            displayName = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getString(Constants.USER_PROFILE_NAME, "Guest");

            if (displayName.equalsIgnoreCase("")) {
                displayName = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getString(Constants.USER_EMAIL_PREFS, "Guest");
            }
            tv_name_header.setText(displayName);
            tv_signup.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.GONE);
            userId = mSharedPrefs.getString(Constants.USER_ID_PREFS, null);
        }
        AnalyticEventManager.logHomePageEvent();
        // The home trace starts and stops straight away, so it records only that the screen was
        // built.
        Trace myTraceHome = FirebasePerformance.getInstance().newTrace("Trace-HomeActivity");
        myTraceHome.start();
        myTraceHome.stop();


        // Tapping the name opens login only for a signed-out user and passes false. The register
        // link passes true whatever the session state.
        tv_name_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SessionManager.getInstance().isLoggedIn()) {
                    mDrawerLayout.closeDrawers();
                    tv_signup.setVisibility(View.VISIBLE);
                    verticalDivider.setVisibility(View.VISIBLE);
                    NavigationHelper.startLoginRegisterActivity(MainACt.this, false);
                }

            }
        });

        tv_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                tv_signup.setVisibility(View.VISIBLE);
                verticalDivider.setVisibility(View.VISIBLE);
                NavigationHelper.startLoginRegisterActivity(MainACt.this, true);

            }
        });
        // Scroll-to-top button. It is visible at start, and the scroll listener below fades it in
        // and out.
        final ImageView fab = (ImageView) findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.scrollToPosition(0);
            }
        });
        // The SwipeRefreshLayout is used to refresh the recyclerView data to display any newly pushed
        //  configs from CMS
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setProgressViewOffset(false, 0, 250);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each mode refreshes differently. HOME restarts paging from page 1 and clears the
                // list. OFFERS clears section and category, resets the filter label and asks for
                // page 1 of the default type. TECHMANIA has nothing to fetch again and only stops
                // the spinner.
                swipeContainer.setRefreshing(true);

                if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("HOME")) {
                    swipeIsTrue = true;
                    current_page = 1;
                    totalPages = 0;
                    movieList.clear();
                    mAdapter.notifyDataSetChanged();
                    loadData();
                    mainPresenter.updateUserInfo();
                } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("OFFERS")) {
                    Constants.SECTION_VALUE = "";
                    Constants.CATEGORY_ID_VALUE = "";
                    llTagFilterSortTag.setVisibility(View.VISIBLE);
                    tvSort.setVisibility(View.GONE);

                    tvFilter.setVisibility(View.VISIBLE);
                    tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);
                    tvFilter.setText(R.string.showing_all);
                    movieListOffers.clear();
                    movieAdapter.notifyDataSetChanged();
                    Map<String, String> data = new HashMap<String, String>();
                    data.put(Constants.TYPE_KEY, Constants.TYPE_VALUE);
                    // The OFFERS refresh query holds only the type, so no section, category, page
                    // or sort value is sent.
                    offersDataPresenter.getOffersDataQueryMap(data);
                }else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("TECHMANIA")){
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                }
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(
                android.R.color.holo_red_light);

        // Both adapters are created once here. Later mode switches only swap them on the
        // RecyclerView.
        mAdapter = new MainAdapter(this, movieList, flashDealModelList);
        techManiaAdapter = new TechManiaAdapter(this,techManiaList);
        mRecyclerView.setHasFixedSize(false);

        // Check the width of the screen and setting span size accordingly
        if (screenPitch > 8) {
            // Screens above 8 inches after rounding up get 3 columns, and others get 2. A 5.2 inch
            // phone, for example, rounds to 6 and gets 2.
            mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        } else {
            mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        }
        // Span lookup by home item type. Type 1 takes one column. Types 2, 3, 4 and 6 return 3
        // when screenPitch is above 8 and 2 otherwise, so they fill the row. Any other type
        // returns -1.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                    case 2:
                        if (screenPitch > 8) {
                            return 3;
                        } else if (screenPitch > 10) {
                            return 4;
                        } else {
                            return 2;
                        }

                    case 3:
                        if (screenPitch > 8) {
                            return 3;
                        } else if (screenPitch > 10) {
                            return 4;
                        } else {
                            return 2;
                        }
                    case 4:
                        if (screenPitch > 8) {
                            return 3;
                        } else if (screenPitch > 10) {
                            return 4;
                        } else {
                            return 2;
                        }
                    case 6:
                        if (screenPitch > 8) {
                            return 3;
                        } else if (screenPitch > 10) {
                            return 4;
                        } else {
                            return 2;
                        }
                    default:
                        return -1;

                }
            }
        });
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mRecyclerView.setLayoutManager(mLayoutManager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        // The home adapter is attached first, since every screen starts in HOME mode.
        mRecyclerView.setAdapter(mAdapter);

        // is used to handle any scrolls that takes place
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mLastFirstVisibleItem = 0;

            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                int pastVisiblesItems = 1;
                // The scroll-to-top button fades in once the last visible position reaches 12, and
                // fades out when the first visible position is 6 or less. Each fade starts only
                // when the button is in the opposite state, and the visibility changes when the
                // 500 ms animation ends.
                if (lastVisibleItemPosition >= 12) {
                    if (fab.getVisibility() == View.GONE) {
                        // fade the scroll-to-top button in
                        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(500);

                        // Reveal
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                fab.setVisibility(View.VISIBLE);
                            }
                        });
                        fab.startAnimation(anim);
                    }
                }
                if (firstVisibleItemPosition <= 6) {
                    if (fab.getVisibility() == View.VISIBLE) {
                        // fade the scroll-to-top button out
                        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
                        anim.setDuration(500);

                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                fab.setVisibility(View.GONE);
                            }
                        });
                        fab.startAnimation(anim);
                    }
                }
                mLastFirstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                // More items load when the unseen remainder is no larger than first visible + 5.
                // For example, with 40 items and 10 on screen, 30 <= first + 5 is true once the
                // first visible position reaches 25. The loading flag is raised only after
                // onLoadMore returns, and while it is true no further page is requested. Only a
                // downward scroll pages: a layout pass calls this with dy == 0.
                if (!loading && dy > 0) {
                    // used to evaluate the amount of content that has been called and to set the flag to true
                    if ((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + pastVisiblesItems + 4)) {
                        // current_page moves forward before the page check, and onLoadMore sends
                        // the new value.
                        current_page++;

                        //checking if there is more pages
                        if (totalPages >= current_page) {

                            //Calling method
                            onLoadMore();
                            //Setting loading status to true
                            loading = true;
                        }
                    }
                }
            }
        });

        // The mode was set to "HOME" earlier in this method, so the HOME branch is the one taken
        // here.
        if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("HOME")) {
            swipeIsTrue = true;
            current_page = 1;
            totalPages = 0;
            movieList.clear();
            mAdapter.notifyDataSetChanged();
            loadData();
            mainPresenter.updateUserInfo();
        } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("OFFERS")) {
            Constants.SECTION_VALUE = "";
            Constants.CATEGORY_ID_VALUE = "";
            llTagFilterSortTag.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.GONE);

            tvFilter.setVisibility(View.VISIBLE);
            tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);
            tvFilter.setText(R.string.showing_all);
            movieListOffers.clear();
            movieAdapter.notifyDataSetChanged();
            Map<String, String> data = new HashMap<String, String>();
            data.put(Constants.TYPE_KEY, Constants.TYPE_VALUE);
            offersDataPresenter.getOffersDataQueryMap(data);
        }else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("TECHMANIA")){
            if (swipeContainer.isRefreshing()){
                swipeContainer.setRefreshing(false);
            }
        }

        loadData();

        // Hides the scrollbar of the drawer's menu list.
        disableNavigationViewScrollbars(navigationView);
        myTrace.stop();

    }

    /**
     * Binds the quick-view sheet's views and starts the details, description and images requests
     * for productId. The first answer shows the sheet. productDetailsPresenter and appData must be
     * set before the call.
     */
    private void initProductSheet(View view, String productId) {
        productLoadingProgressbar = view.findViewById(R.id.product_loading_progressbar);
        layout_close = view.findViewById(R.id.layout_close);
        img_close = view.findViewById(R.id.img_close);
        txt_close = view.findViewById(R.id.txt_close);
        btn_add_cart = view.findViewById(R.id.btn_add_cart);
        progress_bar_recycler_view = view.findViewById(R.id.progress_bar_recycler_view);
        recycler_pro_images = view.findViewById(R.id.recycler_pro_images);
        recycler_pro_images.setVisibility(View.VISIBLE);
        // The image strip scrolls inside the sheet without passing nested scrolls to it.
        recycler_pro_images.setNestedScrollingEnabled(false);
        recycler_pro_images.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_pro_images.setLayoutManager(manager);
        productTitle = view.findViewById(R.id.productTitle);
        oldPriceTV = view.findViewById(R.id.price_old);
        newPriceTV = view.findViewById(R.id.price_new);
        showDetailBtn = view.findViewById(R.id.show_detail_btn);

        // The close and show-detail labels come from the remote-config map.
        txt_close.setText(appData.getLocalMap("close"));
        showDetailBtn.setText(appData.getLocalMap("show_detail"));

        showDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticEventManager.logShowDetailsButtonClick(productId);
                Intent intent = new Intent(MainACt.this, ProductDetailsActivity.class);
                intent.putExtra("source", "Promo");
                if (snackbar != null)
                    snackbar.dismiss();
                // loading is set to false before leaving, so scrolling can ask for pages again
                // when the user comes back.
                loading = false;
                intent.putExtra("product_id", productId);
                activity.startActivity(intent);
            }
        });
        layout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productBottomSheet.dismiss();
            }
        });
        // The progress bar stays up until the images answer hides it.
        progress_bar_recycler_view.setVisibility(View.VISIBLE);
        productDetailsPresenter.fetchProductDetails(productId, false,"Promo");
        productDetailsPresenter.fetchProductDescription(productId);
        productDetailsPresenter.fetchProductImages(productId);
    }

    /**
     * Hides the vertical scrollbar of the menu list, which is held as the NavigationView's first
     * child.
     */
    private void disableNavigationViewScrollbars(NavigationView navigationView) {
        if (navigationView != null) {
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (navigationMenuView != null)
                navigationMenuView.setVerticalScrollBarEnabled(false);
        }
    }

    private void showLoginScreen() {
        NavigationHelper.startLoginRegisterActivity(MainACt.this, false);
    }

    /**
     * Runs only after a home answer has set isResponseFromApi. The installed version has its dots
     * removed and is read as a number, so "2.1.5" becomes 215.0. It is compared first with the
     * forced minimum and then with the soft-update version.
     */
    public void showUpdateAlert() {
        if (isResponseFromApi) {
            // Fetch current app version
            appCurrentVersion = Double.valueOf("1.937.23".replace(".", "")); //Get current app version
            boolean newVersionAvailable;
            boolean forceUpdate = false;
            // Check for force update
            if (appCurrentVersion < apiForceAppVersion) {
                newVersionAvailable = true;
                forceUpdate = true;
                // Check for soft update
            } else newVersionAvailable = appCurrentVersion < apiAppSoftVersion;
            // Show force/soft update alert
            if (!isFinishing() && newVersionAvailable) {
                // A newer version adds an update entry to the drawer and shows UpdateAlertFragment
                // under the tag "dialog", replacing any earlier one. The dialog can be cancelled
                // only when the update is not forced.
                updateApp = true;
                menuRecyclerAdapter.setmDataSet(mainPresenter.updateDrawerAPPUpdate(getString(R.string.app_update_msg)));
                menuRecyclerAdapter.notifyDataSetChanged();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = fm.findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isForceUpdate", forceUpdate);
                ft.addToBackStack(null);
                DialogFragment dialogFragment = new UpdateAlertFragment();
                dialogFragment.setArguments(bundle);
                dialogFragment.setCancelable(!forceUpdate);
                ft.add(dialogFragment, "dialog");
                // commitAllowingStateLoss lets the dialog be added from a network callback even
                // after the activity has saved its state; the dialog is lost if that state is
                // later restored.
                ft.commitAllowingStateLoss();
            } else updateApp = false;
        }
    }

    /**
     * Starts one home load: the flash deals, and then, depending on the recommendation switch,
     * either the recommendation page or the sale id followed by apiCallHome. Without a network it
     * shows a retry alert that calls loadData again.
     */
    public void loadData() {
        if (Utilities.hasNetworkConnection()) {
            progressLayout.setVisibility(View.VISIBLE);
            apiCallFlash();
            // The realtime-database switch "recommandation/config" picks the recommended feed;
            // otherwise the sale id is refreshed and the home page follows it.
            if ("true".equalsIgnoreCase(recommentationValue)) {
                apiCallRecomandationHome(current_page);
            } else {
                apiCallSaleId();
            }
            try {
                URL url = new URL("https://shop.example/api/flash/");
                // The HTTP metric starts and stops straight away, so it marks that a load began
                // without measuring any response.
                HttpMetric metric = FirebasePerformance.getInstance().newHttpMetric(url, "GET");
                metric.start();
                metric.stop();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });
        }
    }

    // Diagonal screen size in inches, rounded up into screenPitch
    public void ScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Example: 1080 x 1920 pixels at 420 dpi gives sqrt(2.571² + 4.571²) ≈ 5.24 inches, so
        // screenPitch becomes 6.
        double screenInches = Math.sqrt(Math.pow(width / dm.xdpi, 2) + Math.pow(height / dm.ydpi, 2));
        Log.d("debug", "Screen inches : " + screenInches);
        System.out.println("SCREEN    SIZE" + screenInches);
        screenPitch = (int) Math.ceil(screenInches);
    }

    /**
     * Selecting an item in the NavigationView checks it and closes the drawer. The drawer's actual
     * rows come from menuRecycler instead.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);
                mDrawerLayout.closeDrawers();
                return true;
            }
        });
    }

    /**
     * Inflates the toolbar menu and wires the cart badge view. An item with an action view does
     * not reach onOptionsItemSelected on tap, so the badge needs its own listener. A signed-out
     * tap opens login.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_act, menu);
        this.dataMenu = menu;
        RelativeLayout badgeLayout = (RelativeLayout) menu.findItem(R.id.app_cart).getActionView();
        badgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Clicked badge");
                if (SessionManager.getInstance().isLoggedIn()) {
                    Constants.COUPON_DISPLAY = "Cart";
                    Intent intent = new Intent(MainACt.this, CartActivity.class);
                    startActivity(intent);
                } else {
                    NavigationHelper.startLoginRegisterActivity(MainACt.this, false);
                }
            }
        });
        return true;
    }

    /**
     * Home opens the drawer, and cart and track order need a session. action_search breaks out of
     * the switch and reaches the search start below; the other cases return before that point.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
            case R.id.action_search:
                break;
            case R.id.app_cart:
                System.out.println("Clicked cart");
                if (SessionManager.getInstance().isLoggedIn()) {
                    Constants.COUPON_DISPLAY = "Cart";
                    startActivity(new Intent(this, CartActivity.class));
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                return true;
            case R.id.track_order:
                if (SessionManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, OrdersListActivity.class));
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, SearchCategoryActivity.class));
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the next page for the current mode after appending a loader row. It does nothing
     * while swipeIsTrue is set, and only HOME and OFFERS load more. Without a network it shows a
     * retry alert that calls onLoadMore again.
     */
    private void onLoadMore() {
        if (Utilities.hasNetworkConnection()) {
            if (!swipeIsTrue) {
                if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("HOME")) {
                    // Append a loader row at the end of the list
                    if (movieList.size() > 0 && !movieList.get(movieList.size() - 1).isLoader()) {
                        movieList.add(new AwokProduct(true, getResources().getString(R.string.loading_more)));
                        mAdapter.notifyItemInserted(movieList.size() - 1);
                        loadSpinner = true;
                    }
                    // Analytics record the page number being requested.
                    GoogleAnalyticsManager.logScreenView("Homescreen/Page " + current_page);
                    AnalyticEventManager.logHomePageScroll(current_page, "Home");
                    if ("true".equalsIgnoreCase(recommentationValue)) {
                        apiCallRecomandationHome(current_page);
                    } else {
                        apiCallHome(current_page);
                    }
                } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("OFFERS")) {
                    // OFFERS mode checks the active network again, so that it can show a retry
                    // snackbar inside the screen.
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        if (snackbar != null && snackbar.isShown())
                            snackbar.dismiss();
                        // Append a loader row at the end of the list
                        if (movieListOffers.size() > 0 && !movieListOffers.get(movieListOffers.size() - 1).isLoader()) {
                            // The offers loader row carries fixed English text, unlike the home
                            // loader, which uses a string resource.
                            OffersDataModel.ITEM loaderItem = new OffersDataModel().new ITEM(true, "Loading More...");
                            movieListOffers.add(loaderItem);
                            movieAdapter.notifyItemInserted(movieListOffers.size() - 1);
                            loadSpinner = true;
                        }
                        // The page query sends the current type, section and category from
                        // Constants, so paging stays within the active filter.
                        Map<String, String> queryMap = new HashMap<>();
                        queryMap.put(Constants.TYPE_KEY, Constants.TYPE_VALUE);
                        queryMap.put(Constants.SECTION_KEY, Constants.SECTION_VALUE);
                        queryMap.put(Constants.CATEGORY_ID_KEY, Constants.CATEGORY_ID_VALUE);
                        queryMap.put("page", String.valueOf(current_page));
                        offersDataPresenter.getOffersDataQueryMap(queryMap);
                    } else {
                        // loading goes back to false, so a later scroll can try again. The
                        // snackbar stays until it is dismissed or retried.
                        loading = false;
                        snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                                .setAction(getResources().getString(R.string.retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onLoadMore();
                                    }
                                });
                        snackbar.setActionTextColor(Color.RED);
                        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }
            }
        } else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    onLoadMore();
                }
            });
        }
    }

    /**
     * Refreshes the badge from the count DataManager has stored. The invalidateOptionsMenu calls
     * elsewhere lead here.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mCounter != null)
            mCounter.setText(String.valueOf(manager.getCartCount()));
        return super.onPrepareOptionsMenu(menu);
    }

/**
 * Refreshes user state and the cart badge each time the screen returns, then runs the start-up
 * flow. On the very first launch it switches the locale, opens the intro and stops. On the launch
 * after that it opens the locale screen, and it opens the locale screen again whenever no country
 * is saved. A checkout requested by the launch intent opens once.
 */
@Override
protected void onResume() {
    super.onResume();
    mainPresenter.updateUserInfo();
    // CALL_OFFERS set to false makes the next home answer fetch the offer tabs again. The tab
    // strip itself is built only once, so a repeat fetch matters only for a pending deep-link
    // section.
    Constants.CALL_OFFERS = false;
    alertManager.dismissBottomSheet();
    setupLoginSession();
    if (SessionManager.getInstance().getLoggedInUserDP() != null && !SessionManager.getInstance().getLoggedInUserDP().equals("")) {
        Picasso.get().load(SessionManager.getInstance().getLoggedInUserDP()).placeholder(R.drawable.ic_drawer_avatar).into(profileIV);
    } else {
        profileIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_drawer_avatar));
    }

    // Defaults to "Y" when the setting was never saved.
    Constants.OFFER_SETTING = mSharedPrefs.getString(Constants.OFFER_SETTING_PREFS_KEY, "Y");

    invalidateOptionsMenu();

    // Each flag is cleared before navigating, so each screen appears only once.
    if (startupPrefs.getBoolean("firstlaunch", true)) {
        startupPrefs.edit().putBoolean("firstlaunch", false).apply();
        Constants.CALL_OFFERS = false;
        this.setLocale(uManager.getUsersLanguage());
        Intent intent = new Intent(this, AppIntroActivity.class);
        this.startActivity(intent);
        AnalyticEventManager.tutorialBegin();
        return;
    } else if (startupPrefs.getBoolean("firstlaunchover", true)) {
        startupPrefs.edit().putBoolean("firstlaunchover", false).apply();
        Constants.CALL_OFFERS = false;
        NavigationHelper.startUserLocaleActivity(this, true);
    } else if (uManager.getUsersCountry().isEmpty()) {
        // The locale is switched only when the device language differs from the saved language.
        if (!Locale.getDefault().getLanguage().equalsIgnoreCase(uManager.getUsersLanguage()))
            this.setLocale(uManager.getUsersLanguage());

        Constants.CALL_OFFERS = false;

        NavigationHelper.startUserLocaleActivity(this, true);
    }

    if (shoudlNavigateToCheckout) {
        shoudlNavigateToCheckout = false;
        NavigationHelper.startCheckOutActivity(this, getIntent().getStringExtra("payment_id"));
    }
    if (Utilities.hasNetworkConnection()) {
        APIClient apiClient = new APIClient(this, new GetCartCountCallback());
        apiClient.loadCartCount();
    }

}

    /**
     * Shows the drawer header for the current session. A signed-in user gets their name, the
     * logout icon and, outside a refresh, a cart-count request; a signed-out user gets the login
     * label and the register link.
     */
    void setupLoginSession() {
        if (SessionManager.getInstance().isLoggedIn()) {
            displayName = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getString(Constants.USER_PROFILE_NAME, "Guest");
            if (displayName.equalsIgnoreCase(""))
                displayName = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getString(Constants.USER_EMAIL_PREFS, "Guest");
            tv_name_header.setText(displayName);
            tv_signup.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.GONE);
            logoutIV.setVisibility(View.VISIBLE);

            // During a refresh (swipeIsTrue), no cart-count request is sent from here.
            if(Utilities.hasNetworkConnection() && !swipeIsTrue)
            {
                APIClient apiClient = new APIClient(this, new GetCartCountCallback());
                apiClient.loadCartCount();

            }

        } else {
            tv_name_header.setText(getString(R.string.login));
            tv_signup.setVisibility(View.VISIBLE);
            verticalDivider.setVisibility(View.VISIBLE);
            logoutIV.setVisibility(View.GONE);
        }

    }

    /**
     * A language change starts a new MainACt and finishes this one, so that resources load in the
     * new language. Any other locale change reloads data in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPreferencesChanged(UserLocalePreferencesChanged userLocalePreferencesChanged) {
        if (userLocalePreferencesChanged.isLanguageChanged()) {
            startActivity(new Intent(this, MainACt.class));
            finish();
        } else {
            appRefreshMethod();
        }
    }

    /**
     * Reloads the drawer for the current country and the home data from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageRefresh(HomePageRefresh refreshHomePage) {
        appRefreshMethod();
    }

    /**
     * Parses the cart summary answer, stores its item count and updates the badge. Status 200
     * stores OUTPUT.DATA.SUMMARY.ITEMS; any other status, or a parse error, stores 0.
     */
    public class GetCartCountCallback extends AsyncCallback {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onTaskComplete(String onComplete) {

            try {
                JSONObject mainObject = new JSONObject(onComplete);
                System.out.println("CALLED" + mainObject.getJSONObject("STATUS").getInt("CODE"));

                switch (mainObject.getJSONObject("STATUS").getInt("CODE")) {
                    case 200:
                        int items = mainObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONObject("SUMMARY").getInt("ITEMS");
                        manager.saveCartCount(items);
                        break;
                    default:
                        manager.saveCartCount(0);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                manager.saveCartCount(0);
            }

            // The badge is updated only when the view exists; the stored count is saved either
            // way.
            if (mCounter != null)
                mCounter.setText(String.valueOf(manager.getCartCount()));

        }

        @Override
        public void onTaskCancelled() {

        }
    }

    /**
     * Starts the 15-minute countdown that onRestart checks. It also moves m_Runnable to a new
     * handler 20 minutes (1200000 ms) ahead, after removing the pending run from the previous
     * handler.
     */
    @Override
    protected void onPause() {
        startTime();
        // Schedule m_Runnable to run after 20 minutes
        if (mHandler != null) {
            mHandler.removeCallbacks(m_Runnable);
        }
        mHandler = new Handler();
        mHandler.postDelayed(m_Runnable, 1200000);
        super.onPause();
    }

    /**
     * Builds the cart result sheet for a home product. With isLoading true, the sheet shows as
     * pending before the request answers. The new price is parsed as a double, so a non-numeric
     * string throws NumberFormatException.
     */
    private void showAddToCartMessage(boolean isLoading, AwokProduct productDetails, CartResponse.Data data) {
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.title = productDetails.getName();
        content.message = uManager.getFormattedAmount(Double.valueOf(Double.parseDouble(productDetails.getNewPrice())));
        content.showLoading = isLoading;
        content.isFailure = false;
        content.imageUrl = productDetails.getImg();
        content.responseData = data;
        content.productId = productDetails.getId();
        alertManager.showAddToCartBottomSheet(content, this);
    }

    /**
     * Offers variant. The message is the raw new price followed by the user's currency symbol,
     * with no formatting.
     */
    private void showAddToCartMessageOffers(boolean isLoading, OffersDataModel.ITEM productDetails, CartResponse.Data data) {
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.title = productDetails.getNAME();
        content.message = productDetails.getPRICES().getPRICENEW().toString() + uManager.getUsersCurrencySymbol();
        content.showLoading = isLoading;
        content.isFailure = false;
        content.imageUrl = productDetails.getIMAGE().getSRC();
        content.responseData = data;
        content.productId = productDetails.getID();
        alertManager.showAddToCartBottomSheet(content, this);
    }

    /**
     * Handles drawer rows by their title key. "my_account" as a toggle swaps in the account
     * submenu sliding in from the right, and "back" restores the main items sliding in from the
     * left. The switch then opens the matching screen.
     */
    @Override
    public void onNavItemClicked(String title, boolean isToggleButton) {

        if (isToggleButton && title.equalsIgnoreCase("my_account")) {
            menuRecyclerAdapter.setmDataSet(mainPresenter.getMyAccountMenu());
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                    menuRecycler.getContext(), R.anim.layout_animation_slide_from_right);
            menuRecycler.setLayoutAnimation(controller);
            menuRecyclerAdapter.notifyDataSetChanged();
            menuRecycler.scheduleLayoutAnimation();
        }

        if (title.equalsIgnoreCase("back")) {
            Context context = menuRecycler.getContext();
            menuRecyclerAdapter.setmDataSet(mainPresenter.getMainMenuItems());
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                    context, R.anim.layout_animation_slide_from_left);
            menuRecycler.setLayoutAnimation(controller);
            menuRecycler.scheduleLayoutAnimation();
            menuRecyclerAdapter.notifyDataSetChanged();
        }

        switch (title) {
            // Opens the store listing only when showUpdateAlert found an update. If no app handles
            // market links, the web listing opens instead.
            case "app_update":
                if (updateApp) {

                    String str_ = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + str_)));
                    } catch (ActivityNotFoundException an) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + str_)));
                    }
                    mDrawerLayout.closeDrawers();
                }
                break;
            // Toggles between "en" and "ar", resets to HOME mode and saves the matching currency
            // symbol. If either stored symbol is empty, the symbols are fetched first and
            // setLocale runs in that callback. setLocale then restarts the screen in a new task.
            case "lang":
                if (uManager.getUsersLanguage().equals("en")) {
                    Constants.CALL_OFFERS = false;
                    Constants.isTimerStart = false;
                    Constants.HOME_OR_OFFERS = "HOME";
                    uManager.saveUsersLanguage("ar");
                    FirebaseAnalytics.getInstance(this).setUserProperty("language", "AR");
                    progressLayout.setVisibility(View.VISIBLE);
                    if (uManager.getUsersArCurrencySymbol().equals("") || uManager.getUsersEnCurrencySymbol().equals("")) {
                        uManager.fetchAndSaveCurrencyDetails(new UserPrefManager.CurrencyFetch() {
                            @Override
                            public void onCurrencyFetched() {
                                setLocale(uManager.getUsersLanguage());
                            }
                        });
                    } else {
                        uManager.saveUsersCurrencySymbol(uManager.getUsersArCurrencySymbol());
                        setLocale(uManager.getUsersLanguage());
                    }
                } else {
                    Constants.CALL_OFFERS = false;
                    Constants.isTimerStart = false;
                    Constants.HOME_OR_OFFERS = "HOME";
                    uManager.saveUsersLanguage("en");
                    FirebaseAnalytics.getInstance(this).setUserProperty("language", "EN");

                    progressLayout.setVisibility(View.VISIBLE);

                    if (uManager.getUsersArCurrencySymbol().equals("") || uManager.getUsersEnCurrencySymbol().equals("")) {
                        uManager.fetchAndSaveCurrencyDetails(new UserPrefManager.CurrencyFetch() {
                            @Override
                            public void onCurrencyFetched() {
                                setLocale(uManager.getUsersLanguage());
                            }
                        });
                    } else {
                        uManager.saveUsersCurrencySymbol(uManager.getUsersEnCurrencySymbol());
                        setLocale(uManager.getUsersLanguage());
                    }
                }
                mDrawerLayout.closeDrawers();
                break;
            case "country":
                NavigationHelper.startUserLocaleActivity(this,false);
                mDrawerLayout.closeDrawers();
                break;
            case "categories":
                Intent intent1 = new Intent(MainACt.this, CategoriesOffersActivity.class);
                intent1.putExtra("index", 0);
                startActivity(intent1);
                mDrawerLayout.closeDrawers();
                break;
            case "offers":
                Intent intent2 = new Intent(MainACt.this, CategoriesOffersActivity.class);
                intent2.putExtra("index", 1);
                startActivity(intent2);
                mDrawerLayout.closeDrawers();
                break;
            // Addresses, track order, cards, coupons, orders, email and wishlist check for a
            // stored user id instead of the session, and open login when there is none.
            case "addresses":
                if (mSharedPrefs.contains(Constants.USER_ID_PREFS)) {
                    Intent addressIntent = new Intent(MainACt.this, ShippingAddressActivity.class);
                    addressIntent.putExtra("homePage", true);
                    startActivity(addressIntent);
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                mDrawerLayout.closeDrawers();
                break;
            case "track_order":
                if (mSharedPrefs.contains(Constants.USER_ID_PREFS)) {
                    startActivity(new Intent(MainACt.this, OrdersListActivity.class));
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                mDrawerLayout.closeDrawers();
                break;
            case "cards":
                if (mSharedPrefs.contains(Constants.USER_ID_PREFS)) {
                    startActivity(new Intent(MainACt.this, MyCards.class));
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                mDrawerLayout.closeDrawers();
                break;
            case "coupons":
                if (mSharedPrefs.contains(Constants.USER_ID_PREFS)) {
                    NavigationHelper.startCouponsActivity(this);
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                mDrawerLayout.closeDrawers();
                break;
            case "orders":
                if (mSharedPrefs.contains(Constants.USER_ID_PREFS)) {
                    startActivity(new Intent(MainACt.this, OrdersListActivity.class));
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                mDrawerLayout.closeDrawers();
                break;
            case "profile":
                if (SessionManager.getInstance().isLoggedIn()) {
                    NavigationHelper.startUserProfileActivity(this);
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                mDrawerLayout.closeDrawers();
                break;
            case "inbox":
                if (SessionManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(MainACt.this, NotificationCentreActivity.class));
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                mDrawerLayout.closeDrawers();
                break;
            case "settings":
                startActivity(new Intent(MainACt.this, SettingsActivity.class));
                mDrawerLayout.closeDrawers();
                break;
            // For email and wishlist, the drawer closes only when the target screen opens.
            case "email":
                if (mSharedPrefs.contains(Constants.USER_ID_PREFS)) {
                    startActivity(new Intent(MainACt.this, ContactActivity.class));
                    mDrawerLayout.closeDrawers();
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                break;
            case "wishlist":
                if (mSharedPrefs.contains(Constants.USER_ID_PREFS)) {
                    startActivity(new Intent(MainACt.this, WishListActivity.class));
                    mDrawerLayout.closeDrawers();
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                break;

            // Feedback needs an active session and opens login without one.
            case "feedback":
                if (SessionManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(MainACt.this, FeedbackListActivity.class));
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                mDrawerLayout.closeDrawers();
                break;
        }
    }

    /**
     * Redraws the drawer rows without changing the data set.
     */
    @Override
    public void updateNavigationMenu() {
        if (menuRecyclerAdapter != null) {
            menuRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * true shows the verify-number bar and false hides it.
     */
    @Override
    public void updatePhoneNumberVerifiedView(boolean status) {
        if (status) {
            layoutPhoneNumber.setVisibility(View.VISIBLE);
        } else {
            layoutPhoneNumber.setVisibility(View.GONE);
        }
    }
    /**
     * Reloads the avatar and the name from the current session. A null header view skips only the
     * name.
     */
    @Override
    public void updateProfile() {
        if (profileIV != null) {
            Picasso.get().
                    load(SessionManager.getInstance().getLoggedInUserDP()).
                    placeholder(R.drawable.ic_drawer_avatar).into(profileIV);
        }
        displayName = SessionManager.getInstance().getLoggedInUser().getName();
        if(tv_name_header!= null)
            tv_name_header.setText(displayName);
    }

    /**
     * Shared click handler for the verify-number bar and the drawer's logout icon.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_phone_number) {
            NavigationHelper.startUserProfileActivity(this);
        }

        // Logout asks for confirmation first. Confirming while offline shows a retry alert that
        // logs out and records the logout when retried.
        if (v.getId() == R.id.logout_image_view) {
            mDrawerLayout.closeDrawers();
            logoutDialog = new Dialog(MainACt.this, R.style.AppCompatAlertDialogStyle);
            logoutDialog.setCancelable(true);
            logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            logoutDialog.setContentView(R.layout.dialog_logout);
            Button cancel = (Button) logoutDialog.findViewById(R.id.cancelButton);
            Button logout = (Button) logoutDialog.findViewById(R.id.logoutButton);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                }
            });
            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                    if (Utilities.hasNetworkConnection()) {
                        profileIV.setImageDrawable(ContextCompat.getDrawable(MainACt.this, R.drawable.ic_drawer_avatar));
                        logoutUser();
                        AnalyticEventManager.userLogout(SessionManager.getInstance().getLoggedInUserID());
                    } else {
                        AlertHelper.showInternetFailureAlert(MainACt.this, new AlertHelper.RetryListener() {
                            @Override
                            public void onRetry() {
                                logoutUser();
                                AnalyticEventManager.userLogout(SessionManager.getInstance().getLoggedInUserID());
                            }
                        });
                    }
                    logoutDialog.dismiss();
                }
            });
            logoutDialog.show();
            logoutDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Stores the dpi as a string only for the low, medium, high, xhigh and xxhigh buckets; 320
     * dpi, for example, gives "320". Any other density, such as 420 dpi, keeps the earlier value,
     * which starts as "". The result is copied into Constants.devDensity.
     */
    public void determineScreenDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int value = (int) metrics.densityDpi;

        if (value == DisplayMetrics.DENSITY_XHIGH) {
            devDensity = String.valueOf(value);
        } else if (value == DisplayMetrics.DENSITY_XXHIGH) {
            devDensity = String.valueOf(value);
        } else if (value == DisplayMetrics.DENSITY_HIGH) {
            devDensity = String.valueOf(value);
        } else if (value == DisplayMetrics.DENSITY_MEDIUM) {
            devDensity = String.valueOf(value);
        } else if (value == DisplayMetrics.DENSITY_LOW) {
            devDensity = String.valueOf(value);
        }

        Constants.devDensity = devDensity;
    }

    /**
     * Used by the add-to-cart methods when there is no session or the server reports unauthorized.
     */
    public void showLoginScreenForAddToCart() {
        NavigationHelper.startLoginRegisterActivity(this, false);
    }

    /**
     * Replays a cart or wishlist action that a login interrupted, picking which one from
     * Constants.CART_OR_WISH. With no thread mode set, it runs on the thread that posted the
     * event. If the user is still signed out, the pending cart listener is told the add failed.
     */
    @Subscribe
    public void onSignIn(SignedIn event) {

        if (productAddedToCart != null) {
            if (SessionManager.getInstance().isLoggedIn()) {
                if (Constants.CART_OR_WISH.equalsIgnoreCase("wish")) {
                    addToWishList(productAddedToCart, wListner);
                } else if (Constants.CART_OR_WISH.equalsIgnoreCase("cart")) {
                    addToCart("Home", productAddedToCart, mListner);
                }
            } else if (mListner != null) {
                mListner.addToCartFailed();
            }
        }

        // The offers item is checked separately, so a home product and an offers item can both be
        // replayed by one event.
        if (productAddedToCartFromOffers != null) {
            if (SessionManager.getInstance().isLoggedIn()) {
                if (Constants.CART_OR_WISH.equalsIgnoreCase("wish")) {
                    addToWishListFromOffers(productAddedToCartFromOffers, wListner);
                } else if (Constants.CART_OR_WISH.equalsIgnoreCase("cart")) {
                    addToCartFromOffers(productAddedToCartFromOffers, mListner);
                }
            } else if (mListner != null) {
                mListner.addToCartFailed();
            }
        }
    }

    /**
     * Redraws the drawer row at position 7.
     */
    @Subscribe
    public void onNotificationRecieved(OnNotificationReceived event) {
        menuRecyclerAdapter.notifyItemChanged(7);
    }

    /**
     * Adds a home product to the cart. It stores the product and listener for onSignIn. When
     * signed out, it opens login and reports failure; otherwise it shows a pending result sheet
     * and calls CartBAL. Offline, it reports failure and offers a retry that calls this method
     * again with the screen "Home".
     */
    public void addToCart(String screen, final AwokProduct product, final AddToCartListner listner) {
        mListner = listner;
        productAddedToCart = product;
        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginScreenForAddToCart();
            mListner.addToCartFailed();
            return;
        }
        // goForward stays false from here until one of the callbacks answers.
        goForward = false;
        showAddToCartMessage(true, product, null);
        userId = SessionManager.getInstance().getLoggedInUserID();
        if (Utilities.hasNetworkConnection()) {
            cartBAL.addToCart(screen, product.isFlash(), product.isClearance(), product.hashKey, new CartBAL.onAddToCartResponse() {
                @Override
                public void addedToCart(int responseCode, CartResponse.Data data) {
                    SharedPreferences.Editor editor = mSharedPrefs.edit();
                    if (Utilities.hasNetworkConnection()) {
                        // The badge first shows the count stored so far, and loadCartCount updates
                        // it again when its answer arrives.
                        new APIClient(MainACt.this, new GetCartCountCallback()).loadCartCount();
                    }
                    if (null != mCounter) {
                        mCounter.setText(String.valueOf(manager.getCartCount()));
                    }
                    editor.apply();
                    invalidateOptionsMenu();
                    goForward = true;
                    showAddToCartMessage(false, product, data);
                    // The product is marked as added before the caller's listener is told.
                    product.setIsAddedToCart();
                    listner.addedToCart();
                    productAddedToCart = null;
                    // Only clearance products are recorded in the realtime database, and their id
                    // must parse as an int.
                    if (product.isClearance()) {
                        FireBaseDatabaseHelper.getReference().addToCartItem(Integer.parseInt(product.getId()), product.getName());
                    }

                    try {
                        URL cartURL = new URL("/api/v2/cart/");
                        HttpMetric cartMetric = FirebasePerformance.getInstance().newHttpMetric(cartURL, FirebasePerformance.HttpMethod.GET);
                        cartMetric.start();
                        cartMetric.stop();

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void addToCartFailed(String message) {
                    // The failure sheet shows the server message, or a generic server error when
                    // the message is null.
                    AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
                    content.isFailure = true;
                    content.message = message == null ? getResources().getString(R.string.server_error_occured) : message;
                    alertManager.showAddToCartBottomSheet(content, MainACt.this);
                    listner.addToCartFailed();
                    productAddedToCart = null;
                    invalidateOptionsMenu();
                    goForward = true;
                }

                @Override
                public void showOutOfStock() {

                }

                // An expired session logs out and opens login. The listener is not told, and
                // productAddedToCart stays set, so a SignedIn event can replay the add.
                @Override
                public void onUnAuthorized() {
                    Utilities.logout(MainACt.this);
                    showLoginScreenForAddToCart();
                }
            });
            goForward = false;
        } else {
            listner.addToCartFailed();
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    addToCart("Home", product, listner);
                }
            });
        }
    }

    /**
     * Same result sheet for an OffersCatModel. Its new price has to parse as a double.
     */
    private void showAddToCartMessageOffersOne(boolean isLoading, final OffersCatModel product, CartResponse.Data cartData) {
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.title = product.getName();
        content.message = uManager.getFormattedAmount(Double.valueOf(Double.parseDouble(product.getNewPrice())));
        content.showLoading = isLoading;
        content.isFailure = false;
        content.imageUrl = product.getImg();
        content.responseData = cartData;
        content.productId = product.getId();
        alertManager.showAddToCartBottomSheet(content, this);
    }

    @Override
    public void onRecomendationDBValueReceived(String value) {
        // Stored before loadData() is called. The feed reloads from page 1 as a pull-to-refresh
        // does; the answer empties the list.
        recommentationValue = value;
        swipeIsTrue = true;
        current_page = 1;
        totalPages = 0;
        loadData();
    }


    // ============================= Add to Cart implementation ================================

    public void addToCartFromOffersOne(final OffersCatModel product, final AddToCartListner listner) {

        // Same flow as addToCart for an OffersCatModel, sent with the screen "Home" and clearance
        // false. Every successful add is recorded in the realtime database, whatever the product
        // type.
        mListner = listner;
        productAddedToCartFromOffersOne = product;

        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginScreenForAddToCart();
            mListner.addToCartFailed();
        } else {

            goForward = false;

            showAddToCartMessageOffersOne(true, product, null);

            userId = SessionManager.getInstance().getLoggedInUserID();

            if (Utilities.hasNetworkConnection()) {
                cartBAL.addToCart("Home", product.isFlash(), false, product.hashKey, new CartBAL.onAddToCartResponse() {
                    @Override
                    public void addedToCart(int total, CartResponse.Data model) {
                        SharedPreferences.Editor editor = mSharedPrefs.edit();

                        if (Utilities.hasNetworkConnection()) {
                            GetCartCountCallback callback = new GetCartCountCallback();
                            APIClient client = new APIClient(MainACt.this, callback);
                            client.loadCartCount();
                        }

                        if (mCounter != null) {
                            mCounter.setText(String.valueOf(manager.getCartCount()));
                        }

                        editor.apply();

                        invalidateOptionsMenu();
                        goForward = true;
                        showAddToCartMessageOffersOne(false, product, model);
                        product.setIsAddedToCart();
                        listner.addedToCart();
                        productAddedToCart = null;
                        // getId() is parsed as an int, so a non-numeric id throws inside the
                        // callback.
                        FireBaseDatabaseHelper.getReference().addToCartItem(Integer.parseInt(product.getId()), product.getName());

                        // Firebase Performance Monitoring
                        try {
                            URL url = new URL("/api/v2/cart/");
                            HttpMetric metric = FirebasePerformance.getInstance()
                                    .newHttpMetric(url, FirebasePerformance.HttpMethod.GET);
                            metric.start();
                            metric.stop();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void addToCartFailed(String message) {
                        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
                        content.isFailure = true;
                        content.message = (message) == null ? getResources().getString(R.string.server_error_occured) : message;
                        alertManager.showAddToCartBottomSheet(content, MainACt.this);

                        listner.addToCartFailed();
                        productAddedToCart = null;
                        invalidateOptionsMenu();
                        goForward = true;
                    }

                    @Override
                    public void onUnAuthorized() {
                        Utilities.logout(MainACt.this);
                        showLoginScreenForAddToCart();
                    }

                    @Override
                    public void showOutOfStock() {
                    }
                });
                goForward = false;
            } else {
                mListner.addToCartFailed();
                AlertHelper.showInternetFailureAlert(MainACt.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        addToCartFromOffersOne(product, listner);
                    }
                });
            }
        }
    }
    /**
     * Offers-feed add to cart. The cart key comes from the item's CART VALUE rather than hashKey.
     * On success, both pending product fields are cleared.
     */
    public void addToCartFromOffers(final OffersDataModel.ITEM product, final AddToCartListner listner) {

        mListner = listner;
        productAddedToCartFromOffers = product;

        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginScreenForAddToCart();
            mListner.addToCartFailed();
        } else {

            goForward = false;

            showAddToCartMessageOffers(true, product, null);

            userId = SessionManager.getInstance().getLoggedInUserID();

            if (Utilities.hasNetworkConnection()) {
                cartBAL.addToCart("Home", product.isFlash(), false, product.getCART().getVALUE(), new CartBAL.onAddToCartResponse() {
                    @Override
                    public void addedToCart(int total, CartResponse.Data model) {
                        SharedPreferences.Editor editor = mSharedPrefs.edit();

                        if (Utilities.hasNetworkConnection()) {
                            MainACt.GetCartCountCallback callback = new MainACt.GetCartCountCallback();
                            APIClient client = new APIClient(MainACt.this, callback);
                            client.loadCartCount();
                        }

                        if (mCounter != null) {
                            mCounter.setText(String.valueOf(manager.getCartCount()));
                        }

                        editor.apply();

                        invalidateOptionsMenu();
                        goForward = true;
                        showAddToCartMessageOffers(false, product, model);
                        product.setIsAddedToCart();
                        listner.addedToCart();
                        productAddedToCart = null;
                        productAddedToCartFromOffers = null;
                        // getID() is parsed as an int, so a non-numeric id throws
                        // NumberFormatException inside the callback.
                        FireBaseDatabaseHelper.getReference().addToCartItem(Integer.parseInt(product.getID()), product.getNAME());

                        // Firebase Performance Monitoring
                        try {
                            URL url = new URL("/api/v2/cart/");
                            HttpMetric metric = FirebasePerformance.getInstance()
                                    .newHttpMetric(url, FirebasePerformance.HttpMethod.GET);
                            metric.start();
                            metric.stop();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void addToCartFailed(String message) {
                        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
                        content.isFailure = true;
                        content.message = (message) == null ? getResources().getString(R.string.server_error_occured) : message;
                        alertManager.showAddToCartBottomSheet(content, MainACt.this);

                        listner.addToCartFailed();
                        productAddedToCart = null;
                        invalidateOptionsMenu();
                        goForward = true;
                    }

                    @Override
                    public void onUnAuthorized() {
                        Utilities.logout(MainACt.this);
                        showLoginScreenForAddToCart();
                    }

                    @Override
                    public void showOutOfStock() {
                    }
                });
                goForward = false;
            } else {
                mListner.addToCartFailed();
                AlertHelper.showInternetFailureAlert(MainACt.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        addToCartFromOffers(product, listner);
                    }
                });
            }
        }
    }


    // ============================= Add to Wishlist implementation ================================
    public void addToWishList(AwokProduct item, final AddToWishList listner) {
        // Stores the item and listener for onSignIn. When signed in, the request goes to the
        // presenter; when signed out, login opens and the request waits for the SignedIn replay.
        wListner = listner;
        productAddedToCart = item;

        if (SessionManager.getInstance().isLoggedIn()) {
            mainPresenter.addWishListItem(item, listner);
        } else {
            NavigationHelper.startLoginRegisterActivity(MainACt.this,false);
        }
    }

    /**
     * Same as addToWishList for OffersCatModel items, through the presenter's matching method.
     */
    public void addToWishListFromOffersOne(OffersCatModel item, final AddToWishList listner) {
        wListner = listner;
        productAddedToCartFromOffersOne = item;

        if (SessionManager.getInstance().isLoggedIn()) {
            mainPresenter.addWishListItemFromOffersOne(item, listner);
        } else {
            NavigationHelper.startLoginRegisterActivity(MainACt.this,false);
        }
    }
    /**
     * Same as addToWishList for offers-feed items. onSignIn replays these through
     * productAddedToCartFromOffers.
     */
    public void addToWishListFromOffers(OffersDataModel.ITEM item, final AddToWishList listner) {
        wListner = listner;
        productAddedToCartFromOffers = item;

        if (SessionManager.getInstance().isLoggedIn()) {
            mainPresenter.addWishListItemFromOffers(item, listner);
        } else {
            NavigationHelper.startLoginRegisterActivity(MainACt.this,false);
        }
    }

    //**********************************
    //****** Home Screen
    //**********************************


    @Override
    public void onBackPressed() {
        // An expanded result sheet is closed first. While the loading overlay is visible, the back
        // key is ignored.
        if (alertManager != null && alertManager.isBottomsheetExpanded()) {
            alertManager.dismissBottomSheet();
        } else if (!(progressLayout.getVisibility() == View.VISIBLE)) {
            super.onBackPressed();
        }
    }

    /**
     * Resets Constants.Unique_Integer_Number to 0. setIntent is not called, so getIntent() keeps
     * returning the intent that created this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Constants.Unique_Integer_Number = 0;
        super.onNewIntent(intent);
    }

    /**
     * Adds hours, minutes and seconds as milliseconds: "1", "30" and "15" give 3600000 + 1800000 +
     * 15000 = 5415000. A non-numeric part throws NumberFormatException, which the callers'
     * JSONException catches do not handle.
     */
    private Long convertToMillis(String hours, String min, String sec) {
        Long hourToMillis = TimeUnit.HOURS.toMillis(Long.valueOf(hours));
        Long minsToMillis = TimeUnit.MINUTES.toMillis(Long.valueOf(min));
        Long secsToMillis = TimeUnit.SECONDS.toMillis(Long.valueOf(sec));

        Long timeToMillis = hourToMillis + minsToMillis + secsToMillis;

        Log.d("Timer", "convertToMillis(" + hours + " : " + min + " : " + sec + " : " + timeToMillis);
        return timeToMillis;
    }

    /**
     * Simple titled alert with an OK button that only closes it.
     */
    public void Alert(String title, String msg) {
        check = new Dialog(MainACt.this, R.style.AppCompatAlertDialogStyle);
        check.setCancelable(true);
        check.requestWindowFeature(Window.FEATURE_NO_TITLE);
        check.setContentView(R.layout.popup_login_error);

        TextView error_head = (TextView) check.findViewById(R.id.error_head);
        TextView text = (TextView) check.findViewById(R.id.error_txt);
        Button okBtnCancel = (Button) check.findViewById(R.id.ok);

        error_head.setText(title);
        text.setText(msg);

        okBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.dismiss();
            }
        });
        check.show();
        check.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns paging to the first page, rebuilds the drawer for the current country, then reloads
     * the home data; the answer empties the list, as after a pull-to-refresh.
     */
    public void appRefreshMethod() {
        swipeIsTrue = true;
        current_page = 1;
        totalPages = 0;
        menuRecyclerAdapter.setmDataSet(mainPresenter.updateDrawerCountry());
        menuRecyclerAdapter.notifyDataSetChanged();

        loadData();
    }

    /**
     * Ends the session, then redraws the header as signed out, resets the badge to 0 and hides the
     * verify bar. The logout event is logged here only if a user id can still be read after
     * logout.
     */
    private void logoutUser() {
        SessionManager.getInstance().logout(MainACt.this);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.successfully_logged_out), Toast.LENGTH_SHORT).show();
        setupLoginSession();
        mCounter.setText("0");
        updatePhoneNumberVerifiedView(false);
        if(SessionManager.getInstance().getLoggedInUserID()!= null) {
            AnalyticEventManager.userLogout(SessionManager.getInstance().getLoggedInUserID());
        }

    }

    /**
     * Counts down 15 minutes in 1-second ticks. Each tick marks the wait as unfinished, and the
     * end marks it complete for onRestart.
     */
    private void startTime() {
        new CountDownTimer(15 * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                conuter_minteus = "not_complete";
            }

            public void onFinish() {
                conuter_minteus = "complete";
            }

        }.start();
    }

    /**
     * Rebuilds the screen when no countdown has run yet or the last one has finished. A return
     * within 15 minutes keeps the current state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (conuter_minteus == null || conuter_minteus.equalsIgnoreCase("complete")) {
            RefreshActivity();
        }

    }

    /**
     * Restarts this screen with CLEAR_TOP and finishes the current instance, so the screen reloads
     * from scratch.
     */
    private void RefreshActivity() {
        Intent intent = new Intent(MainACt.this, MainACt.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        finish();
    }

    /**
     * Logs the launch data as a campaign event when the screen was opened with data.
     */
    private void campaignAnalyticsCall() {
        if (getIntent().getData() != null) {
            GoogleAnalyticsManager.logCampaignEvent(String.valueOf(getIntent().getData()));
        }
    }
    /**
     * loading is set to false before leaving, and any open snackbar is dismissed, so the list can
     * page again when the user comes back.
     */
    public void goToProductDetails(AwokProduct awokProduct) {
        Intent intent = new Intent(MainACt.this, ProductDetailsActivity.class);
        if (snackbar != null) {
            snackbar.dismiss();
        }
        loading = false;
        intent.putExtra("product_id", awokProduct.getId());
        intent.putExtra("clearance", awokProduct.isClearance());
        activity.startActivity(intent);
    }
    public void goToProductDetailsFromOffers(OffersCatModel awokProduct) {
        Intent intent = new Intent(MainACt.this, ProductDetailsActivity.class);
        if (snackbar != null) {
            snackbar.dismiss();
        }
        loading = false;
        intent.putExtra("product_id", awokProduct.getId());
        activity.startActivity(intent);
    }
    /**
     * For example, types "deals" gives the DATA extra "type=deals". The shared SORT_FILTER_OFFERS
     * is cleared before the screen opens.
     */
    public void goToOffersCategoryActivity(String types, String titles) {
        Intent intent = new Intent(MainACt.this, OffersActivity.class);
        intent.putExtra("DATA", "type=" + types);
        intent.putExtra("title", titles);
        intent.putExtra("type", "SP");
        Constants.SORT_FILTER_OFFERS = "";
        startActivity(intent);
    }

    /**
     * Android N and above return only the language, such as "en". Older versions return the full
     * locale string, such as "en_US".
     */
    @SuppressWarnings("deprecation")
    public String getCurrentLocale() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Locale.getDefault().getLanguage();
        } else {
            return getResources().getConfiguration().locale.toString();
        }
    }

    /**
     * Applies the language through ConfigurationManager, then starts a new MainACt with NEW_TASK
     * and CLEAR_TASK, which replaces every activity in the task, this one included.
     */
    protected void setLocale(String langCode) {
        ConfigurationManager.setLocale(langCode);
        Intent refresh = new Intent(this, MainACt.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(refresh);
    }

    //calling home apis
    public void apiCallSaleId() {
        // Fetches the sale id and then the home page for current_page. A failed or unsuccessful
        // call still loads the home page, just without saving a new id.
        final retrofit2.Call<SaleIdResponse> call = RestClient.getAdapter().getSaleId();
        call.enqueue(new retrofit2.Callback<SaleIdResponse>() {

            @Override
            public void onResponse(Call<SaleIdResponse> call, Response<SaleIdResponse> response) {
                if (response.isSuccessful()) {
                    saleID = response.body().oUTPUT.dATA.saleId;
                    UserPrefManager.getInstance().saveUsersSaleID(String.valueOf(saleID));
                    MainACt.this.apiCallHome(MainACt.this.current_page);

                } else {
                    MainACt.this.apiCallHome(MainACt.this.current_page);
                }
            }

            @Override
            public void onFailure(Call<SaleIdResponse> call, Throwable t) {
                MainACt.this.apiCallHome(MainACt.this.current_page);
            }
        });
    }

    /**
     * Loads flash deals into flashDealModelList and the shared flash header values in Constants.
     * The body is turned back into JSON text with Gson and read with org.json. Any JSONException
     * stops parsing and keeps the items added so far.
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
                        // The list is cleared and the adapter notified before the status is
                        // checked, so a non-200 answer leaves the flash strip empty.
                        if (flashDealModelList != null) {
                            flashDealModelList.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                        JSONArray array = data.getJSONArray("ITEMS");

                        JSONObject s_status = jsonObj.getJSONObject("STATUS");
                        int Status = s_status.getInt("CODE");
                        if (Status == 200) {
                            if (array.length() > 0) {
                                // With NEXT_TIMER, the header uses its MESSAGE and TIMER and marks
                                // the timer as active. Without it, the title fills both header
                                // fields and no timer runs.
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
                                    product.setName(array.getJSONObject(i).getString("NAME"));
                                    if (array.getJSONObject(i).has("PRICES")) {
                                        product.setNewPrice(array.getJSONObject(i).getJSONObject("PRICES").getString("PRICE_NEW"));
                                        product.setOldPrice(array.getJSONObject(i).getJSONObject("PRICES").getString("PRICE_OLD"));
                                        product.setPercentage(array.getJSONObject(i).getJSONObject("PRICES").getString("PERCENT"));

                                    }

                                    // The timer parts are stored both as strings and as a total in
                                    // milliseconds from convertToMillis.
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

                                        // When WEB_SALE is "Y", the product gets SSID, UID and
                                        // SKU. Any other value keeps only the SSID, stored as the
                                        // flash sale hash.
                                        if (web_sale.equalsIgnoreCase("Y")) {
                                            product.setSSID(array.getJSONObject(i).getJSONObject("CART_DATA").getString("SSID"));
                                            product.setUID(array.getJSONObject(i).getJSONObject("CART_DATA").getString("UID"));
                                            product.setSKU(array.getJSONObject(i).getJSONObject("CART_DATA").getString("SKU"));
                                        } else {
                                            model.setFlashSaleHash(array.getJSONObject(i).getJSONObject("CART_DATA").getString("SSID"));
                                        }

                                        if (array.getJSONObject(i).has("CART")) {
                                            product.hashKey = (array.getJSONObject(i).getJSONObject("CART").getString("VALUE"));
                                            product.buttonText = (array.getJSONObject(i).getJSONObject("CART").getString("TITLE"));
                                        }
                                    }

                                    if (array.getJSONObject(i).has("POPUP")) {
                                        // The POPUP address gets the user's language appended as
                                        // an alang query parameter.
                                        model.setMflashTermsWebViewURL(array.getJSONObject(i).getString("POPUP") + "?alang="+uManager.getUsersLanguage());
                                    }

                                    if (array.getJSONObject(i).has("TYPE")) {
                                        // equalsIgnoreCase(null) is always false, so only an empty
                                        // TYPE falls back to "PRODUCT".
                                        if (!(array.getJSONObject(i).getString("TYPE").equalsIgnoreCase("")) && !(array.getJSONObject(i).getString("TYPE").equalsIgnoreCase(null))) {

                                            product.setTypeProduct(array.getJSONObject(i).getString("TYPE"));

                                        } else {

                                            product.setTypeProduct("PRODUCT");
                                        }
                                    } else {

                                        product.setTypeProduct("PRODUCT");
                                    }
                                    // getString throws for a missing LINKED_PROD_ID or ID, which
                                    // ends the parse at this item.
                                    product.setId(array.getJSONObject(i).getString("LINKED_PROD_ID"));
                                    model.setFlashID(array.getJSONObject(i).getString("ID"));

                                    model.setProduct(product);
                                    // IMAGE is read without a has() check, so an item without
                                    // IMAGE throws and ends the parse. An empty IMAGE object gives
                                    // an empty image.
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
                                // The flash header values are copied onto movieList's first row,
                                // so that the existing list shows them without a reload.
                                if(movieList.size()>0) {
                                    System.out.println("flash data"+movieList.get(0).getHeader()+" " + movieList.get(0).getActiveFlashHeader()+" " +movieList.get(0).isFlashHeaderTimer()+" " +movieList.get(0).getFlashTimerText());
                                    movieList.get(0).setFlashTimerText(Constants.flashTimerText);
                                    movieList.get(0).setFlashHeaderTimer(Constants.flashActiveTimer);
                                    movieList.get(0).setFlashHeader(Constants.flashTitle);
                                    movieList.get(0).setActiveFlashHeader(Constants.activeFlashTitle);
                                }

                                mAdapter.notifyDataSetChanged();
                            } else {
                                // With no flash items, the header falls back to the title "Flash
                                // Sale" with no timer.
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

            // A failed flash request changes nothing, and the previous flash list stays.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });

    }

    /**
     * Loads one home page and merges it into movieList. It removes the loader row, empties the
     * list after a refresh, reads the update versions, adds the banner and title rows on page 1
     * and then the products. Whatever the outcome, it fetches the offer tabs once while
     * Constants.CALL_OFFERS is false.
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

                        // The loader row is removed only when the list ends with one; loadSpinner
                        // stays set otherwise until the end of this method.
                        if (loadSpinner) {
                            if (movieList.size() > 0 && movieList.get(movieList.size() - 1).isLoader()) {
                                movieList.remove(movieList.size() - 1);
                                mAdapter.notifyDataSetChanged();
                                loadSpinner = false;
                            }

                        }
                        // The first answer after a refresh clears swipeIsTrue, which lets
                        // onLoadMore page again.
                        if (swipeIsTrue) {

                            current_page = 1;
                            movieList.clear();
                            mAdapter.notifyDataSetChanged();
                            swipeIsTrue = false;
                        }


                        HomeModel.HomepageModel homeModel = response.body();
                        // Parsing the raw JSON only validates it; a malformed body ends in the server error alert
                        new JSONObject(json);
                        if (homeModel.getSTATUS().getCODE() == 200) {
                            if (homeModel.getAPI().getMINAPPVERSION() != null) {
                                // Versions are cut to whole numbers, to compare with the dot-free
                                // installed version in showUpdateAlert.
                                apiForceAppVersion = (double) homeModel.getAPI().getMINAPPVERSION().intValue();
                            }

                            if (homeModel.getAPI().getSOFTUPDATEVERSION() != null) {
                                apiAppSoftVersion = (double) homeModel.getAPI().getSOFTUPDATEVERSION().intValue();
                            }
                            isResponseFromApi = true;
                            // The update check runs only for the first status-200 answer of this
                            // screen.
                            if (!isUpdateAlertshown)
                            {
                                showUpdateAlert();
                                isUpdateAlertshown = true;
                            }


                            // Page 1 rebuilds the header rows. An optional event banner row comes
                            // first, and Constants.BANNER_URL, bannerLink and OpenAs are saved for
                            // the offers banner. A title header row carrying the current flash
                            // header values follows.
                            if (current_page == 1) {
                                movieList.clear();
                                mAdapter.notifyDataSetChanged();
                                HomeModel.DATA data = homeModel.getOUTPUT().getDATA();
                                Constants.HEADER_NAME = data.getTITLE();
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
                                    // A banner with broken data is skipped, and the rest of the
                                    // page still loads.
                                    e.printStackTrace();
                                }
                                if (data.getTITLE() != null) {
                                    Constants.HEADING = data.getTITLE();
                                    movieList.add(new AwokProduct(true, data.getTITLE(), null,
                                            Constants.activeFlashTitle, Constants.flashTitle
                                            , Constants.flashTimerText, Constants.flashActiveTimer));
                                }

                            }
                            // A MAXPAGES of 0 or less leaves totalPages unchanged.
                            if (homeModel.getOUTPUT().getNAVIGATION().getMAXPAGES() > 0) {

                                totalPages = homeModel.getOUTPUT().getNAVIGATION().getMAXPAGES();
                            }


                            List<HomeModel.ITEM> homeModelArray = homeModel.getOUTPUT().getDATA().getITEMS();

                            // Each item becomes an AwokProduct. Items without a non-empty
                            // LINKED_PROD_ID are dropped, and missing or empty prices become "0".
                            for (int i = 0, homeModelArrayLength = homeModelArray.size(); i < homeModelArrayLength; i++) {
                                addProduct = true;
                                AwokProduct product = new AwokProduct();
                                product.getHeader();
                                HomeModel.ITEM item = homeModelArray.get(i);

                                product.setShowTimer(false);

                                // IMAGE is read without a null check, so an item without it throws
                                // a NullPointerException here.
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
                                    // The CART TITLE is converted with toString(), so a CART
                                    // without a TITLE throws.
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


                        // Closing steps: stop the spinner, allow paging again, hide the overlay
                        // and, after a 20-minute absence, scroll to the top.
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

                        if(appRefresh){
                            mRecyclerView.smoothScrollToPosition(0);
                            appRefresh = false;
                        }

                    } catch (JSONException e) {
                        // Only the validation parse can throw JSONException here. The retry clears
                        // CALL_OFFERS, so the offer tabs are fetched again as well.
                        e.printStackTrace();
                        progressLayout.setVisibility(View.GONE);
                        AlertHelper.showServerErrorAlert(activity, new AlertHelper.RetryListener() {
                            @Override
                            public void onRetry() {
                                Constants.CALL_OFFERS = false;
                                loadData();
                            }
                        });
                    }

                } else {
                    // A non-2xx answer only shows the HTTP message.
                    Toast.makeText(MainACt.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Offer tabs are fetched once per CALL_OFFERS reset, whatever the outcome of the
                // home answer.
                if (!Constants.CALL_OFFERS) {
                    offersPresenter.fetchOffers();
                    Constants.CALL_OFFERS = true;
                }

            }

            @Override
            public void onFailure(Call<HomeModel.HomepageModel> call, Throwable t) {
                Toast.makeText(MainACt.this, String.valueOf(t), Toast.LENGTH_SHORT).show();
                progressLayout.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
                loading = false;
            }
        });

    }

    /**
     * Page 1 or lower swaps in a new MoviesAdapter over a cleared movieListOffers and restores the
     * grid. Later pages append to the existing list. In both cases the overlay hides and paging is
     * allowed again.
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
     * Loads the tech-mania banner and sections. The sections are appended to techManiaList without
     * clearing it first, and the banner path is joined to a fixed base address.
     */
    public void apiCallTechMania() {
        Call<TechMania> call = RestClient.getAdapter().getTechMania();

        call.enqueue(new Callback<TechMania>() {
            @Override
            public void onResponse(Call<TechMania> call, Response<TechMania> response) {
                if (response.isSuccessful()) {
                    TechMania techMania = response.body();
                    Constants.BANNER_URL_TECHMANIA ="https://store.example/"+techMania.getOUTPUT().getDATA().getBANNER().getIMGPATH();
                    techManiaList.addAll(techMania.getOUTPUT().getDATA().getSECTIONS());
                }
            }

            @Override
            public void onFailure(Call<TechMania> call, Throwable t) {
                // A failed tech-mania request shows the error, and the list keeps whatever it
                // held.
                Toast.makeText(MainACt.this, String.valueOf(t), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Recommendation variant of apiCallHome. The page is sent as ssId, along with the user id
     * ("GUEST" when none is saved), the saved sale id, device, country and currency. Parsing
     * follows apiCallHome, except that versions keep their full value, the banner row has no
     * open-as value, and offer tabs are not fetched from here.
     */
    public void apiCallRecomandationHome(int ssId){

        final String userId = UserPrefManager.getInstance().getUserID() != null && !UserPrefManager.getInstance().getUserID().equals("") ? UserPrefManager.getInstance().getUserID() : "GUEST";

        Call<HomeModel.HomepageModel> call = RestClient.getAdapterRecommandation(true).getRecommendedData(String.valueOf(ssId), userId, ga_id, UserPrefManager.getInstance().getUsersSaleID(),
                device, UserPrefManager.getInstance().getUsersCountry(), UserPrefManager.getInstance().getUsersCurrencyCode(), "20", "no");

        call.enqueue(new Callback<HomeModel.HomepageModel>() {
            @Override
            public void onResponse(Call<HomeModel.HomepageModel> call, Response<HomeModel.HomepageModel> response) {

                if (response.isSuccessful()) {

                    final String responecString = new Gson().toJson(response.body());
                    try {

                        if(loadSpinner) {

                            if (movieList.size() > 0) {
                                if (movieList.get(movieList.size() - 1).isLoader()) {
                                    movieList.remove(movieList.size() - 1);
                                    mAdapter.notifyDataSetChanged();
                                    loadSpinner = false;
                                }
                            }
                        }


                        if (swipeIsTrue) {
                            current_page = 1;
                            movieList.clear();
                            mAdapter.notifyDataSetChanged();
                            swipeIsTrue = false;

                        }

                        HomeModel.HomepageModel inputResponse = response.body();

                        // Only parsed to validate the response; throws JSONException on malformed data
                        JSONObject inputJsonObj = new JSONObject(responecString);
                        if(inputResponse.getSTATUS().getCODE() == 200) {

                            // Double.valueOf keeps the server value as it is, whereas apiCallHome
                            // keeps only the integer part.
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
                            if (current_page == 1) {
                                movieList.clear();
                                mAdapter.notifyDataSetChanged();
                                HomeModel.DATA dataModel = inputResponse.getOUTPUT().getDATA();
                                try{
                                    if(dataModel.getBANNER() != null) {
                                        AwokProduct awokProductBanner = new AwokProduct();
                                        awokProductBanner.setEventBanner(true);
                                        String bannerType = "";
                                        String bannerURL ="";
                                        // These locals hide the bannerLink field, so the offers
                                        // banner's bannerLink and OpenAs stay at what apiCallHome
                                        // last set.
                                        String bannerLink ="";
                                        if(dataModel.getBANNER().getTYPE() != null)
                                            bannerType = dataModel.getBANNER().getTYPE() ;
                                        if(dataModel.getBANNER().getURL() != null)
                                            bannerURL = dataModel.getBANNER().getURL();
                                        if(dataModel.getBANNER().getlINK() != null)
                                            bannerLink = dataModel.getBANNER().getlINK();
                                        AwokProduct.EventBanner banner = new AwokProduct.EventBanner(100, 100, bannerType, bannerURL,"","",bannerLink,"");
                                        awokProductBanner.setEventBanner(banner);
                                        movieList.add(awokProductBanner);
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }

                                if (dataModel.getTITLE() != null) {
                                    Constants.HEADING = dataModel.getTITLE();
                                    movieList.add(new AwokProduct(true, dataModel.getTITLE(), null ,Constants.activeFlashTitle ,Constants.flashTitle ,Constants.flashTimerText ,Constants.flashActiveTimer));
                                }
                            }

                            // A MAXPAGES of 0 or less leaves totalPages unchanged, as in
                            // apiCallHome.
                            if(inputResponse.getOUTPUT().getNAVIGATION().getMAXPAGES() > 0) {
                                totalPages = inputResponse.getOUTPUT().getNAVIGATION().getMAXPAGES();
                            }
                            List<HomeModel.ITEM> productObjects = inputResponse.getOUTPUT().getDATA().getITEMS();


                            for (int i = 0; i < productObjects.size(); i++) {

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

                                if(model.getPRICES() != null && model.getPRICES().getPRICENEW() != null) {
                                    if(model.getPRICES().getPRICENEW().equalsIgnoreCase("")) {
                                        awokProducts.setNewPrice("0");
                                    } else {
                                        awokProducts.setNewPrice(model.getPRICES().getPRICENEW());
                                    }
                                } else {
                                    awokProducts.setNewPrice("0");
                                }

                                if(model.getPRICES() != null && model.getPRICES().getPRICEOLD() != null) {
                                    if(model.getPRICES().getPRICEOLD().equalsIgnoreCase("")) {
                                        awokProducts.setOldPrice("0");
                                    } else {
                                        awokProducts.setOldPrice(model.getPRICES().getPRICEOLD());
                                    }
                                } else {
                                    awokProducts.setOldPrice("0");
                                }

                                if(model.getPRICES() != null && model.getPRICES().getPERCENT() != null) {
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


                        // Same closing steps as apiCallHome: stop the spinner, allow paging, hide
                        // the overlay and scroll to the top after a long absence.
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
                        if(appRefresh) {

                            mRecyclerView.smoothScrollToPosition(0);
                            appRefresh = false;
                        }
                    } catch (JSONException ex) {
                        // Only the validation parse throws JSONException here, and the retry
                        // reloads everything through loadData.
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

                    Toast.makeText(MainACt.this, response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<HomeModel.HomepageModel> call, Throwable t) {
                Toast.makeText(MainACt.this, String.valueOf(t), Toast.LENGTH_SHORT).show();
                progressLayout.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
                loading = false;
            }

        });
    }


    /**
     * Undoes the registrations made in onCreate and drops pending popup and refresh posts, so that
     * no callback reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        offerHandler.removeCallbacksAndMessages(null);
        if (mHandler != null) {
            mHandler.removeCallbacks(m_Runnable);
        }
    }

    /**
     * Wishlist success for a home product. The listener is told first, and then the product is
     * marked as added.
     */
    @Override
    public void onAddWishListItemSuccess(Response<WishListModel.FetchWishList> response, AddToWishList addToWishListView, AwokProduct awokProduct) {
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

    /**
     * Wishlist failure. The listener is told, and a failure sheet shows the message or a generic
     * server error.
     */
    @Override
    public void onAddWishListItemFailure(AddToWishList view, String errorMessage) {

        view.addToWishListFailed();
        AlertHelper.AddToCartBottomSheetContent alertModel = new AlertHelper.AddToCartBottomSheetContent();
        alertModel.isFailure = true;
        alertModel.message = errorMessage == null  ? getResources().getString(R.string.server_error_occured) : errorMessage;
        alertManager.showAddToCartBottomSheet(alertModel, this);
    }


    /**
     * Lists sortedArrayTitle. Picking an entry shows the sort label, resets paging, clears the
     * offers list and requests page 1 with sort_by set to the option's value. Offline, a snackbar
     * offers a retry that reopens this dialog.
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

                Constants.SORT_TITLE = sortedArray.get(position).getTITLE();
                tvSort.setVisibility(View.VISIBLE);
                tvSort.setTypeface(tvSort.getTypeface(), Typeface.BOLD);
                tvSort.setText(getString(R.string.sorting_by) + " " + Constants.SORT_TITLE);


                current_page = 1;
                totalPages = 0;
                loadSpinner = false;


                movieListOffers.clear();
                movieAdapter.notifyDataSetChanged();

                // The chosen value is stored in the shared Constants field, and the query below
                // reads it from there.
                Constants.SORT_FILTER_OFFERS = sortedArray.get(position).getVALUE();

                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {

                    if(snackbar != null) {
                        if(snackbar.isShown()) {
                            snackbar.dismiss();
                        }
                    }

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


                // The dialog closes in both branches.
                filterDialog.dismiss();


            }
        });



        filterDialog.show();

        filterDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Shows the filter groups and their sub-options. Expanding a group with no options, or
     * clicking a child, applies that filter: it sets the filter label, resets paging, clears the
     * offers list and requests page 1 with the group's section and the child's category.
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

                    // The group's key becomes Constants.SECTION_KEY, so the query below uses it as
                    // the parameter name, and the category value is emptied.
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

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id ) {

                progressLayout.setVisibility(View.VISIBLE);

                Constants.SECTION_TITLE = filteredArray.get(groupPosition).getTITLE();
                Constants.CATEGORY_ID_TITLE = expandableListDetail.get(filteredArrayTitle.get(groupPosition)).get(childPosition).getTITLE();
                tvFilter.setTypeface(tvFilter.getTypeface(), Typeface.BOLD);

                // A child titled "All" (any case) labels the filter with the group's title instead
                // of its own.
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
                // The child's key and value replace CATEGORY_ID_KEY and CATEGORY_ID_VALUE, so
                // later page requests in onLoadMore keep this category.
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
                // Returning false leaves the list's default click handling in place.
                return false;
            }
        });


        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                progressLayout.setVisibility(View.VISIBLE);


                // The same empty-group rule as the expand listener, keyed by the clicked position.
                // It sets SECTION_KEY but reuses the current SECTION_VALUE.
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


    /**
     * Returns the text after "dp-" up to the next '/', or, if there is none, up to the next '?'.
     * "x/dp-123/y" gives "123", and "x/dp-123?u=1" gives "123" and saves "u=1" as UTM data. A '/'
     * anywhere after the id, even in the query, is checked first. Without "dp-" it returns an
     * empty string.
     */
    private String getDataFromDeepLink(String data) {

        String mData= "";
        if(data.indexOf("dp-") <0){
            return "";
        }
        mData = data.substring(data.indexOf("dp-")+3,data.length());
        if(mData.contains("/")){
            mData = data.substring(data.indexOf("dp-")+3,data.indexOf('/',data.indexOf("dp-")+3));
        }else if(mData.contains("?")){ //UTM tracking
            Long utmInitTime = Calendar.getInstance().getTimeInMillis();
            DataManager.getInstance().saveUTMTimeStamp(utmInitTime);
            DataManager.getInstance().saveUTMSource(mData.substring(mData.indexOf('?')+1,mData.length()));
            mData = data.substring(data.indexOf("dp-")+3,data.indexOf('?',data.indexOf("dp-")+3));
        }
        return mData;
    }

    /**
     * Same parsing for "section/", whose 8 characters are skipped: "x/section/deals/" gives
     * "deals". Without "section/" it returns an empty string.
     */
    private String getSectionNameFromDeepLink(String data) {

        String mData= "";
        if(data.indexOf("section/") <0){
            return "";
        }
        mData = data.substring(data.indexOf("section/")+8,data.length());
        if(mData.contains("/")){
            mData = data.substring(data.indexOf("section/")+8,data.indexOf('/',data.indexOf("section/")+8));
        }else if(mData.contains("?")){ //UTM tracking
            Long utmInitTime = Calendar.getInstance().getTimeInMillis();
            DataManager.getInstance().saveUTMTimeStamp(utmInitTime);
            DataManager.getInstance().saveUTMSource(mData.substring(mData.indexOf('?')+1,mData.length()));
            mData = data.substring(data.indexOf("section/")+8,data.indexOf('?',data.indexOf("section/")+8));
        }
        return mData;
    }



    /*
    * Popup
    * */
    public void offerDialog(){
        // Builds and shows the offer popup from the remote-config strings. The popup is not shown
        // while the activity is finishing, and a BadTokenException is logged instead of thrown.
        // When SHOW_OFFER_ALERT is "false" and the term is "mints", the popup closes itself after
        // INTERVAL_VAL minutes.
        offerDialog = new Dialog(this,R.style.AppCompatAlertDialogStyle);
        offerDialog.setCancelable(true);
        offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        offerDialog.setContentView(R.layout.dialog_offer_popup);

        AppController.getInstance();
        appData = AppController.getFbLocalizeMap();
        if(appData !=null){
             offerPopupAlert1 = appData.getLocalMap("popup_alert1");
             offerPopupAlert2 = appData.getLocalMap("popup_alert2");
             offerPopupAlert3 = appData.getLocalMap("popup_alert3");
             offerPopupMsg = appData.getLocalMap("popup_msg");
             offerPopupBtnTitle = appData.getLocalMap("button_title");
             offerPopupImgURL = appData.getLocalMap("image_url");
        }


        Button buttonCancel = (Button) offerDialog.findViewById(R.id.btn_dialog_offer_popup);
        TextView title = (TextView) offerDialog.findViewById(R.id.tv_dialog_offer_popup_main1);
        TextView title2 = (TextView) offerDialog.findViewById(R.id.tv_dialog_offer_popup_main2);
        TextView title3 = (TextView) offerDialog.findViewById(R.id.tv_dialog_offer_popup_main3);
        TextView txtMessage = (TextView) offerDialog.findViewById(R.id.tv_dialog_offer_popup_msg);
        ImageView dialogIV = (ImageView) offerDialog.findViewById(R.id.iv_dialog_offer_popup);
        RelativeLayout rLayout = (RelativeLayout) offerDialog.findViewById(R.id.rl_dialog_offer_popup);



        title.setText(offerPopupAlert1);
        title2.setText(offerPopupAlert2);
        title3.setText(offerPopupAlert3);
        txtMessage.setText(offerPopupMsg);
        buttonCancel.setText(offerPopupBtnTitle);
        // Picasso shows the placeholder both while the image loads and when loading fails.
        Picasso.get().load(offerPopupImgURL)
                .fit().placeholder(R.drawable.no_image_placeholder)
                .error(R.drawable.no_image_placeholder)
                .noFade()
                .into(dialogIV);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offerDialog.dismiss();
            }
        });



        if (!activity.isFinishing()) {
            try {
                offerDialog.show();
            }catch (WindowManager.BadTokenException e){
                Log.e("WindowManagerBad ",e.toString());
            }
        }

        offerDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        if(Constants.SHOW_OFFER_ALERT.equalsIgnoreCase("false")) {

            if(Constants.INTERVAL_TERM.equalsIgnoreCase("mints")){

                // auto-dismiss the popup after the configured number of minutes
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        offerDialog.dismiss();
                    }
                }, Integer.valueOf(Constants.INTERVAL_VAL)*60000);

            }
        }

    }

    /**
     * Empty event type. onMessageEvent receives it and does nothing.
     */
    public static class MessageEvent {

    }

    /*
    * Subscribe messages
    * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {


    }


    /*
    * Subscribe offer values
    * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOffersValue(OffersValue mValue) {

        // Selects the offer tab whose value matches the event, ignoring case. offersList has
        // entries only after onOffersFetched has created offersAdapter.
        for(int k=0; k<offersList.size(); k++){

            if(offersList.get(k).VALUE.equalsIgnoreCase(mValue.offersValue)){
                offersAdapter.setBannerPosition(k,mValue.offersValue);
                offersRV.scrollToPosition(k);
                break;
            }
        }

    }


    /**
     * Interface callbacks with no action on this screen.
     */
    @Override
    public void onAddWishListItemFailureFromBannerProducts(BannerProductsActivity.AddToWishList mListener, String data) {

    }

    @Override
    public void onAddWishListItemSuccessFromBannerProducts(Response<WishListModel.FetchWishList> response, BannerProductsActivity.AddToWishList mListener, ITEM item) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onFetchOffersFailed(String response) {
    }

    @Override
    public void showMaintaince() {
    }

    /*
    * Flash Deals Callback, parses the flash deals
    * from the api and shows them in Main Activity
    * */

    public class FlashDealsCallback extends AsyncCallback {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onTaskCancelled() {

        }

        /**
         * Parses a flash-deals string the same way as apiCallFlash: it clears the list, sets the
         * shared header values, builds one FlashDealModel per item and updates the first home row.
         * A JSONException keeps the items parsed so far.
         */
        @Override
        public void onTaskComplete(String mData) {
            try {
                JSONObject data = new JSONObject(mData);
                JSONObject output = data.getJSONObject("OUTPUT");
                JSONObject dataObj = output.getJSONObject("DATA");
                if(flashDealModelList!=null) {
                    flashDealModelList.clear();
                }
                mAdapter.notifyDataSetChanged();

                JSONArray itemsArray = dataObj.getJSONArray("ITEMS");

                // The list is cleared before the status is read, so a non-200 answer leaves the
                // flash strip empty.
                int respCode = data.getJSONObject("STATUS").getInt("CODE");
                if (respCode == 200) {

                    if (itemsArray.length() > 0) {
                        if (dataObj.has("NEXT_TIMER")) {
                            Constants.activeFlashTitle = dataObj.getString("TITLE");
                            Constants.flashTitle = dataObj.getJSONObject("NEXT_TIMER").getString("MESSAGE");
                            Constants.flashTimerText = dataObj.getJSONObject("NEXT_TIMER").getString("TIMER");
                            Constants.flashActiveTimer = true;
                        } else {
                            Constants.activeFlashTitle = dataObj.getString("TITLE");
                            Constants.flashTitle = dataObj.getString("TITLE");
                            Constants.flashTimerText = "";
                            Constants.flashActiveTimer = false;
                        }

                        for (int i = 0; i < itemsArray.length(); i++) {

                                FlashDealModel flashDealModel = new FlashDealModel();

                                AwokProduct awokMovie = new AwokProduct();
                                awokMovie.setName(itemsArray.getJSONObject(i).getString("NAME"));

                                if (itemsArray.getJSONObject(i).has("PRICES")) {
                                    awokMovie.setNewPrice(itemsArray.getJSONObject(i).getJSONObject("PRICES").
                                            getString("PRICE_NEW"));
                                    awokMovie.setOldPrice(itemsArray.getJSONObject(i).getJSONObject("PRICES").
                                            getString("PRICE_OLD"));
                                    awokMovie.setPercentage(itemsArray.getJSONObject(i).getJSONObject("PRICES").
                                            getString("PERCENT"));
                                }

                                if (itemsArray.getJSONObject(i).has("TIMER")) {
                                    flashDealModel.setFlashTimerHrs(itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                            getString("H"));
                                    flashDealModel.setFlashTimerMin(itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                            getString("I"));
                                    flashDealModel.setFlashTimerSec(itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                            getString("S"));
                                    flashDealModel.setFlashTimerInMillis(convertToMillis(itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                                    getString("H"),
                                            itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                                    getString("I"),
                                            itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                                    getString("S")));

                                }
                                if (itemsArray.getJSONObject(i).has("IMAGE")) {
                                    flashDealModel.setFlashProductImage(itemsArray.getJSONObject(i).getJSONObject("IMAGE").
                                            getString("SRC"));
                                }
                            flashDealModel.setFlashProductState(itemsArray.getJSONObject(i).getString("STATE"));
                                String webSale = itemsArray.getJSONObject(i).getString("WEB_SALE");
                                flashDealModel.setMflashWebSale(webSale);
                            if (itemsArray.getJSONObject(i).has("SALE_TIME_MSG")) {
                                flashDealModel.setFlashSaleTimeMessage(itemsArray.getJSONObject(i).getString("SALE_TIME_MSG"));
                            }
                                if (itemsArray.getJSONObject(i).has("CART_DATA")) {

                                    if (webSale.equalsIgnoreCase("Y")) {
                                        awokMovie.setSSID(itemsArray.getJSONObject(i).getJSONObject("CART_DATA").
                                                getString("SSID"));
                                        awokMovie.setUID(itemsArray.getJSONObject(i).getJSONObject("CART_DATA").
                                                getString("UID"));
                                        awokMovie.setSKU(itemsArray.getJSONObject(i).getJSONObject("CART_DATA").
                                                getString("SKU"));

                                    } else {
                                        flashDealModel.setFlashSaleHash(itemsArray.getJSONObject(i).getJSONObject("CART_DATA").
                                                getString("SSID"));
                                    }
                                    if (itemsArray.getJSONObject(i).has("CART")) {
                                        awokMovie.hashKey = itemsArray.getJSONObject(i).getJSONObject("CART").
                                                getString("VALUE");
                                        awokMovie.buttonText = itemsArray.getJSONObject(i).getJSONObject("CART").
                                                getString("TITLE");
                                    }

                                }
                                if (itemsArray.getJSONObject(i).has("POPUP")) {
                                    flashDealModel.setMflashTermsWebViewURL(itemsArray.getJSONObject(i).getString("POPUP") + "?alang=" + uManager.getUsersLanguage());

                                }

                                // An empty TYPE maps to "PRODUCT", because the null comparison is
                                // never true; this gives the same result as apiCallFlash.
                                if (itemsArray.getJSONObject(i).has("TYPE")) {
                                    if (itemsArray.getJSONObject(i).getString("TYPE").equalsIgnoreCase("") ||
                                            itemsArray.getJSONObject(i).getString("TYPE").equalsIgnoreCase(null)) {
                                        awokMovie.setTypeProduct("PRODUCT");
                                    } else {
                                        awokMovie.setTypeProduct(itemsArray.getJSONObject(i).getString("TYPE"));

                                    }


                                } else {
                                    awokMovie.setTypeProduct("PRODUCT");
                                }
                                awokMovie.setId(itemsArray.getJSONObject(i).getString("LINKED_PROD_ID"));
                                flashDealModel.setFlashID(itemsArray.getJSONObject(i).getString("ID"));
                                flashDealModel.setProduct(awokMovie);

                                // As in apiCallFlash, an item without IMAGE throws here and ends
                                // the parse.
                                if (itemsArray.getJSONObject(i).getJSONObject("IMAGE").length() == 0) {
                                    awokMovie.setImg("");
                                } else {
                                    if (itemsArray.getJSONObject(i).getJSONObject("IMAGE").has("SRC")) {
                                        awokMovie.setImg(itemsArray.getJSONObject(i).getJSONObject("IMAGE").getString("SRC"));
                                    } else {
                                        awokMovie.setImg("");
                                    }
                                }

                                flashDealModelList.add(flashDealModel);


                        }
                            // The header values are copied onto the first home row so the current
                            // list shows them.
                            if(movieList.size()>0){
                                System.out.println("flash data"+movieList.get(0).getHeader() + " "+ movieList.get(0).getActiveFlashHeader()+ " "+ movieList.get(0).isFlashHeaderTimer() + " "+movieList.get(0).getFlashTimerText());


                                    movieList.get(0).setFlashTimerText(Constants.flashTimerText);
                                    movieList.get(0).setFlashHeaderTimer(Constants.flashActiveTimer);
                                    movieList.get(0).setFlashHeader(Constants.flashTitle);
                                    movieList.get(0).setActiveFlashHeader(Constants.activeFlashTitle);

                            }
                            mAdapter.notifyDataSetChanged();
                    }
                    else
                    {

                        // With no flash items, the header falls back to the title "Flash Sale"
                        // with no timer.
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
}
