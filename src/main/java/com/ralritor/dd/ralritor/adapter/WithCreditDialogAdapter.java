/*
 * Shows each financial product's name as a dialog row.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Agreement;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

/** The financial products to pick from, by name. */
public class WithCreditDialogAdapter extends ItemsAdapter<Agreement.DataBean> {
    private final Context context;

    public WithCreditDialogAdapter(Context context, List<Agreement.DataBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows come from retainage_dialog_item, which must contain an item_title text view.
            convertView = LayoutInflater.from(context).inflate(R.layout.retainage_dialog_item, parent, false);
        }
        TextView title = ViewHolder.get(convertView, R.id.item_title);
        // Only the name is shown; the id and content stay in the list for the caller to read
        // through getItem at the chosen position.
        title.setText(list.get(position).getName());
        return convertView;
    }
}
