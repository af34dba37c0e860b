/*
 * Shows a list of complaints that is handed in before the view is built. setComplaints stores the
 * list; onCreateView then inflates the layout, binds the recycler and the empty-state text, and
 * either attaches a ComplaintsListingRecyclerAdapter or shows the no-complaints message.
 * setComplaints must be called before onCreateView, because the list is read only while the view
 * is built.
 */
package com.telrenia.store.activities.complaints.complaints_list.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.activities.complaints.complaints_list.adapters.ComplaintsListingRecyclerAdapter;

import java.util.ArrayList;

public class ComplaintListingFragment extends Fragment {

    /**
     * Only the reference passed to setComplaints is kept; it is not put into the fragment's
     * arguments or saved state.
     */
    ArrayList<ComplaintsAPIResponse.Complaint> completedComplaints;
    View view;

    @BindView(R.id.complaints_recycler)
    RecyclerView complaintsRecycler;

    @BindView(R.id.no_items_text_view)
    TextView noComplaintsTV;

    public void setComplaints(ArrayList<ComplaintsAPIResponse.Complaint> completedComplaints) {
        this.completedComplaints = completedComplaints;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.complaints_recycler, container, false);
        ButterKnife.bind(this, view);
        intiViews();
        return view;
    }

    /**
     * With an empty or missing list no adapter is attached and only the "no complaints" text is shown.
     */
    private void intiViews() {
        // The layout manager is set before the branch, so the recycler has one even when no
        // adapter is attached.
        complaintsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        if (completedComplaints != null && completedComplaints.size() > 0)
            complaintsRecycler.setAdapter(new ComplaintsListingRecyclerAdapter(completedComplaints, getContext()));
        else
            noComplaintsTV.setText(R.string.no_complaints_found);
    }
}
