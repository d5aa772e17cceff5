/*
 * Lists credit lines, one row per Credit.DataBean. Each row shows the total, available and used
 * limits formatted to two decimals, the name from getFactoring(), and a status label. Rows are
 * inflated once and then reuse a ButterKnife-bound holder kept in the view's tag.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CreditAdapter extends BaseAdapter {
    public final ArrayList<Credit.DataBean> list;
    public final Context context;
    /**
     * Reassigned on every getView to the holder of the row being bound.
     */
    public ViewHolder viewHolder;
    public CreditAdapter(Context context, ArrayList<Credit.DataBean> list){
        this.context=context;
        this.list=list;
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
        if (convertView == null){
            // Inflated against parent without attaching it, so the row takes its layout params
            // from the list.
            convertView= LayoutInflater.from(context).inflate(R.layout.credit_item,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The pattern keeps two decimals and at least one integer digit: 5000 shows as 5000.00 and
        // 0.456 as 0.46.
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        viewHolder.total.setText(decimalFormat.format(list.get(position).getCredit_limit()));
        viewHolder.available.setText(decimalFormat.format(list.get(position).getAvailable_credit_limit()));
        // The surplus view receives the used limit.
        viewHolder.surplus.setText(decimalFormat.format(list.get(position).getUsed_credit_limit()));
        viewHolder.name.setText(list.get(position).getFactoring().getName());
        // approved_audit, waiting and the two examine statuses each map to their own label; any
        // other status, null included, falls to the last label, because equals is called on the
        // literal.
        if ("approved_audit".equals(list.get(position).getStatus())){
            viewHolder.type.setText("审批通过");
        }else if ("waiting".equals(list.get(position).getStatus())){
            viewHolder.type.setText("试试看");
        }else if ("waiting_examine".equals(list.get(position).getStatus()) || "approved_examine".equals(list.get(position).getStatus())){
            viewHolder.type.setText("审批中");
        }else {
            viewHolder.type.setText("已拒绝");
        }
        return convertView;
    }
    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are set as soon as the
     * holder exists.
     */
    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.total)
        TextView total;
        @Bind(R.id.available)
        TextView available;
        @Bind(R.id.surplus)
        TextView surplus;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.name)
        TextView name;

    }
}
