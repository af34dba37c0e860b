package com.telrenia.store.activities.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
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
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.telrenia.store.Adapters.MainAdapter;
import com.telrenia.store.Adapters.MoviesAdapter;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.Adapters.TechManiaAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.TechMania.SECTION;
import com.telrenia.store.R;
import com.telrenia.store.Util.AWOKRealTimeDatabase;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BannerProductsActivity;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.cart.CartActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersPresenter;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.inbox.NotificationCentreActivity;
import com.telrenia.store.activities.main.adapters.MenuRecyclerAdapter;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.activities.products.product_details.ProductDetailsPresenter;
import com.telrenia.store.activities.products.product_details.ProductDetailsView;
import com.telrenia.store.activities.search.search.SearchCategoryActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Home screen activity. It implements several view and callback interfaces so its presenters and
 * adapters can call back into it. Which feed it shows (HOME, OFFERS or TECHMANIA) follows the
 * shared Constants.HOME_OR_OFFERS value.
 */
public class MainACt extends BaseActivity implements FireBaseRemoteConfigHelper.showMaintaince, MainView,
        View.OnClickListener, OffersView, OffersDataView, OffersAdapter.OffersCallBack, ProductImagesAdpater.itemSelect {

    private ImageView image_chat;
    private Boolean loadSpinner;
    public RelativeLayout progressLayout;
    BottomSheetDialog mBottomSheetDialog;
    BottomSheetDialog productBottomSheet;
    public Button mCounter;
    private ImageView logoutIV;
    private CircleImageView profileIV, civ_notifications;
    TextView tv_name_header, tv_signup;
    private View replaceFragment;
    View verticalDivider;
    private RelativeLayout rl_cart;
    private LinearLayout ll_productSearch;
    private ImageView civ_drawer_menu;
    private static String recommentationValue;
    CartBAL cartBAL;
    private int current_page;
    public boolean loading;
    private ArrayList<FlashDealModel> flashDealModelList;
    private Boolean swipeIsTrue;
    private long totalPages;

    private MainPresenter mainPresenter;
    public List<AwokProduct> movieList;
    public List<OffersDataModel.ITEM> movieListOffers;
    public List<SECTION> techManiaList;
    // cashed information
    SharedPreferences mSharedPrefs;
    SharedPreferences startupPrefs;

    public RecyclerView mRecyclerView;
    private RecyclerView offersRV;

    // Used to display views and load grid data
    private GridLayoutManager mLayoutManager;
    public BroadcastReceiver mMessageReceiver;
    private MainAdapter mAdapter;
    private MoviesAdapter movieAdapter;
    private TechManiaAdapter techManiaAdapter;
    OffersAdapter offersAdapter;
    private SwipeRefreshLayout swipeContainer;
    public static DrawerLayout mDrawerLayout;
    Activity activity;
    TextView txtVerifyPhoneNumber;
    TextView tv_looking_for;
    ImageView imgPhoneNumber;
    ImageView ivBannerOffers;
    LinearLayout layoutPhoneNumber;
    TextView tvFilter, tvSort;
    LinearLayout llSort, llFilter;
    LinearLayout llTagFilterSortTag;
    LinearLayout filterSort;

    // Menu Navigation

    private RecyclerView menuRecycler;
    public MenuRecyclerAdapter menuRecyclerAdapter;
    NavigationView navigationView;

    FireBaseRemoteConfigHelper appData;
    String offerPopupAlert1, offerPopupAlert2, offerPopupAlert3, offerPopupMsg, offerPopupBtnTitle, offerPopupImgURL;

    OffersPresenter offersPresenter;
    OffersPresenter offersDataPresenter;
    String OpenAs;
    String bannerLink;
    String displayName;
    String userId = "";
    private String advertising_id;
    UserPrefManager uManager;
    ArrayList<String> sortedArrayTitle;
    ArrayList<String> filteredArrayTitle;
    String data;
    ArrayList<OffersAPIResponse.OFFER> offersList;

    boolean shoudlNavigateToCheckout;

    private int screenPitch;
    private String sectionNameFromDeepLink;
    private ProductDetailsView productDetailsView;
    ProductDetailsPresenter productDetailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so it covers all of the setup. Every exit from
        // this method must stop it, which is why the early finish below stops it before returning.
        Trace myTrace = FirebasePerformance.startTrace("OnCreateTrace");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_act);


        activity = this;

        // Only local broadcasts whose action is exactly "custom-message" reach this receiver, so
        // any sender must use the same string.
        LocalBroadcastManager.getInstance(activity).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));

        // These are static values shared with other screens. Setting HOME here, before the feed
        // branch further down reads it, makes the home feed the starting mode.
        Constants.HOME_OR_OFFERS = "HOME";
        Constants.MAIN_CAT_OR_NAV_CAT = "MAIN";

        // Call the FB Remote config to get the Remote Config via AppController
        AppController.getInstance().initFBRemoteConf(this);

        // Remote config may not have a localize map yet. In that case the popup strings stay null.
        appData = AppController.getInstance().getFbLocalizeMap();
        if (appData != null) {
            offerPopupAlert1 = appData.getLocalMap("popup_alert1");
            offerPopupAlert2 = appData.getLocalMap("popup_alert2");
            offerPopupAlert3 = appData.getLocalMap("popup_alert3");
            offerPopupMsg = appData.getLocalMap("popup_msg");
            offerPopupBtnTitle = appData.getLocalMap("button_title");
            offerPopupImgURL = appData.getLocalMap("image_url");
        }

        mainPresenter = new MainPresenter(this, this);
        // The activity implements both OffersView and OffersDataView. The casts decide which of
        // the two views each presenter receives, giving one presenter for offers and one for
        // offers data.
        offersPresenter = new OffersPresenter((OffersView) this, (Context) this);
        offersDataPresenter = new OffersPresenter((OffersDataView) this, (Context) this);

        // Register Home page to EventBus

        EventBus.getDefault().register(this);

        // Only the exact value "en" is reported as EN. Every other language value is reported as
        // AR.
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
        // The launch URI goes to Adjust for attribution before any routing below decides where the
        // link leads.
        Adjust.appWillOpenUrl(deepLinkUri, this);

        if (action != null) {
            if (Intent.ACTION_VIEW.equalsIgnoreCase(action)) {

                try {

                    Uri uri = intent.getData();
                    // Precedence for a VIEW link: a product link is forwarded to
                    // ProductDetailsActivity with the same URI and action, a section link is
                    // stored for later, and anything else is treated as a "pq" link.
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
                        // Flag 0 is Base64.DEFAULT. A missing or malformed "pq" throws, and that
                        // lands in the catch below.
                        byte[] decodedBytes = Base64.decode(imeiEncrypt, 0);
                        // The decoded bytes are read with the platform default charset.
                        String decodedString = new String(decodedBytes);

                        productDetailsPresenter = new ProductDetailsPresenter(productDetailsView, this);
                        productBottomSheet = new BottomSheetDialog(this);
                        View sheetView = getLayoutInflater().inflate(R.layout.layout_home_product_bottom_sheet, null);
                        productBottomSheet.setContentView(sheetView);
                        initProductSheet(sheetView, decodedString);

                    }


                } catch (Exception e) {

                    // Any failure while routing the deep link is only logged, so the home screen
                    // still finishes loading.
                    e.printStackTrace();
                }

            }
        }


        mainPresenter.fetchWishList();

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

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter popup opens only when filter titles exist and the spinner is not
                // loading. The sort guard below follows the same rule.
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


        ivBannerOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // OpenAs is compared case-insensitively against WEBVIEW, API and SECTION. Any
                // other value, or a null or empty bannerLink, makes the tap do nothing.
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
                            // Only the first offer whose VALUE matches the link is highlighted and
                            // scrolled to. If nothing matches, the tap has no effect.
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



        cartBAL = new CartBAL();


        // The extra defaults to false when the launching intent does not set it.
        shoudlNavigateToCheckout = getIntent().getBooleanExtra("go_to_check_out", false);

        // Every launch that carries a URI records when it arrived and its query part as the UTM
        // source.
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

        mBottomSheetDialog = new BottomSheetDialog(this);

        if (uManager.getUsersLanguage().equals("en")) {
            /*set user property for analytics*/
            FirebaseAnalytics.getInstance(activity).setUserProperty("language", "EN");

        } else {
            FirebaseAnalytics.getInstance(activity).setUserProperty("language", "AR");
        }
        @SuppressLint("InflateParams") View sheetView = getLayoutInflater().inflate(R.layout.post_registration_bottom_sheet_layout, null);
        replaceFragment = findViewById(R.id.gender_text_view);

        mBottomSheetDialog.setContentView(sheetView);
        // The post-registration sheet is shown only when the launching intent marks a new user.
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

        // When the launcher starts this activity while a task already exists beneath it, the
        // activity finishes so the user returns to that task instead of getting a second home
        // screen. Deep-link routing and the sheet setup above have already run at this point.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            myTrace.stop();
            return;


        }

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
        mSharedPrefs = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);

        // The Google Analytics user id is set only for a logged-in session.
        if (SessionManager.getInstance().isLoggedIn()) {
            GoogleAnalyticsManager.setUserID(SessionManager.getInstance().getLoggedInUserID());
        }

        //Track ScreenView
        GoogleAnalyticsManager.logScreenView("Home Screen");

        AnalyticEventManager.logSetScreenName(Trackingconstants.homePage, MainACt.this);

        // Used to get the persisted data
        startupPrefs = getSharedPreferences("STARTUP_PREFS", MODE_PRIVATE);
        txtVerifyPhoneNumber.setText(getString(R.string.verify_number));
        tv_looking_for.setText(R.string.looking_for);


        campaignAnalyticsCall();

        advertising_id = mSharedPrefs.getString(getResources().getString(R.string.advertising_id), null);
        advertising_id = Utilities.fetchAdvertisingId();

        recommentationValue = AWOKRealTimeDatabase.fetchRecomdationValue(this, this);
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
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The menu is rebuilt from the presenter each time the drawer closes, so the next opening
        // shows the current items.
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
        if (null != navigationView) {
            // All header views come from the navigation view's first header, at index 0.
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

        mSharedPrefs = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        // On first launch this seeds the category key with an empty string and its status with
        // true. Values that already exist are left untouched.
        if (!mSharedPrefs.contains(Constants.APP_CAT_KEY)) {
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            editor.putString(Constants.APP_CAT_KEY, "");
            editor.putBoolean(Constants.APP_CAT_KEY_STATUS, true);
            editor.apply();
        }
        // The header shows a signed-in state whenever a user id is stored in preferences,
        // regardless of SessionManager.
        if (mSharedPrefs.contains(Constants.USER_ID_PREFS)) {
            logoutIV.setVisibility(View.VISIBLE);
            // "Guest" is used only when the key is absent. A stored empty name falls through to
            // the email below.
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
        Trace myTraceHome = FirebasePerformance.getInstance().newTrace("Trace-HomeActivity");
        myTraceHome.start();
        myTraceHome.stop();


        // A tap on the name only opens login for a logged-out user. For a logged-in user it does
        // nothing.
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
                // This entry point passes true, while the name header and the other login entry
                // points pass false.
                NavigationHelper.startLoginRegisterActivity(MainACt.this, true);

            }
        });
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
        // The refresh spinner travels from 0 to 250 pixels below the top.
        swipeContainer.setProgressViewOffset(false, 0, 250);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer.setRefreshing(true);

                if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("HOME")) {
                    swipeIsTrue = true;
                    // Resetting current_page to 1 and totalPages to 0 blocks the scroll listener
                    // from loading more pages until a page count of at least 2 is stored. That
                    // check needs totalPages >= current_page.
                    current_page = 1;
                    totalPages = 0;
                    movieList.clear();
                    mAdapter.notifyDataSetChanged();
                    loadData();
                    mainPresenter.updateUserInfo();
                } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("OFFERS")) {
                    // An offers refresh clears any section and category filter and asks for the
                    // unfiltered type only, matching the "showing all" label.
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
                    // The tech mania list is not reloaded on pull. The spinner is only stopped.
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                }
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(
                android.R.color.holo_red_light);

        mAdapter = new MainAdapter(this, movieList, flashDealModelList);
        techManiaAdapter = new TechManiaAdapter(this,techManiaList);
        mRecyclerView.setHasFixedSize(false);

        // Check the width of the screen and setting span size accordingly
        if (screenPitch > 8) {
            mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        } else {
            mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        }
        // The grid uses 3 columns when screenPitch is above 8, otherwise 2. View types 2, 3, 4 and
        // 6 span the full row, while type 1 takes a single cell, so product cards sit 2 or 3 per
        // row.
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
        // The cast below assumes the item animator is a SimpleItemAnimator. Turning off change
        // animations makes item updates rebind in place without a cross-fade.
        mRecyclerView.setLayoutManager(mLayoutManager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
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
                // The button fades in once item 12 is visible and fades out when the first visible
                // item is 6 or less. The gap between the two thresholds keeps it from flickering
                // on small scrolls.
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
                // Visibility changes only when the 500 ms fade ends. The button starts visible, so
                // the first scroll near the top fades it out.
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
                // onLoadMore returns, and while it is true no further page is requested.
                if (!loading) {
                    // used to evaluate the amount of content that has been called and to set the flag to true
                    if ((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + pastVisiblesItems + 4)) {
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

        // This runs the same mode-dependent load as a pull-to-refresh, using the mode set at the
        // top of this method.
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

        // The trace stops here on the normal path. The early-finish path stops it separately.
        disableNavigationViewScrollbars(navigationView);
        myTrace.stop();

    }


}
