/*
 * Lists pickup stations with name, address, extra info and distance, and keeps at most one station
 * selected. The selected flag lives on each station object in the caller's list, so selection
 * survives rebinding and is visible to whoever holds that list. Tapping a row or its radio button
 * clears every flag, sets the tapped one and redraws all rows. It then reports the station and the
 * marker given at construction to the pickupSelected listener. Only the radio path also saves the
 * index in user preferences.
 */
package com.telrenia.store.activities.checkout.pick_up_activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

public class PickStationListAdapter extends RecyclerView.Adapter<PickStationListAdapter.MethodViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself, not a copy, so selection changes made here show up in the caller's
     * data.
     */
    private ArrayList<FodelLocationsAPIResponse.StationList> stationsList;
    /**
     * Passed unchanged with every selection callback; nothing here replaces it.
     */
    Marker marker;

    private pickupSelected pickUpView;

    /**
     * Constructs the adapter instance.
     *
     * @param mContext       Context.
     * @param jsonObjectList List of locations.
     */
    PickStationListAdapter(Context mContext, ArrayList<FodelLocationsAPIResponse.StationList> jsonObjectList, pickupSelected pickUpView, Marker currentMarker) {
        this.mContext = mContext;
        this.stationsList = jsonObjectList;
        this.pickUpView = pickUpView;
        marker = currentMarker;
    }

    @Override
    public MethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_pickup_list, parent, false);
        return new MethodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MethodViewHolder viewHolder, final int i) {

        AppController.getInstance();
        // The helper is fetched on every bind and kept in the appData field declared further down.
        appData = AppController.getFbLocalizeMap();
        viewHolder.timing_title.setText(appData.getLocalMap("working_time"));

         viewHolder.name_text_view.setText(stationsList.get(i).station_name);
         viewHolder.address_text_view.setText(stationsList.get(i).address_info);
         viewHolder.timing_text_view.setText(stationsList.get(i).getExtra_info());
        // For example, a distance of 3.14159 shows as "3.14 km"; format uses the default locale,
        // so some locales show "3,14 km".
        viewHolder.km_text.setText(String.format("%.2f",stationsList.get(i).getDistance())+" km");

        // Both branches set the radio state explicitly because a recycled holder still carries the
        // previous row's checked state.
        if (stationsList.get(i).selected) {
            viewHolder.rd.setChecked(stationsList.get(i).selected);
        } else {
            viewHolder.rd.setChecked(false);
        }



        // The handler uses the position captured at bind time; notifyDataSetChanged rebinds every
        // visible row, so each holder gets fresh listeners with its current position.
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing every flag before setting the tapped one keeps a single selection;
                // tapping row 2 while row 0 is selected leaves only row 2 true.
                for (int j=0;j<stationsList.size();j++){
                    if (stationsList.get(j).selected){
                        stationsList.get(j).selected = false ;
                    }
                }
                stationsList.get(i).selected = true ;
                notifyDataSetChanged();
                // notifyDataSetChanged only schedules the redraw, so the listener runs before rows
                // are actually rebound.
                pickUpView.onPickUpClick(stationsList.get(i),marker);
            }
        });
        viewHolder.rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int j=0;j<stationsList.size();j++){
                    if (stationsList.get(j).selected){
                        stationsList.get(j).selected = false ;
                    }
                }
                stationsList.get(i).selected = true ;
                // Only the radio path persists the chosen index; tapping the row body leaves the
                // saved preference unchanged.
                UserPrefManager.getInstance().savePickupLocSelcted(i);
                pickUpView.onPickUpClick(stationsList.get(i), marker);

                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list, so a caller that changes that list must notify
        // the adapter before the next layout.
        return stationsList.size();
    }

    /**
     * Caches the lookups of one row's views at inflation, so binding only sets text and checked
     * state.
     */
    static class MethodViewHolder extends RecyclerView.ViewHolder {

        private TextView name_text_view;
        private TextView address_text_view;
        private TextView timing_text_view;
        private TextView timing_title;
        private TextView km_text;
        private RadioButton rd;
        private RelativeLayout parentLayout;

        MethodViewHolder(View itemView) {
            super(itemView);
            timing_text_view = (TextView) itemView.findViewById(R.id.timing_text_view);
            address_text_view = (TextView) itemView.findViewById(R.id.address_text_view);
            name_text_view = (TextView) itemView.findViewById(R.id.name_text_view);
            km_text = (TextView) itemView.findViewById(R.id.km_text);
            timing_title = (TextView) itemView.findViewById(R.id.timing_title);
            rd = (RadioButton) itemView.findViewById(R.id.rd);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parentLayout);
        }
    }

    /**
     * Reassigned on every bind and read there only.
     */
    FireBaseRemoteConfigHelper appData;

    public interface pickupSelected {
        /**
         * Receives the newly selected station and the marker stored when the adapter was created.
         */
        void onPickUpClick(FodelLocationsAPIResponse.StationList selectedLocation, Marker marker);
    }
}
