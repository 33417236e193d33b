/*
 * Backs a two-level expandable list of famous people. listHeader gives the groups in order, and
 * listDataChild maps each header object to its list of User. Each group view shows the header as
 * text, and each child view shows one user's name and birthday. Views handed back for reuse are
 * refilled rather than inflated again.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Famous people under their letter: a header row per letter and a row (name, birthday) per person.
 */
public class ExpandableFamousBiormthyAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Raw types: each element is a key into listDataChild and is shown through String.valueOf.
     */
    private final ArrayList listHeader;
    /**
     * Values must be Lists of User, since children casts to List and getChildView casts each
     * element to User.
     */
    private final HashMap listDataChild;

    public ExpandableFamousBiormthyAdapter(Context context, ArrayList listHeader, HashMap listDataChild) {
        this.context = context;
        this.listHeader = listHeader;
        this.listDataChild = listDataChild;
    }

    private List children(int groupPosition) {
        // A header with no entry in the map yields null here.
        return (List) listDataChild.get(listHeader.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return listHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List children = children(groupPosition);
        // A header without children reports 0, so the group shows with nothing under it.
        return children != null ? children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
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
            // Inflates only when no view is given to reuse; the text is set in both cases.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_header_famous_biorhythm, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(String.valueOf(getGroup(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_listview, parent, false);
        }
        // Children are cast to User, so any other element type fails here.
        User user = (User) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(user.getName());
        ((TextView) convertView.findViewById(R.id.tvDate)).setText(user.getBirthDay());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
