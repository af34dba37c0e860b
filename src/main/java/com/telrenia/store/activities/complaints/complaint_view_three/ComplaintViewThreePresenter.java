/*
 * Turns the products edited on the third complaint step into a multipart request, posts it and
 * reports back to a ComplaintViewThreeView. processFinalQuery builds products[i][...] fields and
 * attachment[id][j] file paths, compressing images over 1024 KB, and returns them through
 * onQueryProcessComplete. The view then calls postComplaint, which wraps both maps as request
 * bodies and enqueues the call. showOrPickImages records the product that attachImagesToProduct
 * later fills, so it must be called first.
 */
package com.telrenia.store.activities.complaints.complaint_view_three;

import android.app.Activity;
import android.util.Log;

import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.ACMErrorModel;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_PostComplainResponse;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.complaints.interfaces.ImageSelectInterface;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintViewThreePresenter {

    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Product whose images are being viewed or picked. showOrPickImages sets it and
     * attachImagesToProduct reads it, so it must be set before any images are attached.
     */
    Complaint_OrderInformationResponse.Product selectedProduct;
    private ComplaintViewThreeView complaintViewThreeViewListener;
    private ImageSelectInterface imageSelectInterface;

    ComplaintViewThreePresenter(ComplaintViewThreeView complaintViewThreeViewActivity) {
        this.complaintViewThreeViewListener = complaintViewThreeViewActivity;
    }

    /**
     * Leaves the view listener null, so a presenter built this way cannot use the methods that
     * report to the view; the Activity argument is not kept.
     */
    public ComplaintViewThreePresenter(ImageSelectInterface imageSelectInterface, Activity activity) {
        this.imageSelectInterface = imageSelectInterface;
    }

    /**
     * Each text field becomes its own part. A value that fails to convert is logged and left out;
     * it does not stop the post.
     */
    void postComplaint(Map<String, String> mappedData, Map<String, String> imageFiles) {
        Map<String, RequestBody> map_data_as_file = new HashMap<>();
        Map<String, RequestBody> images_map_data_as_file = new HashMap<>();

        //Convert from Map<String,String> to Map<String,RequestBody>
        ArrayList<String> mappedKeys = new ArrayList<>(mappedData.keySet());
        // Snapshots of the key sets, so the loops below can read map entries by index.
        ArrayList<String> mappedDataKeys = new ArrayList<>(imageFiles.keySet());
        for (int x = 0; x < mappedData.size(); x++) {
            try {

                RequestBody requestBody = createRequestBody(mappedData.get(mappedKeys.get(x)));
                map_data_as_file.put(mappedKeys.get(x), requestBody);
            } catch (Exception e) {
                Log.v("Null-Asshole", String.valueOf(mappedKeys.get(x)));
                e.printStackTrace();
            }
        }

        for (int x = 0; x < imageFiles.size(); x++) {

            RequestBody requestBody = createRequestBody(new File(imageFiles.get(mappedDataKeys.get(x))));
            // The key carries a filename clause after the part name, e.g. attachment[123456][0]
            // with image0.jpg for x = 0, so each file part gets a file name. x counts over all
            // files, not per product.
            images_map_data_as_file.put(mappedDataKeys.get(x) + "\"; filename=\"image" + x + ".jpg\"", requestBody);

        }


        // The call runs asynchronously and reports its outcome to the view from these callbacks.
        RestClient.getACMAdapter().postComplaint(map_data_as_file, images_map_data_as_file).enqueue(new Callback<Complaint_PostComplainResponse>() {
            @Override
            public void onResponse(Call<Complaint_PostComplainResponse> call, Response<Complaint_PostComplainResponse> response) {
                if (response.isSuccessful()) {
                    // A successful response counts as posted only when the body's status field is
                    // 200. Otherwise a generic message is shown.
                    if (response.body().getStatus() == 200) {
                        complaintViewThreeViewListener.onComplaintPostedSuccessfully(response.body());
                    } else {
                        complaintViewThreeViewListener.onComplaintPostingFailed("Something went wrong! Please try again later");
                    }
                } else {
                    ACMErrorModel errorModel = null;
                    try {
                        Gson gson = new Gson();
                        // The error body is parsed as ACMErrorModel and its message is shown. If
                        // reading or parsing the body fails, a generic message is shown instead.
                        errorModel = gson.fromJson(response.errorBody().string(), ACMErrorModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        complaintViewThreeViewListener.onComplaintPostingFailed("Something went wrong! Please try again later");
                        return;
                    }
                    if (errorModel == null || errorModel.getError() == null) {
                        complaintViewThreeViewListener.onComplaintPostingFailed("Something went wrong! Please try again later");
                        return;
                    }
                    complaintViewThreeViewListener.onComplaintPostingFailed(errorModel.getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<Complaint_PostComplainResponse> call, Throwable t) {
                // IOException covers connection and timeout failures, which are reported as
                // network loss so the view offers a retry; any other throwable gets a fixed
                // "Server Exception" message.
                if (t instanceof IOException) {
                    complaintViewThreeViewListener.onNetworkFailure();
                } else {
                    complaintViewThreeViewListener.onComplaintPostingFailed("Server Exception");
                }
            }
        });

    }

    // Request body from Image file
    private RequestBody createRequestBody(File file) {
        return RequestBody.create(
                MediaType.parse("image/*"), file);
    }

    // Request body from String
    private RequestBody createRequestBody(String value) {
        Log.v("Null-String", value);
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), value);
    }

    public ImageSelectInterface getImageSelectInterface() {
        return imageSelectInterface;
    }

    /**
     * Records the product first so a later picker result lands on it. It shows existing images if
     * the product has any, otherwise it opens the picker.
     */
    public void showOrPickImages(Complaint_OrderInformationResponse.Product product) {
        selectedProduct = product;
        if (attachedImagesExists(product)) {
            complaintViewThreeViewListener.showImages(product.getComplaintImages().getProductImages());
        } else {
            complaintViewThreeViewListener.showImagePicker();
        }
    }

    /**
     * True only when the product, its image holder and the list all exist and the list is not
     * empty.
     */
    private boolean attachedImagesExists(Complaint_OrderInformationResponse.Product product) {
        return !(product == null || product.getComplaintImages() == null
                || product.getComplaintImages().getProductImages() == null
                || product.getComplaintImages().getProductImages().size() <= 0);
    }

    public void attachImagesToProduct(ArrayList<String> images) {
        if (selectedProduct.getComplaintImages() == null) {
            // A first batch over five is cut to its first five: seven paths lose indices 6 and 5.
            // The error toast is shown before trimming.
            if (images.size() > 5) {
                complaintViewThreeViewListener.showErrorForImagesMoreThanFive();
                for (int i = images.size() - 1; i >= 5; i--) {
                    images.remove(i);
                }
            }
            selectedProduct.setComplaintImages(new Complaint_OrderInformationResponse.ProductImages(images));
        } else {
            // New paths go in at the front until five are held, so they appear in reverse pick
            // order ahead of older ones. With 3 held and 4 picked, only the first two are added,
            // and the toast shows because 3 + 4 > 5.
            int size = selectedProduct.getComplaintImages().getProductImages().size();
            for (int i = 0; i < images.size() && i + size < 5; i++) {
                selectedProduct.getComplaintImages().getProductImages().add(0, images.get(i));
            }
            if (size + images.size() > 5) {
                complaintViewThreeViewListener.showErrorForImagesMoreThanFive();
            }
        }
        // Both branches end by showing the updated list.
        complaintViewThreeViewListener.showImages(selectedProduct.getComplaintImages().getProductImages());
    }

    /**
     * Runs off the main thread when the activity submits. Each product's reason is trimmed, so
     * getComplaintReason() must not be null.
     */
    public void processFinalQuery(ArrayList<Complaint_OrderInformationResponse.Product> dataSet) {
        HashMap<String, String> fields = new HashMap<String, String>();
        HashMap<String, String> attachments = new HashMap<String, String>();
        HashSet<Integer> usedImageIds = new HashSet<>();
        // Each product draws its own image id, and every product sends an image_id field whether
        // or not it has images; its files are keyed under that same id.
        for (int i = 0; i < dataSet.size(); i++) {
            Integer imageId = generateRandomImageArrayID();
            // add returns false for an id already drawn, so ids are redrawn until they are unique
            // within this complaint.
            while (!usedImageIds.add(imageId)) {
                imageId = generateRandomImageArrayID();
            }
            fields.put("products[" + i + "][product_id]", dataSet.get(i).getProduct_id());
            fields.put("products[" + i + "][reason]", dataSet.get(i).getComplaintReason().trim());
            fields.put("products[" + i + "][reason_type]", dataSet.get(i).getComplaintReasonType());
            if (dataSet.get(i).getComplaintImages() != null) {
                if (dataSet.get(i).getComplaintImages().getProductImages().size() > 0) {
                    fields.put("products[" + i + "][image_id]", imageId.toString());
                    for (int j = 0; j < dataSet.get(i).getComplaintImages().getProductImages().size(); j++) {
                        File file = new File(dataSet.get(i).getComplaintImages().getProductImages().get(j));
                        long fileSizeInBytes = file.length();
                        // Size in whole kilobytes by integer division. 2,500,000 bytes gives 2441
                        // KB, which is over 1024 and gets compressed; 1,048,575 bytes gives 1023
                        // and is sent as is.
                        long fileSizeInKB = fileSizeInBytes / 1024;
                        String fileSize = String.valueOf(fileSizeInKB);
                        if (Integer.parseInt(fileSize) > 1024) {
                            // Both branches use the key attachment[imageId][j], e.g.
                            // attachment[123456][0]. A compressed file changes only the stored
                            // path, which becomes the absolute path of the copy from
                            // Utilities.compressImage.
                            String imagePath = "attachment[" + imageId.toString() + "][" + j + "]";
                            String imagePath_new = "attachment[" + imageId.toString() + "][" + j + "]" + j;
                            imagePath_new = Utilities.compressImage(dataSet.get(i).getComplaintImages().getProductImages().get(j), imagePath_new).getAbsolutePath();
                            attachments.put(imagePath, imagePath_new);
                        } else {
                            String imagePath = "attachment[" + imageId.toString() + "][" + j + "]";
                            attachments.put(imagePath, dataSet.get(i).getComplaintImages().getProductImages().get(j));
                        }
                    }
                } else {
                    fields.put("products[" + i + "][image_id]", imageId.toString());
                }
            } else {
                fields.put("products[" + i + "][image_id]", imageId.toString());
            }

        }
        // Hands both maps back to the view, which posts them; this call happens on the same
        // background thread.
        complaintViewThreeViewListener.onQueryProcessComplete(fields, attachments);
    }

    /**
     * Returns a value from 100000 to 199999, using a new Random on each call.
     */
    private Integer generateRandomImageArrayID() {
        Random random = new Random();
        return 100000 + random.nextInt(100000);
    }
}
