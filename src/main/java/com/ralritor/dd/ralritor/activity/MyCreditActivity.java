/*
 * Lists the credit extensions the user has applied for and routes a tapped entry by its status. On
 * every resume it fetches the applications over HTTP, parses the JSON into Credit with fastjson,
 * and replaces the contents of the list given to CreditAdapter. An approved entry opens
 * AmountAccountAcitivity with its limits and id. A waiting entry opens FinancialTestActivity with
 * its factoring terms. Any other status makes the tap do nothing.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CreditAdapter;
import com.ralritor.dd.ralritor.entity.Credit;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MyCreditActivity extends BaseActivity implements Http.Callback, AdapterView.OnItemClickListener, NavigationBarFragment.DDNavigationBarListener {

    public ListView creditList;

    public CreditAdapter adapter;
    public ArrayList<Credit.DataBean> dataBeans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit);
        creditList = (ListView) findViewById(R.id.credit_list);

        addTitle();

        // This list is created once and afterwards only cleared and refilled, so each load ends
        // with notifyDataSetChanged instead of a new adapter.
        dataBeans = new ArrayList<>();
        adapter = new CreditAdapter(this, dataBeans);
        creditList.setAdapter(adapter);
        creditList.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up status changes made while another screen was open.
        initData();
    }

    private void initData() {
        Http http = Http.getInstance();
        // The callback is registered before the GET, so the reply goes to this activity's
        // onResponse or setWebException.
        http.setCallback(this);
        HashMap<String,String> map = new HashMap<>();
        http.get(this, "https://api.example/v3/api/creditextension/appliedCreditExtensions",map);
    }

    private void addTitle() {
        NavigationBarFragment fragment = NavigationBarFragment.newInstance(null,"我的授信",0,0);
        addFragment(R.id.credit_title,fragment);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Clearing before adding makes each load replace the previous rows instead of appending to
        // them.
        dataBeans.clear();
        Credit credit = JSON.parseObject(response.toString(), Credit.class);
        ArrayList<Credit.DataBean> data = credit.getData();
        dataBeans.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this,e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The constant is on the left of equals, so a null status matches neither branch and the
        // tap is ignored.
        if("approved_audit".equals(dataBeans.get(position).getStatus())){
            Intent intent = new Intent(this,AmountAccountAcitivity.class);
            intent.putExtra("total",dataBeans.get(position).getCredit_limit());
            intent.putExtra("available",dataBeans.get(position).getAvailable_credit_limit());
            // The "surplus" extra carries the used credit limit, while the available limit goes
            // under "available".
            intent.putExtra("surplus",dataBeans.get(position).getUsed_credit_limit());
            intent.putExtra("id",dataBeans.get(position).getId());
            startActivity(intent);
        }else if ("waiting".equals(dataBeans.get(position).getStatus())){
            Intent intent = new Intent(this,FinancialTestActivity.class);
            // All values come from the entry's factoring content: the loan limit as "total", the
            // rate value and unit as "loan_rate" and "unit_1", the term value and unit as "data"
            // and "unit_2", plus the type.
            intent.putExtra("total",dataBeans.get(position).getFactoring().getContent().getLoan_limit());
            intent.putExtra("loan_rate",dataBeans.get(position).getFactoring().getContent().getLoan_rate().getValue());
            intent.putExtra("unit_1",dataBeans.get(position).getFactoring().getContent().getLoan_rate().getUnit());
            intent.putExtra("data",dataBeans.get(position).getFactoring().getContent().getLoan_term().getValue());
            intent.putExtra("unit_2",dataBeans.get(position).getFactoring().getContent().getLoan_term().getUnit());
            intent.putExtra("type",dataBeans.get(position).getFactoring().getContent().getType());
            startActivity(intent);
        }
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
