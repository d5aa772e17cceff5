/*
 * Binds a list of unexpired waybill entries to checkable list rows, one row per entry in the
 * list's own order. getView inflates a row layout once, caches its views in a ViewHolder stored as
 * the row's tag, and fills recycled rows from that tag. Each row shows the entry's code, car
 * plate, billing date formatted through TimeUtils, total price with two decimals, and a checkbox
 * mirroring the entry's checked flag. The list is kept as passed in, so changes to it appear only
 * when the list view is refreshed.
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
import com.ralritor.dd.ralritor.entity.BillWithdrawals;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BillWithDrawalsAdapter extends BaseAdapter {


    /**
     * Stored as given; row positions index straight into it, and getCount follows its current
     * size.
     */
    public final ArrayList<BillWithdrawals.DataBean.NoExpireWaybillsBean> retainages;
    private final LayoutInflater inflater;
    public final Context context;
    /**
     * Holds only the holder of the row bound most recently; it is reassigned on every getView call
     * and carries no per-row state.
     */
    private ViewHolder viewHolder;

    public BillWithDrawalsAdapter(Context context, ArrayList<BillWithdrawals.DataBean.NoExpireWaybillsBean> retainages) {
        inflater=LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: its views are looked up once and kept in the tag, so
        // later binds of a recycled row skip findViewById.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.retainage_item_list,null,false);
            viewHolder.plate=(TextView)convertView.findViewById(R.id.retainage_plate);
            viewHolder.code=(TextView)convertView.findViewById(R.id.retainage_code);
            viewHolder.data=(TextView)convertView.findViewById(R.id.retainage_data);
            viewHolder.total = (TextView) convertView.findViewById(R.id.retainage_total);
            viewHolder.checkimage=(CheckBox)convertView.findViewById(R.id.retainage_check);
            viewHolder.yuan=(TextView)convertView.findViewById(R.id.retainage_yuan);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        BillWithdrawals.DataBean.NoExpireWaybillsBean noExpireWaybillsBean = retainages.get(position);
        viewHolder.code.setText(noExpireWaybillsBean.getCode());
        // Each entry is expected to have a car; a null car makes this line throw.
        viewHolder.plate.setText(noExpireWaybillsBean.getCar().getPlate());
        viewHolder.data.setText("结算日期："+ TimeUtils.changeDate_5(noExpireWaybillsBean.getBilling_at()));
        // The pattern always gives at least one integer digit and exactly two decimals, e.g.
        // 1234.5 becomes "1234.50" and 0.456 becomes "0.46".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        viewHolder.total.setText(decimalFormat.format(noExpireWaybillsBean.getTotal_price()));
        // Set on every bind, so a recycled row never keeps the check state of the entry it showed
        // before.
        viewHolder.checkimage.setChecked(noExpireWaybillsBean.isChecked());
        return convertView;
    }

    public class ViewHolder{
        TextView plate;
        TextView code;
        TextView data;
        TextView total;
        public CheckBox checkimage;
        TextView yuan;
    }

}
