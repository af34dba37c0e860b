/*
 * Callbacks the complaints presenter calls on its screen: split lists on success, a failure for
 * missing or non-200 responses, and onNetworkFailure from GeneralNetworkInterface.
 */
package com.telrenia.store.activities.complaints.complaints_list;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintsAPIResponse;

import java.util.ArrayList;

public interface ComplaintsListView extends GeneralNetworkInterface {
    void onComplaintsListFetched(ArrayList<ComplaintsAPIResponse.Complaint> openComplaints, ArrayList<ComplaintsAPIResponse.Complaint> closedComplaints);
    void onFetchComplaintsListFailed();
}
