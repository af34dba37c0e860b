/*
 * Third complaint step: lists the chosen order products so a reason, a reason type and up to five
 * images can be attached to each, then submits the complaint. Products arrive serialized in the
 * launching intent's "BUNDLE" extra and are shown through CV_Three_RecyclerAdapter, which calls
 * back here when a product's images are requested. The activity is the view of
 * ComplaintViewThreePresenter. On submit the presenter builds the form off the main thread, hands
 * it back through onQueryProcessComplete, then posts it and reports success, failure or network
 * loss. The screen also closes itself when a ClaimCreated event is posted on the EventBus.
 */
package com.telrenia.store.activities.complaints.complaint_view_three;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.Models.ComplaintParamsModel;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_PostComplainResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.ImagePickerHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.PermissionHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.complaints.ShowImageDialogFragment;
import com.telrenia.store.activities.complaints.adapters.CV_Three_RecyclerAdapter;
import com.telrenia.store.event_bus.ClaimCreated;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplaintViewThree extends BaseActivity implements View.OnClickListener, ComplaintViewThreeView, CV_Three_RecyclerAdapter.imageSelectionListner, ShowImageDialogFragment.imageDisplayInterface {

    /**
     * Camera output URI returned by the picker. It is static, so the value set before the picker
     * opens can still be read in onActivityResult when a camera result comes back with no data
     * intent, even if this activity instance was recreated in the same process.
     */
    private static Uri fileUri;
    @BindView(R.id.complaint_view_three_products_recycler)
    RecyclerView productsRecycler;
    @BindView(R.id.complaint_step_three_btn)
    Button submitBtn;
    Tracker mTracker;
    ArrayList<Complaint_OrderInformationResponse.Product> productsArray;
    LinearLayoutManager linearLayoutManager;
    CV_Three_RecyclerAdapter cv_three_recyclerAdapter;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    /**
     * Created in onCreate with this activity as its view. It remembers which product is selected
     * for images between showImagePicker and onActivityResult.
     */
    ComplaintViewThreePresenter complaintViewThreePresenter;
    @BindView(R.id.middleProgressLayout)
    LinearLayout middleProgressLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Indefinite retry snackbar from a network failure; it is kept so the next submit can dismiss
     * it first.
     */
    Snackbar snackbar = null;
    /**
     * Reused across calls, so repeated image changes refresh one sheet instead of stacking new
     * ones.
     */
    ShowImageDialogFragment bottomSheetDialogFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_view_three);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so ClaimCreated events are received only
        // while this activity exists.
        EventBus.getDefault().register(this);
        initTrackers();
        submitBtn.setOnClickListener(this);
        complaintViewThreePresenter = new ComplaintViewThreePresenter(this);
        initToolbar();
        initViews();
        AnalyticEventManager.logSetScreenName(Trackingconstants.addReasonAndImages, this);
    }

    private void initViews() {
        Bundle productBundle = getIntent().getBundleExtra("BUNDLE");
        // The cast assumes the extra holds an ArrayList of products; a missing bundle or list
        // makes the lines below throw.
        productsArray = (ArrayList<Complaint_OrderInformationResponse.Product>) productBundle.getSerializable("selected_products_list");
        cv_three_recyclerAdapter = new CV_Three_RecyclerAdapter(productsArray, this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Caches one view per product, so rows scrolled off screen come back without being
        // rebound.
        productsRecycler.setItemViewCacheSize(productsArray.size());
        productsRecycler.setLayoutManager(linearLayoutManager);
        productsRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the touch to the RecyclerView, so scrolling still works
                // while any open keyboard is hidden.
                return false;
            }
        });
        productsRecycler.setAdapter(cv_three_recyclerAdapter);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initTrackers() {
        // Obtain the shared Tracker instance.
        AppController application = (AppController) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Complaint - Add Reason and Images");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Finishes this step when a ClaimCreated event is posted; the event is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelled(ClaimCreated claimCreated) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow enabled in initToolbar only finishes this screen, returning to the
                // previous one.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.complaint_step_three_btn) {
            postComplainRequest();
        }
    }

    @Override
    public void onQueryProcessComplete(HashMap<String, String> data, HashMap<String, String> files) {
        // Merges the per-product fields into the shared ComplaintParamsModel map, where equal keys
        // are overwritten, and posts the whole map, so fields already held there are sent along.
        // This runs on the background thread that called processFinalQuery.
        ComplaintParamsModel.getInstance().getFieldsMap().putAll(data);
        complaintViewThreePresenter.postComplaint(ComplaintParamsModel.getInstance().getFieldsMap(), files);
    }

    @Override
    public void onComplaintPostedSuccessfully(Complaint_PostComplainResponse complaintPostComplain) {
        progressLayout.setVisibility(View.GONE);
        // Step four receives the claim number and the claim's creation date from the response.
        NavigationHelper.startComplaintViewFourActivity(this, complaintPostComplain.getData().getClaim_number(), complaintPostComplain.getData().created_at);
    }

    @Override
    public void onComplaintPostingFailed(String message) {
        progressLayout.setVisibility(View.GONE);
        AlertHelper.showOKSnackBarAlert(this, message);
    }

    @Override
    public void showImagePicker() {
        // Opens the picker only if permissions are already granted; otherwise the answer arrives
        // in onRequestPermissionsResult, which opens it there.
        if (PermissionHelper.checkAndRequestPickingPermissions(this)) {
            fileUri = ImagePickerHelper.chooseImagePicker(this);
        }
    }

    @Override
    public void showImages(ArrayList<String> images) {
        displaySelectedImagesDialog(images);
    }

    @Override
    public void showErrorForImagesMoreThanFive() {
        Toast.makeText(this, R.string.more_than_five_images_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkFailure() {
        middleProgressLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        showSnackBar(getString(R.string.no_internet_connection));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any RESULT_OK result is treated as images for the
        // product the presenter last selected.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> imagePathes;
            if (data != null) {
                // A non-null intent is taken as a gallery selection, possibly of several images; a
                // null one is taken as a camera capture saved to fileUri.
                imagePathes = ImagePickerHelper.processSelectedImagesFromGallery(this, data);
            } else {
                String realPath;
                realPath = ImagePickerHelper.getRealPathFromURI(this, fileUri);
                imagePathes = new ArrayList<String>();
                imagePathes.add(realPath);
            }
            if (imagePathes != null) {
                // The presenter caps the paths at five and shows them, then the adapter redraws
                // the selected product's row.
                complaintViewThreePresenter.attachImagesToProduct(imagePathes);
                cv_three_recyclerAdapter.updateSelectedProduct();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Any denial leads to the permission-required dialog; the request code is not examined.
        if (PermissionHelper.onPickImagePermissionResponse(grantResults, this)) {
            fileUri = ImagePickerHelper.chooseImagePicker(this);
        } else {
            AlertHelper.displayPermissionRequiredDialog(this);
        }
    }

    private void postComplainRequest() {
        // Clears a retry snackbar left by an earlier network failure before trying again.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        // Nothing is sent unless every product passes the adapter's reason validation.
        if (cv_three_recyclerAdapter.validateReasons()) {
            middleProgressLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            // processFinalQuery reads image files and may compress large ones, so it runs off the
            // main thread. The progress views stay up until the presenter reports back.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    complaintViewThreePresenter.processFinalQuery(cv_three_recyclerAdapter.getDataSet());
                }
            });
        } else {
            AlertHelper.showOKSnackBarAlert(this, getString(R.string.select_all_reasons_reason_types_error));
        }
    }

    private void showSnackBar(String message) {
        // LENGTH_INDEFINITE keeps the message until it is dismissed; its retry action repeats the
        // whole submit, validation included.
        snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(Color.RED)
                .setAction(getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postComplainRequest();
                    }
                });
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbar.show();

    }

    @Override
    public void selectedProductForImages(Complaint_OrderInformationResponse.Product product) {
        complaintViewThreePresenter.showOrPickImages(product);
    }

    public void displaySelectedImagesDialog(ArrayList<String> images) {
        if (bottomSheetDialogFragment == null) {
            bottomSheetDialogFragment = new ShowImageDialogFragment();
        }
        bottomSheetDialogFragment.setImages(images, null);
        // getDialog() is null while the sheet has not been shown, so it is shown then; otherwise
        // the open sheet refreshes with the new list.
        if (bottomSheetDialogFragment.getDialog() == null) {
            bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
        } else {
            bottomSheetDialogFragment.updateView();
        }
    }

    @Override
    public void pickImages() {
        // Called from the image sheet to add more images; it takes the same permission path as
        // showImagePicker.
        if (PermissionHelper.checkAndRequestPickingPermissions(this)) {
            fileUri = ImagePickerHelper.chooseImagePicker(this);
        }
    }

    @Override
    public void onRemove() {
        // After an image is removed in the sheet, redraws the selected product's row so it matches
        // the list.
        cv_three_recyclerAdapter.updateSelectedProduct();
    }
}
