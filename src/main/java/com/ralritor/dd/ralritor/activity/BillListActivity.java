/*
 * Shows the bill list screen and routes the user on to the billing screens. onCreate binds the
 * views, colours the title bar and loads the stored Manager. Every onResume asks the server for
 * the user's credit status, which CreditStatus stores in status. The settlement and not-yet-due
 * panels later pass status on as an intent extra. The StatementF and BillInfo callbacks parse
 * server rows into running totals, and a BillInfo reply chains into getDateF. Each request first
 * sets its callback on the Http instance and then calls get, so the reply reaches that callback.
 */
package com.ralritor.dd.ralritor.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.BillListExpandableAdapter;
import com.ralritor.dd.ralritor.entity.BillStatistics;
import com.ralritor.dd.ralritor.entity.CompanyBill;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.SystemBarTintManager;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单列表
 */

public class BillListActivity extends BaseActivity {

    @Bind(R.id.settlement)
    TextView settlement;
    @Bind(R.id.not_yet_due)
    TextView notYetDue;
    @Bind(R.id.layout_not_yet_due)
    LinearLayout layoutNotYetDue;
    @Bind(R.id.wallet)
    TextView wallet;
    @Bind(R.id.layout_wallet)
    LinearLayout layoutWallet;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.call_company_title)
    RelativeLayout callCompanyTitle;
    @Bind(R.id.layout_settlement)
    LinearLayout layoutSettlement;
    /**
     * Sum of total_price over the statement rows from the latest StatementF reply.
     */
    private double bills;
    public ArrayList<CompanyBill> companyBills;
    private Bitmap navigationRightText;
    public BillListExpandableAdapter adapter;
    /**
     * Number of statement rows in the latest StatementF reply.
     */
    public int maxentries;
    /**
     * Filled by BillInfo and never reset, so every reply adds on top of earlier totals.
     */
    private double wait_billing;
    private double not_wait_billing;
    private Manager manager;
    /**
     * Credit status text from CreditStatus; it stays null until the first reply arrives.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because updataTitle sets backgrounds on callCompanyTitle
        // and back.
        updataTitle();
        manager = RalriTorUtils.readManager(BillListActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen fetches the credit status
        // again.
        getStatus();
        //信用状态
    }

    /**
     * 返回用户的信用状态
     */

    private void getStatus() {
        Http http = Http.getInstance();
        http.setCallback(new CreditStatus());
        Map<String, Object> param = new HashMap<>();
        // The empty map means the request carries no query parameters.
        http.get(this, "https://newapi.carrier.example/v3/api/creditextension/status", param);

    }

    /**更换背景****************************************************************************/
    private void updataTitle() {
        // Only a package name containing that marker gets the tinted status bar and dark blue
        // title. On versions older than KitKat those builds keep the layout's own colours.
        if (getPackageName().contains("zhongka")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                callCompanyTitle.setBackgroundResource(R.color.darkBlue);
                back.setBackgroundResource(R.color.darkBlue);
                // 使用颜色资源
                tintManager.setStatusBarTintResource(R.color.darkBlue);
            }
        } else {
            callCompanyTitle.setBackgroundResource(R.color.login_text);
            back.setBackgroundResource(R.color.login_text);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // are. setAttributes is needed to apply the change.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    private void getDateF() {

        Http http = Http.getInstance();
        http.setCallback(new StatementF());
        /**统计总账单*/
        HashMap<String, Object> param = new HashMap<>();
        // The filter string is sent to the server as it stands, together with the owner and sort
        // order.
        param.put("condition", "status,0,set,created");
        param.put("owner", "subcontractor");
        param.put("sortby", "created_at");
        http.get(this, "https://newapi.carrier.example/v3/api/statement", param);
    }

    private void getData() {
    }


    //监听点击事件
    @OnClick({R.id.layout_settlement, R.id.layout_not_yet_due, R.id.layout_wallet, R.id.forthcoming_settlement, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_settlement:
                Intent intent = new Intent(BillListActivity.this, BillingActivity.class);
                // If the user clicks before the credit reply has arrived, this extra is null.
                intent.putExtra("status", status);
                startActivity(intent);
                break;
            case R.id.layout_not_yet_due:
                Intent intent1 = new Intent(BillListActivity.this, NoBillActivity.class);
                intent1.putExtra("status", status);
                startActivity(intent1);
                break;
            case R.id.layout_wallet:
                break;
            case R.id.forthcoming_settlement:
                startActivity(new Intent(BillListActivity.this, ForthcomingSettlementActivity.class));
                break;
            case R.id.back:
                this.finish();
                break;
        }
    }

    /**
     * 查詢 statement 表会计
     **/
    private class StatementF implements Http.Callback {
        @Override
        public void onResponse(JSONObject json) {
            try {

                // The reset makes each reply produce a fresh sum instead of adding to the last
                // one.
                bills = 0;

                // For example, rows with total_price 100.5 and 20 give bills 120.5 and maxentries
                // 2.
                List<BillStatistics> billStatistics = JSON.parseArray(json.getJSONArray("data").toString(), BillStatistics.class);
                for (int i = 0; i < billStatistics.size(); i++) {
                    bills += billStatistics.get(i).getTotal_price();
                }
                maxentries = billStatistics.size();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setWebException(WebException e) {

        }
    }

    /**
     * 查询 项目表 未核算
     **/
    private class BillInfo implements Http.Callback {
        @Override
        public void onResponse(JSONObject json) {
            try {
                // This callback reads its rows from "rows", where StatementF reads from "data".
                List<BillStatistics> billStatistics = JSON.parseArray(json.getJSONArray("rows").toString(), BillStatistics.class);
                for (int i = 0; i < billStatistics.size(); i++) {
                    BillStatistics bs = billStatistics.get(i);
                    // Because equals is called on the literal, a null account_status is safe and
                    // falls into the else branch. For example, rows (wait_billing_date, 30) and
                    // (null, 5) add 30 to wait_billing and 5 to not_wait_billing.
                    if ("wait_billing_date".equals(bs.getAccount_status())) {//待出账
                        wait_billing += bs.getTotal_price();
                    } else {//未出账
                        not_wait_billing += bs.getTotal_price();
                    }
                }
                // Once the project rows are tallied, the statement totals are requested through
                // StatementF.
                getDateF();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setWebException(WebException e) {

        }
    }

    /**
     * 得到用户的信用状态
     */


    private class CreditStatus implements Http.Callback {
        @Override
        public void onResponse(JSONObject json) {
            try {
                // getJSONObject throws when "data" is absent, while optString returns an empty
                // string when "status" is missing.
                JSONObject jsonObject = json.getJSONObject("data");
                status = jsonObject.optString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setWebException(WebException e) {
            // A failed credit request shows its message as a toast and leaves status unchanged.
            ToastUtil.show(BillListActivity.this, e.getMessage());
        }
    }
}
