package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Friends;

import java.util.List;

/** The fleet's members: one cell each. */
public class FleetGroupAdapter extends BaseAdapter {
    private final List<Friends> list;
    private final Context context;

    public FleetGroupAdapter(List<Friends> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fleet_member, parent, false);
        }
        return convertView;
    }
}
