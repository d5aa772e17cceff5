/*
 * Adapts ReceiveWaybill entries to waybill rows showing code, order count, both addresses,
 * formatted creation time, company and plate. A mark label appears on rows whose company name
 * equals the organization name held by MyApplication. A finish icon appears on every row when the
 * adapter was built with status finish. The context always comes from MyApplication, not from the
 * caller.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.entity.ReceiveWaybill;
import com.ralritor.dd.ralritor.utils.StringUtil;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

public class ReceiveWaybillAdapter extends BaseAdapter {
    private List<ReceiveWaybill> list;
    private final Context context;
    /**
     * Applies to the whole list rather than per row, and is fixed at construction.
     */
    private String status;

    public ReceiveWaybillAdapter(List<ReceiveWaybill> list, String status) {
        this.list = list;
        // Taken from MyApplication.getContext and later cast to MyApplication in getView to read
        // the organization name.
        context = MyApplication.getContext();
        this.status = status;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receive_waybill, parent, false);
        }
        TextView orderCode = ViewHolder.get(convertView, R.id.item_receive_waybill_code);
        TextView orderCount = ViewHolder.get(convertView, R.id.item_receive_waybill_count);
        TextView startAddr = ViewHolder.get(convertView, R.id.item_receive_waybill_startaddr);
        TextView endAddr = ViewHolder.get(convertView, R.id.item_receive_waybill_endaddr);
        TextView creatTime = ViewHolder.get(convertView, R.id.item_receive_waybill_time);
        TextView companyName = ViewHolder.get(convertView, R.id.item_receive_waybill_company);
        TextView plate = ViewHolder.get(convertView, R.id.item_receive_waybill_plate);
        ImageView finish = ViewHolder.get(convertView, R.id.item_receive_waybill_finish);
        RelativeLayout mark = ViewHolder.get(convertView, R.id.view);
        orderCode.setText(list.get(position).getOrderCode());
        // Order count inside full-width brackets, e.g. 3 gives 订单（3）.
        orderCount.setText("订单（" + list.get(position).getOrderCount() + "）");
        startAddr.setText(list.get(position).getStartAddr());
        endAddr.setText(list.get(position).getEndAddr());
        creatTime.setText(StringUtil.getReceiveWaybillDate(list.get(position).getCreatTime()));
        companyName.setText(list.get(position).getCompanyName());
        plate.setText(list.get(position).getPlate());

        //如果当前组织名不为空。
        if (((MyApplication) context).getOrganization_name() != null) {

            //公司名
            if (((MyApplication) context).getOrganization_name().equals(list.get(position).getCompanyName())) {

                //显示mark标签
                mark.setVisibility(View.VISIBLE);

            } else {
                // A null organization name or a different company hides the mark; both else
                // branches set GONE, so a recycled row never keeps a visible mark from an earlier
                // binding.
                mark.setVisibility(View.GONE);
            }
        } else {
            mark.setVisibility(View.GONE);
        }

        // Both branches set visibility because convertView may be recycled from a row bound
        // earlier.
        if ("finish".equals(status)) {
            finish.setVisibility(View.VISIBLE);
        } else {
            finish.setVisibility(View.GONE);
        }
        return convertView;
    }
}
