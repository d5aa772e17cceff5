/*
 * Shows the user's agreements in a list. Each time the screen resumes, it requests the agreement
 * list over HTTP, parses the JSON reply with fastjson into Agreement, and refills the list behind
 * the adapter. Tapping a row opens AmountAccountAcitivity with that agreement's id, and the
 * navigation bar's left button closes the screen.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.MyAgreementAdapter;
import com.ralritor.dd.ralritor.entity.Agreement;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MyAgreementActivity extends BaseActivity implements Http.Callback, AdapterView.OnItemClickListener, NavigationBarFragment.DDNavigationBarListener {

    public ListView creditList;

    public MyAgreementAdapter adapter;
    public ArrayList<Agreement.DataBean> dataBeans;
    public Manager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agreement);
        creditList = (ListView) findViewById(R.id.agreement_list);

        addTitle();

        // The adapter is built over this list once. Later loads change the list's contents in
        // place and then notify the adapter, rather than creating a new list.
        dataBeans = new ArrayList<>();
        adapter = new MyAgreementAdapter(this, dataBeans);
        creditList.setAdapter(adapter);
        creditList.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the user comes back
        // from a screen opened by a row tap.
        initData();
    }

    private void initData() {
        Http http = Http.getInstance();
        // The callback is set before get is called, so the reply reaches this activity's
        // onResponse or setWebException. The parameter map is sent empty.
        http.setCallback(this);
        HashMap<String, String> map = new HashMap<>();
        http.get(this, "https://api.example/v3/api/creditextension/actions/withoutCredit", map);
    }

    private void addTitle() {
        NavigationBarFragment fragment = NavigationBarFragment.newInstance(null,"我的协议",0,0);
        addFragment(R.id.agreement_title,fragment);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Clearing first keeps repeated loads, one per resume, from stacking duplicate rows.
        dataBeans.clear();
        Agreement agreement = JSON.parseObject(response.toString(), Agreement.class);
        ArrayList<Agreement.DataBean> data = agreement.getData();
        dataBeans.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this,e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,AmountAccountAcitivity.class);

        // The tapped position is used directly as an index into dataBeans, the list handed to the
        // adapter.
        intent.putExtra("id",dataBeans.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
