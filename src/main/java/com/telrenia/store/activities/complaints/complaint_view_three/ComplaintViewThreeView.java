/*
 * Callbacks ComplaintViewThreePresenter uses to drive the third complaint screen: showing or
 * picking a product's images, warning about more than five, handing back built form data and
 * reporting the post's outcome. Network loss comes through GeneralNetworkInterface.
 */
package com.telrenia.store.activities.complaints.complaint_view_three;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_PostComplainResponse;

import java.util.ArrayList;
import java.util.HashMap;

public interface ComplaintViewThreeView extends GeneralNetworkInterface {

    void onComplaintPostedSuccessfully(Complaint_PostComplainResponse body);

    void onComplaintPostingFailed(String alerMessage);

    void showImagePicker();

    void onQueryProcessComplete(HashMap<String, String> fields, HashMap<String, String> attachments);

    void showImages(ArrayList<String> productImages);

    void showErrorForImagesMoreThanFive();

}
