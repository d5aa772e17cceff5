/*
 * Shows each bound device's serial number in a single-text row.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Equipment;

import java.util.List;

/** The devices bound to the truck, by serial number. */
public class EquipmentAdapter extends ItemsAdapter<Equipment> {
    private final Context context;

    public EquipmentAdapter(Context context, List<Equipment> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is offered for reuse; the serial is read straight from
        // the public sn field, and the cast needs item_param's root to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_param, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).sn);
        return convertView;
    }
}
