/*
 * Shows the user's unsettled bills as an expandable list of waybill groups, each holding rows tied
 * to a car. It fetches the data in onCreate, parses the JSON with fastjson into NoBill, and
 * fetches again only when a screen it started returns result code 1. Tapping a row's action button
 * picks the next screen from the user's without-credit flag and the status extra. That screen may
 * receive the pending rows for the same plate, collected by search.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.NoBillAdatper;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.entity.NoBill;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NoBillActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,Http.Callback,NavigationBarFragment.DDNavigationBarListener {

    @Bind(R.id.bill_title)
    FrameLayout billTitle;
    @Bind(R.id.bill_list)
    ExpandableListView billList;

    private NoBillAdatper adapter;
    private Bitmap navigationRightText;

    private List<NoBill.DataBean.WaybillsBean> nobills;
    private String status;

    public String plate;
    public Manager manager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_bill);
        // This must run after setContentView, because the binder looks up billTitle and billList
        // in the inflated layout. It must also run before billList is used below.
        ButterKnife.bind(this);
        addtitle();
        manager = RalriTorUtils.readManager(this);
        // status comes from the starting intent and drives both the adapter and the row-button
        // routing below.
        status = getIntent().getStringExtra("status");
        // Passing null removes the default expand and collapse indicator from group rows.
        billList.setGroupIndicator(null);
        billList.setOnGroupClickListener(this);
        billList.setOnChildClickListener(this);
        nobills = new ArrayList<>();
        adapter = new NoBillAdatper(this,nobills,status);
        billList.setAdapter(adapter);
        getData();
        adapter.setmOnItemDeleteListener(new NoBillAdatper.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int groupPosition, int childPosition) {
                // groupPosition picks the waybill group and childPosition the row inside it. The
                // row's car plate is kept in the public plate field.
                plate = nobills.get(groupPosition).getRows().get(childPosition).getCar().getPlate();
                if (manager.getUser().isWithoutCredit()){
                    Intent intent = new Intent(NoBillActivity.this, NoBillWithCreditActivity.class);
                    intent.putExtra("data",search(plate));
                    startActivityForResult(intent,0);
                }else {
                    Intent intent;
                    // Users without the flag go here. An "approved_audit" status leads to
                    // withdrawals with the matching rows; any other status leads to financial
                    // services with no extras.
                    if ("approved_audit".equals(status)) {
                        intent = new Intent(NoBillActivity.this, NoBillWithdrawalsActivity.class);

                        intent.putExtra("data",search(plate));
                    } else {
                        intent = new Intent(NoBillActivity.this, FinancialServicesActivity.class);
                    }
                    startActivityForResult(intent, 0);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 1 triggers a reload; any other result keeps the
        // current list.
        if (requestCode == 0 && resultCode == 1){
            getData();
        }
    }

    private void addtitle() {
        NavigationBarFragment fragment = NavigationBarFragment.newInstance(navigationRightText,"未出账单",0,0);
        addFragment(R.id.bill_title,fragment);
    }


    private void getData() {
        Http http = Http.getInstance();
        http.setCallback(this);
        HashMap<String,String> map = new HashMap<>();
        http.get(this, "https://api.example/v3/api/statement/actions/unsettledStatement",map);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Clearing before refilling stops a reload from adding a second copy of the groups.
        nobills.clear();

        NoBill noBill = JSON.parseObject(response.toString(), NoBill.class);
        List<NoBill.DataBean.WaybillsBean> waybills = noBill.getData().getWaybills();
        nobills.addAll(waybills);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this,e.getMessage());
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves the click unhandled, so the list performs its default expand or
        // collapse.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Also false, so child clicks get no handling here; rows are acted on through the
        // adapter's delete listener.
        return false;
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    /**
     * Across every group, collects each row whose car plate equals plate, whose account_status is
     * "wait_billing_date" and whose factoringContract is null. For example, if group A has a
     * pending row for plate X and group B has an X row that already has a contract, only A's row
     * is returned. With no match, the list is empty.
     */
    private ArrayList<NoBill.DataBean.WaybillsBean.RowsBean> search(String plate){
        ArrayList<NoBill.DataBean.WaybillsBean.RowsBean> rowsBeans = new ArrayList<>();
        for (int i =0;i<nobills.size();i++){
            for (int j = 0;j < nobills.get(i).getRows().size();j++){
                if (plate.equals(nobills.get(i).getRows().get(j).getCar().getPlate())
                        && "wait_billing_date".equals(nobills.get(i).getRows().get(j).getAccount_status())
                        && nobills.get(i).getRows().get(j).getFactoringContract()==null){
                    rowsBeans.add(nobills.get(i).getRows().get(j));
                }
            }
        }
        return rowsBeans;
    }
}
