/*
 * Shows the pending totals of one settlement bill for its first car, and opens a detail screen for
 * each cost category. The bill id comes from the DATA argument. When the page becomes visible and
 * has not loaded yet, getData requests the bill; onResponse then parses it with fastjson, hands it
 * to the host activity through CallBackValue, fills the text rows and marks the page loaded. The
 * unload flag and the data field are the shared state: onDestroyView resets unload so a recreated
 * view fetches again, and onViewClicked reads data to build each detail Intent.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Context;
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
import com.ralritor.dd.ralritor.activity.DetailedActivity;
import com.ralritor.dd.ralritor.activity.DetailsChargesActivity;
import com.ralritor.dd.ralritor.entity.BillInfo;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements Http.Callback so the request helper can deliver results to onResponse and errors to
 * setWebException.
 */
public class WaitSettlementFragment extends Fragment implements Http.Callback {

    private String statement_id;//账单ID
    /**
     * True while no bill has been shown in the current view. It is set false only after a
     * successful onResponse and back to true in onDestroyView, so repeated visibility changes do
     * not refetch.
     */
    private boolean unload = true;

    @Bind(R.id.freight_total)
    TextView freightTotal;
    @Bind(R.id.subsidy_total)
    TextView subsidyTotal;
    @Bind(R.id.in_the_way_total)
    TextView inTheWayTotal;
    @Bind(R.id.prepaid_total)
    TextView prepaidTotal;
    @Bind(R.id.gasfillingcard_total)
    TextView gasfillingcardTotal;
    @Bind(R.id.etccard_total)
    TextView etccardTotal;
    @Bind(R.id.carfare_total)
    TextView carfareTotal;
    @Bind(R.id.factoring_total)
    TextView factoringTotal;
    @Bind(R.id.insurancefare_total)
    TextView insurancefareTotal;
    @Bind(R.id.service_total)
    TextView serviceTotal;
    private String carid;
    private String plate;
    /**
     * The last parsed bill. It stays null until the first response, and the click handler returns
     * early while it is null.
     */
    private BillInfo.DataBean data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                /*加载视图*/
        View itemView = inflater.inflate(R.layout.fragment_wait_settlement, container, false);
        /*绑定视图*/
        ButterKnife.bind(this, itemView);

