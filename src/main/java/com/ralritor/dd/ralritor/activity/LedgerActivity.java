/*
 * Shows one statement as two tabs, pending and settled, each a fragment that receives the
 * statement id from the launching intent. The header TextViews are filled when
 * WaitSettlementFragment reports the statement data through the CallBackValue interface.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.OrderListAdapter;
import com.ralritor.dd.ralritor.entity.BillInfo;
import com.ralritor.dd.ralritor.fragment.AlreadySettlementFragment;
import com.ralritor.dd.ralritor.fragment.WaitSettlementFragment;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.util.ArrayList;

public class LedgerActivity extends BaseActivity implements WaitSettlementFragment.CallBackValue {
    @Bind(R.id.carrier_order_title_left)
    ImageButton carrierOrderTitleLeft;
    @Bind(R.id.bill_ledger_plate)
    TextView billLedgerPlate;
    @Bind(R.id.bill_ledger_date)
    TextView billLedgerDate;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.bill_ledger_code)
    TextView billLedgerCode;
    @Bind(R.id.bill_ledger_paid)
    TextView billLedgerPaid;
    @Bind(R.id.bill_ledger_layout)
    LinearLayout billLedgerLayout;
    @Bind(R.id.ledger_tab)
    TabLayout ledgerTab;
    @Bind(R.id.ledger_pager)
    ViewPager ledgerPager;
    private ArrayList<String> list;
    private ArrayList<Fragment> orderFragments;
    /**
     * Taken from the "statement_id" extra and passed as-is to both fragments; it is null if the
     * extra is absent.
     */
    private String statement_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger);
        ButterKnife.bind(this);
        // Read before initData because the fragments' arguments are built from it.
        statement_id = getIntent().getStringExtra("statement_id");
        initData();
        // initData must already have filled list and orderFragments. OrderListAdapter pairs titles
        // and fragments by position, so both lists need the same order and length.
        ledgerPager.setAdapter(new OrderListAdapter(getSupportFragmentManager(),list, orderFragments));
        // Tabs are built from the pager's adapter, so the adapter has to be set first.
        ledgerTab.setupWithViewPager(ledgerPager);//将TabLayout和ViewPager关联起来
        ledgerPager.setCurrentItem(0);//默认选中第一项
    }

    private void initData() {
        list = new ArrayList<>();
        list.add("待结算");
        list.add("已结算");
        orderFragments = new ArrayList<>();
        WaitSettlementFragment wsf = new WaitSettlementFragment();
        Bundle bundle = new Bundle();
        // Both fragments receive this same Bundle, with the id under "DATA".
        bundle.putString("DATA", statement_id);
        wsf.setArguments(bundle);
        orderFragments.add(wsf);//待结算
        AlreadySettlementFragment asf = new AlreadySettlementFragment();
        asf.setArguments(bundle);
        orderFragments.add(asf);//已结算
    }

    @Override
    public void SendMessageValue(BillInfo.DataBean strValue) {
        // Reads only the first entry of cars_info, so the statement must carry at least one car.
        // The date is formatted by changeDate_5.
        billLedgerPlate.setText(strValue.getCars_info().get(0).getPlate());
        billLedgerDate.setText(TimeUtils.changeDate_5(strValue.getStatement_date()));
        billLedgerCode.setText(strValue.getCode());
    }

    @OnClick(R.id.carrier_order_title_left)
    public void onViewClicked() {
        finish();
    }
}
