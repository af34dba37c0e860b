/*
 * Backs a searchable list of city or area entries and decides, on a tap, where the user goes next.
 * Built with a non-null areas JsonObject, it acts as the city list: a tap records the city name,
 * passes the areas JSON and city id to SearchActivity through its static fields, and starts
 * SearchActivity for area selection. Built with null, it acts as the area list: a tap sends the
 * previously chosen city and the tapped area to ComplaintViewOne. getFilter supplies a
 * case-insensitive substring filter that swaps the shown list.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_CountryInformationResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.activities.complaints.complaint_view_one.ComplaintViewOne;
import com.telrenia.store.activities.complaints.search_cities_areas.SearchActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter implements Filterable {

    /**
     * mData is the list currently shown and changes with each filter result, while
     * mStringFilterList keeps the full list that the filter searches.
     */
    private ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> mData;
    private ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> mStringFilterList;
    private LayoutInflater mInflater;
    private Context mContext;
    private JsonObject mAreasObject;
    /**
     * Static, so the city picked on a city-list adapter is still available to a later area-list
     * adapter, which is a different instance.
     */
    private static String selectedCity;
    private String selectedArea;
    private ValueFilter valueFilter;

    public SearchListAdapter(ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> mData, JsonObject jsonObject, Context mContext) {
        this.mData = mData;
        // Both fields start as the same list object, and an empty query later restores mData to
        // it.
        mStringFilterList=mData;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mAreasObject = jsonObject;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Complaint_CountryInformationResponse.CITY_AREA_INFO getItem(int pos) {
        return mData.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View view, final ViewGroup parent) {
        // A fresh row is inflated on every call, and the view passed in for reuse is ignored.
        view = mInflater.inflate(R.layout.city_area_search_row_item, parent, false);
        TextView txtName = (TextView)view.findViewById(R.id.city_area_tv);
        txtName.setText(mData.get(pos).getNAME());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * If mAreasObject is not null then its for searching for city
                 * Otherwise its searching for area
                 *
                 */
                if (mAreasObject !=null) {
                    selectedCity=mData.get(pos).getNAME();
                    // The areas JSON and city id reach SearchActivity through its static fields
                    // instead of through the navigation call.
                    SearchActivity.areasObjectString=mAreasObject.toString();
                    SearchActivity.cityId=mData.get(pos).getID();
                    NavigationHelper.startSearchActivity(mContext, "city_selection",null);
                }
                else {

                    selectedArea=mData.get(pos).getNAME();
                    // The extras carry city_name from the static selectedCity and area_name from
                    // the tapped row.
                    Intent goToSelection = new Intent(mContext, ComplaintViewOne.class);
                    goToSelection.putExtra("city_name", selectedCity);
                    goToSelection.putExtra("area_name", selectedArea);
                    // The soft keyboard is hidden using the list's window token before
                    // ComplaintViewOne starts.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    mContext.startActivity(goToSelection);

                }

            }
        });
        return view;
    }
    @Override
    public Filter getFilter() {
        // One filter instance is created on first use and reused for later calls.
        if (valueFilter==null) {

            valueFilter=new ValueFilter();
        }

        return valueFilter;
    }
    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or empty query returns the full list, so clearing the search shows every
            // entry again.
            if(constraint != null && constraint.length()>0) {
                ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> filterList=new ArrayList<>();
                for(int i=0;i<mStringFilterList.size();i++) {
                    // Both sides are uppercased before the contains test, so a query of "gat"
                    // matches a name "Northgate" because "NORTHGATE" contains "GAT".
                    if((mStringFilterList.get(i).getNAME().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        filterList.add(mStringFilterList.get(i));
                    }
                }
                results.count=filterList.size();
                results.values=filterList;
            } else {
                results.count=mStringFilterList.size();
                results.values=mStringFilterList;
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // mData is replaced with the filter's list before notifyDataSetChanged, so getCount,
            // getItem and row clicks all index into the filtered list afterwards.
            mData=(ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO>) results.values;
            notifyDataSetChanged();
        }
    }
}
