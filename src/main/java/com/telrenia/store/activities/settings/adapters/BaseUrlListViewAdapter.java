/*
 * Backs a ListView of base URL variants shown as single-choice rows. getView inflates or reuses a
 * row, fills its text and radio button from the model at that position, and wires the row
 * container to report clicks. The adapter never changes isSelected itself. The listener receives
 * the variant and index, and it must update the list and refresh the view for the checked radio to
 * move.
 */
package com.telrenia.store.activities.settings.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.Models.BaseUrlVariantModel;
import com.telrenia.store.R;

import java.util.ArrayList;

public class BaseUrlListViewAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list show up on the next getView
     * call.
     */
    private ArrayList<BaseUrlVariantModel> mDataSet;
    private LayoutInflater layoutInflater;
    private BaseUrlVariantSelectListener baseUrlVariantSelectListener;

    public BaseUrlListViewAdapter(ArrayList<BaseUrlVariantModel> mDataSet,   LayoutInflater layoutInflater,
                                  BaseUrlVariantSelectListener baseUrlVariantSelectListener) {
        this.mDataSet = mDataSet;
        this.layoutInflater =   layoutInflater;
        this.baseUrlVariantSelectListener = baseUrlVariantSelectListener;

    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;

        if(convertView == null) {

            // Views are looked up only here, for a newly inflated row.
            // Text, checked state and click listener are set below for every row, recycled or not.
            view =  layoutInflater.inflate(R.layout.selection_list_item, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.selectorLL = (LinearLayout) view.findViewById(R.id.selector_parent_linear_layout);
            viewHolder.radioButton = (RadioButton) view.findViewById(R.id.radio_button);
            viewHolder.textView = (TextView) view.findViewById(R.id.text_view);

            // The holder is stored on the row so a recycled convertView reaches its child views
            // through getTag without another findViewById.
            view.setTag(viewHolder);

        } else {
            view = convertView;
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        viewHolder.textView.setText(mDataSet.get(position).variant);

        // Set on every bind so a recycled row does not keep the checked state of the item it
        // showed before.
        viewHolder.radioButton.setChecked(mDataSet.get(position).isSelected);

        viewHolder.selectorLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is captured when the row is bound. The listener receives
                // that variant string and index.
                baseUrlVariantSelectListener.onBaseUrlVariantSelected(mDataSet.get(position).variant, position);

            }
        });

        return view;
    }

    public interface BaseUrlVariantSelectListener {
        void onBaseUrlVariantSelected(String URL, int position);
    }

    static class ViewHolder {
        LinearLayout selectorLL;
        TextView textView;
        RadioButton radioButton;
    }
}
