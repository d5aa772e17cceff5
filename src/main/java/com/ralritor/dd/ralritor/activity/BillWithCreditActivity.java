/*
 * Shows a statement's waybills for a credit withdrawal, lets the user tick waybills and pick a
 * financial product, and posts the request. onCreate loads the waybills; when they arrive, Bill
 * fills the list and only then asks for the product list, which onResponse stores in data. Item
 * clicks keep selectcount, ids and total in step with each item's checked flag, and the product
 * dialog sets fid, selectedPosition and max_total. onViewClicked reads all of these to open the
 * agreement or post the request, and success closes the activity with result code 1.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.BillWithDrawalsAdapter;
import com.ralritor.dd.ralritor.adapter.WithCreditDialogAdapter;
import com.ralritor.dd.ralritor.entity.Agreement;
import com.ralritor.dd.ralritor.entity.BillWithdrawals;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is itself the Http callback for the product request, while the bill and submit
 * requests use the inner Bill and Commit callbacks.
 */
public class BillWithCreditActivity extends BaseActivity implements AdapterView.OnItemClickListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener{
    @Bind(R.id.retainage_list)
    ListView retainageList;
    @Bind(R.id.retainage_financeal_product)
    TextView retainageFinancealProduct;
    @Bind(R.id.retainage_quota_text)
    TextView retainageQuotaText;
    @Bind(R.id.agreement_quota)
    TextView agreementQuota;
    @Bind(R.id.retainage_interest_rate_text)
    TextView retainageInterestRateText;
    @Bind(R.id.retainage_interest_rate)
    TextView retainageInterestRate;
    @Bind(R.id.retainage_amount_text)
    TextView retainageAmountText;
    @Bind(R.id.agreement_amount)
    TextView agreementAmount;
    @Bind(R.id.select_count_all)
    TextView selectCountAll;
    @Bind(R.id.retainage_subtotal)
    TextView retainageSubtotal;
    @Bind(R.id.nobill_withdrawal_title)
    FrameLayout nobillWithdrawalTitle;
    @Bind(R.id.checkbox)
    ImageView checkbox;
    @Bind(R.id.retainage_interest)
    TextView retainageInterest;
    @Bind(R.id.retainage_commit)
    TextView retainageCommit;
    @Bind(R.id.retainage_layouyt)
    LinearLayout retainageLayouyt;
    /**
     * Taken from the intent extra "id"; used both in the bill URL and in the submit body.
     */
    private String statement_id;
    /**
     * Id of the product picked in the dialog, null until one is chosen; sent as factoring_id.
     */
    public String fid;
    private BillWithDrawalsAdapter adapter;
    public int selectedPosition;
    /**
     * Ids of the ticked waybills, added and removed in onItemClick together with each item's
     * checked flag, and sent as waybill_ids.
     */
    private ArrayList<String> ids = new ArrayList<>();
    public ArrayList<BillWithdrawals.DataBean.NoExpireWaybillsBean> list;
    /**
     * total is the sum of total_price over ticked waybills, kept up by adding or subtracting on
     * each toggle; max_total is the chosen product's upper loan limit.
     */
    private double total, max_total, amount;
    /**
     * Number of ticked waybills; submitting is refused while it is zero.
     */
    private int selectcount = 0;
    /**
     * Starts true, so the agreement counts as accepted until the checkbox is tapped.
     */
    private boolean check = true;
    /**
     * Stays null until the product response arrives; the picker refuses to open while it is null.
     */
    private ArrayList<Agreement.DataBean> data;
    public double available_credit_limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_with_credit);
        ButterKnife.bind(this);
        addTitle();
        // The bill URL is built from this id, so it has to be read before getBillData runs.
        statement_id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        // The adapter holds this same list instance, so Bill's addAll followed by
        // notifyDataSetChanged is what makes rows appear.
        adapter = new BillWithDrawalsAdapter(this, list);
        retainageList.setAdapter(adapter);
        retainageList.setOnItemClickListener(this);
        // Starts the request chain; products are only requested once the bill response has been
        // handled.
        getBillData();
    }


    private void addTitle() {
        addFragment(R.id.nobill_withdrawal_title, NavigationBarFragment.newInstance(null, "提现详情", 0, 0));
    }
    /**
     * 获取账单详细信息
     *
     */
    private void getBillData() {
        Http http = Http.getInstance();
        // The callback is set right before each request because that request's result is delivered
        // to whichever callback is set.
        http.setCallback(new Bill());
        HashMap<String, Object> params = new HashMap<>();
        String url = RalriTorCodeConfig.BILL_WITHDRAWALS(statement_id);
        http.get(this, url, params);
    }
    /**
     * 发送获取金融产品请求
     *
     */
    private void initData() {
        Http http = Http.getInstance();
        // The product list comes back to this activity's own onResponse.
        http.setCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        String url = "https://api.carrier-app.example/v3/api/creditextension/actions/withoutCredit";
        http.get(BillWithCreditActivity.this, url, params);
    }

    /**
     * 信用提现
     */
    private void commit() {
        Http http = Http.getInstance();
        http.setCallback(new Commit());
        Map<String, Object> params = new HashMap<>();
        params.put("waybill_ids", ids);
        params.put("statement_id", statement_id);
        params.put("factoring_id", fid);
        String url = "https://api.carrier-app.example/v3/api/statement/actions/withdrawals/billingStatement";
        // On success Commit finishes the activity; on failure it shows the error message.
        http.post(BillWithCreditActivity.this, url, params);
    }
    /**
     * 每一项点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's ViewHolder comes from the view tag, so the check image can be updated without
        // rebinding the row.
        BillWithDrawalsAdapter.ViewHolder holder = (BillWithDrawalsAdapter.ViewHolder) view.getTag();
        BillWithdrawals.DataBean.NoExpireWaybillsBean item = list.get(position);
        // Example: ticking rows priced 100 and 250.5 gives total 350.5 and selectcount 2;
        // unticking the first leaves 250.5 and 1.
        if (item.isChecked()) {
            item.setChecked(false);
            holder.checkimage.setChecked(false);
            selectcount--;
            ids.remove(item.getId());
            total =total-item.getTotal_price();
        } else {
            selectcount++;
            item.setChecked(true);
            holder.checkimage.setChecked(true);
            ids.add(item.getId());
            total =total+item.getTotal_price();
        }
        // The pattern always prints two decimals and at least one integer digit: 350.5 becomes
        // "350.50" and 0 becomes "0.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        agreementAmount.setText(df.format(total)+"元");
        retainageSubtotal.setText("小计："+df.format(total));
        selectCountAll.setText("已选("+selectcount+")");
    }
   /**
     * 金融产品弹出框
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView title = new TextView(this);
        title.setText("请选择金融产品");
        title.setTextSize(18.0f);
        title.setTextColor(getResources().getColor(R.color.black));
        title.setPadding(10, 50, 10, 0);
        title.setGravity(Gravity.CENTER);
        builder.setCustomTitle(title);
        builder.setNegativeButton("取消", null);
        // Rows come from data, so which is an index into data and matches the list order shown.
        builder.setAdapter(new WithCreditDialogAdapter(this, data), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Index of the chosen product in data. The agreement link and the minimum check
                // read data.get(selectedPosition).
                selectedPosition = which;
                Agreement.DataBean data1 = data.get(which);
                fid = data1.getId();
                String loan_rate_unit =data1.getContent().getLoan_rate().getUnit();
                double loan_rate_value = data1.getContent().getLoan_rate().getValue();
                // "day" shows "%/天", "month" shows "%/月", and any other unit, null included, shows
                // "%/年"; a value of 0.05 per day reads "0.05%/天".
                if ("day".equals(loan_rate_unit)) {
                    DecimalFormat df = new DecimalFormat("######0.00");
                    retainageInterestRate.setText(df.format(loan_rate_value)+"%/天");
                } else if ("month".equals(loan_rate_unit)) {
                    DecimalFormat df = new DecimalFormat("######0.00");
                    retainageInterestRate.setText(df.format(loan_rate_value)+"%/月");
                } else {
                    DecimalFormat df = new DecimalFormat("######0.00");
                    retainageInterestRate.setText(df.format(loan_rate_value)+"%/年");
                }
                double available_extension_rate = data1.getContent().getBalancePayment_rate();
                // The rate is a percentage of the product's maximum: a rate of 80 with
                // loan_limit_max 10000 gives max_total 8000.
                max_total = available_extension_rate*data1.getContent().getLoan_limit_max()/100;
                DecimalFormat df = new DecimalFormat("######0.00");
                // With loan_limit_min 1000 and the example above, the quota reads
                // "1000.00~8000.00元".
                agreementQuota.setText(df.format(data1.getContent().getLoan_limit_min())+"~"+df.format(max_total)+"元");
                // The agreement and submit branches test this text's length to tell whether a
                // product has been picked.
                retainageFinancealProduct.setText(data1.getName());
            }
        });
        builder.show();
    }
    /**
     * 获取金融产品
     */
    @Override
    public void onResponse(JSONObject result) {
            // Parses the response with fastjson and replaces data; from then on the picker can
            // open.
            Agreement agreement = com.alibaba.fastjson.JSON.parseObject(result.toString(), Agreement.class);
            data=agreement.getData();
    }

    /**
     * Product request errors are not shown; data stays null, so tapping the picker shows the
     * empty-product toast.
     */
    @Override
    public void setWebException(WebException e) {

    }

    @OnClick({R.id.retainage_financeal_product, R.id.checkbox, R.id.agreement, R.id.retainage_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retainage_financeal_product:
                if (data == null){
                    ToastUtil.show(this,"金融产品为空");
                     return;
                }
                dialog();
                break;
            case R.id.checkbox:
                // selection_2 is shown while check is false and selection_1 while it is true.
                if (check) {
                    check = false;
                    checkbox.setBackgroundResource(R.mipmap.selection_2);
                } else {
                    check = true;
                    checkbox.setBackgroundResource(R.mipmap.selection_1);
                }
                break;
            case R.id.agreement:
                if (retainageFinancealProduct.getText().length()==0){
                    Toast.makeText(this, "请选择一款金融产品", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (check) {
                    Intent intent = new Intent(this, PDFActivity.class);
                    // Opens PDFActivity with the agreement URL of the product at selectedPosition
                    // in data.
                    intent.putExtra("url", data.get(selectedPosition).getContent().getFinancial_services_agreement());
                    startActivity(intent);
                } else {
                    ToastUtil.show(this,"请您同意该协议");
                }
                break;
            case R.id.retainage_commit:
                if (retainageFinancealProduct.getText().length()==0){
                    Toast.makeText(this, "请选择一款金融产品", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectcount==0){
                    Toast.makeText(this, "请选择要申请的运单", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (check) {
                    // Both ends are inclusive: with limits 1000 and 8000, a total of 1000 or 8000
                    // is submitted, while 999.99 shows the out-of-range toast.
                    if (total<=max_total&&total>=data.get(selectedPosition).getContent().getLoan_limit_min()) {
                        commit();
                    } else{
                        ToastUtil.show(this,"请保证申请金额在放款范围之内");
                    }
                }else {
                    ToastUtil.show(this,"请您同意该协议");
                }
                break;
        }
    }
    /**
     * 提交申请信息
     */
    private class Commit implements Http.Callback {
        @Override
        public void onResponse(JSONObject result) {
            Intent intent =new Intent();
            // Result code 1 with an empty intent tells the caller that the withdrawal was
            // submitted.
            setResult(1, intent);
            finish();
        }
        @Override
        public void setWebException(WebException e) {
            ToastUtil.show(BillWithCreditActivity.this, e.getMessage());
        }
    }
    /**
     * 获取账单信息
     */
    private class Bill implements Http.Callback {
        @Override
        public void onResponse(JSONObject result) {
            BillWithdrawals billWithDrawals = com.alibaba.fastjson.JSON.parseObject(result.toString(), BillWithdrawals.class);
            BillWithdrawals.DataBean dataBean = billWithDrawals.getData();
            List<BillWithdrawals.DataBean.NoExpireWaybillsBean> no_expire_waybills = dataBean.getNo_expire_waybills();
            // Rows are appended to the current list, and only after that is the product list
            // requested.
            list.addAll(no_expire_waybills);
            adapter.notifyDataSetChanged();
            initData();

        }
        @Override
        public void setWebException(WebException e) {
            ToastUtil.show(BillWithCreditActivity.this, e.getMessage());
        }
    }
    @Override
    public void onLeftClicked() {
        // Leaving through the back button finishes without setting a result.
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
