/*
 * Lets the user tick waybills from a list handed over in the intent, pick a financial product
 * fetched from the server, accept its agreement, and submit a withdrawal request. onCreate binds
 * the views, reads the list from the "data" extra and starts a GET whose reply onResponse stores
 * in data. Item clicks keep selectcount, ids and total in step with each row's check flag.
 * Choosing a product in the dialog sets fid, selectedPosition and max_total. The commit button
 * checks all of these before posting ids and fid. Each request sets the shared Http instance's
 * callback just before it is sent: this activity for the product list, a Commit instance for the
 * submission.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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
import com.ralritor.dd.ralritor.adapter.RetainageAdapter;
import com.ralritor.dd.ralritor.adapter.WithCreditDialogAdapter;
import com.ralritor.dd.ralritor.entity.Agreement;
import com.ralritor.dd.ralritor.entity.NoBill;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NoBillWithCreditActivity extends BaseActivity implements AdapterView.OnItemClickListener, Http.Callback,NavigationBarFragment.DDNavigationBarListener {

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
    @Bind(R.id.checkbox)
    ImageView checkbox;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.retainage_interest)
    TextView retainageInterest;
    @Bind(R.id.retainage_commit)
    TextView retainageCommit;
    @Bind(R.id.retainage_layouyt)
    LinearLayout retainageLayouyt;

    //列表适配器
    private RetainageAdapter adapter;
    /**
     * Filled from the intent's "data" extra. The same list object is given to the adapter, and
     * each row's check flag records whether it is currently selected.
     */
    public ArrayList<com.ralritor.dd.ralritor.entity.NoBill.DataBean.WaybillsBean.RowsBean> list;
    //选中个数
    private int selectcount = 0;
    //承兑金额
    private double total;
    //承兑ids
    private ArrayList<String> ids = new ArrayList<>();
    //协议标识
    private boolean check = true;
    //金融产品id
    public String fid;
    //金融产品
    private ArrayList<com.ralritor.dd.ralritor.entity.Agreement.DataBean> data;
    //金融产品下标
    public int selectedPosition;
    /**
     * The upper limit of the chosen product's loan range, computed in the dialog. It stays 0 until
     * a product is picked.
     */
    private double max_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, or the views to bind would not exist
        // yet.
        setContentView(R.layout.activity_no_bill_with_credit);
        ButterKnife.bind(this);
        addTitle();
        // This is an unchecked cast, so the caller must put an ArrayList of RowsBean under the
        // "data" key.
        list = (ArrayList<NoBill.DataBean.WaybillsBean.RowsBean>) getIntent().getSerializableExtra("data");
        adapter = new RetainageAdapter(this, list);
        retainageList.setAdapter(adapter);
        retainageList.setOnItemClickListener(this);
        initData();
    }

    /**
     * Places the title bar fragment into the nobill_withdrawal_title container. Its back action
     * arrives in onLeftClicked.
     */
    private void addTitle() {
        NavigationBarFragment fragment = NavigationBarFragment.newInstance(null, "提现详情", 0, 0);
        addFragment(R.id.nobill_withdrawal_title, fragment);
    }


    /**
     * Sends a GET with no parameters, with this activity as the callback. The reply reaches
     * onResponse, which fills data. Until then the product button only shows an "empty" toast.
     */
    private void initData() {
        Http http = Http.getInstance();
        http.setCallback(this);
        http.get(this, "https://api.freight-service.example/v3/api/creditextension/actions/withoutCredit", new HashMap<String, Object>());
    }


    /**
     * Posts the selected waybill ids and the chosen product id fid. The callback is Commit rather
     * than this activity, so the reply is not parsed as an Agreement. This method is only called
     * once the checks in onViewClicked have passed.
     */
    private void commit() {
        Http http = Http.getInstance();
        http.setCallback(new Commit());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ids", ids);
        hashMap.put("factoring_id", fid);
        http.post(this, "https://api.freight-service.example/v3/api/statement/actions/withdrawals/unsettledStatement", hashMap);
    }

    /**
     * Toggles the tapped row. Both branches update the row's flag, the holder's checkbox,
     * selectcount, ids and total together so they never disagree. Example: selecting rows priced
     * 120.5 and 79.5 gives total 200, shown as "200.00元" and "已选(2)". Tapping the first row again
     * subtracts 120.5, leaving 79.50.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RetainageAdapter.ViewHolder tag = (RetainageAdapter.ViewHolder) view.getTag();
        NoBill.DataBean.WaybillsBean.RowsBean rowsBean = list.get(position);
        if (rowsBean.isCheck()) {
            rowsBean.setCheck(false);
            tag.checkimage.setChecked(false);
            selectcount--;
            // Removes the first id equal to this row's id. That is the one added when the row was
            // selected.
            ids.remove(rowsBean.getId());
            total -= rowsBean.getAgreement_price();
        } else {
            selectcount++;
            rowsBean.setCheck(true);
            tag.checkimage.setChecked(true);
            ids.add(rowsBean.getId());
            total += rowsBean.getAgreement_price();
        }
        // The pattern "######0.00" always prints at least one integer digit and exactly two
        // decimals, so 0.5 becomes "0.50".
        agreementAmount.setText(new DecimalFormat("######0.00").format(total) + "元");
        retainageSubtotal.setText("小计：" + new DecimalFormat("######0.00").format(total));
        selectCountAll.setText("已选(" + selectcount + ")");
    }

    /**
     * Shows the products in data through WithCreditDialogAdapter. Picking entry which fills in the
     * product name, rate and quota range. The non-empty product name is later used as the sign
     * that a product was chosen.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView textView = new TextView(this);
        textView.setText("请选择金融产品");
        textView.setTextSize(18);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setPadding(10, 50, 10, 0);
        textView.setGravity(Gravity.CENTER);

        //设置自定义标题
        builder.setCustomTitle(textView);
        builder.setNegativeButton("取消", null);
        builder.setAdapter(new WithCreditDialogAdapter(this, data), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                com.ralritor.dd.ralritor.entity.Agreement.DataBean dataBean = data.get(which);
                fid = dataBean.getId();
                selectedPosition = which;
                String unit = dataBean.getContent().getLoan_rate().getUnit();
                double value1 = dataBean.getContent().getLoan_rate().getValue();
                // Only "day" and "month" get their own suffix. Any other unit, including null, is
                // shown per year.
                if ("day".equals(unit)) {
                    retainageInterestRate.setText(new DecimalFormat("######0.00").format(value1) + "%/天");
                } else if ("month".equals(unit)) {
                    retainageInterestRate.setText(new DecimalFormat("######0.00").format(value1) + "%/月");
                } else {
                    retainageInterestRate.setText(new DecimalFormat("######0.00").format(value1) + "%/年");
                }
                double balancePayment_rate = dataBean.getContent().getBalancePayment_rate();
                // balancePayment_rate is a percentage of the product's maximum. For example, a
                // limit of 100000 at rate 80 gives max_total 100000 × 80 / 100 = 80000.
                max_total = dataBean.getContent().getLoan_limit_max() * balancePayment_rate / 100;
                // Shows the allowed range as "min~max元", with the minimum taken unchanged from the
                // product and the maximum reduced as above.
                agreementQuota.setText(new DecimalFormat("######0.00").format(dataBean.getContent().getLoan_limit_min()) + "~" + new DecimalFormat("######0.00").format(max_total) + "元");
                retainageFinancealProduct.setText(dataBean.getName());
            }
        });
        builder.show();

    }

    /**
     * Receives the reply to the GET from initData and replaces data with the parsed product list.
     */
    @Override
    public void onResponse(JSONObject jsonObject) {
        Agreement agreement = JSON.parseObject(jsonObject.toString(), Agreement.class);
        data = agreement.getData();
    }

    @Override
    public void setWebException(WebException w) {

    }

    /**
     * Reached from the four click listeners set up by the binder; each case is selected by view
     * id.
     */
    @OnClick({R.id.agreement, R.id.checkbox, R.id.retainage_commit, R.id.retainage_financeal_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                // Empty product text means no product was chosen yet. selectedPosition is only meaningful
                // after a choice.
                if (retainageFinancealProduct.getText().length() == 0) {
                    Toast.makeText(this, "请选择一款金融产品", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The agreement document opens only while check is true. The URL comes from the
                // product at selectedPosition.
                if (check) {
                    Intent intent = new Intent(this, PDFActivity.class);
                    intent.putExtra("url", data.get(selectedPosition).getContent().getFinancial_services_agreement());
                    startActivity(intent);
                } else {
                    ToastUtil.show(NoBillWithCreditActivity.this, "请您同意该协议");
                }
                break;
            // check starts as true, and each tap flips it. selection_1 is shown while it is true
            // and selection_2 while it is false.
            case R.id.checkbox:
                if (check) {
                    check = false;
                    checkbox.setBackgroundResource(R.mipmap.selection_2);
                } else {
                    check = true;
                    checkbox.setBackgroundResource(R.mipmap.selection_1);
                }
                break;
            case R.id.retainage_commit:
                // The checks run in a fixed order: product chosen, at least one waybill selected,
                // agreement accepted, then amount in range. The first one that fails shows its
                // message and stops.
                if (retainageFinancealProduct.getText().length() == 0) {
                    Toast.makeText(this, "请选择一款金融产品", Toast.LENGTH_SHORT).show();
                    return;
                }
                //请选择要申请的运单
                if (selectcount == 0) {
                    Toast.makeText(this, "请选择要申请的运单", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (check) {
                    // The total must lie within [min, max_total]. With min 1000 and max_total
                    // 80000, a total of 500 or 90000 is refused and 5000 is submitted.
                    if (total > max_total || total < data.get(selectedPosition).getContent().getLoan_limit_min()) {
                        ToastUtil.show(NoBillWithCreditActivity.this, "请保证申请金额在放款范围之内");
                        return;
                    }
                    commit();
                } else {
                    ToastUtil.show(NoBillWithCreditActivity.this, "请您同意该协议");
                }
                break;
            case R.id.retainage_financeal_product:
                // data stays null until the product list reply has arrived, so the dialog is not
                // opened before then.
                if (data == null) {
                    ToastUtil.show(NoBillWithCreditActivity.this, "金融产品为空");
                    return;
                }
                dialog();
                break;
        }
    }

    /**
     * Callback for the submission. When onResponse is called, it sets result code 1 with an empty
     * intent for the calling screen and closes this activity.
     */
    private class Commit implements Http.Callback {

        @Override
        public void onResponse(JSONObject jsonObject) {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        }

        @Override
        public void setWebException(WebException e) {

        }
    }

    /**
     * The navigation bar's back action closes the screen without setting a result.
     */
    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
