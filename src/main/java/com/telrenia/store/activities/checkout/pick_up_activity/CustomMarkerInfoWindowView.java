/*
 * Builds the map marker info-window content for a pickup station. The station is fixed at
 * construction, so every marker using this adapter shows that same station's name, address and
 * extra info. It also shows a localized "working_time" label read from the app's remote-config
 * helper. getInfoWindow returns null, so the map draws its default bubble around the view built by
 * getInfoContents.
 */
package com.telrenia.store.activities.checkout.pick_up_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrenia.store.AppController;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomMarkerInfoWindowView implements GoogleMap.InfoWindowAdapter {

    private Context context;
    FodelLocationsAPIResponse.StationList currentSelectedStation;
    pickupSlection listener;
    public ImageView close_image_view;
    public Button select_button;
    FireBaseRemoteConfigHelper appData;

    public CustomMarkerInfoWindowView(Context context, FodelLocationsAPIResponse.StationList currentSelectedStation, pickupSlection listener) {
        // Holding the application context means this adapter keeps no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
        this.currentSelectedStation = currentSelectedStation;
        this.listener = listener;
    }

    public interface pickupSlection {
        void onConfirmLocationSelcted(FodelLocationsAPIResponse.StationList currentSelectedStation);

        void onCloseButtonClicked();
    }

    @Override
    public View getInfoContents(Marker marker) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent is required here because the map adds the returned view
        // itself; as a result, layout params on the XML root are not applied.
        View v = inflater.inflate(R.layout.gmaps_bottom_sheet_layout, null);

        marker.getPosition();

        AppController.getInstance();
        // The helper is fetched again on every call and stored in appData, so the label reflects
        // the current localized values.
        appData = AppController.getFbLocalizeMap();

        TextView name_text_view = (TextView) v.findViewById(R.id.name_text_view);
        TextView address_text_view = (TextView) v.findViewById(R.id.address_text_view);
        TextView timing_text_view = (TextView) v.findViewById(R.id.timing_text_view);
        TextView timing_title = (TextView) v.findViewById(R.id.timing_title);

        name_text_view.setText(currentSelectedStation.station_name);
        address_text_view.setText(currentSelectedStation.address_info);
        // The station's extra info is shown as its working hours text.
        timing_text_view.setText(currentSelectedStation.getExtra_info());
        timing_title.setText(appData.getLocalMap("working_time"));

        return v;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Return null to indicate that the
        // default window (white bubble) should be used
        return null;
    }


}
