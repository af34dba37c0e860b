/*
 * Fetches the coupon lists from the REST service and reports the outcome to a CouponView.
 * fetchCoupons enqueues the call and returns without waiting. Once the call completes, the view
 * gets the three lists on success and a message on a missing body or a non-200 payload status.
 * When the call itself fails, it gets onNetworkFailure or a generic message. The Context is used
 * only to load the generic error string.
 */
package com.telrenia.store.activities.coupon;

import android.content.Context;
import android.support.annotation.NonNull;

import com.telrenia.store.Models.CouponsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPresenter {
    private CouponView couponView;
    private Context mContext;

    /**
     * CouponActivity passes itself for both arguments: once as the view that receives results,
     * once as the context for getString.
     */
    CouponPresenter(@NonNull CouponView couponView, Context mContext) {
        this.couponView = couponView;
        this.mContext = mContext;
    }

    void fetchCoupons() {
        // Each call to fetchCoupons starts a new, independent request, so two quick retries can
        // deliver two separate results to the view.
        RestClient.getAdapter().getCouponsList().enqueue(new Callback<CouponsAPIResponse>() {
            @Override
            public void onResponse(Call<CouponsAPIResponse> call, Response<CouponsAPIResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so these are
                // reported with the generic message rather than any server status text.
                CouponsAPIResponse couponResponse = response.body();
                if (couponResponse == null) {
                    couponView.onCouponsFetchFailed(mContext.getString(R.string.data_could_not_be_loaded));
                    return;
                }
                // The payload carries its own status code. Only 200 there leads to the lists; any
                // other value passes the server's message to the view unchanged.
                if (couponResponse.getsTATUS().getcODE() == 200) {
                    // Each list missing from the response is passed on as null, so the view gets
                    // exactly the lists that are present. The seven branches cover every
                    // combination in which at least one list exists; otherwise all three are null.
                    if (couponResponse.getoUTPUT().getdATA().getcOUPONS().uNUSED != null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().uSED != null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().eXPIRED != null) {
                        couponView.onCouponsFetchedSuccessfully(couponResponse.getoUTPUT().getdATA().getcOUPONS().getuNUSED(), couponResponse.getoUTPUT().getdATA().getcOUPONS().getuSED(),
                                couponResponse.getoUTPUT().getdATA().getcOUPONS().geteXPIRED());
                    } else if (couponResponse.getoUTPUT().getdATA().getcOUPONS().uNUSED != null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().uSED == null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().eXPIRED == null) {
                        couponView.onCouponsFetchedSuccessfully(couponResponse.getoUTPUT().getdATA().getcOUPONS().getuNUSED(), null, null);
                    } else if (couponResponse.getoUTPUT().getdATA().getcOUPONS().uNUSED == null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().uSED != null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().eXPIRED == null) {
                        couponView.onCouponsFetchedSuccessfully(null, couponResponse.getoUTPUT().getdATA().getcOUPONS().getuSED(), null);
                    } else if (couponResponse.getoUTPUT().getdATA().getcOUPONS().uNUSED == null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().uSED == null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().eXPIRED != null) {
                        couponView.onCouponsFetchedSuccessfully(null, null, couponResponse.getoUTPUT().getdATA().getcOUPONS().geteXPIRED());
                    } else if(couponResponse.getoUTPUT().getdATA().getcOUPONS().uNUSED != null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().uSED != null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().eXPIRED == null){
                        couponView.onCouponsFetchedSuccessfully(couponResponse.getoUTPUT().getdATA().getcOUPONS().getuNUSED(), couponResponse.getoUTPUT().getdATA().getcOUPONS().getuSED(),null);
                    }else if(couponResponse.getoUTPUT().getdATA().getcOUPONS().uNUSED == null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().uSED != null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().eXPIRED != null){
                        couponView.onCouponsFetchedSuccessfully(null, couponResponse.getoUTPUT().getdATA().getcOUPONS().getuSED(), couponResponse.getoUTPUT().getdATA().getcOUPONS().geteXPIRED());
                    }else if(couponResponse.getoUTPUT().getdATA().getcOUPONS().uNUSED != null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().uSED == null &&
                            couponResponse.getoUTPUT().getdATA().getcOUPONS().eXPIRED != null){
                        // For a response with unused and expired coupons but no used ones, this
                        // branch runs and the view receives unused, null, expired in that order.
                        couponView.onCouponsFetchedSuccessfully(couponResponse.getoUTPUT().getdATA().getcOUPONS().getuNUSED(), null, couponResponse.getoUTPUT().getdATA().getcOUPONS().geteXPIRED());
                    } else {
                        couponView.onCouponsFetchedSuccessfully(null, null, null);
                    }
                } else {
                    couponView.onCouponsFetchFailed(couponResponse.getsTATUS().getmESSAGE());
                }
            }

            @Override
            public void onFailure(Call<CouponsAPIResponse> call, Throwable t) {
                // IOException covers connection and timeout problems, which get the
                // network-failure alert; any other throwable gets the generic could-not-be-loaded
                // message.
                if (t instanceof IOException) {
                    couponView.onNetworkFailure();
                } else {
                    couponView.onCouponsFetchFailed(mContext.getString(R.string.data_could_not_be_loaded));
                }
            }
        });
    }
}
