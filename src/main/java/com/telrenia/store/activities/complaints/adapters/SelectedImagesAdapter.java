package com.telrenia.store.activities.complaints.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows two image lists in one RecyclerView: locally attached file paths first, then uploaded
 * image URLs. Each position is mapped to one list by comparing it with the attached count, and
 * that comparison picks both the row type and the string. Attached rows get a remove control that
 * deletes the path from the caller's attachedImages list and tells the selectedImageInterface
 * listener. Uploaded rows only show the image. setDisabled turns the remove action off without
 * hiding the control.
 */
public class SelectedImagesAdapter extends RecyclerView.Adapter {
    private boolean isDisabled;

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    /**
     * View type ids: URL rows use the complaint_image_row layout and UploadedImageHolder, and
     * FILE_PATH rows use remove_images_item and SelectedImageViewHolder.
     */
    private static final int URL=0;
    private static final int FILE_PATH=1;
    private ArrayList<String> uploadedImages;
    private ArrayList<String> attachedImages;
    private Context mContext;

    /**
     * Both lists are kept by reference, so removals here change the caller's attachedImages.
     */
    public SelectedImagesAdapter(ArrayList<String> attachedImages, ArrayList<String> uploadedImages,selectedImageInterface myListner){
        this.attachedImages=attachedImages;
        this.uploadedImages=uploadedImages;
        this.myListner=myListner;
    }
    selectedImageInterface myListner;

    public interface selectedImageInterface{

        void onRemoveImage();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==URL){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_image_row, parent, false);

            return new SelectedImagesAdapter.UploadedImageHolder(view) ;
        }
        else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remove_images_item, parent, false);

            return new SelectedImagesAdapter.SelectedImageViewHolder(view) ;
        }
    }


    // Attached local files come first, uploaded URLs after them
    @Override
    public int getItemViewType(int position)
    {
        // The literals 1 and 0 are the values of FILE_PATH and URL. With 2 attached and 3 uploaded
        // images, positions 0 and 1 are file rows and positions 2 to 4 are URL rows.
        return position < attachedImages.size() ? 1 : 0;
    }

    /**
     * Uses the same split as getItemViewType: with 2 attached images, position 3 maps to
     * uploadedImages index 1.
     */
    String getItem(int position)
    {
        if (position < (attachedImages.size()))
            return attachedImages.get(position);
        else
            return uploadedImages.get(position-attachedImages.size());
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position)==FILE_PATH){
            final SelectedImageViewHolder holder1=(SelectedImageViewHolder)holder;
            File file = new File(getItem(position));
            Picasso.get().load(file).fit().placeholder(R.drawable.no_image_placeholder).into(holder1.imageView);
            holder1.removeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While disabled, the tap is ignored, so the list and the listener stay
                    // untouched.
                    if (!isDisabled) {
                        attachedImages.remove(position);
                        // The whole list is refreshed, since removing one path shifts every later
                        // row, including the point where URL rows begin.
                        SelectedImagesAdapter.this.notifyDataSetChanged();
                        myListner.onRemoveImage();
                    }
                }
            });
        }
        else{
            UploadedImageHolder holder2=(UploadedImageHolder)holder;
            // Uploaded entries are loaded straight from the string, while file rows wrap the
            // string in a File first.
            Picasso.get().load(getItem(position)).fit().placeholder(R.drawable.no_image_placeholder).into(holder2.imageView);

        }
    }

    @Override
    public int getItemCount() {
        // The row count is the sum of both lists, so either list can be empty, and with both empty
        // no rows are shown.
        return attachedImages.size()+uploadedImages.size();
    }
     class UploadedImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.remove_image_image_view)
        ImageView imageView;

        public UploadedImageHolder(View itemView) {

            super(itemView) ;
            ButterKnife.bind(this,itemView);

        }

    }
     class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.remove_image_image_view)
        ImageView imageView;
         @BindView(R.id.remove_text_view)
         TextView removeTV;

        public SelectedImageViewHolder(View itemView) {

            super(itemView) ;
            ButterKnife.bind(this,itemView);

        }

    }
}
