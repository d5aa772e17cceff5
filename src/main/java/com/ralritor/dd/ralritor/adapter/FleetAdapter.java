/*
 * Shows each fleet notice's creation time and content in a two-text row.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.FleetNotify;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

/** The fleet's notices: date and content of each. */
public class FleetAdapter extends ItemsAdapter<FleetNotify> {

    public FleetAdapter(List<FleetNotify> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the parent's context, so this adapter needs no context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fleet, parent, false);
        }
        TextView time = ViewHolder.get(convertView, R.id.fleet_item_time);
        TextView content = ViewHolder.get(convertView, R.id.fleet_item_content);
        // Both texts are set on every call, so a recycled row never keeps the previous notice's
        // text.
        time.setText(list.get(position).getCreated_at());
        content.setText(list.get(position).getContent());
        return convertView;
    }
}
