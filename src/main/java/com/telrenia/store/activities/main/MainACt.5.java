package com.telrenia.store.activities.main;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.FireBaseDatabaseHelper;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.BannerProducts.ITEM;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.ContactActivity;
import com.telrenia.store.activities.MyCards;
import com.telrenia.store.activities.address.ShippingAddressActivity;
import com.telrenia.store.activities.categories_offers.CategoriesOffersActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.feedback.FeedbackListActivity;
import com.telrenia.store.activities.inbox.NotificationCentreActivity;
import com.telrenia.store.activities.inbox.OnNotificationReceived;
import com.telrenia.store.activities.main.adapters.MenuRecyclerAdapter;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;
import com.telrenia.store.activities.settings.SettingsActivity;
import com.telrenia.store.activities.wishlist.WishListActivity;
import com.telrenia.store.event_bus.SignedIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen with the navigation drawer. It also runs add-to-cart and wishlist requests that can
 * be interrupted by a login and then resumed from onSignIn.
 */
public class MainACt extends BaseActivity implements FireBaseRemoteConfigHelper.showMaintaince, MainView, View.OnClickListener, OffersView, OffersDataView, OffersAdapter.OffersCallBack, ProductImagesAdpater.itemSelect {

    /**
     * Static and shared by all instances; menu branches close the drawer through it.
     */
    public static DrawerLayout mDrawerLayout;

    SharedPreferences mSharedPrefs;

    public boolean goForward = true;

    String userId = "";

    DataManager manager;

    AlertHelper alertManager;

    CartBAL cartBAL;
    public RelativeLayout progressLayout;
    LinearLayout layoutPhoneNumber;
    TextView tv_name_header;

    private CircleImageView profileIV;
    UserPrefManager uManager;
    private RecyclerView menuRecycler;
    public MenuRecyclerAdapter menuRecyclerAdapter;
    Dialog logoutDialog;
    private MainPresenter mainPresenter;
    /**
     * Kept as fields so onSignIn can reuse the listeners of the add that started the login.
     */
    public AddToCartListner mListner;
    public AwokProduct productAddedToCart;
    public OffersDataModel.ITEM productAddedToCartFromOffers;
    public Button mCounter;
    public AddToWishList wListner;
    String data;
    boolean updateApp;

    /**
     * Not strictly one callback per attempt. See the login path in addToCart, where a failure can
     * be followed by a success after sign-in.
     */
    public interface AddToCartListner {
        void addedToCart();

        void addToCartFailed();
    }

    @Override
    public void onNavItemClicked(String title, boolean isToggleButton) {

        // The account submenu opens only from the toggle button. The same title without the toggle
        // falls through to the switch, which has no case for it.
        if (isToggleButton && title.equalsIgnoreCase("my_account")) {
            menuRecyclerAdapter.setmDataSet(mainPresenter.getMyAccountMenu());
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                    menuRecycler.getContext(), R.anim.layout_animation_slide_from_right);
            menuRecycler.setLayoutAnimation(controller);
            menuRecyclerAdapter.notifyDataSetChanged();
            menuRecycler.scheduleLayoutAnimation();
        }

