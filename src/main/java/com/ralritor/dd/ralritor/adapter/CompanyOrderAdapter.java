/*
 * Shows each company's name in a single-text row.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Company;

import java.util.List;

/** The companies whose waybills can be listed, by name. */
public class CompanyOrderAdapter extends ItemsAdapter<Company> {

    public CompanyOrderAdapter(List<Company> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with the parent's context; the cast below needs item_param's root view to
            // be a TextView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_param, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        // A recycled row is reused as it is, and only its text is replaced.
        return convertView;
    }
}
