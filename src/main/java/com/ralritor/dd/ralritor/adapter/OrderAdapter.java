/*
 * Shows a list of TripData records in carrier_list_item rows, reusing each row's views through a
 * ButterKnife-bound ViewHolder kept in the row's tag. getView writes the code, start and end
 * locations, departure time and transport type. It colours the status badge by whether the trip is
 * waiting to be accepted. The badge text comes from tripmatch, which looks up the status key in
 * the tripList of AVObject entries given to the constructor, reading each entry's "key" field and
 * returning its "cn" field.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVObject;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.TripData;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    public final ArrayList<TripData> list;
    /**
     * Shared by all rows and overwritten on each getView call.
     */
    private ViewHolder holder;
    public final List<AVObject> tripList;
    public final Context context;

    /**
     * Both lists are raw types assigned without a check. Elements must be TripData and AVObject,
     * or a ClassCastException occurs when they are read.
     */
    public OrderAdapter(Context mcontext, ArrayList mlist, List tripList) {
        context = mcontext;
        list = mlist;
        this.tripList = tripList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        if (convertview == null) {
            convertview = LayoutInflater.from(context).inflate(R.layout.carrier_list_item, parent, false);
            holder = new ViewHolder(convertview);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }
        TripData data = list.get(position);
        holder.carrierCode.setText(data.getCode());
        holder.carrierStart.setText(data.location_from());
        holder.carrierEnd.setText(data.location_to());
        holder.carrierOrderStarttime.setText("发车时间:" + data.getStart_at());
        // Only the "wait_receive" status gets the orange background; every other status, null
        // included, gets the other colour.
        if ("wait_receive".equals(data.getStatus())) {
            holder.carrierOrderItemType.setBackgroundColor(ContextCompat.getColor(context, R.color.fadedorange));// 待接单
        } else {
            holder.carrierOrderItemType.setBackgroundColor(ContextCompat.getColor(context, R.color.login_text));
        }
        // Shows an empty badge when no tripList entry has this status as its "key".
        holder.carrierOrderItemType.setText(tripmatch(data.getStatus()));
        // Only "full" counts as a full truckload; any other value, null included, shows the
        // less-than-truckload label.
        if ("full".equals(data.getTransport_type())) {
            holder.carrierOrderItemGoodstype.setText("整车");
        } else {
            holder.carrierOrderItemGoodstype.setText("零担");
        }

        return convertview;
    }

    /**
     * Linear scan where the first matching entry wins. Returns "" when tripList or key is null or
     * nothing matches.
     */
    public String tripmatch(String key) {
        if (tripList == null || key == null) return "";
        for (int i = 0; i < tripList.size(); i++) {
            AVObject avObject = tripList.get(i);
            // Called on the given key, so an entry whose "key" field is null simply doesn't match.
            if (key.equals(avObject.getString("key"))) {
                return avObject.getString("cn");
            }
        }
        return "";
    }

    /**
     * Bound once per inflated row by ButterKnife in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.carrier_order_item_type)
        TextView carrierOrderItemType;
        @Bind(R.id.carrier_code)
        TextView carrierCode;
        @Bind(R.id.carrier_total_price)
        TextView carrierTotalPrice;
        @Bind(R.id.carrier_start)
        TextView carrierStart;
        @Bind(R.id.carrier_end)
        TextView carrierEnd;
        @Bind(R.id.carrier_order_starttime)
        TextView carrierOrderStarttime;
        @Bind(R.id.carrier_order_item_goodstype)
        TextView carrierOrderItemGoodstype;
        @Bind(R.id.carrier_order_item1)
        TextView carrierOrderItem1;
        @Bind(R.id.carrier_order_item2)
        TextView carrierOrderItem2;
        @Bind(R.id.carrier_order_item3)
        TextView carrierOrderItem3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
