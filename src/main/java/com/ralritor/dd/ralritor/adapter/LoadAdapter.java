/*
 * Shows a list of Details records as ListView rows built from the load_item layout, reusing each
 * row's views through a ViewHolder kept in the row's tag. getView fills in the code, goods type,
 * weight, volume, quantity, receipt number and note, with the three figures coloured orange. It
 * then picks the icon, badge and button bar from details.status. The exception, upload, phone and
 * scan views carry their row position as a tag and all use this adapter as their click listener.
 * onClick reads that position, takes the record from the list again and passes the tapped view and
 * record to the Callback given to the constructor.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Details;
import com.ralritor.dd.ralritor.entity.GoodsType;

import java.util.ArrayList;

public class LoadAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * The list passed to the constructor is kept as-is. Later changes to it show up in getCount
     * and getView.
     */
    public final ArrayList<Details> orderlist;
    public final Context context;
    /**
     * One holder field shared by all rows. Each getView call overwrites it, so outside getView it
     * only refers to the row bound most recently.
     */
    private ViewHolder holder;
    /**
     * The record of the row bound most recently. onClick does not read it; it finds the record
     * again from the view's tag.
     */
    public Details details;
    private Callback mCallback;

    /**
     * The list is a raw ArrayList assigned without a check. Every element must be a Details, or
     * getView throws ClassCastException when it reads the element.
     */
    public LoadAdapter(ArrayList list, Context mcontext, Callback callback) {
        orderlist = list;
        context = mcontext;
        mCallback = callback;
    }

    @Override
    public int getCount() {
        return orderlist.size();
    }

    @Override
    public Object getItem(int i) {
        return orderlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // A row's position is used as its id, so ids move when items are inserted or removed.
        return i;
    }

    /**
     * Receives the tapped view and the record of its row. The caller tells the four clickable
     * views apart by the view itself, for example by its id.
     */
    public interface Callback {
        public void click(View v, Details details);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        if (convertview == null) {
            // Inflates against parent without attaching, so the parent's layout params apply. The
            // list adds the row itself.
            convertview = LayoutInflater.from(context).inflate(R.layout.load_item, parent, false);
            holder = new ViewHolder();
            holder.id = (TextView) convertview.findViewById(R.id.load_item_id);
            holder.image = (ImageView) convertview.findViewById(R.id.load_item_image);
            holder.type = (TextView) convertview.findViewById(R.id.load_item_goods_type);
            holder.weight = (TextView) convertview.findViewById(R.id.load_item_weight);
            holder.volume = (TextView) convertview.findViewById(R.id.load_item_volume);
            holder.count = (TextView) convertview.findViewById(R.id.load_item_count);
            holder.note = (TextView) convertview.findViewById(R.id.load_item_note);
            holder.phone = (ImageView) convertview.findViewById(R.id.load_item_phone);
            holder.exception = (TextView) convertview.findViewById(R.id.load_item_order_exception);
            holder.upload = (TextView) convertview.findViewById(R.id.load_item_upload);
            holder.finish = (TextView) convertview.findViewById(R.id.load_item_finish);
            holder.layout = (LinearLayout) convertview.findViewById(R.id.load_item_layout);
            holder.image_text = (TextView) convertview.findViewById(R.id.load_item_image_text);
            holder.scan_code = (TextView) convertview.findViewById(R.id.scan_code);
            holder.scan = (ImageView) convertview.findViewById(R.id.scan);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }
        details = orderlist.get(position);
        holder.id.setText(details.code);
        // A missing goods type is matched as the literal text "null" and gets a fixed placeholder.
        // A Java null is not matched here and goes to GoodsType.types.
        if ("null".equals(details.goods_type)) {
            holder.type.setText(context.getString(R.string.station_order_type) + "未填");
        } else {
            holder.type.setText(context.getString(R.string.station_order_type) + GoodsType.types(details.goods_type));
        }
        holder.weight.setText("重量 " + details.goods_weight + " 吨");
        holder.volume.setText("体积 " + details.goods_volume + " 方");
        holder.count.setText("件数 " + details.goods_quantity + " 件");
        holder.scan_code.setText("回单号：" + details.pickgoods_receipt);
        // The builders copy the plain text just set, so the span offsets below are counted on the
        // label plus the value plus the unit.
        SpannableStringBuilder builder_1 = new SpannableStringBuilder(holder.weight.getText().toString());
        SpannableStringBuilder builder_2 = new SpannableStringBuilder(holder.volume.getText().toString());
        SpannableStringBuilder builder_3 = new SpannableStringBuilder(holder.count.getText().toString());
        // One span object is shared by all three builders.
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.orange));
        // The span runs from index 2 to length minus 2, covering the space after the two-character
        // label and the value, and ending before the space and unit. Example: weight "5.5" gives
        // an 8-character text, and [2,6) colours " 5.5". Changing the label or unit text moves
        // this range.
        builder_1.setSpan(span, 2, holder.weight.getText().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder_2.setSpan(span, 2, holder.volume.getText().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder_3.setSpan(span, 2, holder.count.getText().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.weight.setText(builder_1);
        holder.volume.setText(builder_2);
        holder.count.setText(builder_3);
        holder.note.setText("备注：" + details.note);

        // Recycled rows keep the visibility they had for an earlier row, so the button bar is
        // hidden first. Statuses other than the three below show no icon, badge or buttons.
        holder.layout.setVisibility(View.GONE);

        // Rows waiting for pickup show the load icon and a bar with both the exception and upload
        // buttons.
        if ("wait_pick_goods".equals(details.status)) {  //代提货
            holder.image_text.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.mipmap.load);
            holder.finish.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.exception.setVisibility(View.VISIBLE);
            holder.upload.setVisibility(View.VISIBLE);
            holder.exception.setText("订单异常");
            holder.upload.setText("提货单据上传");
        } else if ("on_the_way".equals(details.status)) {  //代卸货
            holder.image_text.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.mipmap.unload);
            holder.layout.setVisibility(View.VISIBLE);
            holder.finish.setVisibility(View.GONE);
            holder.upload.setVisibility(View.VISIBLE);
            holder.exception.setVisibility(View.GONE);
            holder.upload.setText("卸货单据上传");
        } else if ("finish".equals(details.status)) {
            holder.image_text.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.finish.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
            holder.finish.setText("已完成");
            // While the waybill itself is not finished, the badge depends on unload_receipt. Only
            // the literal text "null" counts as not uploaded, so a Java null shows as uploaded.
            if (!"finish".equals(details.waybill_status)) {
                if ("null".equals(details.unload_receipt)) {
                    holder.image_text.setText("[未上传]");
                    holder.image_text.setTextColor(context.getResources().getColor(R.color.report_statu));
                } else {
                    holder.image_text.setText("[已上传]");
                    holder.image_text.setTextColor(context.getResources().getColor(R.color.unload_green));
                }
            } else {
                // The badge stays visible but empty once the waybill is finished.
                holder.image_text.setText("");
            }
        } else {
            holder.image_text.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.finish.setVisibility(View.GONE);
        }
        // Tags are set again on every bind because a reused row still carries its previous
        // position. Listeners are attached even to hidden buttons; phone and scan are never hidden
        // here.
        holder.exception.setTag(position);
        holder.upload.setTag(position);
        holder.phone.setTag(position);
        holder.scan.setTag(position);
        holder.exception.setOnClickListener(this);
        holder.upload.setOnClickListener(this);
        holder.phone.setOnClickListener(this);
        holder.scan.setOnClickListener(this);
        return convertview;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer position set in getView. The record is read from orderlist
        // at tap time, not when the row was bound.
        mCallback.click(v, orderlist.get((Integer) v.getTag()));
    }

    /**
     * Holds the views of one inflated row so that findViewById runs only once per row.
     */
    public static class ViewHolder {
        private TextView id;
        public ImageView image;
        public TextView scan_code;
        public ImageView scan;
        private TextView type;
        private TextView weight;
        private TextView volume;
        private TextView count;
        private TextView note;
        public TextView exception;
        public TextView upload;
        public TextView finish;
        public ImageView phone;
        public LinearLayout layout;
        public TextView image_text;
    }

}
