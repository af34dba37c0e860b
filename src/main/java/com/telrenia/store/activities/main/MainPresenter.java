/*
 * Backs the main and banner screens. It refreshes the logged-in user's profile and
 * phone-verification state, builds and patches the navigation drawer, and adds products of several
 * model types to the wishlist. The drawer list is built once and then edited in place. The
 * app-update entry sits at index 0 and the country entry at index 2, and updateDrawerAPPUpdate,
 * updateDrawerCountry and setFlag depend on those positions. Results reach the MainView given to
 * the constructor, except for fetchWishList. That method only stores the item count in
 * SessionManager and is rerun after each successful wishlist add.
 */
package com.telrenia.store.activities.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserLocaleBAL;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.BannerProducts.ITEM;
import com.telrenia.store.Models.NavMenuItem;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BannerProductsActivity;
import com.telrenia.store.activities.wishlist.IWishListView;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter {

    private Activity mContext;
    private static final String TAG = "MainPresenter";
    /**
     * Each presenter holds its own view. Callbacks still in flight report to that view.
     */
    private MainView mainView;
    private ArrayList<NavMenuItem> mainMenuItems;
    /**
     * Overwritten by each fetchWishList run, so it only references the latest wishlist request.
     */
    Call<WishListModel.FetchWishList> apiResponseCall;
    IWishListView mListener;

    /**
     * The drawer list starts empty here and is filled on the first getMainMenuItems call.
     */
    public MainPresenter(Activity context, MainView mainView) {
        mContext = context;
        this.mainView = mainView;
        mainMenuItems = new ArrayList<>();
    }

    /**
     * This constructor delegates to the other one, with the banner screen as context and view.
     */
    public MainPresenter(BannerProductsActivity activity, BannerProductsActivity view) {
        this((Activity) activity, (MainView) view);
    }

    /**
     * The request is sent only when logged in and online; otherwise the verification view is
     * hidden at once.
     */
    void updateUserInfo() {
        final SessionManager sessionManager = SessionManager.getInstance();
        try {
            if (sessionManager.isLoggedIn() && Utilities.hasNetworkConnection()) {
                Call<UserInfoAPIResponse> apiResponseCall = RestClient.getAdapter().getUserInfo();
                apiResponseCall.enqueue(new Callback<UserInfoAPIResponse>() {
                    @Override
                    public void onResponse(Call<UserInfoAPIResponse> call, Response<UserInfoAPIResponse> response) {
                        UserInfoAPIResponse responseObj = response.body();
                        if (response.isSuccessful()) {
                            // The body status must be 200. Any other status, like a non-2xx reply,
                            // skips the profile update and ends in the false call below.
                            if (responseObj.STATUS.CODE == 200) {
                                if (responseObj.OUTPUT.DATA.IMAGE != null && responseObj.OUTPUT.DATA.IMAGE.size() > 0) {
                                    //update DP
                                    if (!responseObj.OUTPUT.DATA.IMAGE.get(0).equals(sessionManager.getLoggedInUserDP())) {
                                        sessionManager.updateUserDP(responseObj.OUTPUT.DATA.IMAGE.get(0));
                                    }
                                }
                                //update profile name
                                if (responseObj.OUTPUT.DATA.LAST_NAME != null)
                                    sessionManager.updateProfileName(responseObj.OUTPUT.DATA.NAME + " " + responseObj.OUTPUT.DATA.LAST_NAME);
                                else
                                    sessionManager.updateProfileName(responseObj.OUTPUT.DATA.NAME);
                                // By now the display name has been stored either as NAME, a space
                                // and LAST_NAME, or as NAME alone when LAST_NAME is null, so the
                                // view can redraw the profile.
                                mainView.updateProfile();
                                // The view is shown when the server allows verification and
                                // PHONE_VERIFIED is anything but "1". With ALLOW_VERIFY true, a
                                // PHONE_VERIFIED of null or "0" passes true, while "1" falls
                                // through.
                                if (responseObj.OUTPUT.DATA.ALLOW_VERIFY && (responseObj.OUTPUT.DATA.PHONE_VERIFIED == null || !responseObj.OUTPUT.DATA.PHONE_VERIFIED.equals("1"))) {
                                    mainView.updatePhoneNumberVerifiedView(true);
                                    System.out.println("phone number verified");
                                    // The return skips the false call below, which hides the view
                                    // for any non-200 status, non-2xx reply or already verified
                                    // phone.
                                    return;
                                }
                            }
                        }
                        mainView.updatePhoneNumberVerifiedView(false);
                        System.out.println("phone number not verified");
                    }

                    @Override
                    public void onFailure(Call<UserInfoAPIResponse> call, Throwable t) {
                        // A transport failure only hides the verification view.
                        mainView.updatePhoneNumberVerifiedView(false);
                    }
                });
            } else {
                mainView.updatePhoneNumberVerifiedView(false);
            }
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here, since the enqueued
            // callbacks run later, outside this try.
            Crashlytics.log(e.getLocalizedMessage());
        }
    }


    /**
     * The 11 entries are built only when the list is empty, so later calls return the same list
     * object and edits made by the updateDrawer methods persist.
     */
    ArrayList<NavMenuItem> getMainMenuItems() {
        if(mainMenuItems.size()==0) {
            mainMenuItems.add(new NavMenuItem("app_update", mContext.getString(R.string.app_uptodate_msg), ContextCompat.getDrawable(mContext, R.drawable.ic_refresh_24dp), false, true));
            mainMenuItems.add(new NavMenuItem("lang", mContext.getString(R.string.lang_en_ar), ContextCompat.getDrawable(mContext, R.drawable.ic_language), false, false));
            // The country row gets no drawable here; its icon is the flag bitmap that setFlag
            // assigns.
            mainMenuItems.add(new NavMenuItem("country", UserPrefManager.getInstance().getUsersCountryName(), null, false, true));
            mainMenuItems.add(new NavMenuItem("categories", mContext.getString(R.string.browse_categories), ContextCompat.getDrawable(mContext, R.drawable.ic_categories), false, false));
            mainMenuItems.add(new NavMenuItem("wishlist", mContext.getString(R.string.wishlist), ContextCompat.getDrawable(mContext, R.drawable.ic_add_to_wish_on), false, false));
            mainMenuItems.add(new NavMenuItem("offers", mContext.getString(R.string.offers), ContextCompat.getDrawable(mContext, R.drawable.ic_offer), false, true));
            mainMenuItems.add(new NavMenuItem("my_account", mContext.getString(R.string.my_account), ContextCompat.getDrawable(mContext, R.drawable.ic_account), true, false));
            mainMenuItems.add(new NavMenuItem("track_order", mContext.getString(R.string.track_order), ContextCompat.getDrawable(mContext, R.drawable.ic_shipping), false, false));
            mainMenuItems.add(new NavMenuItem("settings", mContext.getString(R.string.settings), ContextCompat.getDrawable(mContext, R.drawable.ic_settings_nav), false, true));
            mainMenuItems.add(new NavMenuItem("inbox", mContext.getString(R.string.notifications), ContextCompat.getDrawable(mContext, R.drawable.ic_notifications), false, false));
            mainMenuItems.add(new NavMenuItem("email", mContext.getString(R.string.contact_us), ContextCompat.getDrawable(mContext, R.drawable.ic_email), false, true));
            // The flag lookup runs after the list is complete, so index 2 already holds the
            // country row.
            setFlag();
        }
        return mainMenuItems;
    }

    /**
     * Swaps the country entry at index 2 for one carrying the current country name and reloads its
     * flag. Before getMainMenuItems has filled the list, it returns a new empty list and leaves
     * the drawer alone.
     */
    ArrayList<NavMenuItem> updateDrawerCountry(){
        if(mainMenuItems!=null && mainMenuItems.size()>0) {
            mainMenuItems.remove(mainMenuItems.get(2));
            // Inserting at index 2 right after the removal keeps every other entry at its old
            // position.
            mainMenuItems.add(2, new NavMenuItem("country", UserPrefManager.getInstance().getUsersCountryName(), null, false, true));
            setFlag();
        }else{
            return new ArrayList<>();
        }
        return mainMenuItems;
    }

    /**
     * Uses the same replace-in-place pattern for the app-update row at index 0 with the given
     * title, and returns an empty list before the drawer is built.
     */
    ArrayList<NavMenuItem> updateDrawerAPPUpdate(String title){
        if(mainMenuItems!=null && mainMenuItems.size()>0) {
            mainMenuItems.remove(mainMenuItems.get(0));
            mainMenuItems.add(0, new NavMenuItem("app_update", title, ContextCompat.getDrawable(mContext, R.drawable.ic_refresh_24dp), false, true));
            setFlag();
        }else{
            return new ArrayList<>();
        }
        return mainMenuItems;
    }

    /**
     * Unlike the main menu, this list is rebuilt on every call, with the back entry first.
     */
    ArrayList<NavMenuItem> getMyAccountMenu() {
        ArrayList<NavMenuItem> myAccountMenuItems = new ArrayList<>();
        myAccountMenuItems.add(new NavMenuItem("back", mContext.getString(R.string.back_small_case), ContextCompat.getDrawable(mContext, R.drawable.ic_chevron_back), false, true));
        myAccountMenuItems.add(new NavMenuItem("profile", mContext.getString(R.string.profile), ContextCompat.getDrawable(mContext, R.drawable.ic_profile), false, true));
        myAccountMenuItems.add(new NavMenuItem("addresses", mContext.getString(R.string.addresses), ContextCompat.getDrawable(mContext, R.drawable.ic_addresses), false, true));
        myAccountMenuItems.add(new NavMenuItem("cards", mContext.getString(R.string.cards), ContextCompat.getDrawable(mContext, R.drawable.ic_cards), false, true));
        myAccountMenuItems.add(new NavMenuItem("coupons", mContext.getString(R.string.coupons), ContextCompat.getDrawable(mContext, R.drawable.ic_coupons), false, true));
        myAccountMenuItems.add(new NavMenuItem("orders", mContext.getString(R.string.orders), ContextCompat.getDrawable(mContext, R.drawable.ic_orders), false, false));
        return myAccountMenuItems;
    }

    /**
     * Puts a flag bitmap on the country row and asks the view to redraw the menu.
     */
    private void setFlag() {
        if (mainMenuItems.size() > 1) {
            // A flag image already available from Utilities is applied directly.
            Bitmap bmp = Utilities.loadFlagImage(mContext);
            if (bmp != null) {
                mainMenuItems.get(2).icon = new BitmapDrawable(mContext.getResources(), bmp);
                mainView.updateNavigationMenu();
            } else {
                // Otherwise the flag is fetched and applied in the callback, so the redraw waits
                // until the download finishes.
                UserLocaleBAL localeBAL = new UserLocaleBAL();
                localeBAL.fetchFlag(new UserLocaleBAL.CountryFlagDownloadInterface() {
                    @Override
                    public void onFlagDownloaded(Bitmap bmp) {
                        // The list is indexed again when the callback fires, so the icon goes to
                        // whatever entry sits at index 2 at that moment.
                        mainMenuItems.get(2).icon = new BitmapDrawable(mContext.getResources(), bmp);
                        mainView.updateNavigationMenu();
                    }
                });
            }
        }
    }

    /**
     * Adds the product on the server. Status 200 and 201 both count as success. On success it logs
     * the analytics event, notifies the view, then refetches the wishlist to refresh the stored
     * count. A non-2xx HTTP response reports failure with an empty message.
     */
    public void addWishListItem(final AwokProduct awokProduct, final MainACt.AddToWishList listner) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", awokProduct.getId());
        RestClient.getAdapter().addWishListItem(params).enqueue(new Callback<WishListModel.FetchWishList>() {
            @Override
            public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                WishListModel.FetchWishList fetchWishList = response.body();
                if (response.isSuccessful()) {
                    if (fetchWishList.getSTATUS().getCODE() == 200 || fetchWishList.getSTATUS().getCODE() == 201) {
                        EventProductParameter eventProductParameter = new EventProductParameter();
                        eventProductParameter.setProductID(awokProduct.getId());
                        eventProductParameter.setName(awokProduct.getName());
                        eventProductParameter.setCurrency(UserPrefManager.getInstance().getUsersCurrencyCode());
                        eventProductParameter.setPrice(Double.valueOf(awokProduct.getNewPrice()));
                        AnalyticEventManager.logAddToWishList(eventProductParameter);
                        // The view is told of success before the count refetch starts, and that
                        // refetch is asynchronous, so SessionManager may still hold the old count
                        // while the view handles success.
                        mainView.onAddWishListItemSuccess(response, listner, awokProduct);
                        fetchWishList();
                    } else {
                        mainView.onAddWishListItemFailure(listner, fetchWishList.getSTATUS().getMESSAGE());
                    }
                } else {
                    mainView.onAddWishListItemFailure(listner, "");
                }
            }

            @Override
            public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                mainView.onAddWishListItemFailure(listner, "");
                t.getCause();
            }
        });
    }

    /**
     * Banner variant of addWishListItem with the same request and status rules. It takes a banner
     * ITEM and reports both outcomes through the banner-specific callbacks and listener type.
     */
    public void addWishListItemFromBannerProducts(final ITEM item, final BannerProductsActivity.AddToWishList listner) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", item.getID());
        RestClient.getAdapter().addWishListItem(params).enqueue(new Callback<WishListModel.FetchWishList>() {
            @Override
            public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                WishListModel.FetchWishList fetchWishList = response.body();
                if (response.isSuccessful()) {
                    if (fetchWishList.getSTATUS().getCODE() == 200 || fetchWishList.getSTATUS().getCODE() == 201) {
                        EventProductParameter eventProductParameter = new EventProductParameter();
                        eventProductParameter.setProductID(item.getID());
                        eventProductParameter.setName(item.getNAME());
                        eventProductParameter.setCurrency(UserPrefManager.getInstance().getUsersCurrencyCode());
                        eventProductParameter.setPrice((double) item.getPRICES().getPRICENEW().intValue());
                        AnalyticEventManager.logAddToWishList(eventProductParameter);
                        mainView.onAddWishListItemSuccessFromBannerProducts(response, listner, item);
                        fetchWishList();
                    } else {
                        mainView.onAddWishListItemFailureFromBannerProducts(listner, fetchWishList.getSTATUS().getMESSAGE());
                    }
                } else {
                    mainView.onAddWishListItemFailureFromBannerProducts(listner, "");
                }
            }

            @Override
            public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                mainView.onAddWishListItemFailureFromBannerProducts(listner, "");
                t.getCause();
            }
        });
    }

    /**
     * Variant for an OffersCatModel: success goes to the offers-one callback, while failures share
     * the generic onAddWishListItemFailure.
     */
    public void addWishListItemFromOffersOne(final OffersCatModel awokProduct, final MainACt.AddToWishList listner) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", awokProduct.getId());
        RestClient.getAdapter().addWishListItem(params).enqueue(new Callback<WishListModel.FetchWishList>() {
            @Override
            public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                WishListModel.FetchWishList fetchWishList = response.body();
                if (response.isSuccessful()) {
                    if (fetchWishList.getSTATUS().getCODE() == 200 || fetchWishList.getSTATUS().getCODE() == 201) {
                        EventProductParameter eventProductParameter = new EventProductParameter();
                        eventProductParameter.setProductID(awokProduct.getId());
                        eventProductParameter.setName(awokProduct.getName());
                        eventProductParameter.setCurrency(UserPrefManager.getInstance().getUsersCurrencyCode());
                        eventProductParameter.setPrice(Double.valueOf(awokProduct.getNewPrice()));
                        AnalyticEventManager.logAddToWishList(eventProductParameter);
                        mainView.onAddWishListItemSuccessFromOffersOne(response, listner, awokProduct);
                        fetchWishList();
                    } else {
                        mainView.onAddWishListItemFailure(listner, fetchWishList.getSTATUS().getMESSAGE());
                    }
                } else {
                    mainView.onAddWishListItemFailure(listner, "");
                }
            }

            @Override
            public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                mainView.onAddWishListItemFailure(listner, "");
                t.getCause();
            }
        });
    }

    /**
     * Variant for an offers ITEM with the same rules: success is reported through
     * onAddWishListItemSuccessFromOffers and failures through the generic callback.
     */
    public void addWishListItemFromOffers(final OffersDataModel.ITEM item, final MainACt.AddToWishList listner) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", item.getID());
        RestClient.getAdapter().addWishListItem(params).enqueue(new Callback<WishListModel.FetchWishList>() {
            @Override
            public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                WishListModel.FetchWishList fetchWishList = response.body();
                if (response.isSuccessful()) {
                    if (fetchWishList.getSTATUS().getCODE() == 200 || fetchWishList.getSTATUS().getCODE() == 201) {
                        EventProductParameter eventProductParameter = new EventProductParameter();
                        eventProductParameter.setProductID(item.getID());
                        eventProductParameter.setName(item.getNAME());
                        eventProductParameter.setCurrency(UserPrefManager.getInstance().getUsersCurrencyCode());
                        eventProductParameter.setPrice((double) item.getPRICES().getPRICENEW().intValue());
                        AnalyticEventManager.logAddToWishList(eventProductParameter);
                        mainView.onAddWishListItemSuccessFromOffers(response, listner, item);
                        fetchWishList();
                    } else {
                        mainView.onAddWishListItemFailure(listner, fetchWishList.getSTATUS().getMESSAGE());
                    }
                } else {
                    mainView.onAddWishListItemFailure(listner, "");
                }
            }

            @Override
            public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                mainView.onAddWishListItemFailure(listner, "");
                t.getCause();
            }
        });
    }

    /**
     * Refreshes the stored wishlist count. It does nothing when logged out or offline and never
     * notifies the view.
     */
    public void fetchWishList() {
        final SessionManager sessionManager = SessionManager.getInstance();
        try {
            if (sessionManager.isLoggedIn() && Utilities.hasNetworkConnection()) {
                apiResponseCall = RestClient.getAdapter().getWishList();
                apiResponseCall.enqueue(new Callback<WishListModel.FetchWishList>() {
                    @Override
                    public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                        WishListModel.FetchWishList fetchWishList = response.body();
                        // A null body, a non-2xx reply or a status other than 200 leaves the
                        // stored count unchanged.
                        if (null != fetchWishList) {
                            if (response.isSuccessful()) {
                                if (fetchWishList.getSTATUS().getCODE() == 200) {
                                    // The count is the number of returned items, so three items
                                    // store 3; a null item list leaves the count as it was.
                                    if (fetchWishList.getOUTPUT().getDATA().getITEMS() != null) {
                                        sessionManager.setWishListCount(fetchWishList.getOUTPUT().getDATA().getITEMS().size());//update sesion manager
                                    }
                                } else {
                                    fetchWishList.getSTATUS().getCODE();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                        // Only IOExceptions are printed; other failures are dropped without
                        // output.
                        if (t instanceof IOException) {
                            t.getCause();
                            t.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // As in updateUserInfo, only errors thrown while starting the request reach this log.
            Crashlytics.log(e.getLocalizedMessage());
        }
    }

}
