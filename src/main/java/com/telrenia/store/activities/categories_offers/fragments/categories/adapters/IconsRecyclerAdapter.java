/*
 * Shows a grid or list of icon images, where each image file stacks two states vertically: the
 * normal state on top and the selected state below. Each bind loads the image through Picasso into
 * a Target kept on the holder. When the bitmap arrives, the half matching the item's isSelected
 * flag is cropped and shown. setIconSelected flips that flag and calls notifyItemChanged, which
 * rebinds the row, so the image is loaded again and the other half is cropped. Clicks only report
 * the row's current position; selection changes come from the caller.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Models.CategoriesAPIResponse;
import com.telrenia.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class IconsRecyclerAdapter extends RecyclerView.Adapter<IconsRecyclerAdapter.IconsViewHolder> {

    private ArrayList<CategoriesAPIResponse.IMAGE> mDataSet;
    private int itemHeight;
    private OnIconClickListener onIconClickListener;
    private Context mContext;

    public IconsRecyclerAdapter(ArrayList<CategoriesAPIResponse.IMAGE> mDataSet, int itemHeight, OnIconClickListener onIconClickListener, Context context) {
        this.mDataSet = mDataSet;
        this.itemHeight = itemHeight;
        this.onIconClickListener = onIconClickListener;
        this.mContext = context;
    }

    /**
     * The position must be a valid index into the list. Changing the flag alone would not update
     * the image until the next bind, which is why notifyItemChanged follows.
     */
    public void setIconSelected(int position, boolean isSelected) {
        mDataSet.get(position).isSelected = isSelected;
        notifyItemChanged(position);
    }

    @Override
    public IconsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final IconsViewHolder iconsViewHolder, int position) {
        iconsViewHolder.iconParentLL.getLayoutParams().height = itemHeight;
        // A recycled holder may still have a load pending for its previous item; cancelling it
        // keeps a late bitmap from replacing this row's image.
        if (iconsViewHolder.target != null) {
            Picasso.get().cancelRequest(iconsViewHolder.target);
        }
        // An empty medium URL skips loading and shows the placeholder straight away.
        if(mDataSet.get(position).medium.equals("")) {
            iconsViewHolder.iconIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.no_image_placeholder));
        } else {
            // The Target is stored on the holder because Picasso only keeps a weak reference to
            // Target objects. Without a strong reference, the target could be garbage collected
            // before the bitmap arrives.
            iconsViewHolder.target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The icon image holds two states stacked vertically: top half normal, bottom half selected
                    if(iconsViewHolder.getAdapterPosition()!=RecyclerView.NO_POSITION
                            && !mDataSet.get(iconsViewHolder.getAdapterPosition()).isSelected) {
                        // Selection is checked when the bitmap arrives, using the current
                        // position, not at bind time. For a 100x200 bitmap, this keeps rows 0 to
                        // 99. When the position is NO_POSITION, the else branch runs and the
                        // bottom half is shown.
                        iconsViewHolder.iconIV.setImageBitmap(Bitmap.createBitmap(bitmap,
                                0,
                                0,
                                bitmap.getWidth(),
                                bitmap.getHeight()/2));
                    } else {
                        // For a 100x200 bitmap this keeps rows 100 to 199. With an odd height such
                        // as 201, both halves are 100 rows tall and the last row is dropped.
                        iconsViewHolder.iconIV.setImageBitmap(Bitmap.createBitmap(bitmap,
                                0,
                                bitmap.getHeight()/2,
                                bitmap.getWidth(),
                                bitmap.getHeight()/2));
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    iconsViewHolder.iconIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.no_image_placeholder));
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    iconsViewHolder.iconIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.no_image_placeholder));
                }
            };
            // Loads asynchronously; onPrepareLoad shows the placeholder until onBitmapLoaded or
            // onBitmapFailed runs.
            Picasso.get().load(mDataSet.get(position).medium).into(iconsViewHolder.target);
        }

        iconsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = iconsViewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onIconClickListener.onIconClicked(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public interface OnIconClickListener {
        void onIconClicked(int position);
    }

    class IconsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_parent_linear_layout)
        LinearLayout iconParentLL;
        @BindView(R.id.icon_image_view)
        ImageView iconIV;
        /**
         * The pending Picasso target for the current binding, replaced on each bind and cancelled
         * on the next.
         */
        Target target;

        IconsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
