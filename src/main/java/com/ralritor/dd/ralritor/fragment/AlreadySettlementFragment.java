/*
 * Shows the paid totals of one settled statement. When the page becomes visible, it fetches bill
 * info for the statement id passed in its arguments under "DATA", parses the reply with fastjson
 * into BillInfo, and writes four amounts from the first car's payables into the bound TextViews.
 * The unload flag decides whether a visible page fetches again: it starts true, is cleared after a
 * full display, and is set again when the view is destroyed. Clicking one of the amounts opens
 * DetailsChargesActivity with the statement id, the first car's id, a type key and that same
 * amount.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.DetailsChargesActivity;
import com.ralritor.dd.ralritor.entity.BillInfo;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class AlreadySettlementFragment extends Fragment implements Http.Callback {

    private boolean unload=true;

    @Bind(R.id.freight_total)
    TextView freightTotal;
    @Bind(R.id.in_the_way_total)
    TextView inTheWayTotal;
    @Bind(R.id.subsidy_total)
    TextView subsidyTotal;
    @Bind(R.id.prepaid_total)
    TextView prepaidTotal;

    private String statement_id;
    private BillInfo.DataBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_already_settlement, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unload is set back to true, so the next view built for this fragment loads the bill
        // again instead of showing empty TextViews.
        ButterKnife.unbind(this);
        unload=true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The arguments bundle must be present, and statement_id is read on every call, including
        // when the page becomes hidden, before getData uses it.
        statement_id = getArguments().getString("DATA");
        if (isVisibleToUser&& unload) {
            getData();
        }
    }

    @OnClick({R.id.freight_layout, R.id.cost_in_the_way, R.id.prepaid_layout, R.id.subsidy_layout})
    public void onViewClicked(View view) {
        Intent intent;
        // Nothing to open before the bill has arrived.
        if (data == null) {
            return;
        }
        // Each case sends the same path into payables that onResponse used for its TextView
        // (freight uses remaining_agreement_price, cost_in_the_way uses additional_costs, prepaid
        // uses prepaid_amount_total and subsidy uses adjustments), so the detail page opens with
        // the total shown here.
        switch (view.getId()) {
            case R.id.freight_layout:// 运费
                intent = new Intent(getContext(), DetailsChargesActivity.class);
                intent.putExtra("statement_id", statement_id);
                intent.putExtra("title", "实际合约费用");
                intent.putExtra("card_id", data.getCars_info().get(0).getId());// 车挂id
                intent.putExtra("type", "freight_paid");
                intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getContract_costs().getRemaining_agreement_price().getPayables().getPaid()));
                startActivity(intent);
                break;
            case R.id.cost_in_the_way:// 在途成本
                intent = new Intent(getContext(), DetailsChargesActivity.class);
                intent.putExtra("statement_id", statement_id);
                intent.putExtra("title", "在途成本费用");
                intent.putExtra("card_id", data.getCars_info().get(0).getId());// 车挂id
                intent.putExtra("type", "on_the_way_cost_paid");
                intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getAdditional_costs().getTotal().getPayables().getPaid()));
                startActivity(intent);
                break;
            case R.id.prepaid_layout:// 预付
                intent = new Intent(getContext(), DetailsChargesActivity.class);
                intent.putExtra("statement_id", statement_id);
                intent.putExtra("title", "预付费用");
                intent.putExtra("card_id", data.getCars_info().get(0).getId());// 车挂id
                intent.putExtra("type", "prepaid_paid");
                intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getPrepaid_amount_total().getTotal().getPayables().getPaid()));
                startActivity(intent);
                break;
            case R.id.subsidy_layout:// 调整补款
                intent = new Intent(getContext(), DetailsChargesActivity.class);
                intent.putExtra("statement_id", statement_id);
                intent.putExtra("title", "调整费用");
                intent.putExtra("card_id", data.getCars_info().get(0).getId());// 车挂id
                intent.putExtra("type", "subsidy_paid");
                intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getContract_costs().getExclude_costs().getAdjustments().getPayables().getPaid()));
                startActivity(intent);
                break;
        }
    }

    private void getData() {
        HashMap<String, Object> parameter = new HashMap<>();
        // The statement id goes into the URL itself, so the parameter map is sent empty.
        String url = RalriTorCodeConfig.CARRIER_BILL_INFO_API(statement_id);
        Http http = Http.getInstance();
        // The callback is set on the instance from getInstance before get is called, so this
        // fragment's onResponse or setWebException receives the reply.
        http.setCallback(this);
        http.get(getContext(), url, parameter);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // unload is cleared only after all four views are set. If any step throws, or the reply
        // finds the views gone, it stays true and the next visible call retries.
        if (freightTotal == null) {
            return;
        }
        // data is assigned before any text is set, so the click handlers work even if a later step
        // in this method throws.
        BillInfo billInfo = JSON.parseObject(jsonObject.toString(), BillInfo.class);
        data = billInfo.getData();
        // The pattern always gives two decimals and at least one integer digit, so 1234.5 shows as
        // "1234.50" and 0 as "0.00".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        freightTotal.setText(decimalFormat.format(data.getCars_info().get(0).getPayables().getContract_costs().getRemaining_agreement_price().getPayables().getPaid()));
        subsidyTotal.setText(decimalFormat.format(data.getCars_info().get(0).getPayables().getContract_costs().getExclude_costs().getAdjustments().getPayables().getPaid()));
        inTheWayTotal.setText(decimalFormat.format(data.getCars_info().get(0).getPayables().getAdditional_costs().getTotal().getPayables().getPaid()));
        prepaidTotal.setText(decimalFormat.format(data.getCars_info().get(0).getPayables().getPrepaid_amount_total().getTotal().getPayables().getPaid()));
        unload=false;
    }

    @Override
    public void setWebException(WebException e) {
        // A failed request only shows a toast; unload stays true, so the page tries again the next
        // time it becomes visible.
        ToastUtil.show(getActivity(), e.getMessage());
    }
}
