/*
 * Builds one slide page that shows a title, a description and a background drawable. newInstance
 * packs the three values into the arguments bundle. onCreate copies them into fields, and
 * onCreateView applies them to the inflated layout. The fields are only filled when the fragment
 * was created through newInstance.
 */
package com.telrenia.store.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.store.R;

public class SampleSlide extends Fragment {
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_BG = "ARG_BG";
    private static final String ARG_SUBTITLE = "ARG_SUBTITLE";

    private String title;
    private String description;
    private int bg;

    /**
     * Keeping the values in the arguments bundle lets them be restored when the system recreates
     * the fragment.
     */
    public static SampleSlide newInstance(String title, String desc, int bg) {
        SampleSlide sampleSlide = new SampleSlide();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBTITLE, desc);
        args.putInt(ARG_BG, bg);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only when the title key is present. Otherwise title and description
        // stay null and bg stays 0.
        if (getArguments() != null && getArguments().containsKey(ARG_TITLE)) {
            title = getArguments().getString(ARG_TITLE);
            description = getArguments().getString(ARG_SUBTITLE);
            bg = getArguments().getInt(ARG_BG);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_sample_slide, container, false);
        // bg is used as a drawable resource id. With the default 0, setBackgroundResource removes
        // the background instead of setting one.
        v.findViewById(R.id.slide_bg).setBackgroundResource(bg);
        ((TextView) v.findViewById(R.id.title_sample)).setText(title);
        ((TextView) v.findViewById(R.id.description_sample)).setText(description);
        return v;
    }
}
