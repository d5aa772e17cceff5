/*
 * Gives each fleet member one row from item_fleet_member.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Friends;

import java.util.List;

/** The fleet's members: one cell each. */
public class FleetGroupAdapter extends ItemsAdapter<Friends> {
    private final Context context;

    public FleetGroupAdapter(List<Friends> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is passed in for reuse; nothing from the Friends entry
        // is written into it, so every row looks the same.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fleet_member, parent, false);
        }
        return convertView;
    }
}