        // Restores the main menu with a slide from the opposite side. Title matching above is
        // case-insensitive, but the switch below is case-sensitive.
        if (title.equalsIgnoreCase("back")) {
            Context context = menuRecycler.getContext();
            menuRecyclerAdapter.setmDataSet(mainPresenter.getMainMenuItems());
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                    context, R.anim.layout_animation_slide_from_left);
            menuRecycler.setLayoutAnimation(controller);
            menuRecycler.scheduleLayoutAnimation();
            menuRecyclerAdapter.notifyDataSetChanged();
        }

        // Unknown titles do nothing and leave the drawer open.
        switch (title) {
            case "app_update":
                // When updateApp is false, the tap is ignored and the drawer stays open.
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
            case "lang":
                // Toggle between the two languages: any stored value other than "en" switches to
                // "en". The offers and timer flags and HOME_OR_OFFERS are reset before the locale
                // changes.
                if (uManager.getUsersLanguage().equals("en")) {
                    Constants.CALL_OFFERS = false;
                    Constants.isTimerStart = false;
                    Constants.HOME_OR_OFFERS = "HOME";
                    uManager.saveUsersLanguage("ar");
                    FirebaseAnalytics.getInstance(this).setUserProperty("language", "AR");
                    // The progress overlay is shown before the possibly slow currency fetch and
                    // stays up until setLocale runs.
                    progressLayout.setVisibility(View.VISIBLE);
                    // If either cached symbol is empty, both are fetched and setLocale runs from
                    // the callback. On that path the current symbol is not copied here.
                    if (uManager.getUsersArCurrencySymbol().equals("") || uManager.getUsersEnCurrencySymbol().equals("")) {
                        uManager.fetchAndSaveCurrencyDetails(new UserPrefManager.CurrencyFetch() {
                            @Override
                            public void onCurrencyFetched() {
                                setLocale(uManager.getUsersLanguage());
                            }
                        });
                    } else {
                        // The cached symbol for the new language becomes the current one before
                        // setLocale.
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
            case "addresses":
                // These entries treat a user as logged in when the USER_ID_PREFS key is present.
                // Profile, inbox and feedback check SessionManager.isLoggedIn() instead.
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
            // The drawer closes only when the screen opens; the login path leaves it open.
            // Wishlist below behaves the same way.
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

    @Override
    public void updateNavigationMenu() {
        // May be called before the adapter is created.
        if (menuRecyclerAdapter != null) {
            menuRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updatePhoneNumberVerifiedView(boolean status) {
        if (status) {
            layoutPhoneNumber.setVisibility(View.VISIBLE);
        } else {
            layoutPhoneNumber.setVisibility(View.GONE);
        }
    }

    String displayName;
    @Override
    public void updateProfile() {
        if (profileIV != null) {
            Picasso.get().
                    load(SessionManager.getInstance().getLoggedInUserDP()).
                    placeholder(R.drawable.ic_drawer_avatar).into(profileIV);
        }
        // getLoggedInUser() is dereferenced without a check, so this must only run while a user is
        // logged in.
        displayName = SessionManager.getInstance().getLoggedInUser().getName();
        if(tv_name_header!= null)
            tv_name_header.setText(displayName);
    }
    public String devDensity;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_phone_number) {
            NavigationHelper.startUserProfileActivity(this);
        }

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
                        // The avatar is reset to the placeholder only on the online path. The
                        // retry path below logs out without resetting it.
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
     * Only the five named density buckets set devDensity, for example 320 (DENSITY_XHIGH) gives
     * "320". Any other densityDpi, such as 420, keeps the previous value (null on first call), and
     * that value is still copied to Constants.devDensity.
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

    public void showLoginScreenForAddToCart() {
        NavigationHelper.startLoginRegisterActivity(this, false);
    }

    /**
     * Resumes the add that was pending when the login screen opened. Constants.CART_OR_WISH
     * chooses between cart and wishlist. Any other value does nothing, and the pending product
     * stays set for the next SignedIn event.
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

    @Subscribe
    public void onNotificationRecieved(OnNotificationReceived event) {
        // Only the row at adapter position 7 is redrawn, so reordering the menu list changes which
        // row refreshes.
        menuRecyclerAdapter.notifyItemChanged(7);
    }

    /**
     * listner is called without a null check on every path, so callers must pass one. The product
     * and listener are stored before the login check so onSignIn can replay the add after login.
     */
    public void addToCart(String screen, final AwokProduct product, final AddToCartListner listner) {
        mListner = listner;
        productAddedToCart = product;
        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginScreenForAddToCart();
            // Failure is reported at once even though onSignIn may add the same product later. One
            // listener can therefore get addToCartFailed followed by addedToCart.
            mListner.addToCartFailed();
            return;
        }
        // goForward stays false while the request is in flight. Both the success and the failure
        // callbacks set it back to true.
        goForward = false;
        showAddToCartMessage(true, product, null);
        userId = SessionManager.getInstance().getLoggedInUserID();
        if (Utilities.hasNetworkConnection()) {
            cartBAL.addToCart(screen, product.isFlash(), product.isClearance(), product.hashKey, new CartBAL.onAddToCartResponse() {
                @Override
                public void addedToCart(int responseCode, CartResponse.Data data) {
                    SharedPreferences.Editor editor = mSharedPrefs.edit();
                    if (Utilities.hasNetworkConnection()) {
                        // The count is refreshed asynchronously. The counter set just below shows
                        // the stored count first, and GetCartCountCallback overwrites it when the
                        // reply arrives.
                        new APIClient(MainACt.this, new GetCartCountCallback()).loadCartCount();
                    }
                    if (null != mCounter) {
                        mCounter.setText(String.valueOf(manager.getCartCount()));
                    }
                    editor.apply();
                    invalidateOptionsMenu();
                    goForward = true;
                    showAddToCartMessage(false, product, data);
                    product.setIsAddedToCart();
                    listner.addedToCart();
                    // Cleared only after success or failure, so a later SignedIn event does not
                    // add the product a second time.
                    productAddedToCart = null;
                    if (product.isClearance()) {
                        // Integer.parseInt throws NumberFormatException if the product id is not
                        // numeric.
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
                    AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
                    content.isFailure = true;
                    // A null message falls back to the generic server error string.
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

                // Neither productAddedToCart nor goForward is reset here. After the user logs in
                // again, onSignIn retries the same product.
                @Override
                public void onUnAuthorized() {
                    Utilities.logout(MainACt.this);
                    showLoginScreenForAddToCart();
                }
            });
            goForward = false;
        } else {
            listner.addToCartFailed();
            // Offline: the listener is told of the failure before the alert shows. Retry reruns
            // the whole method with screen "Home", whatever screen was passed originally.
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    addToCart("Home", product, listner);
                }
            });
        }
    }

    /**
     * Reads STATUS.CODE and OUTPUT.DATA.SUMMARY.ITEMS. For example,
     * {"STATUS":{"CODE":200},"OUTPUT":{"DATA":{"SUMMARY":{"ITEMS":3}}}} stores 3. Any other code,
     * or JSON missing any of these keys, stores 0.
     */
    public class GetCartCountCallback extends AsyncCallback {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onTaskComplete(String result) {
            try {
                JSONObject object = new JSONObject(result);
                System.out.println("CALLED" + object.getJSONObject("STATUS").getInt("CODE"));
                if (object.getJSONObject("STATUS").getInt("CODE") == 200) {
                    manager.saveCartCount(object.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONObject("SUMMARY").getInt("ITEMS"));
                } else {
                    manager.saveCartCount(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                manager.saveCartCount(0);
            }
            if (null != mCounter) {
                mCounter.setText(String.valueOf(manager.getCartCount()));
            }
        }

        @Override
        public void onTaskCancelled() {

        }
    }

    /**
     * getNewPrice() must be a parseable number. Double.parseDouble throws NumberFormatException on
     * other text and NullPointerException on null.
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

    /**
     * Static, so it is shared by every instance and outlives recreation of the activity while the
     * process lives.
     */
    private static String recommentationValue;

    @Override
    public void onRecomendationDBValueReceived(String value) {
        // Stored before loadData() is called.
        recommentationValue = value;
        loadData();
    }
}
