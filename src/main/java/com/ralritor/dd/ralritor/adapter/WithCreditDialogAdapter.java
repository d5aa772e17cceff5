package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Agreement;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

/** The financial products to pick from, by name. */
public class WithCreditDialogAdapter extends BaseAdapter {
    private final Context context;
    private final List<Agreement.DataBean> products;

    public WithCreditDialogAdapter(Context context, List<Agreement.DataBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.retainage_dialog_item, parent, false);
        }
        TextView title = ViewHolder.get(convertView, R.id.item_title);
        title.setText(products.get(position).getName());
        return convertView;
    }
}
