/*
 * Defines the callbacks the checkout screen implements on top of GeneralView. Through them it
 * receives checkout data to display, such as delivery services, payment methods, saved cards, the
 * shipping address, totals and basket items. Other calls tell it to open a page, such as the cart,
 * address edit or change pages, web or card-form payment pages, and success pages. The rest ask it
 * to show alerts and notices, close the page or reload the app from a URL. Nothing in the
 * interface fixes an order of calls.
 */
package com.telrenia.store.activities.checkout;

import com.telrenia.store.Models.CardToken;
import com.telrenia.store.Models.ShippingAddressModel;
import com.telrenia.store.Models.payment.PaymentNewUrlResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.activities.GeneralView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public interface CheckOutView extends GeneralView {
    void showErrors(String error);

    void showDeliveryMethodsDetails(CheckoutResponse.DeliveryService[] deliveryMethodsDetails);

    void showPaymentMethodDetails(List<CheckoutResponse.PaymentMethod> paymentMethodsDetails);

    void showShippingAddressDetails(ShippingAddressModel shipDetails);

    void showTotals(Double totals, String currency);

    void fetchBasketItems(List<CheckoutResponse.Data.BasketItem> basketItems);

    /**
     * Receives the whole Retrofit Response rather than just its body, so the implementation has
     * the HTTP status and headers as well as the parsed PaymentNewUrlResponse.
     */
    void showOrderSuccessPage(Response<PaymentNewUrlResponse> response);

    void showDynamicMessagesAndAlert(ArrayList<CheckoutResponse.DynamicMessage> dynamicMessageArrayList, CheckoutResponse.AlertNote alertNote, CheckoutResponse.BtnNote btnNote);

    void closePage();

    void showNotice(String whichError);

    void showAddressEditPage(String url);

    void showPaymentAlert();

    void showCartPage();

    void showAddressChangePage(String url);

    void showCheckOutLoadingError();

    void showWebPage(CheckoutResponse.Data data, String url);

    /**
     * Takes the same checkout data, card token, currency and origin string as showCardFormpage,
     * plus the URL to load.
     */
    void showCheckOutWebPage(String url, CheckoutResponse.Data response, CardToken cardToken, String currency, String isFrom);

    /**
     * The flag and the payment-method list arrive in the same call as the cards.
     */
    void showSavedCards(List<CardToken> savedcards, boolean storeCrd, List<CheckoutResponse.PaymentMethod> paymentMethods);

    void callFinalPlaceOrderCall(CheckoutResponse.Data response);

    void showLaterAlert(CheckoutResponse.Data response);

    void showPaymentScreen(CheckoutResponse.Data response);

    void showInvalidAddressAlert(String message);

    void showPhoneVerificationAlert(String phoneNo);

    void showCardFormpage(CheckoutResponse.Data data, CardToken cardToken, String currency, String isFrom, String webUrl);

    /**
     * Receives two separate string lists, one of error info and one of messages.
     */
    void showChangeAlert(ArrayList<String> errorInfo, ArrayList<String> errorMsg);

    void showCheckOutSuccessPage(CheckoutResponse.Data data);

    void reloadApp(String url);
}
