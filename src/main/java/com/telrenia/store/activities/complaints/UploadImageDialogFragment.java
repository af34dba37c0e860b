/*
 * Extends the image bottom sheet with an upload button whose state follows the host. The host must
 * implement uploadInterface. Tapping upload locks the sheet against cancelling, shows progress and
 * asks the host to upload. The host calls showFailureInUpload to unlock the sheet again.
 * Cancelling with images still attached makes the host show an alert.
 */
package com.telrenia.store.activities.complaints;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.telrenia.store.activities.complaints.adapters.SelectedImagesAdapter;

public class UploadImageDialogFragment extends ShowImageDialogFragment implements SelectedImagesAdapter.selectedImageInterface {

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty attached list makes the tap do nothing.
                if (attachedImages.size() > 0) {
                    // Blocks back and outside taps until showFailureInUpload or a later setup
                    // re-enables cancelling.
                    dialog.setCancelable(false);
                    progressBar.setVisibility(View.VISIBLE);
                    myListener.uploadImages();

                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (attachedImages.size() > 0)
            myListener.showNoImageUploadedAlert();
    }

    public void showFailureInUpload() {
        this.getDialog().setCancelable(true);
        progressBar.setVisibility(View.GONE);
    }


    /**
     * The same object as listener, cast in updateView; the base setupDialog calls updateView, so
     * it is set before any button tap or cancel.
     */
    uploadInterface myListener;

    public interface uploadInterface extends imageDisplayInterface {
        void uploadImages();
        boolean isUploadEnabled();
        void showNoImageUploadedAlert();
    }

    @Override
    public void updateView() {
        super.updateView();
        myListener = (uploadInterface) listener;
        progressBar.setVisibility(View.GONE);

        // When the host disables upload, the upload, add and menu controls are all hidden, leaving
        // the list view-only.
        if (myListener.isUploadEnabled() == false) {
            btnUpload.setVisibility(View.GONE);
            btnAddImage.setVisibility(View.GONE);
            addMenuButton.setVisibility(View.GONE);
            return;
        }
        addMenuButton.setVisibility(View.VISIBLE);

        if (attachedImages.isEmpty()) {
            btnUpload.setVisibility(View.GONE);
            btnAddImage.setVisibility(View.VISIBLE);
            return;
        }

        //Show upload Button here
        // And check for  > 5 check over here
        btnUpload.setVisibility(View.VISIBLE);
        btnAddImage.setVisibility(View.GONE);
        // Example: six attached images give a disabled grey button, three give an enabled orange
        // one.
        btnUpload.setEnabled(!(attachedImages.size() > 5));

        btnUpload.setBackgroundColor(Color.parseColor(attachedImages.size() > 5 ? "#EEEEEE" : "#FF6600"));
        btnUpload.setTextColor(Color.parseColor(attachedImages.size() > 5 ? "#777777" : "#FFFFFF"));
    }

}
