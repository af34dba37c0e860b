/*
 * Callbacks ComplaintDetailsPresenter uses to report loaded data, tracking-number and upload
 * results, and picker requests, on top of the methods inherited from GeneralView.
 */
package com.telrenia.store.activities.complaints.complaint_details;

import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintDetailsResponse;
import com.telrenia.store.activities.GeneralView;

import java.util.ArrayList;
import java.util.List;

public interface ComplaintDetailsView extends GeneralView {

    void showComplaintsDetails(List<ComplaintDetailsResponse.Product> products, boolean isOpen);

    void showFailureinLoadingData();

    /**
     * editable true asks for an input field; false shows trackingNumber as read-only text.
     */
    void showTrackingNumber(String trackingNumber, boolean editable);

    void hideTrackingNumber();

    void showSuccessInAddingTrackingNumber();

    void showFailureInAddingTrackingNumber();

    void upateImages();

    void attachImages();

    void showFailureInUpload();

    void showSuccessInUploadImages();

    void showComplaintImages(ArrayList<String> imagesArr);
}
