package com.telrenia.store.activities.complaints.interfaces;

import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;

/**
 * Callback that hands a chosen set of product images, as
 * Complaint_OrderInformationResponse.ProductImages, back to its listener.
 */
public interface ImageSelectInterface {
    void onImagesSelected(Complaint_OrderInformationResponse.ProductImages images);
}
