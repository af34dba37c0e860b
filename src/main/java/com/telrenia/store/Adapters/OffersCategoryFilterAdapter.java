/*
 * Shows a list of strings in a ListView-style widget, one dialog_offers_filter_row per string,
 * with the row's filterText showing the string. Counts, items and ids come straight from the given
 * list, and the id is just the position.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.telrenia.store.AppController;
import com.telrenia.store.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffersCategoryFilterAdapter extends BaseAdapter {

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Map<Integer, String> list = new HashMap<>();
    private Activity activity;
    private LayoutInflater inflater;
    private List<String> movieItems;
    Context context;


    public OffersCategoryFilterAdapter(Activity activity, List<String> movieItems, Context context) {
        this.activity = activity;
        this.movieItems = movieItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int location) {
        return movieItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // The inflater is fetched lazily from the activity on the first getView and then reused.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is and only its text is replaced; new rows are inflated with
        // no parent.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.dialog_offers_filter_row, null);


        TextView textView = (TextView) convertView.findViewById(R.id.filterText);
        textView.setText(movieItems.get(position));


        return convertView;

    }

}
