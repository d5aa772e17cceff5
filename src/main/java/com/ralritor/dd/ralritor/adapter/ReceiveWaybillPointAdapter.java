/*
 * Shows places as province, city and address joined by spaces, and can switch to another list.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.ReceiveWaybillInfo;

import java.util.List;

/** The places to pick from: province, city and address. */
public class ReceiveWaybillPointAdapter extends ItemsAdapter<ReceiveWaybillInfo> {

    public ReceiveWaybillPointAdapter(List<ReceiveWaybillInfo> list) {
        super(list);
    }

    /** Shows another list, such as the places a filter keeps. */
    public void updateListView(List<ReceiveWaybillInfo> list) {
        // Replacing the list must be followed by notifyDataSetChanged, or the view keeps drawing
        // the old rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_param, parent, false);
        }
        // Parts are joined with single spaces, and a null part shows as "null": province "A", city
        // null and address "B" give "A null B".
        ReceiveWaybillInfo place = list.get(position);
        ((TextView) convertView).setText(place.getProvince() + " " + place.getCity() + " " + place.getAddress());
        return convertView;
    }
}
