/*
 * Lists country entries by their language-specific name in a searchable RecyclerView and reports
 * taps to the hosting activity. All three list fields start as the same list passed in. Filtering
 * reads the full list, while the rows, the count and the taps use the filter list, which
 * publishResults replaces. The mode string is fixed to Constants.FIELD_FOR in the constructor, and
 * only that mode filters, binds rows or counts items; any other mode yields zero items. Selected
 * countries are drawn in red and others in dark text, and a tap passes the entry to the activity
 * as a SettingsSelection and redraws the list.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Models.GlobalCountryModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;

import java.util.ArrayList;

public class GlobalListAdapter extends RecyclerView.Adapter<GlobalListAdapter.ViewHolder> implements Filterable {

    Activity activity;
    Context context;
    private String settingsReq;
    private ArrayList<GlobalCountryModel> globalFieldForArrayList;
    /**
     * All three fields refer to the single list passed in, so changing that list from outside
     * shows through every one of them.
     */
    private ArrayList<GlobalCountryModel> globalFieldForArrayListTemp;
    private ArrayList<GlobalCountryModel> globalFieldForFilterList;
    private static String TAG ="GlobalListAdapter";
    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView globalListName;
        private RelativeLayout itemLayout;

        public ViewHolder(View v) {
            super(v);

            globalListName = (TextView) v.findViewById(R.id.textViewGlobal);
            itemLayout = (RelativeLayout) v.findViewById(R.id.itemLayout);
        }
    }


    /**
     * Initialize the dataset of the Adapter.
     *
     * @param dataSet list of countries to populate views to be used
     *                by RecyclerView.
     */
    public GlobalListAdapter(Context context, Activity activity, ArrayList<GlobalCountryModel> dataSet) {

        this.context = context;
        this.activity = activity;
        globalFieldForArrayList = dataSet;
        this.globalFieldForArrayListTemp = dataSet;
        this.globalFieldForFilterList = dataSet;
        settingsReq = Constants.FIELD_FOR;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // The filtered list is built here, inside performFiltering, and handed over in
                // filterResults. publishResults assigns it to globalFieldForFilterList.
                String charString = charSequence.toString();

                FilterResults filterResults = new FilterResults();

                if (settingsReq != null) {
                    if (settingsReq.equalsIgnoreCase(Constants.FIELD_FOR)) {
                        ArrayList<GlobalCountryModel> resultList;
                        // An empty query restores the full list.
                        if (charString.isEmpty()) {
                            resultList = globalFieldForArrayList;
                        } else {

                            System.out.println(charString);
                            ArrayList<GlobalCountryModel> filteredList = new ArrayList<>();

                            for (GlobalCountryModel globalModel : globalFieldForArrayListTemp) {

                                // Case-insensitive substring match on the localized name, so the
                                // query "an" matches both "Japan" and "Canada".
                                if (globalModel.getCountryNameLang().toLowerCase().contains(charString.toLowerCase())) {
                                    Log.d(TAG,"matched: "+globalModel.getCountryNameLang());
                                    filteredList.add(globalModel);
                                    Log.d(TAG,"matched: "+filteredList.toString());
                                }
                                else{
                                    Log.d(TAG,"NOT: "+globalModel.getCountryNameLang());

                                }
                            }

                            resultList = filteredList;
                        }

                        filterResults.values = resultList;
                    }

                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The new list is taken from filterResults on the UI thread, then the list is
                // redrawn.
                globalFieldForFilterList = (ArrayList<GlobalCountryModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.global_settings_list_item, viewGroup, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {


        GlobalCountryModel globalCountryModel;

        if (settingsReq.equalsIgnoreCase(Constants.FIELD_FOR)) {
            // The filter list can be shorter than the positions still laid out; a row past its end
            // is left with its old text and colour.
            if (position < globalFieldForFilterList.size()) {
                globalCountryModel = globalFieldForFilterList.get(viewHolder.getAdapterPosition());

                viewHolder.globalListName.setText(globalCountryModel.getCountryNameLang());

                // Both branches set a colour, so a recycled row never keeps the previous entry's
                // red.
                if (globalCountryModel.isCountrySelected()) {
                    viewHolder.globalListName.setTextColor(ContextCompat.getColor(context, R.color.red_base));
                } else {
                    viewHolder.globalListName.setTextColor(ContextCompat.getColor(context, R.color.primary_txt_dark));
                }
            }
        }
        View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity given to the constructor must implement SettingsSelection, or this
                // cast throws ClassCastException on the first tap.
                SettingsSelection settingsSelection = (SettingsSelection) activity;

                if (settingsReq.equalsIgnoreCase(Constants.FIELD_FOR)) {

                    int adapterPosition = viewHolder.getAdapterPosition();
                    // NO_POSITION means the row has been removed or its data is being refreshed;
                    // the tap is then ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        settingsSelection.onDynamicFieldSelected(globalFieldForFilterList.get(adapterPosition));
                    }

                }
                // Redraws every row after the callback, so any change the callback made to the
                // entries' selection flags shows up.
                notifyDataSetChanged();
            }
        };


        viewHolder.itemLayout.setOnClickListener(itemClick);
    }

    @Override
    public int getItemCount() {

        // In FIELD_FOR mode the count comes from the filter list, so it shrinks and grows with
        // each query.
        if (settingsReq.equalsIgnoreCase(Constants.FIELD_FOR)) {
            return globalFieldForFilterList.size();

        } else {
            return 0;
        }


    }


    /**
     * Receives the tapped entry, taken from the filtered list and not from the full one.
     */
    public interface SettingsSelection {


        public void onDynamicFieldSelected(GlobalCountryModel globalModel);
    }

}
