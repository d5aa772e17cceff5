/*
 * Adapts ReceiveWaybillInfo stops to a vertical trip timeline: each row shows province and city,
 * address, an order count with one highlighted character, and an icon chosen by the stop's statu.
 * A stop whose statu is start gets the start icon and a white segment above. One whose statu is
 * end gets the end icon and a white segment below, and any other value gets the middle icon. The
 * status icon in the layout is always hidden.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.entity.ReceiveWaybillInfo;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

public class ReceiveWaybillInfoAdapter extends BaseAdapter {
    private List<ReceiveWaybillInfo> list;
    private Context context;
    private String startAddr;
    private String endAddr;

    public ReceiveWaybillInfoAdapter(List<ReceiveWaybillInfo> list, String startAddr, String endAddr) {
        this.list = list;
        this.endAddr = endAddr;
        this.startAddr = startAddr;
        context = MyApplication.getContext();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.waybill_item, parent, false);
        }
        TextView province_city = ViewHolder.get(convertView, R.id.waybill_name);
        TextView address = ViewHolder.get(convertView, R.id.waybill_address);
        TextView count = ViewHolder.get(convertView, R.id.waybill_count);
        ImageView tripIcon = ViewHolder.get(convertView, R.id.trip_icon);
        View up = ViewHolder.get(convertView, R.id.up);
        View down = ViewHolder.get(convertView, R.id.down);
        ImageView waybill_status_icon = ViewHolder.get(convertView, R.id.waybill_status_icon);
        waybill_status_icon.setVisibility(View.GONE);
        province_city.setText(list.get(position).getProvince() + "  " + list.get(position).getCity());
        address.setText(list.get(position).getAddress());
        String counts = "订单" + list.get(position).getCount() + "单";
        SpannableStringBuilder builder = new SpannableStringBuilder(counts);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFC125"));
        // The span covers only index 2, the first character after 订单; count 5 gives 订单5单 with 5 in
        // yellow, and count 12 gives 订单12单 with only the 1 coloured.
        builder.setSpan(redSpan, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        count.setText(builder);
        // Both segments are cleared first so a recycled row keeps no white segment from its
        // previous stop; at most one is then set.
        up.setBackground(null);
        down.setBackground(null);
        // getStatu must not be null here, since equals is called on it.
        if (list.get(position).getStatu().equals("start")) {
            tripIcon.setImageResource(R.mipmap.start_icon);
            up.setBackgroundColor(Color.WHITE);
        } else if (list.get(position).getStatu().equals("end")) {
            tripIcon.setImageResource(R.mipmap.end_icon);
            down.setBackgroundColor(Color.WHITE);
        } else {
            tripIcon.setImageResource(R.mipmap.mid_icon);
        }
        return convertView;
    }
}
