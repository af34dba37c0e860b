/*
 * Backs a ListView of payment options, showing each option's name and a radio button that reflects
 * its selected flag. The radio is made non-clickable, so taps go to the list row, and the option's
 * id is stored as the title's tag for click handlers to read.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.telrenia.store.AppController;
import com.telrenia.store.Models.Payment_Pick;
import com.telrenia.store.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentPickAdapter extends BaseAdapter {
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Activity activity;
    private LayoutInflater inflater;
    private List<Payment_Pick> movieItems;
    Map<Integer,String> list = new HashMap<Integer,String>();
    Context context;
    public PaymentPickAdapter(Activity activity, List<Payment_Pick> movieItems,Context ctx) {
        this.activity = activity;
        this.movieItems = movieItems;
        this.context = ctx;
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
        // The row position serves as the id; no stable ids come from the model.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once on first use and reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is; a new one is inflated only when none is supplied.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.payment_pick_row, null);

        TextView title = (TextView) convertView
                .findViewById(R.id.title);
        RadioButton im = (RadioButton)convertView.findViewById(R.id.rd);
        im.setClickable(false);
        // getting payment option data for the row
        Payment_Pick payDetails = movieItems.get(position);
        // Both branches set the check state because a recycled row still shows the previous
        // option's state.
        if (payDetails.isSelected()) {
            im.setChecked(true);
            im.setClickable(false);
            im.setFocusable(false);
        } else {
            im.setChecked(false);
            im.setClickable(false);
            im.setFocusable(false);
        }
        title.setText(payDetails.getName());
        title.setTag(payDetails.getId());

        return convertView;
    }


}
