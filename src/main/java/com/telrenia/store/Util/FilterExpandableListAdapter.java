package com.telrenia.store.Util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Offers filter list: one group per section title, whose children are the section's sub
 * navigation entries, looked up in the map by that title. A title missing from the map has no
 * children. The lists are read as they are, so the caller notifies after changing them.
 */
public class FilterExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groupTitles;
    private final Map<String, ArrayList<OffersDataModel.SUBNAV>> childrenByTitle;

    public FilterExpandableListAdapter(Context context, List<String> groupTitles,
                                       Map<String, ArrayList<OffersDataModel.SUBNAV>> childrenByTitle) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childrenByTitle = childrenByTitle;
    }

    private List<OffersDataModel.SUBNAV> children(int groupPosition) {
        List<OffersDataModel.SUBNAV> children = childrenByTitle.get(groupTitles.get(groupPosition));
        return children != null ? children : new ArrayList<OffersDataModel.SUBNAV>();
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public OffersDataModel.SUBNAV getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_list_group, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.filterGroupTitle);
        title.setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_list_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.filterChildTitle);
        title.setText(getChild(groupPosition, childPosition).getTITLE());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list's OnChildClickListener to be called.
        return true;
    }
}
