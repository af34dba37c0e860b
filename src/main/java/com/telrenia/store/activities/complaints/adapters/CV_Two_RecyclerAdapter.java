/*
 * Lists the products of an order for a complaint and records the user's choices on the Product
 * objects themselves. Each row shows the name, a 200x200 image, the warranty and a quantity. Only
 * in-warranty rows can be toggled selected by tapping. Tapping a quantity box on any row opens a
 * dialog of 1 up to the ordered quantity. The chosen quantity, its index and the selection flag
 * are written back to the shared list, which the caller reads through getmDataSet.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.complaints.interfaces.QuantitySelectInterface;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CV_Two_RecyclerAdapter extends RecyclerView.Adapter<CV_Two_RecyclerAdapter.CV_TwoViewHolder> {
    /**
     * Used both for resources and for the dialog's layout inflater, which is why an Activity is
     * needed.
     */
    private Activity mContext;
    private ArrayList<Complaint_OrderInformationResponse.Product> mDataSet;

    public CV_Two_RecyclerAdapter(ArrayList<Complaint_OrderInformationResponse.Product> dataSet,  Activity mContext) {
        this.mDataSet = dataSet;
         this.mContext=mContext;
    }

    /**
     * Returns the live list, so it carries every selection and quantity made in the rows.
     */
    public ArrayList<Complaint_OrderInformationResponse.Product> getmDataSet() {
        return mDataSet;
    }

    /**
     * Its fields are filled by the generated binding class when ButterKnife.bind runs.
     */
    class CV_TwoViewHolder extends RecyclerView.ViewHolder {

        ImageView productIV;
        TextView productNameTV;
        TextView quantityTV;
        TextView warrantyTV;
        TextView selectTV;
        LinearLayout selectLayout;
        RelativeLayout quantityLayout;
        LinearLayout eligibleLayout;

        CV_TwoViewHolder(final View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }

    @Override
    public CV_TwoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complaint_view_two_product_item,parent,false);
        return new CV_TwoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CV_TwoViewHolder holder, final int position) {
        holder.productNameTV.setText(mDataSet.get(position).getProduct_title());
        // The dialog offers 1 to the maximum, so the stored selection index maps to index + 1.
        // Index -1 (nothing picked) shows the default 1.
        int selectionIndex = mDataSet.get(position).getComplaintQuantitySelectionIndex();
        holder.quantityTV.setText(selectionIndex < 0 ? mContext.getString(R.string.lay3_default_quantity) : String.valueOf(selectionIndex + 1));

        // The image URL gets a size suffix appended, so the stored value must be a base path
        // without one.
        Picasso.get().load(mDataSet.get(position).getImage()+"/default-200x200.jpg").placeholder(R.drawable.no_image_placeholder).into(holder.productIV);

        // An is_warranty of 1 marks a product as eligible; any other value is treated as expired.
        if (mDataSet.get(position).getIs_warranty() == 1) {
            String warranty = mDataSet.get(position).getWarranty();
            // Only the first word of the warranty text is kept; for example "12 months" shows
            // "12", and text without a space shows unchanged.
            int spaceIndex = warranty.indexOf(" ");
            holder.warrantyTV.setText(spaceIndex < 0 ? warranty : warranty.substring(0, spaceIndex));
            holder.warrantyTV.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary));
            holder.eligibleLayout.setVisibility(View.VISIBLE);
            // The listener keeps the bound position and holder, so it acts on the product at that
            // position when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDataSet.get(position).getSelected() == false) {
                        // The quantity shown in the row is parsed back to an integer; for example
                        // a row showing "3" stores 3 as the complaint quantity.
                        mDataSet.get(position).setComplaintQuantity(Integer.valueOf(holder.quantityTV.getText().toString()));
                        mDataSet.get(position).setSelected(true);
                        holder.selectTV.setText(mContext.getString(R.string.selected_caps));
                        holder.selectLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.green_bg));
                        holder.selectTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else if (mDataSet.get(position).getSelected() == true) {
                        mDataSet.get(position).setSelected(false);
                        holder.selectLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.white_bg_black_border));
                        holder.selectTV.setText(mContext.getString(R.string.select_caps));
                        holder.selectTV.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    }
                }
            });
        } else {
            holder.warrantyTV.setTextColor(ContextCompat.getColor(mContext, R.color.red_base));
            holder.eligibleLayout.setVisibility(View.GONE);
            holder.warrantyTV.setText(R.string.expired);
            // A recycled view may still carry the selection listener of an eligible product
            holder.itemView.setOnClickListener(null);
        }

        // A null flag is normalised to false here, before any tap can reach the click listener's
        // comparisons.
        if (mDataSet.get(position).getSelected() == null) {
            mDataSet.get(position).setSelected(false);
            holder.selectLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.white_bg_black_border));
            holder.selectTV.setText(mContext.getString(R.string.select_caps));
            holder.selectTV.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        } else if (mDataSet.get(position).getSelected() == true) {
            holder.selectLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.green_bg));
            holder.selectTV.setText(mContext.getString(R.string.selected_caps));
            holder.selectTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.selectLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.white_bg_black_border));
            holder.selectTV.setText(mContext.getString(R.string.select_caps));
            holder.selectTV.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        }

        // A picked quantity also marks the product selected and stores the dialog index, which the
        // bind step maps back to the shown number.
        holder.quantityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayQuantityDialog(mContext, mDataSet.get(position).getQuantity(), mDataSet.get(position).getComplaintQuantitySelectionIndex(), new QuantitySelectInterface() {
                    @Override
                    public void onQuantitySelect(int selectedItemIndex, Integer quantity) {
                        holder.quantityTV.setText(String.valueOf(quantity));
                        mDataSet.get(position).setComplaintQuantity(quantity);
                        mDataSet.get(position).setSelected(true);
                        mDataSet.get(position).setComplaintQuantitySelectionIndex(selectedItemIndex);
                        holder.selectTV.setText(mContext.getString(R.string.selected_caps));
                        holder.selectLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.green_bg));
                        holder.selectTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                });
            }
        });

    }

    /**
     * Example: a maxQuantity of 3 lists 1, 2 and 3, and a maxQuantity of 0 lists nothing.
     */
    void displayQuantityDialog(Activity context,Integer maxQuantity, int previouslySelectedItemIndex, QuantitySelectInterface callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ArrayList<Integer> quantityArray = new ArrayList<>();

        for (Integer i = 1; i <= maxQuantity; i++) {
            quantityArray.add(i);
        }

        View convertView = context.getLayoutInflater().inflate(R.layout.alert_dialog_list_view, null);
        builder.setView(convertView);
        ListView lv = (ListView) convertView.findViewById(R.id.mylistview);

        // The dialog is created before the list adapter so it can be handed to it along with the
        // callback and the previously chosen index.
        AlertDialog dialog = builder.create();
        lv.setAdapter(new CustomDialogListViewAdapter(context, R.layout.alert_dialog_list_item, quantityArray, callback, dialog, previouslySelectedItemIndex));

        dialog.show();
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

}
