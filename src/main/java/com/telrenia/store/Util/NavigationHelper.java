/*
 * Holds the app's screen changes as static methods, with no state of its own. Each start method
 * builds an explicit Intent for one activity, copies its arguments into extras under fixed string
 * keys, and starts it from the given Context or Activity, so the receiving screen must read the
 * same keys with matching types. The get...Adapter methods build the fragments for a tabbed pager,
 * give each one its data, wrap each in a PagerFragment with a tab title, and return a
 * FragmentViewPagerAdapter over that list in tab order. A few start methods also write shared
 * static fields in Constants, and those values persist after the call.
 */
package com.telrenia.store.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.Fragments.PagerFragment;
import com.telrenia.store.Models.CardToken;
import com.telrenia.store.Models.CouponsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.UpdateApp;
import com.telrenia.store.activities.cart.CartActivity;
import com.telrenia.store.activities.categories_offers.fragments.categories.CategoriesFragment;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersFragment;
import com.telrenia.store.activities.checkout.CheckOutActivity;
import com.telrenia.store.activities.checkout.order_summary.OrderDetailSummary;
import com.telrenia.store.activities.checkout.payment.NewPaymentActivity;
import com.telrenia.store.activities.checkout.payment.PaymentCardsActivity;
import com.telrenia.store.activities.checkout.thankyou.ThankyouActivity;
import com.telrenia.store.activities.complaints.complaint_details.ComplaintDetailsActivity;
import com.telrenia.store.activities.complaints.complaint_view_four.ComplaintViewFour;
import com.telrenia.store.activities.complaints.complaint_view_three.ComplaintViewThree;
import com.telrenia.store.activities.complaints.complaint_view_two.ComplaintViewTwo;
import com.telrenia.store.activities.complaints.complaints_list.fragments.ComplaintListingFragment;
import com.telrenia.store.activities.complaints.search_cities_areas.SearchActivity;
import com.telrenia.store.activities.coupon.CouponActivity;
import com.telrenia.store.activities.coupon.CouponView;
import com.telrenia.store.activities.coupon.fragments.ExpiredCouponsFragment;
import com.telrenia.store.activities.coupon.fragments.UnUsedCouponsFragment;
import com.telrenia.store.activities.coupon.fragments.UsedCouponsFragment;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.login_register.fragments.forget_password.ForgetPasswordFragment;
import com.telrenia.store.activities.login_register.fragments.login.LoginFragment;
import com.telrenia.store.activities.login_register.fragments.register.RegisterFragment;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.orders.cancel_order.CancelOrderSuccessActivity;
import com.telrenia.store.activities.orders.order_details.OrderDetailsActivity;
import com.telrenia.store.activities.orders.orders_list.fragments.OrdersFragment;
import com.telrenia.store.activities.phone_verification.PhoneVerificationActivity;
import com.telrenia.store.activities.search.search_filter.FacetListActivity;
import com.telrenia.store.activities.search.search_result.SearchResultActivity;
import com.telrenia.store.activities.user_locale.UserLocaleActivity;
import com.telrenia.store.activities.user_locale.fragments.CountriesFragment;
import com.telrenia.store.activities.user_locale.fragments.LangPriorityFragment;
import com.telrenia.store.activities.user_profile.UserProfileActivity;
import com.telrenia.store.activities.user_profile.change_password.ChangePasswordActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class NavigationHelper {


    /**
     * Clears the offers flag in Constants before launching. NEW_TASK together with CLEAR_TASK
     * clears the task MainACt would join before starting it, so the home screen becomes that
     * task's only activity. NEW_TASK also lets a non-Activity Context, such as the application
     * context, make this call.
     */
    public static void startHomeActivity(Context context) {
        Constants.CALL_OFFERS = false;
        Intent intent = new Intent(context, MainACt.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets the shared coupon display marker to "Cart" before opening the cart. The JSON overload
     * below sets neither this marker nor any flags.
     */
    public static void startCartActivity(Context context) {
        Constants.COUPON_DISPLAY = "Cart";
        Intent intent = new Intent(context, CartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes the id under "payment_id". The overload below starts the same screen without that
     * extra, so on that path CheckOutActivity gets null if it reads the key with getStringExtra.
     */
    public static void startCheckOutActivity(Context context, String system_id) {
        Intent intent = new Intent(context, CheckOutActivity.class);
        intent.putExtra("payment_id", system_id);
        context.startActivity(intent);
    }

    public static void startCheckOutActivity(Context context) {
        Intent intent = new Intent(context, CheckOutActivity.class);
        context.startActivity(intent);
    }

    /**
     * JSONObject cannot go into an Intent directly, so it travels as its string form under "DATA".
     * A null jsonObject throws NullPointerException here, before anything starts.
     */
    public static void startCartActivity(Context context, JSONObject jsonObject) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra("DATA", jsonObject.toString());
        context.startActivity(intent);
    }

    public static void startUserProfileActivity(Context context) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        context.startActivity(intent);
    }

    public static void startChangePasswordActivity(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    public static void startCouponsActivity(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    public static void startComplaintDetailActivity(Context context, String id, String date) {
        Intent intent = new Intent(context, ComplaintDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    /**
     * With CLEAR_TOP, if a SearchResultActivity is already in the back stack, the activities above
     * it are finished and that instance is reused or recreated. The search payload travels as a
     * raw JSON string under "json".
     */
    public static void startSearchResultActivity(Context context, String json) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    public static void startFacetListActivity(Activity context , String title, LinkedHashMap<String,Integer> attributeOption, ArrayList<String> attributeSelectedValues) {
        Intent intent = new Intent(context, FacetListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    public static void startOrderDetailsActivity(Context context, String orderNumber) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_number", orderNumber);
        context.startActivity(intent);
    }

    /**
     * Putting the CheckoutResponse.Data object as an extra requires that type to be Serializable
     * or Parcelable. The receiver reads "number", "from_checkout" and "data" by these keys.
     */
    public static void startOrderSuccessSummaryActivity(Context context, String orderNum, boolean fromCheckOut, CheckoutResponse.Data data) {
        Intent intent = new Intent(context, OrderDetailSummary.class);
        intent.putExtra("number", orderNum);
        intent.putExtra("from_checkout", fromCheckOut);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Uses the same "number" and "from_checkout" keys as the summary screen, but passes no data
     * object.
     */
    public static void startThankyouActivity(Context context, String orderNum, boolean fromCheckOut) {
        Intent intent = new Intent(context, ThankyouActivity.class);
        intent.putExtra("number", orderNum);
        intent.putExtra("from_checkout", fromCheckOut);
        context.startActivity(intent);
    }

    /**
     * "checkout" is always true from this entry point. The boxed Double total has no Double
     * overload, so it goes through the Serializable overload of putExtra. A null total is
     * therefore stored as null instead of failing on unboxing.
     */
    public static void startPaymentScreen(Activity activity, String orderPlaced, int minutes, String finalvat, Double total, String paymentUrl,String orderNumber){
        Intent intent = new Intent(activity, NewPaymentActivity.class);
        intent.putExtra("order_placed_note", orderPlaced);
        intent.putExtra("checkout", true);
        intent.putExtra("minutes", minutes);
        intent.putExtra("vat", finalvat);
        intent.putExtra("total", total);
        intent.putExtra("payment_url", paymentUrl);
        intent.putExtra("order_number", orderNumber);
        activity.startActivity(intent);
    }
    /**
     * Uses the same three keys and types as startOrderSuccessSummaryActivity, but targets the
     * phone verification screen.
     */
    public static void startPhoneVerificationActivity(Context context,String orderNum, boolean fromCheckOut, CheckoutResponse.Data data) {
        Intent intent = new Intent(context, PhoneVerificationActivity.class);
        intent.putExtra("number", orderNum);
        intent.putExtra("from_checkout", fromCheckOut);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
    /**
     * Opens the card screen with "addNewCardOpen" fixed to false. The cast of savedCard to
     * Serializable works only when the List implementation is itself Serializable, as ArrayList
     * is; any other implementation throws ClassCastException here. A null list passes the cast and
     * is stored as null.
     */
    public static void startCardPayment(Activity activity , CheckoutResponse.Data data , CardToken card ,boolean checkout ,FodelLocationsAPIResponse.StationList station ,List<CardToken> savedCard,String errormessage,String linkUrl,String deliveryMethod) {
        Intent intent = new Intent(activity, PaymentCardsActivity.class);
        intent.putExtra("DATA", data);
        intent.putExtra("card", card);
        intent.putExtra("checkout", checkout);
        intent.putExtra("savedCards", (Serializable) savedCard);
        intent.putExtra("addNewCardOpen", false);
        intent.putExtra("station", station);
        intent.putExtra("errormessage", errormessage);
        intent.putExtra("showCardFormpage", errormessage);
        intent.putExtra("deliveryMethod", deliveryMethod);
        intent.putExtra("linkUrl", linkUrl);
        activity.startActivity(intent);
    }


    /**
     * Targets the same PaymentCardsActivity but sets only the two flags, so the data, card,
     * station and message extras that startCardPayment sets are absent on this path.
     */
    public static void startCardPaymentAddNewCard(Activity activity,boolean checkout ,boolean addNewCard) {
        Intent intent = new Intent(activity, PaymentCardsActivity.class);
        intent.putExtra("checkout", checkout);
        intent.putExtra("addNewCardOpen", addNewCard);
        activity.startActivity(intent);
    }
    /**
     * Matches the method above, plus "isFromMyCard" set to true, which lets the screen tell this
     * entry point apart.
     */
    public static void startCardPaymentAddNewCardFromMyCard(Activity activity,boolean checkout ,boolean addNewCard) {
        Intent intent = new Intent(activity, PaymentCardsActivity.class);
        intent.putExtra("checkout", checkout);
        intent.putExtra("addNewCardOpen", addNewCard);
        intent.putExtra("isFromMyCard", true);
        activity.startActivity(intent);
    }



    /**
     * Creates all three coupon fragments and gives each its list and the shared CouponView, but
     * adds a tab only for a list that is not null. The tab count therefore ranges from zero to
     * three. For example, unused and expired lists with a null used list give two tabs, Unused
     * then Expired. An empty but non-null list still gets its tab.
     */
    public static FragmentViewPagerAdapter getCouponsFragmentsAdapter(FragmentManager fragmentManager, ArrayList<CouponsAPIResponse.UNUSED> unusedArrayList, ArrayList<CouponsAPIResponse.USED> usedArrayList, ArrayList<CouponsAPIResponse.EXPIRED> expiredArrayList, CouponView couponView, Context context) {
        ArrayList<PagerFragment> pagerFragments = new ArrayList<>();

        UnUsedCouponsFragment uuFragment = new UnUsedCouponsFragment();
        UsedCouponsFragment uFragment = new UsedCouponsFragment();
        ExpiredCouponsFragment eFragment = new ExpiredCouponsFragment();

        uuFragment.setUnUsedCoupons(unusedArrayList);
        uuFragment.setCouponView(couponView);

        uFragment.setUsedCoupons(usedArrayList);
        uFragment.setCouponView(couponView);

        eFragment.setExpiredCoupons(expiredArrayList);
        eFragment.setCouponView(couponView);

        PagerFragment uuPagerFragment = new PagerFragment(uuFragment, context.getString(R.string.unused));
        PagerFragment uPagerFragment = new PagerFragment(uFragment, context.getString(R.string.used));
        PagerFragment ePagerFragment = new PagerFragment(eFragment, context.getString(R.string.expired_caps));

        if (unusedArrayList != null)
            pagerFragments.add(uuPagerFragment);
        if (usedArrayList != null)
            pagerFragments.add(uPagerFragment);
        if (expiredArrayList != null)
            pagerFragments.add(ePagerFragment);

        return new FragmentViewPagerAdapter(fragmentManager, pagerFragments, true);
    }

    public static void startSearchActivity(Context context, String strExtra, String countryId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("selection", strExtra);
        intent.putExtra("country_id", countryId);
        context.startActivity(intent);
    }

    /**
     * Always returns two tabs, Open then Closed, each a separate ComplaintListingFragment holding
     * one list. Unlike the coupons adapter, a null list is not filtered out; it is passed straight
     * to setComplaints.
     */
    public static FragmentViewPagerAdapter getComplaintsFragmentsAdapter(FragmentManager fragmentManager,
                                                                          ArrayList<ComplaintsAPIResponse.Complaint> openComplaints,
                                                                          ArrayList<ComplaintsAPIResponse.Complaint> closedComplaints,
                                                                          Context context) {
        ArrayList<PagerFragment> pagerFragments = new ArrayList<>();

        ComplaintListingFragment complaintListingFragment1 = new ComplaintListingFragment();
        ComplaintListingFragment complaintListingFragment2 = new ComplaintListingFragment();

        complaintListingFragment1.setComplaints(openComplaints);
        complaintListingFragment2.setComplaints(closedComplaints);

        PagerFragment pagerFragment1 = new PagerFragment(complaintListingFragment1, context.getString(R.string.open));
        PagerFragment pagerFragment2 = new PagerFragment(complaintListingFragment2, context.getString(R.string.closed));

        pagerFragments.add(pagerFragment1);
        pagerFragments.add(pagerFragment2);

        return new FragmentViewPagerAdapter(fragmentManager, pagerFragments, true);
    }

    /**
     * The list sits inside a Bundle stored under "BUNDLE", so the receiver must fetch that bundle
     * first and then "product_list" from it. The cast holds because ArrayList is Serializable.
     * When the Intent is marshalled for startActivity, each Product must also be Serializable, or
     * marshalling fails with a RuntimeException.
     */
    public static void startComplaintViewTwoActivity(Context context, ArrayList<Complaint_OrderInformationResponse.Product> products_list) {
        Intent intent = new Intent(context, ComplaintViewTwo.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product_list", (Serializable) products_list);
        intent.putExtra("BUNDLE", bundle);
        context.startActivity(intent);
    }

    /**
     * Uses the same two-level layout as startComplaintViewTwoActivity, under the key
     * "selected_products_list".
     */
    public static void startComplaintViewThreeActivity(Context context, ArrayList<Complaint_OrderInformationResponse.Product> selected_products_list) {
        Intent intent = new Intent(context, ComplaintViewThree.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_products_list", (Serializable) selected_products_list);
        intent.putExtra("BUNDLE", bundle);
        context.startActivity(intent);
    }

    /**
     * The date goes under "ticket_date", not under "date" as in startComplaintDetailActivity.
     */
    public static void startComplaintViewFourActivity(Context context, String ticket_number, String date) {
        Intent intent = new Intent(context, ComplaintViewFour.class);
        intent.putExtra("ticket_number", ticket_number);
        intent.putExtra("ticket_date", date);
        context.startActivity(intent);
    }


    /**
     * Passes fromAppIntro through as a plain boolean. The Activity overload further down sets
     * "change" instead and waits for a result.
     */
    public static void startUserLocaleActivity(Context context, boolean fromAppIntro) {
        Intent intent = new Intent(context, UserLocaleActivity.class);
        intent.putExtra("fromAppIntro", fromAppIntro);
        context.startActivity(intent);
    }

    /**
     * The parameters and keys cross over: description goes under "selected_reason" and other_info
     * under "description". The receiver must therefore read them by key, not by parameter name.
     */
    public static void startCancelOrderSuccessActivity(Context context, String orderNumber, String description, String other_info) {
        Intent intent = new Intent(context, CancelOrderSuccessActivity.class);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("selected_reason", description);
        intent.putExtra("description", other_info);
        context.startActivity(intent);
    }


    /**
     * Uses startActivityForResult with request code 0, so the result comes back to fromActivity's
     * onActivityResult with requestCode 0. "change" is the only extra, so reading "fromAppIntro"
     * there gives the caller's default.
     */
    public static void startUserLocaleActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, UserLocaleActivity.class);
        intent.putExtra("change", true);
        fromActivity.startActivityForResult(intent, 0);
    }

    /**
     * Returns three tabs in the fixed order Pending, Delivered, Cancelled. Each is a separate
     * OrdersFragment told which orders it covers only through its mode string; no order data is
     * passed in here.
     */
    public static FragmentViewPagerAdapter getOrdersFragmentsAdapter(FragmentManager fragmentManager, Context context) {
        ArrayList<PagerFragment> pagerFragments = new ArrayList<>();

        OrdersFragment pFragment = new OrdersFragment();
        OrdersFragment dFragment = new OrdersFragment();
        OrdersFragment cFragment = new OrdersFragment();

        pFragment.setMode("PENDING");
        dFragment.setMode("DELIVERED");
        cFragment.setMode("CANCELLED");

        PagerFragment pPagerFragment = new PagerFragment(pFragment, context.getString(R.string.pending));
        PagerFragment dPagerFragment = new PagerFragment(dFragment, context.getString(R.string.delivered));
        PagerFragment cPagerFragment = new PagerFragment(cFragment, context.getString(R.string.cancelled));

        pagerFragments.add(pPagerFragment);
        pagerFragments.add(dPagerFragment);
        pagerFragments.add(cPagerFragment);

        return new FragmentViewPagerAdapter(fragmentManager, pagerFragments, true);
    }

    public static void startLoginRegisterActivity(Context context, boolean isRegister) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra("is_register", isRegister);
        context.startActivity(intent);
    }

    /**
     * Always opens UpdateApp in maintenance mode, with "appMaintaince" true and "appUpdate" false.
     */
    public static void startUpdateAndMaintainanceAppActivity(Context context) {
        Intent intent = new Intent(context, UpdateApp.class);
        intent.putExtra("appMaintaince", true);
        intent.putExtra("appUpdate", false);
        context.startActivity(intent);
    }

    /**
     * Builds two untitled pages. The first holds the languages and the priority countries, the
     * second the full country list, and both fragments get the boolean argument true.
     */
    public static FragmentViewPagerAdapter getLocaleFragmentsAdapter(FragmentManager fragmentManager, ArrayList<UserLocaleAPIResponse.LANG> languages,
                                                                      ArrayList<UserLocaleAPIResponse.Country> priorityCountryList,
                                                                      ArrayList<UserLocaleAPIResponse.Country> allCountryList) {
        ArrayList<PagerFragment> pagerFragments = new ArrayList<>();
        LangPriorityFragment langPriorityFragment = new LangPriorityFragment();
        CountriesFragment countriesFragment = new CountriesFragment();
        langPriorityFragment.setLanguages(languages);
        langPriorityFragment.setPriorityCountries(priorityCountryList, true);
        countriesFragment.setAllCountries(allCountryList, true);
        PagerFragment pagerFragment1 = new PagerFragment(langPriorityFragment, "");
        PagerFragment pagerFragment2 = new PagerFragment(countriesFragment, "");
        pagerFragments.add(pagerFragment1);
        pagerFragments.add(pagerFragment2);
        return new FragmentViewPagerAdapter(fragmentManager, pagerFragments, true);
    }

    /**
     * Returns a one-page adapter: only the CountriesFragment, given the full list with the flag
     * false, is added to the pager list.
     */
    public static FragmentViewPagerAdapter getLocaleFragmentsAdapterNotFromAppIntro(FragmentManager fragmentManager, ArrayList<UserLocaleAPIResponse.LANG> languages,
                                                                                     ArrayList<UserLocaleAPIResponse.Country> priorityCountryList,
                                                                                     ArrayList<UserLocaleAPIResponse.Country> allCountryList) {
        ArrayList<PagerFragment> pagerFragments = new ArrayList<>();
        LangPriorityFragment langPriorityFragment = new LangPriorityFragment();
        CountriesFragment countriesFragment = new CountriesFragment();
        countriesFragment.setAllCountries(allCountryList, false);
        PagerFragment pagerFragment = new PagerFragment(langPriorityFragment, "");
        PagerFragment pagerFragment2 = new PagerFragment(countriesFragment, "");
        pagerFragments.add(pagerFragment2);
        return new FragmentViewPagerAdapter(fragmentManager, pagerFragments, true);
    }

    /**
     * Builds the same single CountriesFragment page with the flag false, fed with whatever country
     * list the caller passes.
     */
    public static FragmentViewPagerAdapter getFileteredFragmentAdapter(FragmentManager fragmentManager, ArrayList<UserLocaleAPIResponse.Country> countries) {
        ArrayList<PagerFragment> pagerFragments = new ArrayList<>();
        CountriesFragment countriesFragment = new CountriesFragment();
        countriesFragment.setAllCountries(countries, false);
        PagerFragment pagerFragment = new PagerFragment(countriesFragment, "");
        pagerFragments.add(pagerFragment);
        return new FragmentViewPagerAdapter(fragmentManager, pagerFragments, true);
    }

    /**
     * Builds three untitled pages in fixed order: login at index 0, register at 1 and forgot
     * password at 2, so any page switching by index depends on this order. Only the login fragment
     * receives the fingerprint flag. This is the one adapter here built with false as its third
     * argument; every other adapter passes true.
     */
    public static FragmentViewPagerAdapter getLoginRegisterFragments(FragmentManager fragmentManager, boolean displayFingerprintDialog) {
        ArrayList<PagerFragment> pagerFragments = new ArrayList<>();

        LoginFragment loginFragment = new LoginFragment();
        RegisterFragment registerFragment = new RegisterFragment();
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();

        loginFragment.setDisplayFingerPrintDialog(displayFingerprintDialog);

        PagerFragment pagerFragment1 = new PagerFragment(loginFragment, "");
        PagerFragment pagerFragment2 = new PagerFragment(registerFragment, "");
        PagerFragment pagerFragment3 = new PagerFragment(forgetPasswordFragment, "");

        pagerFragments.add(pagerFragment1);
        pagerFragments.add(pagerFragment2);
        pagerFragments.add(pagerFragment3);

        return new FragmentViewPagerAdapter(fragmentManager, pagerFragments, false);
    }

    /**
     * Builds two tabs, Categories then Offers; neither fragment is given data here.
     */
    public static FragmentViewPagerAdapter getCategoriesOffersFragments(FragmentManager fragmentManager, Context context) {
        ArrayList<PagerFragment> pagerFragments = new ArrayList<>();

        CategoriesFragment categoriesFragment = new CategoriesFragment();
        OffersFragment offersFragment = new OffersFragment();

        PagerFragment cFragment = new PagerFragment(categoriesFragment, context.getString(R.string.categories));
        PagerFragment oFragment = new PagerFragment(offersFragment, context.getString(R.string.offers));

        pagerFragments.add(cFragment);
        pagerFragments.add(oFragment);

        return new FragmentViewPagerAdapter(fragmentManager, pagerFragments, true);
    }
}
