/*
 * Feeds a dialog list with one row per Credit.DataBean, each showing only the name from
 * getFactoring(). Rows reuse a ButterKnife-bound holder stored in the view tag.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Credit;

import java.util.ArrayList;

public class DialogAdapter extends BaseAdapter {
    public final ArrayList<Credit.DataBean> retainage;
    public final Context context;

   /**
    * Points at the holder of the row currently being bound and is reassigned on each getView.
    */
   private ViewHolder viewHolder;

    public DialogAdapter(Context context, ArrayList<Credit.DataBean> retainage){
        this.context=context;
        this.retainage=retainage;
    }
    @Override
    public int getCount() {
        return retainage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the displayed name string rather than the bean, so a caller reading the selected
        // item gets text, not the record.
        return retainage.get(position).getFactoring().getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            // Inflated without a parent, so the root's layout params are not resolved against the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.retainage_dialog_item,null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemTitle.setText(retainage.get(position).getFactoring().getName());
        return convertView;
    }
    static class ViewHolder{
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.item_title)
        TextView itemTitle;
    }
}
