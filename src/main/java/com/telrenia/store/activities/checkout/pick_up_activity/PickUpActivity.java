/*
 * Lets the user pick a pickup station on a map and returns it to the caller. Once onMapReady
 * fires, the camera starts at a fixed point and a one-shot current-location request animates it to
 * the user; each time the camera comes to rest, onCameraIdle asks PickUpPresenter for stations
 * around the camera centre. The presenter answers through onLocationsFetched, which draws tagged
 * pins and fills the list in the bottom sheet. Tapping a pin refetches around it and moves its
 * station to the top of the list, while tapping a list row moves the camera and sets
 * locationPicked so the next idle skips a fetch. currentSelectedStation, shared by these paths, is
 * what the confirm button or the info window's confirm hands back in a "result" extra with
 * RESULT_OK.
 */
package com.telrenia.store.activities.checkout.pick_up_activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickUpActivity extends BaseActivity implements OnMapReadyCallback, PickStationListAdapter.pickupSelected, CustomMarkerInfoWindowView.pickupSlection, PickUpView, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    /**
     * Request code passed to requestPermissions in checkLocationPermission and matched again in
     * onRequestPermissionsResult; the two must stay equal for a grant to restart location updates.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    @BindView(R.id.select_button)
    Button select_button;
    @BindView(R.id.list_pickupstaions)
    RecyclerView list_pickupstaions;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    GoogleMap mGoogleMap;
    FusedLocationProviderClient mFusedLocationClient;
    SupportMapFragment mapFragment;
    Marker mCurrLocationMarker;
    LocationRequest mLocationRequest;
    Location mLastLocation;
    InputMethodManager imm;
    @BindView(R.id.layout_bottom_sheet)
    RelativeLayout layout_bottom_sheet;
    @BindView(R.id.fetchingStationsLL)
    CardView fetchingStationsLL;
    @BindView(R.id.layout_no_results)
    RelativeLayout layout_no_results;
    @BindView(R.id.no_results)
    TextView no_results;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.search_input_layout)
    RelativeLayout search_input_layout;
    @BindView(R.id.img_slide)
    ImageView img_slide;
    @BindView(R.id.searchView)
    EditText searchView;
    private PickUpPresenter pickUpPresenter;
    private ArrayList<FodelLocationsAPIResponse.StationList> filteredStationsList;
    private CustomMarkerInfoWindowView markerInfoWindowAdapter;
    private BottomSheetBehavior sheetBehaviorPickupList;
    private Boolean infoWindowOpen = false;
    private int mHeightPixels;
    /**
     * Set by onEnableGPSYes; once true, every later onResume retries updateLocation, so returning
     * from the location settings screen resumes the location request.
     */
    private boolean shouldExecuteOnResume;
    /**
     * Latest station list delivered by the presenter; updateList reorders it in place and both
     * fetch callbacks replace it, so an adapter built from it sees the reordering.
     */
    private ArrayList<FodelLocationsAPIResponse.StationList> stationsListFoodel;
    /**
     * Station the user last chose, set by a pin tap, a list tap or updateList; the confirm button
     * reads it, and the fetch callbacks compare its site_id to keep its row marked selected after
     * a refetch.
     */
    private FodelLocationsAPIResponse.StationList currentSelectedStation;
    private PickStationListAdapter adapter;
    private int position = 0;
    FireBaseRemoteConfigHelper appData;
    /**
     * Set by onPickUpClick just before it moves the camera and cleared on every onCameraIdle, so
     * the idle that follows a list pick skips the station fetch.
     */
    private boolean locationPicked;
    /**
     * Registered by updateLocation and removed in onPause or after its own first fix, so it acts
     * as a one-shot location request rather than continuous tracking.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                mLastLocation = location;

                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                // Moving the camera here ends in onCameraIdle, which fetches stations around this
                // fix.
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));

                // Unregistering after the first non-empty batch stops the 1000 ms updates until
                // updateLocation registers the callback again.
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up);
        ButterKnife.bind(PickUpActivity.this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later and asynchronously, so mGoogleMap stays null until then and
        // nothing that touches the map may run before that callback.
        mapFragment.getMapAsync(PickUpActivity.this);
        AnalyticEventManager.logSetScreenName(Trackingconstants.pickupScreen, PickUpActivity.this);
        AppController.getInstance();
        appData = AppController.getFbLocalizeMap();
        // The presenter receives this activity both as context and as the PickUpView its fetch
        // results come back to.
        pickUpPresenter = new PickUpPresenter(this, this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        setUpToolbar();
        initViews();
    }

    //initialize toolbar
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The localized title is only set when appData is non-null.
        if (appData != null)
            getSupportActionBar().setTitle(this.appData.getLocalMap("select_pickup"));

    }

    //initialize views with values
    private void initViews() {
        // Progress card, confirm button and bottom sheet start hidden; a station fetch shows the
        // card and onLocationsFetched reveals the other two.
        fetchingStationsLL.setVisibility(View.GONE);
        select_button.setVisibility(View.GONE);
        layout_bottom_sheet.setVisibility(View.GONE);
        searchView.setHint(appData.getLocalMap("search_here"));
        select_button.setText(appData.getLocalMap("confirm_loc"));
        no_results.setText(appData.getLocalMap("no_results"));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mWidthPixels = displayMetrics.widthPixels;
        mHeightPixels = displayMetrics.heightPixels;

        // Compute the screen size
        double screenInches = Math.sqrt(Math.pow(mWidthPixels / displayMetrics.xdpi, 2) + Math.pow(mHeightPixels / displayMetrics.ydpi, 2));
        // screenInches is the diagonal from pixel size over dpi per axis; e.g. 1080 by 1920 px at
        // 480 dpi gives sqrt(2.25² + 4.0²), about 4.59.
        Log.d("debug", "Screen inches : " + screenInches);

        System.out.println("SCREEN    SIZE" + screenInches);

        Math.ceil(screenInches);

        sheetBehaviorPickupList = BottomSheetBehavior.from(layout_bottom_sheet);
        // Peek height is half the screen height in pixels, e.g. 1920 px gives 960 px; re-applying
        // it on each collapse restores it after closeBottomSheet set it to 0 on older platforms.
        sheetBehaviorPickupList.setPeekHeight(mHeightPixels / 2);
        sheetBehaviorPickupList.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetBehaviorPickupList.setPeekHeight(mHeightPixels / 2);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the search field collapses the sheet back to its half-screen peek;
                // returning false leaves the touch unconsumed so the field still gets focus and
                // the keyboard.
                sheetBehaviorPickupList.setState(BottomSheetBehavior.STATE_COLLAPSED);
                sheetBehaviorPickupList.setPeekHeight(mHeightPixels / 2);
                return false;
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehaviorPickupList.setState(BottomSheetBehavior.STATE_COLLAPSED);
                sheetBehaviorPickupList.setPeekHeight(mHeightPixels / 2);
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String filerText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, deletions included, starts a lookup of the trimmed text; results
                // arrive asynchronously in a new LocationHandler, which moves the camera only when
                // both coordinates come back non-empty.
                Utilities.getLocationFromAddress(PickUpActivity.this, editable.toString().trim(), new LocationHandler());
            }
        });

        select_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a chosen station the activity stays open and shows a localized snackbar
                // instead of returning.
                if (currentSelectedStation != null) {
                    AnalyticEventManager.pickup_confirm_location(currentSelectedStation.lat, currentSelectedStation.lng);
                    Intent intent = new Intent();
                    // The caller receives the station object under the "result" key;
                    // onConfirmLocationSelcted returns it the same way.
                    intent.putExtra("result", currentSelectedStation);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AlertHelper.showOKSnackBarAlert(PickUpActivity.this, appData.getLocalMap("please_select_any_station"));
                }
            }
        });
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the keyboard; the address lookup already ran from afterTextChanged.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        // Initialize the SDK
        String apiKey = getString(R.string.google_places_key);
        // Places initialization is process-wide, so the guard avoids initializing again when the
        // activity is recreated.
        if (!Places.isInitialized()) {
            Places.initialize(PickUpActivity.this, apiKey);
        }

        // Create a new Places client instance
        Places.createClient(PickUpActivity.this);

        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        // Specify the types of place data to return.

        autocompleteFragment.setCountry("AE");

        // Only name and coordinates are requested, and results are limited to the "AE" country
        // code; onPlaceSelected passes the coordinates to updateLocation(LatLng), which ignores a
        // null value.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG));

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                LatLng latLng = place.getLatLng();
                updateLocation(latLng);
            }

            @Override
            public void onError(Status status) {
                // Autocomplete errors only produce a short toast; the map stays where it is.
                Toast.makeText(PickUpActivity.this, "Error: " + status.getStatusMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Listeners are attached here rather than in onCreate because the map object exists only
        // from this callback on.
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.setOnCameraMoveStartedListener(this);
        // Fixed starting centre at zoom 7, shown until the fix requested by updateLocation
        // animates the camera to the user.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.4241, 53.8478), 7f));
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.setOnMapClickListener(this);
        // First location request; it needs mGoogleMap set above because it calls
        // setMyLocationEnabled.
        updateLocation();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // False until the user agreed to enable location, so ordinary resumes do not request a new
        // fix.
        if (shouldExecuteOnResume) {

            // your on onResume call
            updateLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //stop location updates when Activity is no longer active
        if (mFusedLocationClient != null) {
            // Also cancels a request still waiting for its first fix; onResume registers it again
            // only when shouldExecuteOnResume is set.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // An empty grantResults, as when the request is interrupted, is treated like a
                // denial and shows the permission-required dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED) {
                        updateLocation();
                    }
                } else {
                    AlertHelper.displayPermissionRequiredDialog(this);
                }
            }
        }

    }

    /**
     * Converts dp to pixels with the display density; e.g. 16 dp at density 3.0 gives 48 px, with
     * the cast truncating any fraction.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Builds a balanced-power request at 1000 ms intervals and registers mLocationCallback on the
     * calling thread's looper. Without location permission on API 23 and up it only asks for it,
     * and onRequestPermissionsResult calls this method again on a grant; with location services
     * off the presenter shows its enable-GPS prompt instead.
     */
    private void updateLocation() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        //get current location
        if(Build.VERSION.SDK_INT>=23) {
            // From API 23 the permission is granted at run time and checked here; below 23 only
            // the location-services check remains.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (pickUpPresenter.locationEnabled()) {
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    // Depends on mGoogleMap, so this method must not run before onMapReady.
                    mGoogleMap.setMyLocationEnabled(true);
                } else {
                    pickUpPresenter.buildAlertMessageNoGps();
                }
            } else {
                checkLocationPermission();
            }
        }else {
            if (pickUpPresenter.locationEnabled()) {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                mGoogleMap.setMyLocationEnabled(true);
            } else {
                pickUpPresenter.buildAlertMessageNoGps();
            }
        }

    }

    /**
     * check if user has accepted the location permission
     * otherwise request it
     */
    private void checkLocationPermission() {
        // The check keeps a request from being made when the permission is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }

    /**
     * Called when the camera starts moving, on a map tap and after a list pick. Below Lollipop it
     * posts setPeekHeight(0) so it runs later on the UI thread, hiding the sheet; from Lollipop on
     * it collapses the sheet to its half-screen peek.
     */
    private void closeBottomSheet() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            layout_bottom_sheet.post(new Runnable() {
                @Override
                public void run() {

                    sheetBehaviorPickupList.setPeekHeight(0);
                }
            });
        } else {
            sheetBehaviorPickupList.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onLocationsFetched(ArrayList<FodelLocationsAPIResponse.StationList> stationsListFoodel) {
        fetchingStationsLL.setVisibility(View.GONE);
        layout_bottom_sheet.setVisibility(View.VISIBLE);
        select_button.setVisibility(View.VISIBLE);


        this.stationsListFoodel = stationsListFoodel;
        if (stationsListFoodel.size() > 0) {
            mGoogleMap.clear();
            //See if we are already on a station

            for (int i = 0; i < stationsListFoodel.size(); i++) {

                // Comparing site_id with currentSelectedStation keeps the chosen station flagged
                // as selected after a refetch.
                if (currentSelectedStation != null && stationsListFoodel.get(i).getSite_id().equals(currentSelectedStation.site_id)) {
                    stationsListFoodel.get(i).selected = true;
                }
                LatLng latLng = new LatLng(stationsListFoodel.get(i).getLat(), stationsListFoodel.get(i).getLng());

                // Setting the position for the marker
                MarkerOptions markerOptions = new MarkerOptions();

                markerOptions.position(latLng);

                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.fodel_location_pin)); // Setting the custom image marker for the pickup marker
                mCurrLocationMarker = mGoogleMap.addMarker(markerOptions);

                // The tag ties each pin to its station; onMarkerClick and updateList read it back
                // with a cast.
                mCurrLocationMarker.setTag(stationsListFoodel.get(i));
                list_pickupstaions.setNestedScrollingEnabled(false);
                list_pickupstaions.setHasFixedSize(true);
                list_pickupstaions.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                // After the loop the adapter holds the full list and the last pin added.
                adapter = new PickStationListAdapter(PickUpActivity.this, stationsListFoodel, this, mCurrLocationMarker);
                list_pickupstaions.setAdapter(adapter);
            }
        }

    }

    @Override
    public void onLocationsFetchFailed() {
        fetchingStationsLL.setVisibility(View.GONE);
        Toast.makeText(this, R.string.failed_to_load_locations, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onEnableGPSYes() {
        shouldExecuteOnResume = true;

    }

    @Override
    public void onLocationsFetchedonMarkerClick(ArrayList<FodelLocationsAPIResponse.StationList> stationsListFoodel, Marker marker) {
        fetchingStationsLL.setVisibility(View.GONE);
        layout_bottom_sheet.setVisibility(View.VISIBLE);
        select_button.setVisibility(View.VISIBLE);


        this.stationsListFoodel = stationsListFoodel;
        if (stationsListFoodel.size() > 0) {
            //See if we are already on a station

            for (int i = 0; i < stationsListFoodel.size(); i++) {

                if (currentSelectedStation != null && stationsListFoodel.get(i).getSite_id().equals(currentSelectedStation.site_id)) {
                    stationsListFoodel.get(i).selected = true;
                }
                LatLng latLng = new LatLng(stationsListFoodel.get(i).getLat(), stationsListFoodel.get(i).getLng());

                // Setting the position for the marker
                MarkerOptions markerOptions = new MarkerOptions();

                markerOptions.position(latLng);

                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.fodel_location_pin)); // Setting the custom image marker for the pickup marker
                mCurrLocationMarker = mGoogleMap.addMarker(markerOptions);

                mCurrLocationMarker.setTag(stationsListFoodel.get(i));
                list_pickupstaions.setNestedScrollingEnabled(false);
                list_pickupstaions.setHasFixedSize(true);
                list_pickupstaions.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                adapter = new PickStationListAdapter(PickUpActivity.this, stationsListFoodel, this, mCurrLocationMarker);
                list_pickupstaions.setAdapter(adapter);
            }
        }

        // updateList reads the marker's tag and walks stationsListFoodel, which was replaced just
        // above.
        updateList(marker);
    }

    @Override
    public void onLocationsFetchFailedOnMarkerClick(Marker marker) {
        fetchingStationsLL.setVisibility(View.GONE);
        // Only the progress card is hidden; the sheet and list keep their previous contents.
        Toast.makeText(this, R.string.failed_to_load_locations, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCameraIdle() {
        //locationPicked skips one station fetch after the camera was moved to a picked station

        if (!locationPicked) {
            // The camera centre, not the user's position, is the search point, so panning the map
            // searches new areas.
            final double lat = mGoogleMap.getCameraPosition().target.latitude;
            final double lon = mGoogleMap.getCameraPosition().target.longitude;
            if (Utilities.hasNetworkConnection()) {
                fetchingStationsLL.setVisibility(View.VISIBLE);

                // The boolean sent to the presenter is false when the caller passed
                // is_online_payment=true and true otherwise, including when the extra is absent.
                if (getIntent().getBooleanExtra("is_online_payment", false)) {
                    pickUpPresenter.fetchLocations(String.valueOf(lat), String.valueOf(lon), false);

                } else {
                    pickUpPresenter.fetchLocations(String.valueOf(lat), String.valueOf(lon), true);
                }
            } else {
                // Without network, the retry listener repeats the fetch for the captured centre
                // even if the camera has moved since.
                AlertHelper.showInternetFailureAlert(PickUpActivity.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        if (getIntent().getBooleanExtra("is_online_payment", false)) {
                            pickUpPresenter.fetchLocations(String.valueOf(lat), String.valueOf(lon), false);

                        } else {
                            pickUpPresenter.fetchLocations(String.valueOf(lat), String.valueOf(lon), true);
                        }
                    }
                });
            }
        }
        // Cleared on every idle, so one list pick suppresses one fetch only.
        locationPicked = false;

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        double lat = marker.getPosition().latitude;
        double lon = marker.getPosition().longitude;
        // The tag set when the pin was drawn gives the station; it becomes the current selection
        // before the refetch returns.
        currentSelectedStation = (FodelLocationsAPIResponse.StationList) marker.getTag();

        fetchingStationsLL.setVisibility(View.VISIBLE);
        if (getIntent().getBooleanExtra("is_online_payment", false)) {
            // Refetches around the tapped pin and passes the marker along so
            // onLocationsFetchedonMarkerClick can reorder the list around it.
            pickUpPresenter.fetchLocationsonMarkerClick(String.valueOf(lat), String.valueOf(lon), false, marker);

        } else {
            pickUpPresenter.fetchLocationsonMarkerClick(String.valueOf(lat), String.valueOf(lon), true, marker);
        }
        // A new info window adapter is built per tap because each one is constructed with the
        // single station it shows.
        markerInfoWindowAdapter = new CustomMarkerInfoWindowView(getApplicationContext(), currentSelectedStation, this);
        mGoogleMap.setInfoWindowAdapter(markerInfoWindowAdapter);
        marker.showInfoWindow();
        AnalyticEventManager.pickup_infowindow(currentSelectedStation.lat, currentSelectedStation.lng);

        // Returning true consumes the tap, so the map's default marker handling is skipped and the
        // info window is opened explicitly above.
        return true;
    }


    @Override
    public void onCameraMoveStarted(int i) {
        // Any camera move, by gesture or in code, collapses the sheet.
        closeBottomSheet();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        closeBottomSheet();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:

                // The toolbar's up arrow shows the same confirmation as the back key instead of
                // closing straight away.
                backDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the marker's station the selected entry, moves it to the front of the list and
     * rebuilds the adapter scrolled to the top. E.g. with [A, B, C] and a tap on C's pin, C is
     * removed from index 2 and reinserted at 0, giving [C, A, B], and position keeps 2. Entries
     * are matched by station_id, and the object put in front is the marker's tag.
     */
    public void updateList(Marker marker) {
        currentSelectedStation = (FodelLocationsAPIResponse.StationList) marker.getTag();

        for (int i = 0; i < stationsListFoodel.size(); i++) {
            if (stationsListFoodel.get(i).selected == true) {
                stationsListFoodel.get(i).selected = false;
            }
        }
        // All flags are cleared first, so this method leaves the tag object as the one it flags.
        currentSelectedStation.selected = true;

        for (int i = 0; i < stationsListFoodel.size(); i++) {

            if (currentSelectedStation.station_id.equals(stationsListFoodel.get(i).station_id)) {
                position = i;
                stationsListFoodel.remove(position);//remove from that position
                stationsListFoodel.add(0, currentSelectedStation);//Add at 0 position
            }

        }

        adapter = new PickStationListAdapter(PickUpActivity.this, stationsListFoodel, this, marker);
        list_pickupstaions.setAdapter(adapter);
        list_pickupstaions.smoothScrollToPosition(0);
    }

    @Override
    public void onPickUpClick(FodelLocationsAPIResponse.StationList station, Marker marker) {

        // Set before the camera moves so the idle that follows this pick does not start a fetch
        // that would redraw pins and list.
        locationPicked = true;
        CameraUpdate center =
                CameraUpdateFactory.newLatLng(new LatLng(station.lat,
                        station.lng));
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);

        // moveCamera re-centres at once and only the zoom to 13 is animated.
        mGoogleMap.moveCamera(center);
        mGoogleMap.animateCamera(zoom);

        currentSelectedStation = station;
        infoWindowOpen = true;
        // A fresh pin is added at the station so the info window has a marker to open on, whatever
        // pins the last fetch drew.
        Marker marker1 = mGoogleMap.addMarker(new MarkerOptions()
                .position(new LatLng(station.lat, station.lng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.fodel_location_pin)));
        marker1.setTag(station);
        markerInfoWindowAdapter = new CustomMarkerInfoWindowView(getApplicationContext(), station, this);
        mGoogleMap.setInfoWindowAdapter(markerInfoWindowAdapter);
        marker1.showInfoWindow();
        // Collapses the sheet so the map and the info window are visible.
        closeBottomSheet();

    }

    @Override
    public void onConfirmLocationSelcted(FodelLocationsAPIResponse.StationList station) {
        Intent intent = new Intent();
        intent.putExtra("result", station);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCloseButtonClicked() {
        // Closes without setResult, so the caller gets the default cancelled result.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never closes directly; backDialog decides.
        backDialog();
    }

    /**
     * Builds a titleless, cancelable dialog from dialog_back with localized texts. cancelButton
     * dismisses, logs and finishes the activity without a result; okButton only dismisses and
     * keeps the user on the map.
     */
    public void backDialog() {
        final Dialog backDialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        backDialog.setCancelable(true);
        backDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        backDialog.setContentView(R.layout.dialog_back);
        TextView tvClose = (TextView) backDialog.findViewById(R.id.msgTextView);
        Button cancelButton = (Button) backDialog.findViewById(R.id.cancelButton);
        Button okButton = (Button) backDialog.findViewById(R.id.okbutton);
        tvClose.setText(appData.getLocalMap("please_select_confirm_button"));
        cancelButton.setText(appData.getLocalMap("cancel"));
        okButton.setText(appData.getLocalMap("ok"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                AnalyticEventManager.pickup_ok();
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                AnalyticEventManager.pickup_cancel();
            }
        });

        backDialog.show();
        // Wraps both dimensions of the dialog window to its content after it is shown.
        backDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Moves the camera to a searched or autocompleted point at zoom 13; null leaves the map
     * unchanged. The idle that follows fetches stations there because locationPicked is not set on
     * this path.
     */
    private void updateLocation(LatLng latLng) {
        if (latLng != null) {

            CameraUpdate center = CameraUpdateFactory.newLatLng(latLng);

            CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);

            mGoogleMap.moveCamera(center);
            mGoogleMap.animateCamera(zoom);

        }
    }

    /**
     * Handler that receives the coordinates found for the search text
     * and moves the map there
     */
    private class LocationHandler extends Handler {
        /**
         * Each handler is created on the UI thread in afterTextChanged, so with the no-argument
         * constructor its messages run on the main looper and may touch the map.
         */
        @Override
        public void handleMessage(Message message) {
            // Update location based on handler message result
            if (message.what == 1) {
                // Only what == 1 carries coordinates; both are read as strings defaulting to
                // empty, and either one empty skips the move. Non-numeric text would make
                // Double.valueOf throw NumberFormatException.
                Bundle bundle = message.getData();
                String latitude = bundle.getString("latitude", "");
                String longitude = bundle.getString("longitude", "");
                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    updateLocation(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
                }
            }
        }
    }

}
