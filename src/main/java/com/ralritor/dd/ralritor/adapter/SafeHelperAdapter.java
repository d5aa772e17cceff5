/*
 * Binds a list of SafeMessage records to list rows, each showing time, event type, address and an
 * icon picked from the type. The ListView calls getCount and getView, and rows are recycled, so
 * every field is rewritten on each bind.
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
import com.ralritor.dd.ralritor.entity.SafeMessage;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

public class SafeHelperAdapter extends BaseAdapter {

    private List<SafeMessage> list;
    private Context context;

    /**
     * The list is kept by reference, so getCount and getView always read its current contents.
     */
    public SafeHelperAdapter(List<SafeMessage> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The position serves as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A row is inflated only when no recycled row is offered; passing false leaves attaching
        // the row to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_safe_list, parent, false);
        }

        TextView time = ViewHolder.get(convertView, R.id.safe_item_time);
        TextView content = ViewHolder.get(convertView, R.id.safe_item_content);
        ImageView img = ViewHolder.get(convertView,R.id.safe_item_img);
        TextView addr = ViewHolder.get(convertView,R.id.safe_item_addr);

        time.setText(list.get(position).getTime());
        // The raw type code is shown as the content text.
        content.setText(list.get(position).getSafeType());
        addr.setText(list.get(position).getAddress());
        // Three speed-related types share one icon; for example "RAPIDDECELERATION" shows
        // overspeed_icon.
        if("OVERSPEED".equals(list.get(position).getSafeType()) || "RAPIDACCELERATION".equals(list.get(position).getSafeType())||
                "RAPIDDECELERATION".equals(list.get(position).getSafeType())){
            img.setImageResource(R.mipmap.overspeed_icon);
        }else if("FATIGUEDRIVING".equals(list.get(position).getSafeType())){
            img.setImageResource(R.mipmap.fatigue_icon);
        }else if("RAPIDTURN".equals(list.get(position).getSafeType())){
            img.setImageResource(R.mipmap.arrow_turn_right);
        }else{
            // Clearing the image matters because a recycled row may still hold the icon of an
            // earlier item.
            img.setImageDrawable(null);
        }

        return convertView;
    }
}
