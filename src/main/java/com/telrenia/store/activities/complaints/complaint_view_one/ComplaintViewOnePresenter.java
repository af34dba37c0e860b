/*
 * Fetches order information for the complaint form asynchronously with Retrofit and reports each
 * outcome through one callback on the ComplaintViewOneView given to the constructor. Success needs
 * both a 2xx response and a body status of 200. HTTP 400 means complaints are not allowed, an
 * IOException means no network, and every other outcome counts as a fetch failure.
 */
package com.telrenia.store.activities.complaints.complaint_view_one;

import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintViewOnePresenter {

    private ComplaintViewOneView complaintViewOneViewListener;

    ComplaintViewOnePresenter(ComplaintViewOneView complaintViewOneViewListener){
        this.complaintViewOneViewListener = complaintViewOneViewListener;
    }

    void getOrderInformation(String orderId){
        // Enqueue returns at once; the callbacks below run later, when the request completes or
        // fails.
        Call<Complaint_OrderInformationResponse> call = RestClient.getACMAdapter().getOrderInformation(orderId);
        call.enqueue( new Callback<Complaint_OrderInformationResponse>() {
            @Override
            public void onResponse(Call<Complaint_OrderInformationResponse> call, Response<Complaint_OrderInformationResponse> response) {
                if(response.isSuccessful()){
                    // A successful HTTP response whose body status is not 200 is reported as a
                    // fetch failure.
                    if(response.body().getStatus() == 200){
                        complaintViewOneViewListener.onOrderInformationFetchedSuccessfully(response.body().getData());
                    }else{
                        complaintViewOneViewListener.onOrderInformationFetchFailed();
                    }
                } else {
                    // 404 and every other non-2xx code lead to the same fetch-failure callback;
                    // only 400 is reported differently.
                    if(response.code() == 400){
                        complaintViewOneViewListener.onComplaintNotAllowed();
                    }else if(response.code() == 404){
                        complaintViewOneViewListener.onOrderInformationFetchFailed();
                    }else {
                        complaintViewOneViewListener.onOrderInformationFetchFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<Complaint_OrderInformationResponse> call, Throwable t) {
                // Connection-level IOExceptions count as network failures; any other throwable is
                // a fetch failure.
                if(t instanceof IOException){
                    complaintViewOneViewListener.onNetworkFailure();
                }else{
                    complaintViewOneViewListener.onOrderInformationFetchFailed();
                }
            }
        });
    }
}
