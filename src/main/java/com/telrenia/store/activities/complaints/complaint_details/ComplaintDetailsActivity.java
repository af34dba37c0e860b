/*
 * Shows one complaint: its claimed products in a list, a tracking-number card, and a bottom sheet
 * for viewing and uploading product photos. The activity holds no complaint data itself.
 * ComplaintDetailsPresenter makes the network calls, keeps the claim id, the open flag and the
 * selected product, and calls back through ComplaintDetailsView to change the screen. Loading
 * starts in onCreate with the "id" extra. Tapping a product goes through the presenter, which
 * either opens the sheet with that product's images or starts the picker; picked paths come back
 * in onActivityResult, are handed to the presenter, and the sheet is shown, which in turn calls
 * back through uploadInterface to upload, ask whether uploading is allowed, or pick more.
 */
package com.telrenia.store.activities.complaints.complaint_details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintDetailsResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.ImagePickerHelper;
import com.telrenia.store.Util.PermissionHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.complaints.UploadImageDialogFragment;
import com.telrenia.store.activities.complaints.adapters.ComplaintDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailsActivity extends BaseActivity implements View.OnClickListener, ComplaintDetailsView, UploadImageDialogFragment.uploadInterface, ComplaintDetailsAdapter.imageSelectionListner {

    // Views are bound by ComplaintDetailsActivity_ViewBinding
    RecyclerView productsRecycler;
    RelativeLayout progressLayout;
    Toolbar toolbar;
    TextView txtToolBarTitle;
    TextView txtSubTitle;
    TextView txtTrackingNumber;
    TextInputEditText edtTrackingNumber;
    TextInputLayout txtTrackingInputLayout;
    ProgressBar progressTrackingNumber;
    ImageView btnAddTrackingNumber;
    CardView cardTrackingNumber;

    ComplaintDetailsAdapter adapter;
    /**
     * Refilled in place by showComplaintsDetails rather than replaced, and the adapter is then
     * notified of the change.
     */
    ArrayList<ComplaintDetailsResponse.Product> productsArray;
    ComplaintDetailsPresenter complaintDetailsPresenter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Camera target returned by chooseImagePicker; onActivityResult reads it when the result
     * carries no Intent data, which is treated as a camera capture.
     */
    private static Uri fileUri;

    /**
     * Created on first display and then reused, so later calls refresh the same sheet instead of
     * stacking new ones.
     */
    UploadImageDialogFragment bottomSheetDialogFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_details);
        // Must follow setContentView, since binding looks the views up in the inflated layout; the
        // presenter and both init methods below use the bound fields.
        ButterKnife.bind(this);
        complaintDetailsPresenter = new ComplaintDetailsPresenter(this);

        initToolbar();
        initViews();
        AnalyticEventManager.logSetScreenName(Trackingconstants.complainDetails, this);
        
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void selectedProductForImages(ComplaintDetailsResponse.Product product) {
        // The presenter records this product as the selected one; later attach, upload and dialog
        // calls all act on it, so this must run before them.
        complaintDetailsPresenter.showOrPickImages(product);
    }

    private void initViews() {

        // Retrofit delivers the response callback later on the main thread, after initViews
        // returns, so the adapter built below already exists when showComplaintsDetails runs; only
        // showProgressLayout is called synchronously from here.
        complaintDetailsPresenter.getComplaintDetails(getIntent().getStringExtra("id"));
        productsArray = new ArrayList<>();
        adapter = new ComplaintDetailsAdapter(productsArray, this);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // productsArray is still empty at this point, so the cache size set here is 0.
        productsRecycler.setItemViewCacheSize(productsArray.size());
        productsRecycler.setLayoutManager(linearLayoutManager);
        productsRecycler.setAdapter(adapter);

        btnAddTrackingNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; any other text, including spaces, is sent as
                // typed.
                if (edtTrackingNumber.getText().toString().isEmpty()){
                    txtTrackingInputLayout.setError(getResources().getString(R.string.enter_a_valid_tracking_number));
                } else {
                    progressTrackingNumber.setVisibility(View.VISIBLE);
                    complaintDetailsPresenter.addTrackingNumber(edtTrackingNumber.getText().toString());
                    // The button is hidden while the request runs, so a second tap cannot submit
                    // the number again. showTrackingNumber or showFailureInAddingTrackingNumber
                    // brings it back.
                    btnAddTrackingNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showComplaintsDetails(List<ComplaintDetailsResponse.Product> products, boolean isOpen) {
        // Clearing and then adding keeps the same list object; isOpen decides whether the adapter
        // offers uploading.
        productsArray.clear();
        productsArray.addAll(products);
        adapter.setShowUpload(isOpen);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTrackingNumber(String txt, boolean editable) {
        // editable true gives the input field and the add button; false shows the number as plain
        // text and hides the button. The spinner is hidden in both cases, which ends the wait
        // started by the add button.
        cardTrackingNumber.setVisibility(View.VISIBLE);
        if(editable){
            txtTrackingNumber.setVisibility(View.GONE);
            txtTrackingInputLayout.setVisibility(View.VISIBLE);
        }else{
            txtTrackingInputLayout.setVisibility(View.GONE);
            txtTrackingNumber.setVisibility(View.VISIBLE);
            txtTrackingNumber.setText(txt);
        }
        btnAddTrackingNumber.setVisibility(editable ? View.VISIBLE : View.GONE);
        progressTrackingNumber.setVisibility(View.GONE);
    }

    @Override
    public void hideTrackingNumber() {
        cardTrackingNumber.setVisibility(View.GONE);
    }

    @Override
    public void showFailureInAddingTrackingNumber() {
        // Re-shows the field and the button hidden by the add click so the user can try again; the
        // error text stays on the layout.
        txtTrackingInputLayout.setError(getString(R.string.upload_failed));
        progressTrackingNumber.setVisibility(View.GONE);
        txtTrackingInputLayout.setVisibility(View.VISIBLE);
        btnAddTrackingNumber.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailureinLoadingData() {
        Toast.makeText(this, getString(R.string.error_loading), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void upateImages() {
        // Called by the presenter after a successful upload, once the product's media has been
        // replaced and its pending paths cleared.
        adapter.notifyProductImagesUploaded();
        bottomSheetDialogFragment.dismiss();
    }

    @Override
    public void attachImages() {
        // When the check returns false no picker opens here; onRequestPermissionsResult opens it
        // if the permission is then granted.
        if (PermissionHelper.checkAndRequestPickingPermissions(ComplaintDetailsActivity.this))
            fileUri = ImagePickerHelper.chooseImagePicker(ComplaintDetailsActivity.this);
    }

    @Override
    public void showFailureInUpload() {
        // The failure is passed to the sheet only while its dialog is on screen; the toast is
        // shown either way.
        if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.getDialog() != null && bottomSheetDialogFragment.getDialog().isShowing())
            bottomSheetDialogFragment.showFailureInUpload();
        
        Toast.makeText(this, getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoInternetAlert() {
        // Also hides the full-screen progress in case a load had shown it.
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressLayout() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressLayout() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessInAddingTrackingNumber() {
        Toast.makeText(this, getString(R.string.added_successfully), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessInUploadImages() {
        Toast.makeText(this, getString(R.string.upload_images), Toast.LENGTH_SHORT).show();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // For an id "A-12" the title reads "#A-12"; the hyphens stay here although the presenter
        // strips them for the request.
        String Message = String.format("#%s", getIntent().getStringExtra("id"));
        txtToolBarTitle.setText(Message);
        // The subtitle is the "date" extra shown unchanged.
        txtSubTitle.setText(getIntent().getStringExtra("date"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as a cancelled picker, leaves the attached images and the sheet
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Gallery picks arrive in the Intent; the presenter puts them at the front of the
                // selected product's pending list.
                complaintDetailsPresenter.attachImagesToProduct(ImagePickerHelper.processSelectedImagesFromGallery(this, data));
            } else {
                // Image taken with the camera is stored at fileUri
                String realPath = ImagePickerHelper.getRealPathFromURI(this, fileUri);
                ArrayList<String> path = new ArrayList<>();
                path.add(realPath);
                complaintDetailsPresenter.attachImagesToProduct(path);
            }
            // Opens or refreshes the sheet so the new paths show at once.
            displaySelectedImagesDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not looked at; a positive response opens the picker, anything else
        // shows the permission dialog.
        if (PermissionHelper.onPickImagePermissionResponse(grantResults, this)) {
            fileUri = ImagePickerHelper.chooseImagePicker(ComplaintDetailsActivity.this);
        } else {
            AlertHelper.displayPermissionRequiredDialog(this);
        }
    }

    @Override
    public void pickImages() {
        if (PermissionHelper.checkAndRequestPickingPermissions(ComplaintDetailsActivity.this))
            fileUri = ImagePickerHelper.chooseImagePicker(ComplaintDetailsActivity.this);
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void showNoImageUploadedAlert() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.no_image_uploaded))
                .setMessage(getString(R.string.do_u_want_to_discard))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter returns the selected product's own list, so clearing it
                        // drops every photo not yet uploaded.
                        complaintDetailsPresenter.getAttachedImages().clear();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining the discard reopens the sheet with the pending images intact.
                        displaySelectedImagesDialog();
                    }
                })
                .show();
    }

    @Override
    public void uploadImages() {
        complaintDetailsPresenter.uploadImages();
    }

    @Override
    public boolean isUploadEnabled() {
        // True only when the last loaded complaint was active; before a load it is false.
        return complaintDetailsPresenter.isUploadEnabled();
    }

    public void displaySelectedImagesDialog() {
        if (bottomSheetDialogFragment == null)
            bottomSheetDialogFragment = new UploadImageDialogFragment();

        // The first list holds local file paths awaiting upload, the second holds server URLs;
        // both come from the product chosen in selectedProductForImages.
        bottomSheetDialogFragment.setImages(complaintDetailsPresenter.getAttachedImages(), complaintDetailsPresenter.getUploadedImages());
        // A null dialog means the sheet is not showing, so it is shown; otherwise its content is
        // refreshed in place.
        if (bottomSheetDialogFragment.getDialog() == null) {
            bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
        } else {
            bottomSheetDialogFragment.updateView();
        }
    }

    @Override
    public void showComplaintImages(ArrayList<String> imagesArr) {
        // The URL list is not used; the sheet reads the same URLs through getUploadedImages.
        displaySelectedImagesDialog();
    }
}
