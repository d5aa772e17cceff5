/*
 * Expandable list adapter for settlement statements: each group is a statement date and its
 * children are that statement's rows. Group views show the formatted date and an up or down arrow
 * for the expanded state. Child views show code, plate, settlement date, state label, pending and
 * paid amounts and the balance. Whether the withdraw button or the contract code shows depends on
 * the row's contracts, the caller's list status and the user's withoutCredit flag read once in the
 * constructor. Tapping info opens LedgerActivity. Tapping withdraw passes group and child
 * positions to the listener given through setmOnItemDeleteListener.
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
import com.ralritor.dd.ralritor.entity.Billing;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class BillingAdatper extends BaseExpandableListAdapter {
    /**
     * Stored as given; group positions index this list and child positions index each group's
     * rows.
     */
    public final List<Billing.DataBean.StatementsBean> dataBeans;
    public final Context context;
    private final LayoutInflater inflater;
    /**
     * Both holder fields only point at the row bound most recently and are reassigned on every
     * bind.
     */
    private ViewHolder viewHolder;
    private ViewHolderChild childHolder;
    /**
     * List-level status from the caller, checked in getChildView to hide the withdraw button.
     */
    public final String status;
    private onItemDeleteListener mOnItemDeleteListener;
    /**
     * Read once in the constructor, so the adapter keeps that value for as long as it lives.
     */
    public final boolean withoutCredit;

    public BillingAdatper(Context context, List<Billing.DataBean.StatementsBean> dataBeans, String status) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.status = status;
        this.dataBeans = dataBeans;
        this.withoutCredit = RalriTorUtils.readManager(context).getUser().isWithoutCredit();
    }

    @Override
    public int getGroupCount() {
        return dataBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataBeans.get(groupPosition).getRows().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataBeans.get(groupPosition).getRows().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group, so they repeat across groups; this is why
        // hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Tells the list view these ids cannot identify items across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.billing_adapter_header, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.settlementDate.setText(TimeUtils.changeDate_2(dataBeans.get(groupPosition).getDate()));

        // The arrow is set on every bind because a recycled header may carry the icon of another
        // group.
        if (isExpanded) {
            viewHolder.settlementArrow.setBackgroundResource(R.mipmap.arrow_up);
        } else {
            viewHolder.settlementArrow.setBackgroundResource(R.mipmap.arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.billing_adapter_item, null, false);
            childHolder = new ViewHolderChild(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolderChild) convertView.getTag();
        }
        final Billing.DataBean.StatementsBean.RowsBean childdata = dataBeans.get(groupPosition).getRows().get(childPosition);
        //账单号
        childHolder.code.setText("账单号：" + childdata.getCode());
        //车牌号
        if (null == childdata.getCars() || childdata.getCars().size() == 0) {
            childHolder.plate.setText("");
        } else {
            childHolder.plate.setText(childdata.getCars().get(0).getPlate());
        }
        //结算日期
        childHolder.data.setText("结算日期：" + TimeUtils.changeDate_5(childdata.getBalance_at()));
        //账单状态
        if ("wait_billing_date".equals(childdata.getStatus())) {
            childHolder.state.setText("未到账期");
        } else if ("wait_settle_accounts".equals(childdata.getStatus())) {
            childHolder.state.setText("已到账期");
        } else {
            childHolder.state.setText("");
        }

        DecimalFormat dec = new DecimalFormat("######0.00");
        //待收（应收未收）
        childHolder.income.setText("待收：" + dec.format(childdata.getTotal().getPayables().getPending()));
        //待付（应付未付）
        childHolder.expend.setText("待付：" + dec.format(childdata.getTotal().getCredits().getPending()));
        //已收
        childHolder.paid.setText("已收：" + dec.format(childdata.getTotal().getPayables().getPaid()));
        //结算余额=待收 - 待付
        childHolder.nobillPay.setText("结算余额：" + dec.format((childdata.getTotal().getPayables().getPending() - childdata.getTotal().getCredits().getPending())));
        //协议编号

        if (null == childdata.getFactoringContracts() || childdata.getFactoringContracts().size() == 0) {
            childHolder.fcode.setVisibility(View.GONE);
            childHolder.withdrawals.setVisibility(View.VISIBLE);
        } else {
            childHolder.fcode.setVisibility(View.VISIBLE);
            childHolder.withdrawals.setVisibility(View.GONE);
            childHolder.fcode.setText(childdata.getFactoringContracts().get(0).getCode());
        }
        /**
         * 无融资额度企业：已到账期的账单不可提现；
         * 其他企业：列表状态为 "other"、"refused_audit" 或账单已到账期时不可提现
         */
        if (withoutCredit) {
            if ("wait_settle_accounts".equals(childdata.getStatus())) {
                childHolder.withdrawals.setVisibility(View.GONE);
            }
        } else {
            if ("other".equals(status) || "refused_audit".equals(status) || "wait_settle_accounts".equals(childdata.getStatus())) {
                /**其他不需要提现*/
                childHolder.withdrawals.setVisibility(View.GONE);
            }
        }


        // The listener is set again on every bind so it captures this row's data. Like the plate
        // text above, a row without cars has no car id and its plate is sent as "无".
        childHolder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LedgerActivity.class);
                intent.putExtra("statement_id", childdata.getId());
                boolean noCar = null == childdata.getCars() || childdata.getCars().size() == 0;
                // carid is null for a row without cars.
                intent.putExtra("carid", noCar ? null : childdata.getCars().get(0).getId());
                intent.putExtra("code", childdata.getCode());
                String plate = noCar ? null : childdata.getCars().get(0).getPlate();
                // Besides missing cars, an empty plate or the placeholder text also goes out as
                // "无".
                if (null == plate || plate.isEmpty() || "无指定车牌号".equals(plate)) {
                    plate = "无";
                }
                intent.putExtra("plate", plate);
                context.startActivity(intent);
            }
        });
        childHolder.withdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setmOnItemDeleteListener before any click, or
                // this call throws on the null field.
                mOnItemDeleteListener.onDeleteClick(groupPosition, childPosition);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view deliver click events for child rows.
        return true;
    }

    /**
     * Child-row holder; its constructor fills every field through the generated ViewHolderChild
     * binder.
     */
    static class ViewHolderChild {
        @Bind(R.id.code)
        TextView code;
        @Bind(R.id.plate)
        TextView plate;
        @Bind(R.id.data)
        TextView data;
        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.income)
        TextView income;
        @Bind(R.id.expend)
        TextView expend;
        @Bind(R.id.nobill_pay)
        TextView nobillPay;
        @Bind(R.id.withdrawals)
        TextView withdrawals;
        @Bind(R.id.info)
        TextView info;
        @Bind(R.id.fcode)
        TextView fcode;
        @Bind(R.id.paid)
        TextView paid;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Group-header holder, filled through the generated ViewHolder binder.
     */
    static class ViewHolder {
        @Bind(R.id.settlement_date)
        TextView settlementDate;
        @Bind(R.id.settlement_arrow)
        ImageView settlementArrow;
        @Bind(R.id.settlement_data_layout)
        RelativeLayout settlementDataLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 子节点的点击回调
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int groupPosition, int childPosition);
    }

    /**
     * Replaces any listener set before; withdraw clicks on rows already shown use the new one
     * because the click handlers read the field when clicked.
     */
    public void setmOnItemDeleteListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

}
