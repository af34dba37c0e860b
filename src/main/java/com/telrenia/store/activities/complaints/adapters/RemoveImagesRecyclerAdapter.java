/*
 * Lists local image file paths in a RecyclerView, each row with a thumbnail and a remove control.
 * onBindViewHolder turns the path into a File for Picasso and wires the remove control to delete
 * that entry from the same list the caller passed in, which getmDataSet returns, so the caller
 * sees removals directly.
 */
package com.telrenia.store.activities.complaints.adapters;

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

public class RemoveImagesRecyclerAdapter extends RecyclerView.Adapter<RemoveImagesRecyclerAdapter.ViewHolder> {
    private ArrayList<String> mDataSet;

    public RemoveImagesRecyclerAdapter(ArrayList<String> mDataSet){
        this.mDataSet=mDataSet;
    }

    public ArrayList<String> getmDataSet() {
        return mDataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remove_images_item, parent, false);

        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        File file = new File(mDataSet.get(position));
        Picasso.get().load(file).fit().placeholder(R.drawable.load_img).into(holder.imageView);
        holder.removeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current adapter position is read at click time instead of the bound
                // position, since earlier removals shift later rows; NO_POSITION means the row is
                // no longer in the adapter, so the click is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mDataSet.remove(pos);
                // notifyItemRemoved lets the RecyclerView drop just this row and renumber the rows
                // after it.
                notifyItemRemoved(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
     class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.remove_image_image_view)
        ImageView imageView;
         @BindView(R.id.remove_text_view)
         TextView removeTV;

        public ViewHolder(View itemView) {

            super(itemView) ;
            ButterKnife.bind(this,itemView);

        }

    }
}
