/*
 * Shows a list of image location strings in a RecyclerView, one row per string. onCreateViewHolder
 * inflates a complaint_image_row layout, and the ViewHolder fills its image view through
 * ButterKnife. onBindViewHolder then hands the string at that position to Picasso, which fits the
 * image to the view and shows a placeholder while it loads.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ComplaintImagesAdapter extends RecyclerView.Adapter<ComplaintImagesAdapter.ViewHolder> {
    private List<String> mDataSet;

    public ComplaintImagesAdapter(List<String> mDataSet){
        this.mDataSet=mDataSet;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_image_row, parent, false);

        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Picasso.get().load(mDataSet.get(position)).fit().placeholder(R.drawable.load_img).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
     class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.remove_image_image_view)
        ImageView imageView;

        public ViewHolder(View itemView) {

            super(itemView) ;
            // ButterKnife.bind fills imageView from the row view, and it must run before
            // onBindViewHolder uses that field.
            ButterKnife.bind(this,itemView);

        }

    }
}
