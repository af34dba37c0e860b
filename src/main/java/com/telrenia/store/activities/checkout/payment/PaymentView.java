/*
 * Callbacks through which payment logic pushes totals, errors, PayPal start data and the finished
 * order number to the screen.
 */
package com.telrenia.store.activities.checkout.payment;

import com.telrenia.store.Models.PaymentUrlResponse;

public interface PaymentView {
  void showOrderPlacedNote(String mealCouponString, int size);

  void showTotals(String taxNote, Double total);

  void showErrorMessage(String msg);

  void initiatePayPal(PaymentUrlResponse.DATA data);

  void showSuccessPage(String ordNumber);
}
