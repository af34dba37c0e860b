/*
 * Fetches payment parameters for a checkout from a server path, hands them to the view to start
 * PayPal, and later posts the payment nonce back to complete the order. loadData must run first:
 * it builds paymentURL and starts the token request, whose success stores data and clientToken.
 * sendNonce reads the amount from data and reuses paymentURL, so it depends on that earlier
 * success. startPayment either repeats the token request or reuses the stored data. Results and
 * errors reach the screen only through PaymentView callbacks.
 */
package com.telrenia.store.activities.checkout.payment;

import com.telrenia.store.Models.PaymentUrlResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentPresenter {

  private String paymentURL;
  private PaymentView myPaymentView;
  private String clientToken;
  /**
   * Payload of the last successful token response; null until one arrives, and the source of the
   * amount sent by sendNonce.
   */
  PaymentUrlResponse.DATA data;

  PaymentPresenter(PaymentView myPaymentView) {
    this.myPaymentView = myPaymentView;
  }

  void loadData(String payUrl) {
    // For example, payUrl "orders/12/pay" gives "/api/orders/12/pay", the path used by both
    // requests.
    paymentURL = "/api/" + payUrl;
    getClientToken();
  }

  private void getClientToken() {
    RestClient.getAdapter()
        .getPaymentToken(paymentURL).enqueue(new Callback<PaymentUrlResponse>() {
      @Override
      public void onResponse(Call<PaymentUrlResponse> call, Response<PaymentUrlResponse> response) {
        if (response.isSuccessful()) {
          // A 2xx HTTP reply can still report failure in its status block; any code other than 200
          // shows the server's message, or null when there is no body.
          if (response.body() == null || response.body().sTATUS.cODE != 200) {
            myPaymentView.showErrorMessage(response.body() != null ? response.body().sTATUS.mESSAGE : null);
            return;
          }

          PaymentUrlResponse resp = response.body();
          // A 200 status with no output data returns without any view callback, and data and
          // clientToken keep their earlier values.
          if (resp.output == null || resp.output.data == null)
            return;

          data = resp.output.data;
          // Keeping the token lets startPayment skip another network round trip.
          clientToken = data.clientToken;
          myPaymentView.initiatePayPal(data);
          myPaymentView.showTotals(data.taxNote, data.price);
        } else {
          myPaymentView.showErrorMessage(null);
        }
      }

      @Override
      public void onFailure(Call<PaymentUrlResponse> call, Throwable t) {
        myPaymentView.showErrorMessage(t.getMessage());
      }
    });
  }

  void sendNonce(String nonce) {
    HashMap<String, Object> nonceMap = new HashMap<>();
    nonceMap.put("payment_method_nonce", nonce);
    // The amount posted is the one from the stored token response, not a value supplied by the
    // caller.
    nonceMap.put("amount", data.result.amount);
    RestClient.getAdapter().sendNonce(paymentURL, nonceMap).enqueue(new Callback<PaymentUrlResponse>() {
      @Override
      public void onResponse(Call<PaymentUrlResponse> call, Response<PaymentUrlResponse> response) {
        if (response.isSuccessful()) {
          // Unlike the token request, a non-200 status here shows a null message, while a 200
          // status with missing data shows the server's message.
          if (response.body() == null || response.body().sTATUS.cODE != 200) {
            myPaymentView.showErrorMessage(null);
            return;
          }

          PaymentUrlResponse resp = response.body();
          if (resp.output == null || resp.output.data == null) {
            myPaymentView.showErrorMessage(response.body().sTATUS.mESSAGE);
            return;
          }
          myPaymentView.showSuccessPage(resp.output.data.order_number);
        } else {
          myPaymentView.showErrorMessage(null);
        }
      }

      @Override
      public void onFailure(Call<PaymentUrlResponse> call, Throwable t) {
        myPaymentView.showErrorMessage(t.getMessage());
      }
    });
  }

  void startPayment() {
    // A null token means no token response with data has arrived yet, so the request is made
    // again; otherwise the cached data restarts PayPal without a network call.
    if (clientToken == null)
      getClientToken();
    else
      myPaymentView.initiatePayPal(data);
  }

}
