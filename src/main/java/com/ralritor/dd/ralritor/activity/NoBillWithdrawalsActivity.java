/*
 * Lets the user pick unsettled waybills passed in by the caller, choose a financial product and
 * submit the picked waybills for a withdrawal. On start it asks the server for approved credit
 * extensions, and the reply fills data, which the product dialog lists. Tapping rows keeps
 * selectcount, ids and total in step with each row's check flag, and choosing a product sets fid,
 * the loan ceiling amount and available_credit_limit. The commit button checks those values and
 * posts the selected ids with fid; a successful reply sets result 1 and closes the screen. Both
 * requests use the shared Http instance, so the callback in force is whichever was set last.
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
import com.ralritor.dd.ralritor.adapter.DialogAdapter;
import com.ralritor.dd.ralritor.adapter.RetainageAdapter;
import com.ralritor.dd.ralritor.entity.Credit;
import com.ralritor.dd.ralritor.entity.NoBill;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the item click listener for the waybill list, the Http callback for the product
 * lookup, and the listener for the title bar's buttons.
 */
public class NoBillWithdrawalsActivity extends BaseActivity implements AdapterView.OnItemClickListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener {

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
    @Bind(R.id.credit_amount)
    TextView creditAmount;
    private RetainageAdapter adapter;
    /**
     * selectcount, total and ids are changed only in onItemClick, all together, one step per tap.
     */
    private int selectcount = 0;
    private double total;
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Agreement consent. It starts true, so the agreement counts as accepted until the checkbox is
     * tapped.
     */
    private boolean check = true;
    /**
     * Loan ceiling of the chosen product, set in the dialog. It stays 0 until a product is picked.
     */
    private double amount;
    private ArrayList<Credit.DataBean> data;
    /**
     * Id of the chosen credit extension, sent as creditExtension_id on commit.
     */
    public String fid;
    public ArrayList<NoBill.DataBean.WaybillsBean.RowsBean> list;
    /**
     * Index into data of the chosen product, used to look up its agreement document.
     */
    public int selectedPosition;
    private double available_credit_limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_bill_withdrawals);
        ButterKnife.bind(this);
        addTitle();
        // The caller must put a serializable list of rows under the data extra. The adapter and
        // onItemClick both index this same list.
        list = (ArrayList<NoBill.DataBean.WaybillsBean.RowsBean>) getIntent()
                .getSerializableExtra("data");
        adapter = new RetainageAdapter(this, list);
        retainageList.setAdapter(adapter);
        retainageList.setOnItemClickListener(this);
        initData();
    }

    private void addTitle() {
        //标题
        NavigationBarFragment fragment = NavigationBarFragment.newInstance(
                null, "提现详情", 0, 0);
        addFragment(R.id.nobill_withdrawal_title, fragment);
    }

    private void initData() {
        // Registering this activity as the callback routes the reply to onResponse below. commit
        // later replaces the callback on the same shared instance.
        Http instance = Http.getInstance();
        instance.setCallback(this);
        Map<String, Object> map = new HashMap<>();
        // Only credit extensions matching this condition are returned, and the reply becomes the
        // product list for the dialog.
        map.put("condition", "status,0,set,approved_audit");
        instance.get(this,
                "https://api.logistics.example/v3/api/creditextension/appliedCreditExtensions",
                map);
    }

    private void commit() {
        Http instance = Http.getInstance();
        Commit commit = new Commit();
        // A separate Commit callback keeps the submit reply out of onResponse, which would
        // otherwise parse it as a product list and overwrite data.
        instance.setCallback(commit);
        Map<String, Object> map = new HashMap<>();
        // ids holds the ids of the rows that are checked at the moment of submit.
        map.put("ids", ids);
        map.put("creditExtension_id", fid);
        instance.post(this,
                "https://api.logistics.example/v3/api/statement/actions/withdrawals/unsettledStatement",
                map);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view's tag holds its ViewHolder, so the row's check mark can be updated in place
        // without refreshing the adapter.
        RetainageAdapter.ViewHolder holder = (RetainageAdapter.ViewHolder) view.getTag();
        NoBill.DataBean.WaybillsBean.RowsBean bean = list.get(position);
        // Each tap flips the row: unchecking subtracts its agreement price and drops its id, and
        // checking adds both. For example, checking rows priced 100.5 and 200 gives a total of
        // 300.5, shown as 300.50; unchecking the first row then leaves 200.00.
        if (bean.isCheck()) {
            bean.setCheck(false);
            holder.checkimage.setChecked(false);
            selectcount--;
            ids.remove(bean.getId());
            total -= bean.getAgreement_price();
        } else {
            selectcount++;
            bean.setCheck(true);
            holder.checkimage.setChecked(true);
            ids.add(bean.getId());
            total += bean.getAgreement_price();
        }
        // The pattern prints exactly two decimals and at least one integer digit, so 0.5 becomes
        // 0.50 and 0 becomes 0.00.
        agreementAmount.setText(new DecimalFormat("######0.00").format(total) + "元");
        retainageSubtotal.setText("小计：" + new DecimalFormat("######0.00").format(total));
        selectCountAll.setText("已选(" + selectcount + ")");
    }

    private void dialog() {
        // Builds a list dialog of the loaded products with a centred custom title. The caller must
        // ensure data is not null.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView view = new TextView(this);
        view.setText("请选择金融产品");
        view.setTextSize(18);
        view.setTextColor(getResources().getColor(R.color.black));
        view.setPadding(10, 50, 10, 0);
        view.setGravity(Gravity.CENTER);
        builder.setCustomTitle(view);
        builder.setNegativeButton("取消", null);
        DialogAdapter adapter = new DialogAdapter(this, data);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // which is the tapped position, used directly as an index into data.
                Credit.DataBean bean = data.get(which);
                fid = bean.getId();
                selectedPosition = which;
                String unit = bean.getFactoring().getContent().getLoan_rate().getUnit();
                double value = bean.getFactoring().getContent().getLoan_rate().getValue();
                // The rate suffix follows the unit: day and month each get their own label, and
                // any other unit, including null, is shown as yearly.
                if ("day".equals(unit)) {
                    retainageInterestRate.setText(new DecimalFormat("######0.00").format(value) + "%/天");
                } else if ("month".equals(unit)) {
                    retainageInterestRate.setText(new DecimalFormat("######0.00").format(value) + "%/月");
                } else {
                    retainageInterestRate.setText(new DecimalFormat("######0.00").format(value) + "%/年");
                }
                available_credit_limit = bean.getAvailable_credit_limit();
                creditAmount.setText(new DecimalFormat("######0.00").format(available_credit_limit) + "元");
                double balancePayment_rate = bean.getFactoring().getContent().getBalancePayment_rate();
                // The loan ceiling is the credit limit scaled by the balance-payment percentage. A
                // limit of 10000 at rate 80 gives 8000, shown as 0~8000.00.
                amount = bean.getCredit_limit() * balancePayment_rate / 100;
                agreementQuota.setText("0~" + new DecimalFormat("######0.00").format(amount) + "元");
                // Setting the product name marks a product as chosen, because the agreement and
                // commit handlers test the length of this text.
                retainageFinancealProduct.setText(bean.getFactoring().getName());
            }
        });
        builder.show();
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // The whole reply is parsed with fastjson into Credit, replacing any earlier product list.
        Credit credit = JSON.parseObject(jsonObject.toString(), Credit.class);
        data = credit.getData();
    }

    @Override
    public void setWebException(WebException e) {

    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @OnClick({R.id.retainage_commit, R.id.retainage_financeal_product, R.id.checkbox, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the consent flag and swaps the checkbox image between its two selection
            // states.
            case R.id.checkbox:
                if (check) {
                    check = false;
                    checkbox.setBackgroundResource(R.mipmap.selection_2);
                } else {
                    check = true;
                    checkbox.setBackgroundResource(R.mipmap.selection_1);
                }
                break;
            // Opens the chosen product's agreement document in PDFActivity, but only when a
            // product is chosen and consent is on.
            case R.id.agreement:
                if (retainageFinancealProduct.getText().length() == 0) {
                    Toast.makeText(this, "请选择一款金融产品", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (check) {
                    Intent intent = new Intent(this, PDFActivity.class);
                    intent.putExtra("url", data.get(selectedPosition).getFactoring().getContent().getFinancial_services_agreement());
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "请您同意该协议");
                }
                break;
            case R.id.retainage_financeal_product:
                // data stays null until the product lookup replies, so an early tap shows a toast
                // instead of an empty dialog.
                if (data == null) {
                    ToastUtil.show(this, "金融产品为空");
                    return;
                }
                dialog();
                break;
            case R.id.retainage_commit:
                if (retainageFinancealProduct.getText().length() == 0) {
                    Toast.makeText(this, "请选择一款金融产品", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Submitting needs a chosen product, at least one checked row, consent, and a
                // total within both the loan ceiling and the available credit. For example, a
                // total of 300 with a ceiling of 8000 and 250 available is refused; with 500
                // available it is sent.
                if (selectcount == 0) {
                    Toast.makeText(this, "请选择要申请的运单", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (check) {
                    if (total <= amount && total <= available_credit_limit)
                        commit();
                    else
                        ToastUtil.show(this, "请保证申请金额在放款范围之内且小于可用额度");
                } else {
                    ToastUtil.show(this, "请您同意该协议");
                }
                break;
        }
    }

    /**
     * Handles only the submit reply. Success returns result code 1 to the caller and closes the
     * screen, and failure shows the error's message.
     */
    private class Commit implements Http.Callback {

        @Override
        public void onResponse(JSONObject jsonObject) {
            Intent data = new Intent();
            setResult(1, data);
            finish();
        }

        @Override
        public void setWebException(WebException e) {
            ToastUtil.show(NoBillWithdrawalsActivity.this, e.getMessage());
        }
    }
}