        return itemView;
    }

    /*回调接口*/
    private CallBackValue callBackValue;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Casting getActivity() throws ClassCastException when the host activity does not
        // implement CallBackValue, so every host of this fragment must implement it.
        callBackValue = (CallBackValue) getActivity();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the text fields, and unload goes back to true so the next visible call
        // after the view is recreated loads the bill again.
        ButterKnife.unbind(this);
        unload = true;
    }

    /*接口，让父Activity实现此接口即可*/
    public interface CallBackValue {
        public void SendMessageValue(BillInfo.DataBean bean);
    }

    /*可见且尚未加载时请求账单数据*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The id is re-read on every visibility change rather than once. Arguments holding a DATA
        // string must be set before the first call, or statement_id is null when getData runs.
        statement_id = getArguments().getString("DATA");
        // A visible call can come before onCreateView has bound the fields. A reply that arrives
        // before then is dropped by onResponse's null check, and loading waits for the next
        // visible call.
        if (isVisibleToUser && unload) {
            getData();
        }
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // The bill id goes into the API path, and the parameter map stays empty.
        String api = RalriTorCodeConfig.CARRIER_BILL_INFO_API(statement_id);
        Http settlementHttp = Http.getInstance();
        // Registering this fragment as the callback right before the request is how the reply
        // reaches onResponse or setWebException.
        settlementHttp.setCallback(this);
        settlementHttp.get(getContext(), api, map);
    }

    @Override
    public void onResponse(JSONObject json) {
        // A reply after onDestroyView finds no views; unload is true again, so the page asks again.
        if (freightTotal == null) {
            return;
        }
        // The whole reply is serialized back to a string and parsed into BillInfo, and only its
        // data part is kept.
        data = JSON.parseObject(json.toString(), BillInfo.class).getData();
        // The host activity gets the same parsed object the rows are built from, before they are
        // filled.
        callBackValue.SendMessageValue(data);
        setdata(data);
        // unload is cleared last, so a reply that fails to parse or display leaves the page
        // eligible for another request on the next visible call.
        unload = false;
    }

    private void setdata(BillInfo.DataBean data) {
        // The pattern gives at least one integer digit, no grouping and exactly two decimals. For
        // example 1234.5 prints 1234.50, 0.456 prints 0.46 and 0.125 prints 0.12 under
        // DecimalFormat's default half-even rounding. 12345678901 keeps all its digits, since the
        // leading # signs do not cap the integer part.
        DecimalFormat fnum = new DecimalFormat("######0.00");
        // Every row reads the first entry of cars_info, so a bill with an empty car list fails
        // here. The freight, subsidy, in-transit and prepaid rows read pending amounts under
        // payables, while the fuel card, ETC, car fare, factoring and service rows read pending
        // amounts under credits.
        freightTotal.setText(fnum.format(data.getCars_info().get(0).getPayables().getContract_costs().getRemaining_agreement_price().getPayables().getPending()));
        subsidyTotal.setText(fnum.format(data.getCars_info().get(0).getPayables().getContract_costs().getExclude_costs().getAdjustments().getPayables().getPending()));
        inTheWayTotal.setText(fnum.format(data.getCars_info().get(0).getPayables().getAdditional_costs().getTotal().getPayables().getPending()));
        prepaidTotal.setText(fnum.format(data.getCars_info().get(0).getPayables().getPrepaid_amount_total().getTotal().getPayables().getPending()));
        gasfillingcardTotal.setText(fnum.format(data.getCars_info().get(0).getPayables().getFuel_total().getTotal().getCredits().getPending()));
        etccardTotal.setText(fnum.format(data.getCars_info().get(0).getPayables().getEtc_total().getTotal().getCredits().getPending()));
        carfareTotal.setText(fnum.format(data.getCars_info().get(0).getPayables().getFinance().getLoans().getCredits().getPending()));
        factoringTotal.setText(fnum.format(data.getCars_info().get(0).getPayables().getFinance().getFee_total().getCredits().getPending()));
        serviceTotal.setText(fnum.format(data.getCars_info().get(0).getPayables().getServicechages().getTotal().getCredits().getPending()));
    }

    @Override
    public void setWebException(WebException e) {
        // Errors only show a toast. data and unload are left unchanged, so while unload is still
        // true the page requests again on the next visible call.
        ToastUtil.show(getActivity(), e.getMessage());
    }

    @OnClick({R.id.freight_layout, R.id.etc_layout, R.id.gasfillingcard, R.id.cost_in_the_way, R.id.subsidy_layout, R.id.carfare_layout, R.id.factoring_layout, R.id.insurancefare_layout,R.id.service_layout,R.id.prepaid_layout})
    public void onViewClicked(View view) {
        // Each case reads data, which only onResponse sets, so a tap before it does nothing. Each
        // passes the bill id, the first car's id, a type key and a total formatted like the
        // summary rows.
        if (data == null) {
            return;
        }
        // The type key picks the detail category. The freight, cost_in_the_way, subsidy, carfare,
        // factoring, service and prepaid rows open DetailsChargesActivity, while the etc and
        // gasfillingcard rows open DetailedActivity.
        switch (view.getId()) {
            case R.id.freight_layout:
                Intent freight_intent = new Intent(getContext(), DetailsChargesActivity.class);
                freight_intent.putExtra("statement_id", statement_id);
                freight_intent.putExtra("title", "\u5b9e\u9645\u5408\u7ea6\u8d39\u7528");
                // The key is named card_id but carries the id of the first entry in cars_info.
                freight_intent.putExtra("card_id", data.getCars_info().get(0).getId());
                freight_intent.putExtra("type", "freight");
                // This uses the same pattern as setdata, so the detail screen gets the figure
                // shown in the freight row, such as 1234.50.
                freight_intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getContract_costs().getRemaining_agreement_price().getPayables().getPending()));//待支付
                startActivity(freight_intent);
                break;
            case R.id.etc_layout:
                Intent etc_intent = new Intent(getContext(), DetailedActivity.class);
                etc_intent.putExtra("statement_id", statement_id);
                etc_intent.putExtra("title", "ETC");
                etc_intent.putExtra("type", "etc");
                etc_intent.putExtra("card_id", data.getCars_info().get(0).getId());
                etc_intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getEtc_total().getTotal().getCredits().getPending()));
                startActivity(etc_intent);
                break;
            case R.id.gasfillingcard://加油卡
                Intent gas_intent = new Intent(getContext(), DetailedActivity.class);
                gas_intent.putExtra("statement_id", statement_id);
                gas_intent.putExtra("title", "\u52a0\u6cb9");
                gas_intent.putExtra("card_id", data.getCars_info().get(0).getId());
                gas_intent.putExtra("type", "gasfillingcard");//加油
                gas_intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getFuel_total().getTotal().getCredits().getPending()));
                startActivity(gas_intent);
                break;
            case R.id.cost_in_the_way:
                Intent cost_intent = new Intent(getContext(), DetailsChargesActivity.class);
                cost_intent.putExtra("statement_id", statement_id);
                cost_intent.putExtra("title", "\u5728\u9014\u6210\u672c\u8d39\u7528");
                cost_intent.putExtra("card_id", data.getCars_info().get(0).getId());
                cost_intent.putExtra("type", "on_the_way_cost");//在途成本费用
                cost_intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getAdditional_costs().getTotal().getPayables().getPending()));
                startActivity(cost_intent);
                break;
            case R.id.subsidy_layout:
                Intent subsidy = new Intent(getContext(), DetailsChargesActivity.class);
                subsidy.putExtra("statement_id", statement_id);
                subsidy.putExtra("title", "\u8c03\u6574\u8d39\u7528");
                subsidy.putExtra("card_id", data.getCars_info().get(0).getId());
                subsidy.putExtra("type", "subsidy");//调整费用
                subsidy.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getContract_costs().getExclude_costs().getAdjustments().getPayables().getPending()));
                startActivity(subsidy);
                break;
            case R.id.carfare_layout:
                Intent carfare = new Intent(getContext(), DetailsChargesActivity.class);
                carfare.putExtra("statement_id", statement_id);
                carfare.putExtra("title", "\u8f66\u8d37\u6263\u6b3e");
                carfare.putExtra("card_id", data.getCars_info().get(0).getId());
                carfare.putExtra("type", "carfare");//车贷扣款
                carfare.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getFinance().getLoans().getCredits().getPending()));
                startActivity(carfare);
                break;
            case R.id.factoring_layout:
                Intent factoring_intent = new Intent(getContext(), DetailsChargesActivity.class);
                factoring_intent.putExtra("statement_id", statement_id);
                factoring_intent.putExtra("title", "\u4fdd\u7406\u8d39\u6263\u6b3e");
                factoring_intent.putExtra("card_id", data.getCars_info().get(0).getId());
                factoring_intent.putExtra("type", "factoring");//保理费扣款
                factoring_intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getFinance().getFee_total().getCredits().getPending()));
                startActivity(factoring_intent);
                break;
            case R.id.service_layout:
                Intent service_intent = new Intent(getContext(), DetailsChargesActivity.class);
                service_intent.putExtra("statement_id", statement_id);
                service_intent.putExtra("title", "\u670d\u52a1\u8d39\u7528");
                service_intent.putExtra("card_id", data.getCars_info().get(0).getId());
                service_intent.putExtra("type", "service");//服务费用
                service_intent.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getServicechages().getTotal().getCredits().getPending()));
                startActivity(service_intent);
                break;
            case R.id.prepaid_layout://预付费用
                Intent prepaid = new Intent(getContext(), DetailsChargesActivity.class);
                prepaid.putExtra("statement_id", statement_id);
                prepaid.putExtra("title", "\u9884\u4ed8\u8d39\u7528");
                prepaid.putExtra("card_id", data.getCars_info().get(0).getId());
                prepaid.putExtra("type", "prepaid");//预付费用
                prepaid.putExtra("total", new DecimalFormat("######0.00").format(data.getCars_info().get(0).getPayables().getPrepaid_amount_total().getTotal().getPayables().getPaid()));//已支付费用
                startActivity(prepaid);
                break;
        }
    }
}
