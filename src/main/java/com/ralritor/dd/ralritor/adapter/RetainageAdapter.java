/*
 * Backs a list view with rows from a caller-owned list of bill rows. Each row shows the code, the
 * plate, a settlement date and the agreement price, plus a check box. getView reuses recycled row
 * views through a ViewHolder stored as the view's tag, so the findViewById lookups run only when a
 * row is first inflated. The adapter reads the list directly, so a caller that changes it must
 * call notifyDataSetChanged for the list to redraw.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.NoBill;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RetainageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Reassigned at the start of every getView call, so it only refers to the holder of the row
     * currently being bound.
     */
    private ViewHolder viewHolder;
    public final Context context;
    public final ArrayList<NoBill.DataBean.WaybillsBean.RowsBean> retainages;

    public RetainageAdapter(Context context, ArrayList<NoBill.DataBean.WaybillsBean.RowsBean> retainages) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.retainages = retainages;
    }

    @Override
    public int getCount() {
        return retainages.size();
    }

    @Override
    public Object getItem(int position) {
        return retainages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.retainage_item_list, null, false);
            viewHolder.plate = (TextView) convertView.findViewById(R.id.retainage_plate);
            viewHolder.code = (TextView) convertView.findViewById(R.id.retainage_code);
            viewHolder.data = (TextView) convertView.findViewById(R.id.retainage_data);
            viewHolder.total = (TextView) convertView.findViewById(R.id.retainage_total);
            viewHolder.checkimage = (CheckBox) convertView.findViewById(R.id.retainage_check);
            viewHolder.yuan = (TextView) convertView.findViewById(R.id.retainage_yuan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoBill.DataBean.WaybillsBean.RowsBean rowsBean = retainages.get(position);
        viewHolder.code.setText(rowsBean.getCode());
        viewHolder.plate.setText(rowsBean.getCar().getPlate());
        viewHolder.data.setText("结算日期：" + TimeUtils.changeDate_5(rowsBean.getBilling_at()));
        // The pattern forces two decimals and at least one integer digit, so 1234.5 shows as
        // 1234.50 and 0 shows as 0.00.
        viewHolder.total.setText(new DecimalFormat("######0.00").format(rowsBean.getAgreement_price()));
        // The check box is set from the row's stored flag on every bind, so a recycled view never
        // keeps the previous row's check state.
        viewHolder.checkimage.setChecked(rowsBean.isCheck());

        return convertView;
    }

    public class ViewHolder {

        TextView plate;
        TextView code;
        TextView data;
        TextView total;
        TextView yuan;
        public CheckBox checkimage;
    }
}
