/*
 * Feeds an ExpandableListView where each group is a WaybillsBean, shown with its formatted date
 * and an arrow for its expanded state. The group's children are its RowsBean entries, each showing
 * code, plate, billing date, account status, agreement price and either a factoring contract code
 * or a withdrawal button. Whether that button shows depends on the contract, the row's account
 * status, the list-wide status given at construction and the user's withoutCredit flag, which is
 * read once in the constructor. A tap on the button passes group and child positions to the
 * onItemDeleteListener set through its setter.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.NoBill;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

public class NoBillAdatper extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    public final List<NoBill.DataBean.WaybillsBean> rowsBeans;
    private ViewHolderHeader viewHolder;  //  组头
    public ViewHolder holder;
    private onItemDeleteListener mOnItemDeleteListener;
    public TextView code;
    public final Context context;
    /**
     * The status filter given for the whole list. The values "other" and "refused_audit" hide the
     * withdrawal button for users with credit.
     */
    public final String status;
    /**
     * Read once when the adapter is created, so a change to the user's flag needs a new adapter.
     */
    public final boolean withoutCredit;

    public NoBillAdatper(Context mcontext, List<NoBill.DataBean.WaybillsBean> lists, String nobill_status) {
        inflater = LayoutInflater.from(mcontext);
        context = mcontext;
        rowsBeans = lists;
        status = nobill_status;
        withoutCredit = RalriTorUtils.readManager(context).getUser().isWithoutCredit();
    }

    // 返回组的总数
    @Override
    public int getGroupCount() {
        return rowsBeans.size();
    }

    // 返回指定组的子元素总数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group must have a non-null rows list, or this throws.
        return rowsBeans.get(groupPosition).getRows().size();
    }

    // 返回指定的组对象
    @Override
    public Object getGroup(int groupPosition) {
        return rowsBeans.get(groupPosition);
    }

    // 返回指定组中指定位置的子元素
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return rowsBeans.get(groupPosition).getRows().get(childPosition);
    }

    // 返回组Id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 返回指定组中指定的子组件的Id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns only the child position, so children in different groups share ids. This fits
        // hasStableIds returning false.
        return childPosition;
    }

    // 组元素的Id是否是固定的
    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 设置组样式
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so layout params from the root of the group layout are not
            // applied.
            convertView = inflater.inflate(R.layout.nobill_group_item, null);
            viewHolder = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderHeader) convertView.getTag();
        }
        viewHolder.billDate.setText(TimeUtils.changeDate_2(rowsBeans.get(groupPosition).getDate()));

        if (isExpanded) {
            viewHolder.billArrow.setBackgroundResource(R.mipmap.arrow_up);
        } else {
            viewHolder.billArrow.setBackgroundResource(R.mipmap.arrow_down);
        }
        return convertView;
    }

    // 子条目数据
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // commit and code are looked up by hand just below, because the holder's binding sets
            // only the annotated fields.
            convertView = inflater.inflate(R.layout.nobill_child_item, null, false);
            holder = new ViewHolder(convertView);
            holder.commit = (TextView) convertView.findViewById(R.id.withdrawals);
            holder.code = (TextView) convertView.findViewById(R.id.code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NoBill.DataBean.WaybillsBean.RowsBean waybillBean = rowsBeans.get(groupPosition).getRows().get(childPosition);

        holder.nobillCode.setText("运单号:" + waybillBean.getCode());
        if (waybillBean.getCar() != null) {
            holder.nobillPlate.setText(waybillBean.getCar().getPlate());
        } else {
            holder.nobillPlate.setText("");
        }
        holder.nobillDate.setText("结算日期:" + TimeUtils.changeDate_5(waybillBean.getBilling_at()));
        // Any other account status shows no text.
        if ("wait_settle_accounts".equals(waybillBean.getAccount_status())) {  // 待结算
            holder.status.setText("已到账期");
        } else if ("wait_billing_date".equals(waybillBean.getAccount_status())) { // 未到账期
            holder.status.setText("未到账期");
        } else {
            holder.status.setText("");
        }
        // The pattern always gives two decimal places and at least one integer digit. For example
        // 3.5 becomes "3.50" and 0.456 becomes "0.46".
        holder.nobillPay.setText("合约金额:" + new DecimalFormat("######0.00").format(waybillBean.getAgreement_price()));
        // With no factoring contract the row offers the withdrawal button. With a contract, the
        // button is replaced by the contract's code.
        if (waybillBean.getFactoringContract() == null) {
            holder.code.setVisibility(View.GONE);
            holder.commit.setVisibility(View.VISIBLE);
        } else {
            holder.code.setVisibility(View.VISIBLE);
            holder.commit.setVisibility(View.GONE);
            holder.code.setText(waybillBean.getFactoringContract().getCode());
        }

        // These checks run after the contract branch and can only hide the button, never show it
        // again. A row already waiting for settlement always hides it. Users with credit also hide
        // it when the list status is "other" or "refused_audit".
        if (!withoutCredit) {
            if ("other".equals(status) || "refused_audit".equals(status) || "wait_settle_accounts".equals(waybillBean.getAccount_status())) {
                holder.commit.setVisibility(View.GONE);
            }
        } else {
            if ("wait_settle_accounts".equals(waybillBean.getAccount_status())) {
                holder.commit.setVisibility(View.GONE);
            }
        }
        // A new listener is made on each bind so that it captures this row's positions.
        // setmOnItemDeleteListener must have been called before the first tap.
        holder.commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(groupPosition, childPosition);
            }
        });
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @OnClick(R.id.withdrawals)
    public void onViewClicked() {
        // Shows a fixed toast.
        ToastUtil.show(context, "提现跳转");
    }

    /**
     * Group row views, filled in by ButterKnife.bind in the constructor.
     */
    static class ViewHolderHeader {
        @Bind(R.id.bill_date)
        TextView billDate;
        @Bind(R.id.bill_arrow)
        ImageView billArrow;
        @Bind(R.id.bill_data_layout)
        RelativeLayout billDataLayout;

        ViewHolderHeader(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Child row views. The annotated fields are filled in by ButterKnife.bind, and commit and code
     * are set by getChildView.
     */
    static class ViewHolder {
        TextView commit;
        @Bind(R.id.nobill_code)
        TextView nobillCode;
        @Bind(R.id.nobill_plate)
        TextView nobillPlate;
        @Bind(R.id.nobill_date)
        TextView nobillDate;
        @Bind(R.id.nobill_pay)
        TextView nobillPay;
        @Bind(R.id.status)
        TextView status;
        TextView code;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setmOnItemDeleteListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int groupPosition, int childPosition);
    }
}
