/*
 * Shows the products of an existing complaint. Each row has the name, a 150x150 image, the expiry
 * text, the reason label, an optional explanation and the number of attached media. Tapping a
 * row's image area, or its upload text when uploads are shown, records that row's position and
 * passes the product to the listener. After the caller uploads images, notifyProductImagesUploaded
 * redraws only that recorded row.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintDetailsResponse;
import com.telrenia.store.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ComplaintDetailsAdapter extends RecyclerView.Adapter<ComplaintDetailsAdapter.Holder> {

    private ArrayList<ComplaintDetailsResponse.Product> mDataSet;
    /**
     * Stays -1 until a row's image area or upload text is tapped.
     */
    private int currentPosition = -1;
    private imageSelectionListner listner;
    /**
     * Defaults to false and is read on each bind, so a change shows only on rows bound afterwards
     * or after a notify.
     */
    private boolean showUpload;

    public ComplaintDetailsAdapter(ArrayList<ComplaintDetailsResponse.Product> productDataSet, imageSelectionListner listner) {
        this.mDataSet = productDataSet;
        this.listner = listner;
    }

    public void setShowUpload(boolean showUpload) {
        this.showUpload = showUpload;
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView productIV;
        TextView productNameTV, warrantyTV, imagesNumberTV, uploadImagesTV, reasonTypeTV, reasonTV, descriptionTagTV;
        LinearLayout selectedImagesLayout;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complaint_details_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        final ComplaintDetailsResponse.Product selectedProduct = mDataSet.get(position);

        holder.productNameTV.setText(selectedProduct.name);

        Picasso.get().load(selectedProduct.image_preview_url + "/default-150x150.jpg").placeholder(R.drawable.no_image_placeholder).into(holder.productIV);

        holder.warrantyTV.setText(selectedProduct.expiring_at);

        // A reason_type of 39 shows the warranty-claim label; every other value shows the
        // not-satisfied label.
        holder.reasonTypeTV.setText(selectedProduct.reason_type == 39 ? R.string.warranty_claim : R.string.not_satisfied_with_the_product);
        if (selectedProduct.reason_text != null && !selectedProduct.reason_text.isEmpty()) {
            holder.reasonTV.setText(selectedProduct.reason_text);
            // A recycled view may have been hidden for a product without a reason
            holder.reasonTV.setVisibility(View.VISIBLE);
            holder.descriptionTagTV.setVisibility(View.VISIBLE);
        } else{
            // A missing or empty reason hides both the explanation and its tag.
            holder.reasonTV.setVisibility(View.GONE);
            holder.descriptionTagTV.setVisibility(View.GONE);
        }

        if (showUpload) {
            holder.uploadImagesTV.setVisibility(View.VISIBLE);
            holder.uploadImagesTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recording the position lets notifyProductImagesUploaded refresh this row
                    // later.
                    currentPosition = position;
                    listner.selectedProductForImages(selectedProduct);
                }
            });
            holder.uploadImagesTV.setVisibility(View.VISIBLE);
            // Example: a product with two media items shows "add more"; null or empty media shows
            // "select images".
            holder.uploadImagesTV.setText((selectedProduct.media != null && selectedProduct.media.size() > 0)? R.string.add_more : R.string.select_images_caps);
        } else {
            holder.uploadImagesTV.setVisibility(View.GONE);
        }

        // Example: two media items show "2", and null or empty media shows "0".
        holder.imagesNumberTV.setText((selectedProduct.media != null && selectedProduct.media.size()>0)? String.valueOf(selectedProduct.media.size()):"0");

        // The image area stays tappable even when showUpload is false, so products can still be
        // opened for their images.
        holder.selectedImagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = position;
                listner.selectedProductForImages(selectedProduct);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public interface imageSelectionListner {
        void selectedProductForImages(ComplaintDetailsResponse.Product selectedProduct);
    }

    /**
     * Refreshes only the row last tapped.
     */
    public void notifyProductImagesUploaded() {
        notifyItemChanged(currentPosition);
    }
}
