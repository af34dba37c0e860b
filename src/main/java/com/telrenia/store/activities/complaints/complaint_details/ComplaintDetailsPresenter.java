/*
 * Runs the complaint-details screen's logic and network calls, reporting each outcome through
 * ComplaintDetailsView. It keeps state across calls: the server claim id and open flag from the
 * last successful load, and the product last passed to showOrPickImages. Calls must come in order:
 * getComplaintDetails before addTrackingNumber, which sends the stored claim id, and
 * showOrPickImages before attachImagesToProduct, getAttachedImages, getUploadedImages or
 * uploadImages, which all read selectedProduct. Each product carries two image lists:
 * attachedImages holds local paths not yet sent, media holds images the server already has.
 */
package com.telrenia.store.activities.complaints.complaint_details;

import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintDetailsResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintImageUploadResponse;
import com.telrenia.store.Util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintDetailsPresenter {

    private ComplaintDetailsView complaintDetailsView;
    /**
     * Set from the loaded complaint's active flag; it gates picking on a product with no images
     * and is reported as isUploadEnabled.
     */
    private boolean isOpen;
    /**
     * The id field from the server's data, used for tracking-number uploads; null until a load
     * succeeds.
     */
    private String claimID;
    private ComplaintDetailsResponse.Product selectedProduct;

    ComplaintDetailsPresenter(ComplaintDetailsView complaintDetailsView) {
        this.complaintDetailsView = complaintDetailsView;
    }

    public void showOrPickImages(ComplaintDetailsResponse.Product product) {
        selectedProduct = product;
        // A product with any uploaded or pending images gets the sheet; the list built below holds
        // only the uploaded URLs.
        if ((selectedProduct.media != null && selectedProduct.media.size() > 0) || (selectedProduct.attachedImages != null && selectedProduct.attachedImages.size() > 0)) {
            ArrayList<String> imagesArr = new ArrayList<>();
            if (product.media != null)
            for (ComplaintDetailsResponse.ProductImage img :
                    product.media) {
                imagesArr.add(img.url);
            }
            complaintDetailsView.showComplaintImages(imagesArr);
        } else {
            // With no images and a closed complaint nothing happens, e.g. tapping an empty product
            // when active is 0.
            if (isOpen)
                complaintDetailsView.attachImages();
        }
    }

    void addTrackingNumber(String trackingNumber) {
        if (Utilities.hasNetworkConnection()) {
            HashMap<String, String> map = new HashMap<>();
            // Sent as form fields; the courier name is always "other".
            map.put("customer_tracking_number", trackingNumber);
            map.put("customer_courier_name", "other");

            RestClient.getACMAdapter().uploadTrackingNumber(claimID, map).enqueue(new Callback<ComplaintDetailsResponse>() {
                @Override
                public void onResponse(Call<ComplaintDetailsResponse> call, Response<ComplaintDetailsResponse> response) {
                    ComplaintDetailsResponse complaintDetailsResponse = response.body();
                    // Success needs a body whose status field is 200, not just an HTTP success;
                    // anything else restores the add button with an error.
                    if (complaintDetailsResponse != null && complaintDetailsResponse.status == 200) {
                        ComplaintDetailsResponse.Data data = complaintDetailsResponse.data;
                        // The number the server stored is shown read-only, replacing the input.
                        complaintDetailsView.showTrackingNumber(data.customer_tracking_number, false);
                        complaintDetailsView.showSuccessInAddingTrackingNumber();
                    } else {
                        complaintDetailsView.showFailureInAddingTrackingNumber();
                    }
                }

                @Override
                public void onFailure(Call<ComplaintDetailsResponse> call, Throwable t) {
                    complaintDetailsView.showFailureInAddingTrackingNumber();
                }
            });
        } else {
            // Without a connection no request is made; the button is restored and a toast shown.
            complaintDetailsView.showFailureInAddingTrackingNumber();
            complaintDetailsView.showNoInternetAlert();
        }
    }

    void getComplaintDetails(String id) {

        if (Utilities.hasNetworkConnection()) {

            complaintDetailsView.showProgressLayout();

            // Hyphens are stripped for the request, e.g. "12-345-6" becomes "123456".
            String claimId = id.replaceAll("-", "");
            RestClient.getACMAdapter().getComplaintDetails(claimId).enqueue(new Callback<ComplaintDetailsResponse>() {
                @Override
                public void onResponse(Call<ComplaintDetailsResponse> call, Response<ComplaintDetailsResponse> response) {
                    ComplaintDetailsResponse complaintDetailsResponse = response.body();
                    if (complaintDetailsResponse != null && complaintDetailsResponse.status == 200) {
                        ComplaintDetailsResponse.Data data = complaintDetailsResponse.data;
                        // Kept for addTrackingNumber, which sends this server id rather than the
                        // stripped id passed in.
                        claimID = data.id;
                        // Only claimed products are shown
                        ArrayList<ComplaintDetailsResponse.Product> temp = new ArrayList<>();
                        for (ComplaintDetailsResponse.Product product :
                                data.products) {
                            if (product.claimed == 1)
                                temp.add(product);
                        }
                        // Replaces the response's list so only products with claimed equal to 1
                        // reach the view; e.g. claimed values 1, 0, 1 leave two products.
                        data.products = temp;
                        isOpen = data.active == 1;
                        complaintDetailsView.showComplaintsDetails(data.products,isOpen);

                        // Tracking card: hidden for country "uae" in any letter case; otherwise an
                        // empty stored number gives an editable field only when the status key is
                        // "awaiting_customer_update" and hides the card for any other status,
                        // while a non-empty or null number is shown read-only.
                        if (!data.customer_country.equalsIgnoreCase("uae")) {
                            if (data.customer_tracking_number != null && data.customer_tracking_number.isEmpty()) {
                                if (data.process_status.key.equalsIgnoreCase("awaiting_customer_update"))
                                    complaintDetailsView.showTrackingNumber(data.customer_tracking_number, true);
                                else
                                    complaintDetailsView.hideTrackingNumber();
                            } else
                                complaintDetailsView.showTrackingNumber(data.customer_tracking_number, false);
                        } else {
                            complaintDetailsView.hideTrackingNumber();
                        }
                        
                    } else {
                        complaintDetailsView.showFailureinLoadingData();
                    }
                    // Runs after both the success and the status-failure branch, so the progress
                    // does not stay up.
                    complaintDetailsView.hideProgressLayout();
                }

                @Override
                public void onFailure(Call<ComplaintDetailsResponse> call, Throwable t) {
                    complaintDetailsView.hideProgressLayout();
                    complaintDetailsView.showFailureinLoadingData();
                }
            });
        }
    }

    boolean isUploadEnabled() {
        // Reflects the last successful load; false before one.
        return isOpen;
    }

    void uploadImages() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (Utilities.hasNetworkConnection()) {
            // Each pending path becomes one "attachment[]" part named after the file, e.g. two
            // paths give two parts under the same field name. The list must hold at least one
            // path, since OkHttp will not build a multipart body with no parts.
            for (String path :
                    selectedProduct.attachedImages) {
                File f = new File(path);
                    builder.addFormDataPart("attachment[]", f.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), f));
            }

            MultipartBody requestBody = builder.build();
            // Captured so the callback updates the product that was uploaded even if another
            // product is selected before the response arrives.
            final ComplaintDetailsResponse.Product product = selectedProduct;
            RestClient.getACMAdapter().uploadComplaintProductImages(product.id, requestBody).enqueue(new Callback<ComplaintImageUploadResponse>() {
                @Override
                public void onResponse(Call<ComplaintImageUploadResponse> call, Response<ComplaintImageUploadResponse> response) {
                    ComplaintImageUploadResponse complaintDetailsResponse = response.body();
                    if (complaintDetailsResponse != null && complaintDetailsResponse.status == 200) {
                        if (product.media == null)
                            product.media = new ArrayList<>();
                        // The server's media list replaces the local one and the sent paths are
                        // cleared, so the sheet then shows them as uploaded.
                        product.media.clear();
                        product.media.addAll(complaintDetailsResponse.data.media);
                        product.attachedImages.clear();
                        complaintDetailsView.upateImages();
                        complaintDetailsView.showSuccessInUploadImages();
                        
                    } else {
                        complaintDetailsView.showFailureInUpload();
                    }
                }

                @Override
                public void onFailure(Call<ComplaintImageUploadResponse> call, Throwable t) {
                    complaintDetailsView.showFailureInUpload();
                }
            });
        } else {
            // As with tracking numbers, no request is made without a connection.
            complaintDetailsView.showFailureInUpload();
            complaintDetailsView.showNoInternetAlert();
        }

    }

    void attachImagesToProduct(ArrayList<String> imagesPathArray) {
        if (imagesPathArray != null) {
            if (selectedProduct.attachedImages == null)
                selectedProduct.attachedImages = new ArrayList<>();

            // New paths go in front, e.g. pending [a] plus picked [b, c] gives [b, c, a]; a null
            // list from the picker is ignored.
            selectedProduct.attachedImages.addAll(0, imagesPathArray);
        }
    }

    ArrayList<String> getAttachedImages() {
        // Returns the product's own list, created if missing, so callers such as the discard
        // dialog change it directly.
        if (selectedProduct.attachedImages == null)
            selectedProduct.attachedImages = new ArrayList<>();

        return selectedProduct.attachedImages;
    }

    ArrayList<String> getUploadedImages() {
        // A fresh list of URLs, so changes to it do not touch the product's media.
        ArrayList<String> tempPaths = new ArrayList<>();
        if (selectedProduct.media != null)
        for (ComplaintDetailsResponse.ProductImage img :
                selectedProduct.media) {
            tempPaths.add(img.url);
        }
        return tempPaths;
    }
}
