/*
 * Callbacks the presenter uses to report the order lookup: the fetched data, a refusal for the
 * order on HTTP 400, or a failure, with onNetworkFailure inherited from GeneralNetworkInterface.
 */
package com.telrenia.store.activities.complaints.complaint_view_one;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;

public interface ComplaintViewOneView extends GeneralNetworkInterface {

    void onOrderInformationFetchedSuccessfully(Complaint_OrderInformationResponse.Data orderData);

    void onComplaintNotAllowed();

    void onOrderInformationFetchFailed();

}
