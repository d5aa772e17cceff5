/*
 * Adapts ReportHestory records to history rows showing address, cost, note, a type line and a
 * strip of image thumbnails. The where value given at construction switches between damage
 * records, which hide the cost and label the type as damage type, and cost records, which show the
 * cost and label it as cost type. Thumbnails are created on each bind and loaded from each
 * record's URLs.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.entity.ReportHestory;
import com.ralritor.dd.ralritor.utils.ImageUtils;

import java.util.List;

public class ReportHestoryAdapter extends BaseAdapter {
    private List<ReportHestory> list;
    /**
     * Expected to be damage or cost and must not be null, since equals is called on it; other
     * values leave the count visibility and type text as the row last had them.
     */
    private String where;

    public ReportHestoryAdapter(List<ReportHestory> list, String where) {
        this.list = list;
        this.where = where;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_cost_hestory, parent, false);
            // View lookups happen once per inflated view and are reused from the tag afterwards.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.addr.setText(list.get(position).getAddr());
        holder.count.setText("费用 ：" + list.get(position).getCount());
        holder.mark.setText("备注 ：" + list.get(position).getMark());
        if (where.equals("damage")) {
            holder.count.setVisibility(View.GONE);
            holder.costType.setText("货损类型 ：" + list.get(position).getCostType());
        } else if (where.equals("cost")) {
            holder.count.setVisibility(View.VISIBLE);
            holder.costType.setText("费用类型 ：" + list.get(position).getCostType());
        }
        // The image group is emptied first because a recycled row still holds the previous
        // record's thumbnails; without this, images would pile up across bindings.
        holder.group.removeAllViews();
        for (int i = 0; i < list.get(position).getUrls().size(); i++) {
            ImageView img = new ImageView(MyApplication.getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setPadding(5, 0, 5, 0);
            // Each thumbnail is 200 by 200 pixels with 5 pixels of side padding; the tag holds the
            // row position and the id holds the image index within the record.
            img.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
            img.setTag(position);
            img.setId(i);
            ImageUtils.getInternetImage(list.get(position).getUrls().get(i),img);
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            holder.group.addView(img);
        }
        return convertView;
    }

    class ViewHolder {
        TextView addr, costType, count, mark;
        ViewGroup group;

        public ViewHolder(View view) {
            addr = (TextView) view.findViewById(R.id.item_cost_hestory_addr_point);
            costType = (TextView) view.findViewById(R.id.item_cost_hestory_costtype);
            count = (TextView) view.findViewById(R.id.item_cost_hestory_costcount);
            mark = (TextView) view.findViewById(R.id.item_cost_hestory_note);
            group = (ViewGroup) view.findViewById(R.id.item_cost_hestory_imggroup);
        }
    }

}
