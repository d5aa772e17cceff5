/*
 * Adapts a fixed array of accident type strings to list rows, each shown as a checkbox labelled
 * with one string; the array is the only data, and row ids are positions.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.ralritor.dd.ralritor.R;

public class AccidentAdapter extends BaseAdapter {

    private String[] accidentList;
    private Context context;
    private ViewHolder holder;

    public AccidentAdapter(Context context, String[] accident) {
        this.accidentList = accident;
        this.context = context;
    }

    @Override
    public int getCount() {
        return accidentList.length;
    }

    @Override
    public Object getItem(int position) {
        return accidentList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row only when no recycled view is given and keeps its CheckBox in a ViewHolder
     * tag, so recycled rows skip the lookup; only the label is set on each bind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.accident_type_item, null);
            holder = new ViewHolder();
            holder.accident = (CheckBox) convertView.findViewById(R.id.accident_type_name);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.accident.setText(accidentList[position]);
        return convertView;
    }


    public static class ViewHolder {
        public CheckBox accident;
    }
}
