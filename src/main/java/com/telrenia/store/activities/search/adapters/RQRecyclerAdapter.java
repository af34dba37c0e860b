/*
 * Shows a list of SearchQuery entries, one row per entry with its name and a select icon. Tapping
 * the row passes the query name to onRecentQuerySelected, and tapping the icon passes it to
 * onChangeQuery. The border under each row is hidden only on the last row.
 */
package com.telrenia.store.activities.search.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.telrenia.store.data.models.SearchQuery;

import java.util.List;

public class RQRecyclerAdapter extends RecyclerView.Adapter<RQRecyclerAdapter.RQViewHolder> {

    private List<SearchQuery> mDataSet;
    private RecentQuerySelectListener querySelectListener;

    public RQRecyclerAdapter(List<SearchQuery> mDataSet, RecentQuerySelectListener querySelectListener) {
        this.mDataSet = mDataSet;
        this.querySelectListener=querySelectListener;
    }

    @Override
    public RQViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rq_item,viewGroup,false);
        return new RQViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RQViewHolder h, int i) {
        h.queryTV.setText(mDataSet.get(i).getName());
        // The click handlers read getAdapterPosition when the click happens instead of using the
        // bound index i, so they still find the right entry after items move without a rebind.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                querySelectListener.onRecentQuerySelected(mDataSet.get(h.getAdapterPosition()).name);
            }
        });

        h.selectQueryIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                querySelectListener.onChangeQuery(mDataSet.get(h.getAdapterPosition()).name);
            }
        });

        // Only the last row drops its border, e.g. with 3 queries, positions 0 and 1 show it and
        // position 2 hides it; VISIBLE is set otherwise so a recycled last row gets its border
        // back.
        if(i == mDataSet.size() -1)
            h.borderView.setVisibility(View.GONE);
        else
            h.borderView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    class RQViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.query_text_view) TextView queryTV;
        @BindView(R.id.select_query_image_view) ImageView selectQueryIV;
        @BindView(R.id.border_view) View borderView;

        RQViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the two tap targets of a row, each receiving the query name of that row's
     * entry.
     */
    public interface RecentQuerySelectListener{
        void onRecentQuerySelected(String query);
        void onChangeQuery(String query);
    }
}
