/*
 * Shows a bottom sheet with a horizontal list of attached and already-uploaded image paths, with
 * buttons that ask the host activity to pick more images. setImages must run before the sheet is
 * set up, because setupDialog hands the attachedImages reference to the adapter. The host activity
 * must implement imageDisplayInterface, since setupDialog casts getActivity() to it. updateView
 * runs after setup and after each removal. It dismisses the sheet when no images are known, and
 * shows a warning once more than five images are attached.
 */
package com.telrenia.store.activities.complaints;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.R;
import com.telrenia.store.activities.complaints.adapters.SelectedImagesAdapter;

import java.util.ArrayList;

public class ShowImageDialogFragment extends BottomSheetDialogFragment implements SelectedImagesAdapter.selectedImageInterface {

    RecyclerView rvAttachedImages;
    /**
     * attachedImages is the caller's own list, assigned in setImages, so the adapter and this
     * class see the same entries; uploadedImages is a private copy refilled by setImages.
     */
    ArrayList<String> attachedImages, uploadedImages = new ArrayList<>();
    /**
     * Combined snapshot of both lists; only setImages refills it, and updateView reads it to
     * decide whether to dismiss.
     */
    ArrayList<String> allImages = new ArrayList<>();

    TextView txtInfoUpload;

    LinearLayout addMenuButton;

    SelectedImagesAdapter adapter;
    /**
     * Assigned from the host activity in setupDialog; every button and removal callback goes
     * through it.
     */
    public imageDisplayInterface listener;
    RelativeLayout progressBar;

    Button btnUpload;
    Button btnAddImage;

    TextView uploadImagesTV;

    public interface imageDisplayInterface {
        void pickImages();
        void onRemove();
    }

    /**
     * Called by the adapter after an image is removed; the host is told first, then the warning
     * and list are refreshed.
     */
    @Override
    public void onRemoveImage() {
        listener.onRemove();
        updateView();
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.selected_images, null);
        dialog.setContentView(contentView);

        txtInfoUpload = (TextView) contentView.findViewById(R.id.info_upload);

        rvAttachedImages = (RecyclerView) contentView.findViewById(R.id.remove_images_recycler);
        rvAttachedImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        addMenuButton = (LinearLayout) contentView.findViewById(R.id.add);
        // Throws ClassCastException if the hosting activity does not implement
        // imageDisplayInterface.
        listener = (imageDisplayInterface) getActivity();
        addMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.pickImages();
            }
        });

        uploadImagesTV=(TextView)contentView.findViewById(R.id.images_text_view);

        btnAddImage = (Button) contentView.findViewById(R.id.add_btn);
        progressBar = (RelativeLayout) contentView.findViewById(R.id.progress_bar);
        // The add button and the add menu both lead to the same pickImages request.
        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.pickImages();
            }
        });
        // Shares the list objects rather than copying them, so later notifyDataSetChanged calls
        // show changes made to those lists.
        adapter = new SelectedImagesAdapter(attachedImages, uploadedImages, this);
        rvAttachedImages.setAdapter(adapter);

        // Looked up here but given no click listener; a subclass wires it.
        btnUpload = (Button) contentView.findViewById(R.id.done_text_view);

        // May dismiss straight away if setImages supplied no images.
        updateView();

    }


    /**
     * Example: two new images and three uploaded ones give an allImages of five. With a null
     * uploaded list, uploadedImages keeps its earlier contents but is left out of allImages.
     */
    public void setImages(ArrayList<String> images, ArrayList<String> uploadedImagesList) {
        allImages.clear();
        attachedImages = images;
        allImages.addAll(attachedImages);
        if (uploadedImagesList != null) {
            uploadedImages.clear();
            uploadedImages.addAll(uploadedImagesList);
            allImages.addAll(uploadedImages);
        }
    }

    /**
     * commitAllowingStateLoss lets the sheet be added after the host has saved its state; any
     * IllegalStateException from the transaction is only logged.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }


    public void updateView() {
        if(allImages.isEmpty()) {
            dismiss();
            return;
        }
        // Example: six attached images show the five-image notice, while five or fewer hide it.
        if(attachedImages.size() > 5) {
            txtInfoUpload.setVisibility(View.VISIBLE);
            txtInfoUpload.setText(getString(R.string.upload_5_images));
        }
        else {
            txtInfoUpload.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

}
