/*
 * Callbacks CouponPresenter uses to report fetch results, plus onRefresh, which reloads while
 * keeping a pager position; the network-failure callback comes from the extended
 * GeneralNetworkInterface.
 */
package com.telrenia.store.activities.coupon;

import com.telrenia.store.Models.CouponsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;

import java.util.ArrayList;

public interface CouponView extends GeneralNetworkInterface {
    void onCouponsFetchedSuccessfully(ArrayList<CouponsAPIResponse.UNUSED>unUsedArrayList,
                                      ArrayList<CouponsAPIResponse.USED>usedArrayList,
                                      ArrayList<CouponsAPIResponse.EXPIRED>expiredArrayList);

    void onCouponsFetchFailed(String message);

    void onRefresh(int currentPOsition);

}
