/*
 * Runs the checkout screen. It loads checkout details for the current address, payment method,
 * delivery method, coupon and card token, pushes them into the CheckOutView, and places the order.
 * The user's choices live in fields and are re-sent with every reload; each details response then
 * overwrites them with what the server picked. placeOrder posts the order, and
 * onPlaceOrderAPIResponse routes the result to a success page, phone check, web page, payment
 * screen or FinalPlaceOrderCall. It decides by matching the payment key name against
 * mapFromFirebase and remote-config keys. FinalPlaceOrderCall posts a token payment to the URL the
 * server returned.
 */
package com.telrenia.store.activities.checkout;

import android.app.Dialog;
import android.content.Context;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.CouponBAL;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CardToken;
import com.telrenia.store.Models.ShippingAddressModel;
import com.telrenia.store.Models.payment.PaymentNewUrlResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CurrencyAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelStationParamModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.Utilities;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOutPresenter {
    /**
     * Every screen change goes through this view; the presenter itself touches no widgets.
     */
    private CheckOutView checkOutView;
    /**
     * placeOrder sets this true when it finds no network, and getCheckOutDetails sets it false;
     * clickedRetry reads it to choose between placing the order again and reloading details.
     */
    private boolean isProceedCheckOut;

    private Dialog payDialog;
    private Context mContext;
    /**
     * Overwritten by the profile id in every successful details response, and set to null when the
     * server reports no profile.
     */
    private String selectedAddressID;
    /**
     * Sent with both the details request and the order; when it equals "69", the pick-up station
     * is serialized into the request.
     */
    private String selectedDeliveryMethodID;
    /**
     * Set by the constructor and filled from selectedPayment only when null; no other method of
     * this class changes it, and only dataLoad sends it.
     */
    private String selectedPaymentID;
    /**
     * Set once the server reports no profile; while the address is still null afterwards, dataLoad
     * closes the page instead of asking again.
     */
    private boolean notifiedNoAddress = false;
    /**
     * placeOrder refuses to send anything while this is null. deliveryMethodChanged, cardSelected
     * and onCheckOutDetailsAPIResponse dereference it.
     */
    private CheckoutResponse.PaymentMethod selectedPayment;
    /**
     * Sent as cko-card-token with the order and as the tokenpay token in FinalPlaceOrderCall.
     */
    private CardToken selectedCardToken;
    /**
     * Filtered method list from the last details response, shown again by clickedChangePayment.
     */
    private List<CheckoutResponse.PaymentMethod> paymentMethods;
    /**
     * When true, a non-cash order whose response carries a web view URL opens that page instead of
     * the later alert.
     */
    private boolean webViewfrompaymnt = false;
    /**
     * placeOrder replaces it with the selected method's key name. onPlaceOrderAPIResponse matches
     * it against map values and passes it to analytics.
     */
    private String paymntIdSelected;
    /**
     * checkOutButtonClicked overwrites it with its argument; placeOrder only ever sets it to true,
     * when the key name is a value in mapFromFirebase.
     */
    private boolean localSDKPresent = false;
    /**
     * Scratch flag for a single payment method inside the details loop.
     */
    private boolean localSDKPresentPayid = false;
    /**
     * Payment URL from the last place-order response; FinalPlaceOrderCall prefixes it with "/api"
     * before posting.
     */
    private String paymentUrl;
    /**
     * Recomputed on every place-order response; true sends the order down the cash-on-delivery
     * path.
     */
    private boolean CODPresent = false;

    /**
     * Holds the last logged order parameters under "body", plus uri and method. It is serialized
     * to JSON for the orderCreated analytics event; each placeOrder overwrites the three entries.
     */
    private HashMap<String, Object> requestBody =new HashMap<>();

    /**
     * Order data from the last place-order response, handed to the card form and web pages in the
     * FinalPlaceOrderCall callbacks.
     */
    private CheckoutResponse.Data dataTosendPaymntActvity;
    /**
     * Chosen by the view through setPickUpStation; it is only sent when the delivery method id is
     * "69".
     */
    private FodelLocationsAPIResponse.StationList pickUpStation;

    /**
     * Supplies the remote-config key names (KEY_CHECKOUT, KEY_PAYPAL and so on) that payment keys
     * are compared with.
     */
    private final FireBaseRemoteConfigHelper appData;

    /**
     * Static, so every presenter shares it. Values are compared with payment key names, and the
     * matching key is taken as the id.
     */
    public static HashMap<String, String> mapFromFirebase = new HashMap<>();

    /**
     * Takes the reference held by FireBaseRemoteConfigHelper.map at this moment, before
     * initFBRemoteConf runs, then reads the localized key helper from AppController.
     */
    CheckOutPresenter(CheckOutView checkOutView, Context context, String selectedPaymentID) {
        this.checkOutView = checkOutView;
        mContext = context;
        this.selectedPaymentID = selectedPaymentID;
        mapFromFirebase = FireBaseRemoteConfigHelper.map;
        AppController.getInstance().initFBRemoteConf(context);
        appData =AppController.getFbLocalizeMap();
    }
    void setPickUpStation(FodelLocationsAPIResponse.StationList pickUpStation){
        this.pickUpStation = pickUpStation;
    }

    CheckoutResponse.PaymentMethod getSelectedPayment() {
        return selectedPayment;
    }

    FodelLocationsAPIResponse.StationList getPickUpStation () {
        return pickUpStation;
    }

    /**
     * Reloads details with the stored selections. If the server earlier reported no profile and no
     * address has been set since, it closes the page instead. A null payment id falls back to the
     * id of selectedPayment.
     */
    public void dataLoad() {
        if (notifiedNoAddress && selectedAddressID == null) {
            checkOutView.closePage();
        } else {
            System.out.println("on resume trying to load page");
            if (selectedPaymentID == null && selectedPayment != null) {
                selectedPaymentID = selectedPayment.getId();
            }
            getCheckOutDetails(selectedAddressID, selectedPaymentID, selectedDeliveryMethodID, CouponBAL.getAppliedCouponCode(), "");
        }
    }

    /**
     * Retry after a failed or offline attempt. An offline order attempt is placed again; otherwise
     * details are reloaded. This path sends null as the payment id when nothing is selected,
     * rather than selectedPaymentID.
     */
    void clickedRetry() {
        if (!isProceedCheckOut) {
            String paymentMethod = null;
            if (selectedPayment != null) {
                paymentMethod = selectedPayment.getId();
            }
            getCheckOutDetails(selectedAddressID, paymentMethod, selectedDeliveryMethodID, CouponBAL.getAppliedCouponCode(), "");
        } else {
            placeOrder();
        }
    }

    /**
     * Shows progress and requests details. A non-null body goes to onCheckOutDetailsAPIResponse. A
     * null body or a transport failure goes to onCheckOutAPIFailure, which hides progress and
     * shows the loading error. Every caller except cardSelected passes an empty card token.
     */
    private void getCheckOutDetails(String addressID, String paymentID, String deliveryMethodID, String couponCode, String cardToken) {
        if (Utilities.hasNetworkConnection()) {
            checkOutView.showProgressLayout();
            System.out.println("on resume trying to load");
            RestClient.getAdapter().getCheckoutDetails(addressID, paymentID, deliveryMethodID, couponCode, cardToken).enqueue(new Callback<CheckoutResponse>() {
                @Override
                public void onResponse(Call<CheckoutResponse> call, Response<CheckoutResponse> response) {
                    if (response != null && response.body() != null) {
                        onCheckOutDetailsAPIResponse(response.body());
                    } else {
                        onCheckOutAPIFailure(0, mContext.getString(R.string.server_error_occured));
                    }
                }

                @Override
                public void onFailure(Call<CheckoutResponse> call, Throwable t) {
                    onCheckOutAPIFailure(0, String.valueOf(t));
                }
            });
        } else {
            System.out.println("on resume trying NO INTERNET");
            // Offline during a details load, so a retry should reload details rather than place
            // the order.
            isProceedCheckOut = false;
            checkOutView.showNoInternetAlert();
        }
    }

    /**
     * Drops the saved card so the order is posted without cko-card-token.
     */
    void clickedAddCard() {
        selectedCardToken = null;
        placeOrder();
    }
    void changeAddressClicked() {
        checkOutView.showAddressChangePage(selectedAddressID);
    }

    /**
     * Stores the view's flags and the key it picked, then places the order. placeOrder replaces
     * paymntIdSelected with the selected method's key name before it is used.
     */
    void checkOutButtonClicked(boolean webViewfrompaymnt, boolean localSDKPresent,String paymntIdSelected) {
        this.webViewfrompaymnt=webViewfrompaymnt;
        this.localSDKPresent = localSDKPresent;
        this.paymntIdSelected=paymntIdSelected;

        String value = null;
        for (Map.Entry<String, String> entry : mapFromFirebase.entrySet()) {
            if (entry.getValue().equals(paymntIdSelected)) {
                value = entry.getKey();
            }
        }


        placeOrder();
    }

    /**
     * Only a successful HTTP response whose body status code is 200 saves the first currency entry
     * and asks the view to reload with id. Any other result, including a transport failure, shows
     * the same generic error.
     */
    void changeCurrency(String currency,final String id) {
        if (Utilities.hasNetworkConnection()) {
            System.out.println("Changing the currency to " + currency);
            RestClient.getAdapter().getCurrency(currency).enqueue(new Callback<CurrencyAPIResponse>() {
                @Override
                public void onResponse(Call<CurrencyAPIResponse> call, Response<CurrencyAPIResponse> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().status.getCode() == 200) {
                        UserPrefManager.getInstance().saveCurrencyPrefs(response.body().oUTPUT.dATA.get(0));
                        checkOutView.reloadApp(id);
                    } else {
                        checkOutView.showErrors("Something wrong");
                    }
                }

                @Override
                public void onFailure(Call<CurrencyAPIResponse> call, Throwable t) {
                    checkOutView.showErrors("Something wrong");
                }
            });
        } else {
            checkOutView.showNoInternetAlert();
        }
    }

    /**
     * Does not store the new id; the response's delivery method becomes selectedDeliveryMethodID.
     * selectedPayment must be set, because its id is read here.
     */
    void deliveryMethodChanged(String deliveryMethodID) {
        getCheckOutDetails(selectedAddressID, selectedPayment.getId(), deliveryMethodID, CouponBAL.getAppliedCouponCode(), "");
    }

    /**
     * Only records the choice. The next dataLoad sends it, and a non-null address also stops
     * dataLoad from closing the page.
     */
    void addressChanged(String addressID, String selectedDeliveryMethodID) {
        selectedAddressID = addressID;
        this.selectedDeliveryMethodID = selectedDeliveryMethodID;
    }

    /**
     * A station picked under delivery method "69" is dropped when the payment changes, and the
     * delivery id is sent as null so the server's choice takes over. selectedDeliveryMethodID must
     * be non-null whenever a station is set, because it is compared here.
     */
    void paymentMethodChanged(CheckoutResponse.PaymentMethod selectedPayment) {
        if(pickUpStation != null && selectedDeliveryMethodID.equals("69")){
            pickUpStation = null;
            selectedDeliveryMethodID = null;
        }
        this.selectedPayment = selectedPayment;
        this.selectedPayment.setSelected(true);
        getCheckOutDetails(selectedAddressID, this.selectedPayment.getId(), selectedDeliveryMethodID, CouponBAL.getAppliedCouponCode(), "");
    }

    /**
     * Unmarks the current method before listing the methods from the last load again.
     */
    void clickedChangePayment() {
        if (selectedPayment != null)
            selectedPayment.setSelected(false);
        checkOutView.showPaymentMethodDetails(paymentMethods);
    }

    /**
     * Builds the order parameters from the stored selections, logs a copy without the card token,
     * and posts them. The response goes to onPlaceOrderAPIResponse before progress is hidden.
     */
    private void placeOrder() {
        // With no method chosen, no request is made and the view asks the user to pick one.
        if (selectedPayment == null) {
            checkOutView.showPaymentAlert();
        } else if (Utilities.hasNetworkConnection()) {
            checkOutView.showProgressLayout();
            HashMap paramMap = new HashMap<>();
            paramMap.put("ACTION", "PLACE_ORDER");
            paramMap.put("DELIVERY_METHOD", selectedDeliveryMethodID);
            paramMap.put("PAYMENT_METHOD", selectedPayment.getId());
            paramMap.put("PROFILE_ID", selectedAddressID);
            paramMap.put("COUPON", CouponBAL.getAppliedCouponCode());
            // The token goes into the request map only; the copy that is logged and kept for
            // analytics drops it.
            if (selectedCardToken != null)
                paramMap.put("cko-card-token", selectedCardToken.cardToken);

             // The key name chosen here is the one onPlaceOrderAPIResponse matches against map
             // values to pick the payment route.
             paymntIdSelected = selectedPayment.getKeyName();
            for (Map.Entry<String, String> entry : mapFromFirebase.entrySet()) {
                if (entry.getValue().equals(paymntIdSelected)) {
                    localSDKPresent =true;
                                      }
            }
            // UTM attribution is only sent while it is less than a month old
            if(!DataManager.getInstance().getUtmSource().equals("")){
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -1);
                // Example: a timestamp 10 days old is later than now minus one month (about 30
                // days), so the source is sent with a difference of about 20 days, 1,728,000,000
                // ms.
                if(calendar.getTimeInMillis() < Long.valueOf(DataManager.getInstance().getUtmTimeStamp())){
                    paramMap.put("UTM_DATA", DataManager.getInstance().getUtmSource());
                    paramMap.put("UTM_TIMESTAMP_DIFFERENCE", Long.valueOf(DataManager.getInstance().getUtmTimeStamp()) - calendar.getTimeInMillis());
                }else{
                    // Expired attribution is cleared: an empty source skips this block on later
                    // orders, and the timestamp becomes Long.lowestOneBit(0), which is 0.
                    DataManager.getInstance().saveUTMSource("");
                    DataManager.getInstance().saveUTMTimeStamp(Long.lowestOneBit(0));
                }
            }

            // Station fields are serialized with Gson and URL-encoded as UTF-8 into STATIONID.
            // With no station chosen, nothing is added even for this method.
            if (selectedDeliveryMethodID != null && selectedDeliveryMethodID.equals("69")){
                if(pickUpStation != null) {
                    FodelStationParamModel stationParamModel = new FodelStationParamModel(pickUpStation.getStation_id(), pickUpStation.getSite_id(), pickUpStation.getStation_name(), pickUpStation.getAddress_info(), pickUpStation.getDriver_name());
                    Gson gson = new Gson();
                    String json = gson.toJson(stationParamModel);
                    try {
                        // Every Java platform must support UTF-8, so the catch only keeps the
                        // unencoded JSON in theory.
                        json = URLEncoder.encode(json, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    paramMap.put("STATIONID", json);
                }
            }

            // The copy constructor gives a separate map, so removing the token leaves the posted
            // paramMap unchanged.
            HashMap loggedParams = new HashMap(paramMap);
            loggedParams.remove("cko-card-token");
            System.out.println("Checkout Request : " + loggedParams.toString());
            requestBody.put("body",loggedParams);
            requestBody.put("uri","checkout_v1.4/");
            requestBody.put("method","POST");

            RestClient.getAdapter().placeOrder(paramMap).enqueue(new Callback<CheckoutResponse>() {
                @Override
                public void onResponse(Call<CheckoutResponse> call, Response<CheckoutResponse> response) {
                    // A null body goes through the shared failure path, which also hides progress.
                    if (response.body() == null) {
                        onCheckOutAPIFailure(0, mContext.getString(R.string.server_error_occured));
                        return;
                    }
                    onPlaceOrderAPIResponse(response.body());
                    checkOutView.hideProgressLayout();
                    System.out.println("Checkout Response : " + response.body().toString());

                }

                @Override
                public void onFailure(Call<CheckoutResponse> call, Throwable t) {
                    onCheckOutAPIFailure(0, String.valueOf(t));
                    checkOutView.hideProgressLayout();
                }
            });
        } else {//No internet
            // Remembers that an order was being placed, so clickedRetry calls placeOrder again.
            isProceedCheckOut = true;
            checkOutView.showNoInternetAlert();
        }
    }

    /**
     * Codes 200 and 204 fill the page the same way, and 204 also shows an invalid-address message.
     * Code 401 logs out, and 210 opens the cart. Any other code only hides progress.
     */
    private void onCheckOutDetailsAPIResponse(CheckoutResponse checkOutDetails) {
        checkOutView.hideProgressLayout();
        switch (checkOutDetails.getStatus().getCode()) {
            case 200:
            case 204: {
                CheckoutResponse.Data data = checkOutDetails.getOutput().getData();
                if (!data.isNoProfile()) {
                    selectedAddressID = data.getProfileID();
                    CheckoutResponse.UserProfile userProfile = data.getUserProfiles();
                    ShippingAddressModel shippingAddressModel = new ShippingAddressModel();
                    shippingAddressModel.setName(userProfile.getPersonalFullName().getValue());
                    shippingAddressModel.setAddress1(userProfile.getPersonalStreet().getValue());
                    if(userProfile.allUserInfo != null){
                        shippingAddressModel.setAddress2(userProfile.getAllUserInfo().getCity() + ", " + userProfile.getAllUserInfo().getArea());
                    }
                    shippingAddressModel.setEmail(userProfile.getPersonalEmail().getValue());
                    shippingAddressModel.setPhone1(userProfile.getPersonalTelephone().getValue());
                    checkOutView.showShippingAddressDetails(shippingAddressModel);

                    if(data.getDeliveryServices() != null) {
                        // The server's delivery method is matched ignoring case and becomes the
                        // selection; if none matches, the previous id is kept.
                        for (CheckoutResponse.DeliveryService location : data.getDeliveryServices()) {
                            if (location.getId().equalsIgnoreCase(data.getDeliveryMethod())) {
                                location.setSelected(true);
                                selectedDeliveryMethodID = location.getId();
                            }
                        }
                    }
                    checkOutView.showDeliveryMethodsDetails(data.getDeliveryServices());

                    List<CheckoutResponse.Data.BasketItem> basketItems = new ArrayList<>();
                    // Flattens the keyed basket into a list in the map's key order.
                    for (String key : data.basketItems.keySet()) {
                        basketItems.add(data.basketItems.get(key));
                    }

                    checkOutView.fetchBasketItems(basketItems);

                    // This local shadows the field and is not reset per method. After one match, a
                    // later method with no match is tested with the earlier key, and methods
                    // before the first match are skipped.
                    String paymntIdSelected = null;


                    List<CheckoutResponse.PaymentMethod> payMethods = new ArrayList<>();
                    // A method is kept when it has a web view, when its key name is a value in
                    // mapFromFirebase, or when the matched key equals KEY_CASH_ON_DELIVERY or
                    // KEY_PAY_BY_CARD. The server's chosen method becomes selectedPayment even if
                    // the filter drops it.
                    for (String paymentMethodKey : data.getPaymentMethods().keySet()) {
                        CheckoutResponse.PaymentMethod paymentMethod = data.getPaymentMethods().get(paymentMethodKey);
                        if(paymentMethod.getId().equals(data.getPaymentMethod())){
                            paymentMethod.setSelected(true);
                            selectedPayment =paymentMethod;
                        }

                        paymentMethod.setWebView(paymentMethod.getWebView());

                        for (Map.Entry<String, String> entry : mapFromFirebase.entrySet()) {
                            if (entry.getValue().equals(paymentMethod.getKeyName())) {
                                localSDKPresentPayid =true;
                                paymntIdSelected = entry.getKey();
                            }
                        }

                        if(paymntIdSelected!=null)
                        if(paymentMethod.getWebView()==true || localSDKPresentPayid==true||paymntIdSelected.equalsIgnoreCase(appData.getLocalMap("KEY_CASH_ON_DELIVERY"))||paymntIdSelected.equalsIgnoreCase(appData.getLocalMap("KEY_PAY_BY_CARD"))){
                            payMethods.add(paymentMethod);
                            localSDKPresentPayid =false;
                        }
                    }


                    paymentMethods = payMethods;

                    if(data.getPayCards() != null) {
                        // The first saved card flagged as selected wins; with none flagged, the
                        // earlier selectedCardToken stays.
                        for (CardToken cardToken : data.getPayCards().data.getCardTokens()) {
                            if (cardToken.isSelected()) {
                                selectedCardToken = cardToken;
                                break;
                            }
                        }
                    }

                    // The server's payment method must match one of the ids above, since
                    // selectedPayment is read here. Saved cards show only for the KEY_CHECKOUT
                    // method, and the flag tells the view whether other methods remain.
                    if (data.getPayCards() != null && selectedPayment.getKeyName().equalsIgnoreCase(appData.getLocalMap("KEY_CHECKOUT"))) {
                        checkOutView.showSavedCards(data.getPayCards().data.getCardTokens(), payMethods.size() > 1, payMethods);
                    } else {
                        checkOutView.showPaymentMethodDetails(payMethods);
                    }

                    String notice = checkOutDetails.getOutput().getData().getNotice();

                    if (notice != null && !notice.isEmpty())
                        checkOutView.showNotice(notice);

                    checkOutView.showDynamicMessagesAndAlert(data.getDynamicMessages(), data.getAlertNote(), data.getBtnNote());

                    checkOutView.showTotals(data.getOrderDetails().getGrandTotal(), data.getOrderDetails().getVatTotal());
                    // Gson turns the JSON object message into a LinkedTreeMap. A cast or lookup
                    // failure is printed, and the page already shown stays as it is.
                    if (checkOutDetails.getStatus().getCode() == 204) {
                        try {
                            LinkedTreeMap<String, Object> status = (LinkedTreeMap<String, Object>) checkOutDetails.getStatus().getMessage();
                            if (status.keySet().contains("INVALID_ADDRESS_MSG")) {
                                checkOutView.showInvalidAddressAlert(status.get("INVALID_ADDRESS_MSG").toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    //noProfile==true, then, go to the addresspage to add a new address.
                    notifiedNoAddress = true;
                    // Together with notifiedNoAddress, this makes a later dataLoad close the page
                    // if the user comes back without an address.
                    selectedAddressID = null;
                    checkOutView.showAddressEditPage(selectedAddressID);
                }
                break;
            }
            case 401:
                // Code 401 means the session is rejected, so the user is logged out.
                SessionManager.getInstance().logout(mContext);
                break;
            case 210:
                // Code 210 opens the cart page instead of filling checkout.
                checkOutView.showCartPage();
                break;
        }
    }

    /**
     * Sends the chosen token with the reload so the server can reflect that card; selectedPayment
     * must be set.
     */
    void cardSelected(CardToken cardToken) {
        selectedCardToken = cardToken;
        getCheckOutDetails(selectedAddressID, selectedPayment.getId(), selectedDeliveryMethodID, CouponBAL.getAppliedCouponCode(), cardToken.cardToken);
    }

    /**
     * Shared by both the details and the order requests; the view shows one generic loading error
     * whatever the code or message.
     */
    private void onCheckOutAPIFailure(int errorCode, String errorMessage) {
        checkOutView.hideProgressLayout();
        checkOutView.showCheckOutLoadingError();
    }

    void editAddress() {
        checkOutView.showAddressEditPage(selectedAddressID);
    }


    /**
     * Keeps the response data for FinalPlaceOrderCall, decides whether the method counts as cash
     * on delivery, then acts on the status code. Codes other than 200, 201 and 204 do nothing
     * here. The caller hides progress afterwards.
     */
    private void onPlaceOrderAPIResponse(CheckoutResponse placeOrderDetails) {
        CheckoutResponse.Data data = placeOrderDetails.getOutput().getData();
        dataTosendPaymntActvity = placeOrderDetails.getOutput().getData();


        try {
            // If no map entry's value matches paymntIdSelected, value stays null and the order is
            // routed like any method other than cash on delivery.
            String value = null;
            for (Map.Entry<String, String> entry : mapFromFirebase.entrySet()) {
                if (entry.getValue().equalsIgnoreCase(paymntIdSelected)) {
                    value = entry.getValue();
                }
            }

            // Both KEY_CASH_ON_DELIVERY and KEY_PAY_BY_CARD, compared ignoring case, take the
            // cash-on-delivery route.
            if(value != null && (value.equalsIgnoreCase(appData.getLocalMap("KEY_CASH_ON_DELIVERY")) || value.equalsIgnoreCase(appData.getLocalMap("KEY_PAY_BY_CARD")))){
                CODPresent=true;
            }else{
                CODPresent=false;
            }

            switch (placeOrderDetails.getStatus().getCode()) {
                case 200:
                case 201: {
                    // The whole response and the stored request are serialized for the
                    // orderCreated event.
                    String json = new Gson().toJson(placeOrderDetails);
                    String products = new Gson().toJson(requestBody);

                    Double price;
                    String orderDate;
                    // Without order details the purchase event gets a null price and an empty
                    // date.
                    if (data.getOrderDetails() != null) {
                        price = data.getOrderDetails().getPrice();
                        orderDate = data.getOrderDetails().getOrderDate();
                    } else {
                        price = null;
                        orderDate = "";
                    }
                    // Purchased products come from the analytics data layer only when the response
                    // carries analytics.
                    ArrayList purchasedProducts = data.getAnalytics() != null ? data.getAnalytics().getDataLayer().getEcommerce().purchase.products : null;

                    //Firebase and ThirdParty Analytics Events
                    if (data.orderNumber != null && !data.orderNumber.isEmpty()) {
                        // The order reference is orderNumber first, then getOrderID, else "NA";
                        // orderCreated is only logged when order details exist.
                        AnalyticEventManager.logPurchaseEvent(data.orderNumber, price, orderDate, purchasedProducts, data.getDeliveryMethod(), data.getPaymentMethod());
                        if (data.getOrderDetails() != null)
                        AnalyticEventManager.orderCreated(SessionManager.getInstance().getLoggedInUserID(), data.orderNumber, selectedDeliveryMethodID, paymntIdSelected, products, json, data.getOrderDetails().getOrderDate(), data.getOrderDetails().getGrandTotal(), data.getOrderDetails().getCurrency());
                    } else if (data.getOrderID() != null && !data.getOrderID().isEmpty()) {
                        AnalyticEventManager.logPurchaseEvent(data.getOrderID(), price, orderDate, purchasedProducts, data.getDeliveryMethod(), data.getPaymentMethod());
                        if (data.getOrderDetails() != null)
                        AnalyticEventManager.orderCreated(SessionManager.getInstance().getLoggedInUserID(), data.getOrderID(), selectedDeliveryMethodID, paymntIdSelected, products, json, data.getOrderDetails().getOrderDate(), data.getOrderDetails().getGrandTotal(), data.getOrderDetails().getCurrency());
                    } else {
                        AnalyticEventManager.logPurchaseEvent("NA", price, orderDate, purchasedProducts, data.getDeliveryMethod(), data.getPaymentMethod());
                        if (data.getOrderDetails() != null)
                        AnalyticEventManager.orderCreated(SessionManager.getInstance().getLoggedInUserID(), "NA", selectedDeliveryMethodID, paymntIdSelected, products, json, data.getOrderDetails().getOrderDate(), data.getOrderDetails().getGrandTotal(), data.getOrderDetails().getCurrency());
                    }

           // Kept for FinalPlaceOrderCall, which posts to this URL.
           paymentUrl=data.paymentURL;
           if(CODPresent==false){
               // KEY_CHECKOUT with a present SDK and a payment URL hands off to the view's final
               // place-order call. KEY_PAYPAL opens the payment screen. Anything else opens the
               // web page only when a web view URL exists and webViewfrompaymnt is true, and
               // otherwise shows the later alert.
               if(localSDKPresent == true && data.paymentURL!=null && value != null && value.equalsIgnoreCase(appData.getLocalMap("KEY_CHECKOUT"))){
                   checkOutView.callFinalPlaceOrderCall(data);
               } else if(value != null && value.equalsIgnoreCase(appData.getLocalMap("KEY_PAYPAL"))){
                   checkOutView.showPaymentScreen(data);
               }
               else{
                   if (data.getWebViewUrl() != null && webViewfrompaymnt==true) {
                       checkOutView.showWebPage(data, "");

                   } else {
                       checkOutView.showLaterAlert(data);
                   }
               }
           }else{
                //COD OR CREDIT CARD IN COD
                   if(data.getPhoneVerified() !=null && data.getPhoneVerified().equalsIgnoreCase(("N")))
                   {
                       checkOutView.showPhoneVerificationAlert(data.getVerifyNote());

                   }else {
                       if (data.getOrderNum() != null && data.getOrderDetails() != null)
                           checkOutView.showCheckOutSuccessPage(data);
                   }
            }

                    break;
                }
                // Each known key in the 204 message is handled on its own, so one response can
                // raise several alerts. A missing PRICE_CHANGE or OUT_OF_STOCK list is passed as
                // null.
                case 204: {
                    try {
                        LinkedTreeMap<String, Object> status = (LinkedTreeMap<String, Object>) placeOrderDetails.getStatus().getMessage();
                        if (status.keySet().contains("INVALID_ADDRESS_MSG")) {
                            checkOutView.showInvalidAddressAlert(status.get("INVALID_ADDRESS_MSG").toString());
                        }

                        if (status.keySet().contains("PRICE_CHANGE") || status.keySet().contains("OUT_OF_STOCK")) {
                            ArrayList priceChanges = status.keySet().contains("PRICE_CHANGE") ? (ArrayList) status.get("PRICE_CHANGE") : null;
                            ArrayList outOfStock = status.keySet().contains("OUT_OF_STOCK") ? (ArrayList) status.get("OUT_OF_STOCK") : null;

                            checkOutView.showChangeAlert(priceChanges, outOfStock);
                        }
                        if (status.keySet().contains("PLACE_ORDER")) {
                            String errorMsg = status.get("PLACE_ORDER").toString();
                            checkOutView.showErrors(errorMsg);
                        }
                        if (status.keySet().contains("INVALID_DELIVERY_METHOD")) {
                            String errorMsg = status.get("INVALID_DELIVERY_METHOD").toString();
                            checkOutView.showErrors(errorMsg);
                        }
                    } catch (ClassCastException cce) {
                        cce.printStackTrace();
                    }

                    break;
                }
            }
        } catch (Exception e) {
            // Any other exception, such as a missing status or output, ends in the generic loading
            // error.
            e.printStackTrace();
            checkOutView.showCheckOutLoadingError();
        }
    }

    /**
     * Posts a token payment to the server-supplied payment URL, resending UTM and station data the
     * same way placeOrder does. The response opens the success page, a checkout web page or the
     * card form.
     */
    public void FinalPlaceOrderCall(final CheckoutResponse.Data data) {

        if (Utilities.hasNetworkConnection()) {
            // Example: a stored URL of "/pay/1" is posted to as "/api/pay/1".
            if(paymentUrl!=null)
                 paymentUrl="/api" + paymentUrl;

            checkOutView.showProgressLayout();
            HashMap<String, Object> paramMap = new HashMap<>();
             // With data present, selectedCardToken must be set, since its token is read for the
             // tokenpay action.
             if(data !=null) {
                 paramMap.put("action", "tokenpay");
                 paramMap.put("token", selectedCardToken.getCardToken());
             }
            // UTM attribution is only sent while it is less than a month old
            if(!DataManager.getInstance().getUtmSource().equals("")){
                // Same one-month window as in placeOrder, measured on a UTC calendar.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.add(Calendar.MONTH, -1);
                if(calendar.getTimeInMillis() < Long.valueOf(DataManager.getInstance().getUtmTimeStamp())){
                    paramMap.put("UTM_DATA", DataManager.getInstance().getUtmSource());
                    paramMap.put("UTM_TIMESTAMP_DIFFERENCE", Long.valueOf(DataManager.getInstance().getUtmTimeStamp()) - calendar.getTimeInMillis());
                }else{
                    DataManager.getInstance().saveUTMSource("");
                    DataManager.getInstance().saveUTMTimeStamp(Long.lowestOneBit(0));
                }
            }

            if (selectedDeliveryMethodID != null && selectedDeliveryMethodID.equals("69")){
                if(pickUpStation != null) {
                    FodelStationParamModel stationParamModel = new FodelStationParamModel(pickUpStation.getStation_id(), pickUpStation.getSite_id(), pickUpStation.getStation_name(), pickUpStation.getAddress_info(), pickUpStation.getDriver_name());
                    Gson gson = new Gson();
                    String json = gson.toJson(stationParamModel);
                    try {
                        json = URLEncoder.encode(json, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    paramMap.put("STATIONID", json);
                }
            }
             // JSONObject copies the map, so removing the token only affects the logged text;
             // paramMap is still sent with it.
             JSONObject parameters = new JSONObject(paramMap);
             parameters.remove("token");
            System.out.println("Checkout Post API request: " + parameters.toString());
            RestClient.getAdapter().placeOrderNew(paramMap, paymentUrl).enqueue(new Callback<PaymentNewUrlResponse>() {
                @Override
                public void onResponse(Call<PaymentNewUrlResponse> call, Response<PaymentNewUrlResponse> response) {
                    // Progress is hidden before any branch. A null body reopens the card form with
                    // the generic server error.
                    checkOutView.hideProgressLayout();
                    if (response.body() == null) {
                        checkOutView.showCardFormpage(dataTosendPaymntActvity, selectedCardToken, mContext.getString(R.string.server_error_occured), "", selectedDeliveryMethodID);
                        return;
                    }
                    // Code 200 opens the success page only when an account number is present;
                    // otherwise nothing is shown.
                    if(response.body().getSTATUS().getCODE()==200){
                        if(response != null && response.body() != null) {
                            if (response.body().getOUTPUT().getDATA().getACCOUNTNUMBER() != null){
                                checkOutView.showOrderSuccessPage(response);
                            }
                        }
                    }
                    else if(response.body().getSTATUS().getCODE()==302){
                        // Code 302 carries a link, which is opened as the checkout web page
                        // together with the stored order data and card.
                        if(response.body().getOUTPUT().getDATA().getLink() != null) {
                            if(response.body().getOUTPUT().getDATA().getLink() != null) {
                                checkOutView.showCheckOutWebPage(response.body().getOUTPUT().getDATA().getLink(), dataTosendPaymntActvity, selectedCardToken, null, selectedDeliveryMethodID);
                            }
                                checkOutView.hideProgressLayout();
                        }
                    } else{
                        // Any other code reopens the card form with the server's status message,
                        // but only when the response carries a link.
                        if(response.body().getOUTPUT().getDATA().getLink() != null) {
                            checkOutView.showCardFormpage(dataTosendPaymntActvity, selectedCardToken, response.body().getSTATUS().getMESSAGE(), "", selectedDeliveryMethodID);
                        }
                    }
                }
                @Override
                public void onFailure(Call<PaymentNewUrlResponse> call, Throwable t) {
                    // A transport failure reopens the card form and passes the throwable's text as
                    // the message.
                    checkOutView.hideProgressLayout();
                    checkOutView.showCardFormpage(dataTosendPaymntActvity, selectedCardToken, String.valueOf(t), "", selectedDeliveryMethodID);
                }
            });

        }
    }
}
