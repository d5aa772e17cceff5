/*
 * Shows orders as four tabbed pages, one fragment per order stage, with a back button and a search
 * entry. onCreate starts a background fetch of OrderStatus records into the public avoList. It
 * then builds parallel lists of titles and fragments, hands both to the pager adapter and links
 * the tab bar to the pager.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.OrderListAdapter;
import com.ralritor.dd.ralritor.fragment.FinishFragment;
import com.ralritor.dd.ralritor.fragment.OnTheWayFragment;
import com.ralritor.dd.ralritor.fragment.ReconciliationFragment;
import com.ralritor.dd.ralritor.fragment.SettleAccountsFragment;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends BaseActivity {
    @Bind(R.id.carrier_order_title_left)
    ImageButton carrierOrderTitleLeft;
    @Bind(R.id.order_title)
    TextView orderTitle;
    @Bind(R.id.order_btn_search)
    ImageButton orderBtnSearch;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.order_tab)
    TabLayout orderTab;
    @Bind(R.id.order_pager)
    ViewPager orderPager;
    private ArrayList<String> list;
    private ArrayList<Fragment> orderFragments;

    /**
     * Stays null until the background query answers, and is then set to whatever the callback
     * receives regardless of the error, so readers must handle a null or unset value.
     */
    public List<AVObject> avoList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        ButterKnife.bind(this);
        AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
        // The network is tried first, and a cached result no older than the max age is used when
        // the network fails.
        query.setMaxCacheAge(8640000L);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Only records that have a cn field are returned.
        query.whereExists("cn");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                avoList = list;
            }
        });
        // Must run before the adapter is created, because it fills list and orderFragments.
        intiData();
        // A limit of 4 with four pages keeps every fragment alive when switching tabs.
        orderPager.setOffscreenPageLimit(4);

        orderPager.setAdapter(new OrderListAdapter(getSupportFragmentManager(), list, orderFragments));
        orderTab.setupWithViewPager(orderPager);
        orderPager.setCurrentItem(0);
    }

    private void intiData() {
        // Titles and fragments are paired by index, so entries must be added to both lists in the
        // same order.
        list = new ArrayList<>();
        list.add("待发车");
        list.add("运输中");
        list.add("待审核");
        list.add("已完成");
        orderFragments = new ArrayList<>();
        SettleAccountsFragment settleAccountsFragment = new SettleAccountsFragment();
        orderFragments.add(settleAccountsFragment);
        OnTheWayFragment onTheWayFragment = new OnTheWayFragment();
        orderFragments.add(onTheWayFragment);
        ReconciliationFragment reconciliationFragment = new ReconciliationFragment();
        orderFragments.add(reconciliationFragment);
        FinishFragment finishFragment = new FinishFragment();
        orderFragments.add(finishFragment);
    }

    @OnClick({R.id.carrier_order_title_left, R.id.order_btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carrier_order_title_left:
                finish();
                break;
            case R.id.order_btn_search:
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
        }
    }
}
