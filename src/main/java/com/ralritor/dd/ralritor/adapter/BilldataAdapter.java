/*
 * Shows factoring agreements as list rows with a holder filled by Butter Knife. getView inflates
 * the row once, binds a ViewHolder through its generated binder, and stores the holder as the
 * row's tag for reuse. Each row shows the agreement code, first car's plate, sign date, a status
 * label and colour chosen from the status string, a high or low risk tag, and a loan amount summed
 * from the agreement's waybill info. The cancel view is visible only for created and
 * pending_review agreements.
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
import com.ralritor.dd.ralritor.entity.Factor;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BilldataAdapter extends BaseAdapter {
    /**
     * Stored as given; positions index straight into it.
     */
    public final ArrayList<Factor> factors;
    public final Context context;

    /**
     * Reassigned on each getView call; it only points at the holder of the row bound last.
     */
    private ViewHolder viewHolder;

    /**
     * One holder per inflated row; its fields are filled in the constructor and then reused for
     * every agreement the row later shows.
     */
    static class ViewHolder {
        @Bind(R.id.billdata_code)
        TextView billdataCode;
        @Bind(R.id.billdata_plate)
        TextView billdataPlate;
        @Bind(R.id.billdata_sign_date)
        TextView billdataSignDate;
        @Bind(R.id.billdata_type)
        TextView billdataType;
        @Bind(R.id.billdata_loan_amount)
        TextView billdataloanamount;
        @Bind(R.id.billdata_sign_risk)
        TextView billdatasignrisk;
        @Bind(R.id.cancel)
        TextView cancel;

        ViewHolder(View view) {
            // Runs the generated binder, which requires every annotated id to exist in the row
            // layout.
            ButterKnife.bind(this, view);
        }

    }

    public BilldataAdapter(Context context, ArrayList<Factor> factors) {
        this.context = context;
        this.factors = factors;

    }

    @Override
    public int getCount() {
        return factors.size();
    }

    @Override
    public Object getItem(int position) {
        return factors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false resolves the row's layout params against
            // the list without attaching it; the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.billdata_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Factor factor = factors.get(position);
        viewHolder.billdataCode.setText("协议编号：" + factor.getCode());
        // Only the first car is shown; an agreement whose cars list is empty throws here.
        viewHolder.billdataPlate.setText(factor.getCars().get(0).getPlate());
        viewHolder.billdataSignDate.setText("签订日期：" + TimeUtils.changeDate_6(factor.getSign_date()));

        // The literal is compared first, so a null status does not throw and falls through to the
        // final else. Waiting states are shown in fadedorange, cancelled, refused and terminated
        // ones in tomato, finished, released and paid-off ones in trueGreen, and activated in
        // login_text.
        if ("created".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("待生效");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.fadedorange));
        } else if ("activated".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("生效中");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.login_text));
        } else if ("pending_review".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("待审核完善");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.fadedorange));
        } else if ("to_confirmed".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("确权并担保");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.fadedorange));
        } else if ("abolished".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已取消");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if ("refused_guarantee".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已拒绝担保");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if ("canceled".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已作废");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if ("refused".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已拒绝");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if ("terminated".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已终止/异常");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if ("finished".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已结束");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.trueGreen));
        } else if ("released".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已放款");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.trueGreen));
        } else if ("pay_off".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已还款");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.trueGreen));
        } else {
            viewHolder.billdataType.setText("");
        }
        // Visibility is set in both branches because a recycled row may still show the cancel view
        // from an earlier agreement.
        if ("created".equals(factor.getStatus()) || "pending_review".equals(factor.getStatus())) {
            viewHolder.cancel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cancel.setVisibility(View.GONE);

        }
        // The label and background are replaced on every bind for the same recycling reason.
        // Context.getDrawable needs API level 21.
        if (factor.getHigh_risk()) {
            viewHolder.billdatasignrisk.setText("高风险");
            viewHolder.billdatasignrisk.setBackground(context.getDrawable(R.drawable.red_background_2));
        } else {
            viewHolder.billdatasignrisk.setText("低风险");
            viewHolder.billdatasignrisk.setBackground(context.getDrawable(R.drawable.bule_background_3));
        }
        // Sums every waybill amount, e.g. 1000.5 and 250.25 give 1250.75, shown as "1250.75元"; an
        // empty waybill list shows "0.00元".
        double totalAmount = 0.00;
        for (int i = 0; i < factor.getOptions().getWaybillInfo().size(); i++) {
            double amount = factor.getOptions().getWaybillInfo().get(i).getAmount();
            totalAmount += amount;
        }
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        viewHolder.billdataloanamount.setText(decimalFormat.format(totalAmount) + "元");
        return convertView;
    }
}
