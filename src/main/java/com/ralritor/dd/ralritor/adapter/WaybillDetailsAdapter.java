/*
 * Renders Waybill records as detail rows with sender and receiver contacts, route addresses,
 * deadline and a status icon, and lets the user dial either contact. getView fills a per-row
 * ViewHolder kept as the row's tag and attaches the row's Waybill to its two phone icons. The
 * adapter is the click listener, so onClick reads that tag back to know which row was tapped. The
 * holder and waybill fields are scratch state, overwritten on every getView call.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Waybill;
import com.ralritor.dd.ralritor.utils.PhoneNum;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.util.ArrayList;

public class WaybillDetailsAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private ArrayList<Waybill> waybills;
    /**
     * Holds the holder of the row being bound; it is meaningful only within one getView call.
     */
    private ViewHolder holder;
    private Waybill waybill;
    /**
     * Caches a row's child views so findViewById runs once per inflated row, not on every bind.
     */
    public static class ViewHolder {
        private TextView waybill_NO;
        private TextView address;
        private TextView timetext;
        private TextView send_addr;
        private TextView end_addr;
        private TextView time;
        private ImageView image;
        private TextView load_name;
        private TextView load_phone;
        private TextView unload_name;
        private TextView unload_phone;
        private ImageView receiver_phone,sender_phone,gone;
    }
    public WaybillDetailsAdapter(Context context, ArrayList<Waybill> waybills){
        this.context = context;
        this.waybills = waybills;
    }
    @Override
    public int getCount() {
        return waybills.size();
    }

    @Override
    public Object getItem(int position) {
        return waybills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets a holder filled with its views and stored as its tag, while a recycled
        // row reuses its tag, so both branches leave holder pointing at this row's views.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.waybill_details_item,null);
            holder=new ViewHolder();
            holder.waybill_NO= (TextView) convertView.findViewById(R.id.waybill_NO);
            holder.address= (TextView) convertView.findViewById(R.id.waybill_item_org);
            holder.timetext= (TextView) convertView.findViewById(R.id.waybill_details_time);
            holder.send_addr= (TextView) convertView.findViewById(R.id.under_waybill_send_addr);
            holder.end_addr= (TextView) convertView.findViewById(R.id.under_waybill_end_addr);
            holder.time= (TextView) convertView.findViewById(R.id.details_item_date);
            holder.image= (ImageView) convertView.findViewById(R.id.waybill_details_imageView);
            holder.load_name= (TextView) convertView.findViewById(R.id.details_item_load_name);
            holder.load_phone= (TextView) convertView.findViewById(R.id.details_item_load_phone);
            holder.unload_name= (TextView) convertView.findViewById(R.id.details_item_unload_name);
            holder.unload_phone= (TextView)convertView.findViewById(R.id.details_item_unload_phone);
            holder.receiver_phone= (ImageView) convertView.findViewById(R.id.details_item_receiver_phone);
            holder.sender_phone= (ImageView) convertView.findViewById(R.id.details_item_sender_phone);
            holder.gone= (ImageView) convertView.findViewById(R.id.details_item_gone);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        waybill=waybills.get(position);
        holder.load_name.setText(waybill.sender_name);
        holder.load_phone.setText(waybill.sender_phone);
        holder.unload_name.setText(waybill.receiver_name);
        holder.unload_phone.setText(waybill.receiver_phone);
        holder.waybill_NO.setText(waybill.code);
        // City and street are joined with no separator, and a null part shows as the text "null"
        // because of string concatenation.
        holder.send_addr.setText(waybill.city_from + waybill.address_from);
        holder.end_addr.setText(waybill.city_to+ waybill.address_to);
        // remember the row's waybill so a click dials this row's numbers
        holder.sender_phone.setTag(waybill);
        holder.receiver_phone.setTag(waybill);
        // The same listener instance is set on every bind, and setOnClickListener replaces the old
        // one, so listeners do not pile up on recycled rows.
        holder.sender_phone.setOnClickListener(this);
        holder.receiver_phone.setOnClickListener(this);
        // Only "finish" shows the gone marker; every other status hides it, which also resets
        // recycled rows.
        if("finish".equals(waybill.status)){
            holder.gone.setVisibility(View.VISIBLE);
        }else{
            holder.gone.setVisibility(View.GONE);
        }
        // When the deadline holds the literal text "null", a fixed no-deadline label is shown and
        // TimeUtils.changeDate is not called.
        if("null".equals(waybill.latest_finish_time)){
            holder.time.setText("无时效要求");
        }else {
            holder.time.setText(TimeUtils.changeDate(waybill.latest_finish_time));
        }

        // Statuses before pickup show the latest-pickup label and the origin address; for example
        // "wait_pick_goods" gives z_icon with address_from. "wait_affirm_pick_goods" uses a
        // different icon with the same labels. The in-transit and unloading statuses switch to the
        // latest-delivery label and the destination address. Any other status, "finish" included,
        // falls through to x_g_icon.
        if("wait_receive".equals(waybill.status) || "wait_draw_in".equals(waybill.status)
                ||"wait_pick_goods".equals(waybill.status)){
            holder.image.setImageResource(R.mipmap.z_icon);
            holder.timetext.setText("最晚提货：");
            holder.address.setText(waybill.address_from);
        }else if("wait_affirm_pick_goods".equals(waybill.status)){
            holder.image.setImageResource(R.mipmap.z_w_icon);
            holder.timetext.setText("最晚提货：");
            holder.address.setText(waybill.address_from);
        }else if("on_the_way".equals(waybill.status) || "wait_unload".equals(waybill.status)){
            holder.image.setImageResource(R.mipmap.x_icon);
            holder.timetext.setText("最晚送达：");
            holder.address.setText(waybill.address_to);
        }else {
            holder.image.setImageResource(R.mipmap.x_g_icon);
            holder.timetext.setText("最晚送达：");
            holder.address.setText(waybill.address_to);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag set in getView gives the tapped row's Waybill, and the view id picks which of
        // its numbers PhoneNum.callPhone dials.
        Waybill clicked = (Waybill) v.getTag();
        switch (v.getId()){
            case R.id.details_item_sender_phone:
                PhoneNum.callPhone(context,clicked.sender_phone);
                break;
            case R.id.details_item_receiver_phone:
                PhoneNum.callPhone(context,clicked.receiver_phone);
                break;
            default:
                break;
        }
    }
}
