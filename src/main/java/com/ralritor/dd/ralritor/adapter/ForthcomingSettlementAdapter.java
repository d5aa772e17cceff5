/*
 * Groups come from forthcomings and children from each group's getSettlements(), and both are
 * looked up by position on every bind. Header rows and bill rows keep separate holders in their
 * view tags. Binding a child picks a plate or, failing that, a dispatch organization name, derives
 * the balance and formats the period. It then wires a click handler that captures the bill being
 * bound.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.LedgerActivity;
import com.ralritor.dd.ralritor.entity.Forthcoming;
import com.ralritor.dd.ralritor.entity.ForthcomingSettlement;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Expandable list of settlements grouped under a header date taken from getCreate_at(). Each child
 * is one bill with income, spending, balance and period, plus a button that opens
 * LedgerActivity.
 */
public class ForthcomingSettlementAdapter extends BaseExpandableListAdapter {

    public final Context context;
    public final ArrayList<Forthcoming> forthcomings;
    public final String packName;
    /**
     * Created once from context and reused for both the header and the bill layouts.
     */
    private final LayoutInflater inflater;
    /**
     * Both holders point at the row being bound and are reassigned by each get*View call, either
     * from the tag or after a fresh inflate.
     */
    private ViewHolder viewHolder;
    private Holder holder;

    public  ForthcomingSettlementAdapter(Context context, ArrayList<Forthcoming> forthcomings, String packName){
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.forthcomings=forthcomings;
        this.packName=packName;
    }

    @Override
    public int getGroupCount() {
        return forthcomings.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return forthcomings.get(groupPosition).getSettlements().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return forthcomings.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return forthcomings.get(groupPosition).getSettlements().get(childPosition);
    }

    /**
     * Ids are positions and change when the data does, hence hasStableIds returns false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= inflater.inflate(R.layout.settlement_item_header,null);
            viewHolder.settlementDate= (TextView) convertView.findViewById(R.id.settlement_date);
            viewHolder.settlementArrow=(ImageView)convertView.findViewById(R.id.settlement_arrow);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        Forthcoming forthcoming = forthcomings.get(groupPosition);
        // Header text is create_at passed through changeDate_2; the arrow points up when the group
        // is expanded and down when it is collapsed.
        viewHolder.settlementDate.setText(TimeUtils.changeDate_2(forthcoming.getCreate_at()));
        if (isExpanded){
            viewHolder.settlementArrow.setBackgroundResource(R.mipmap.arrow_up);
        }else{
            viewHolder.settlementArrow.setBackgroundResource(R.mipmap.arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; the Holder constructor binds all eight views at once
            // through ButterKnife.
            convertView = inflater.inflate(R.layout.settlement_item, null);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder= (Holder) convertView.getTag();
        }
        // Final so the click listener below can capture this bill; each rebind installs a new
        // listener that holds the new bill.
        final ForthcomingSettlement forth = forthcomings.get(groupPosition).getSettlements().get(childPosition);

        // The plate comes from cars_info when both cars_info and its plate exist; otherwise the
        // row shows the name from getDispatchOrganization(), so that object must be present.
        if (forth.getCars_info()!=null && forth.getCars_info().getPlate()!=null){
            holder.plate.setText(forth.getCars_info().getPlate());
        }else {
            holder.plate.setText(forth.getDispatchOrganization().getName());
        }
        holder.code.setText("账单号："+forth.getCode());
        holder.contract_costs.setText("收入："+new DecimalFormat("######0.00").format(forth.getNew_paid()));
        holder.contract_spending.setText("支出："+new DecimalFormat("######0.00").format(forth.getNew_spending()));
        // Balance is spending plus paid as returned; for example getNew_paid() 1200 and
        // getNew_spending() -300.5 give "结算余额：899.50".
        holder.contract_payment.setText("结算余额："+new DecimalFormat("######0.00").format(forth.getNew_spending() + forth.getNew_paid()));
        String start_at = forth.getStart_at();
        String end_at = forth.getEnd_at();
        // Compares against the four-letter text "null", so the period shows as none when either
        // date arrives as that string; otherwise both dates go through changeDate_5 and are joined
        // by '-'.
        if ("null".equals(start_at)||"null".equals(end_at)){
            holder.data.setText("账期: 无");
        }else {
            holder.data.setText("账期: " + TimeUtils.changeDate_5(start_at)+"-"+TimeUtils.changeDate_5(end_at));
        }
            // Only the two waiting statuses get the pending label; every other status clears the
            // text, so a recycled row does not keep an old label.
            if ("wait_billing_date".equals(forth.getStatus())||"wait_settle_accounts".equals(forth.getStatus())){
                holder.state.setText("待支付");
            }else {
                holder.state.setText("");
            }
        holder.withdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LedgerActivity.class);
                intent.putExtra("statement_id",forth.getId());
                // plate stays null when cars_info is absent, and in that case no carid extra is
                // added.
                String plate = null;
                if (forth.getCars_info()!=null){
                    intent.putExtra("carid",forth.getCars_info().getId());
                    plate = forth.getCars_info().getPlate();
                }
                // Null, empty and the "无指定车牌号" text are all passed on as "无", so LedgerActivity
                // always receives a plate extra.
                if (plate==null|| plate.isEmpty()||"无指定车牌号".equals(plate)){
                    intent.putExtra("plate","无");
                }else {
                    intent.putExtra("plate",plate);
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Children report themselves as selectable, so they stay enabled for clicks alongside the
     * withdrawals listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * A non-static inner class, so each Holder keeps a reference to the adapter; its fields are
     * filled by ButterKnife in the constructor from the id on each field.
     */
    class Holder{
        @Bind(R.id.code)
        TextView code;
        @Bind(R.id.plate)
        TextView plate;
        @Bind(R.id.data)
        TextView data;
        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.income)
        TextView contract_costs;
        @Bind(R.id.expend)
        TextView contract_spending;
        @Bind(R.id.nobill_pay)
        TextView contract_payment;
        @Bind(R.id.withdrawals)
        TextView withdrawals;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Header holder: only settlementDate and settlementArrow are assigned in this adapter.
     */
    private static class ViewHolder {
        TextView paid;//实付
        TextView orgname;//运单来源
        TextView settlementDate;//账期头文件
        ImageView settlementArrow; //箭头
        TextView status;//状态
        TextView bill_date;//账期
        TextView bill_data;
        TextView code;//账单编号
        TextView plate;//车牌号
        TextView create_at;//运单创建日期
        TextView settlementTotal;//底栏结算总计
        TextView contract_costs;//运输收入
        TextView contract_payment;//项目结算
        TextView contract_spending;//运费支出
        RelativeLayout bill_date_layout;
    }
}
