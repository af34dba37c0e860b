/*
 * Requests the complaints of an order for the logged-in user and reports the outcome to its
 * ComplaintsListView. Retrofit's callback either sends a valid response to DataParsingTask or
 * reports a failure. The task splits complaints into open and closed lists off the main thread,
 * then hands both lists to the view on the main thread. Transport errors go to onNetworkFailure.
 */
package com.telrenia.store.activities.complaints.complaints_list;

import android.os.AsyncTask;

import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintsAPIResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsListPresenter {

    /**
     * Held per presenter, so its callbacks, including the DataParsingTask, reach only the view
     * this presenter was created with.
     */
    ComplaintsListView complaintsListView;

    ComplaintsListPresenter(ComplaintsListView complaintsListView) {
        this.complaintsListView = complaintsListView;
    }

    void fetchComplaintsList(String orderNumber) {
        // The filter joins order number and user id, for example
        // "external_order_number=123456,external_user_id=" followed by the id; a logged-in user is
        // required, since its id is read here.
        RestClient.getACMAdapter().getComplaintsList("external_order_number="+orderNumber+",external_user_id="+ SessionManager.getInstance().getLoggedInUser().getUserID(),"active").enqueue(new Callback<ComplaintsAPIResponse>() {
            @Override
            public void onResponse(Call<ComplaintsAPIResponse> call, Response<ComplaintsAPIResponse> response) {
                ComplaintsAPIResponse complaintsResponse = response.body();
                // A missing body, or a body whose status is anything but 200, is reported as a
                // fetch failure rather than parsed.
                if ( complaintsResponse != null && complaintsResponse.getStatus() == 200){
                    // async task for facilitating data parsing
                    new DataParsingTask(complaintsResponse).execute();
                } else{
                    complaintsListView.onFetchComplaintsListFailed();
                }
            }

            @Override
            public void onFailure(Call<ComplaintsAPIResponse> call, Throwable t) {
                complaintsListView.onNetworkFailure();
            }
        });
    }


    class DataParsingTask extends AsyncTask<Void,Void,Void> {

        final ComplaintsAPIResponse response;
        /**
         * Filled in doInBackground and read in onPostExecute, which runs only after doInBackground
         * has finished.
         */
        final ArrayList<ComplaintsAPIResponse.Complaint> openComplaints = new ArrayList<>();
        final ArrayList<ComplaintsAPIResponse.Complaint> closedComplaints = new ArrayList<>();

        DataParsingTask(ComplaintsAPIResponse response){
            this.response = response;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0 ;  i < response.getData().getData().size() ; i++){
                // Only an active value of 0 marks a complaint closed; 1 or any other value puts it
                // in the open list.
                if ( response.getData().getData().get(i).getActive() == 0){
                    closedComplaints.add(response.getData().getData().get(i));
                } else {
                    openComplaints.add(response.getData().getData().get(i));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread, so the view can update its UI directly.
            complaintsListView.onComplaintsListFetched(openComplaints,closedComplaints);
        }
    }
}
