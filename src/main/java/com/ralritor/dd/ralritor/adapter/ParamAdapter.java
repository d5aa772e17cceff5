/*
 * Shows each option string from the given array in a single-text row.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;

import java.util.Arrays;

/** One row per truck option. */
public class ParamAdapter extends ItemsAdapter<String> {
    private final Context context;

    public ParamAdapter(Context context, String[] options) {
        // Arrays.asList wraps the array without copying, so the list has a fixed size and writes
        // to the array show up in it.
        super(Arrays.asList(options));
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_param, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
