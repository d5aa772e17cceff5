/*
 * Shows a statement's detail screen: a navigation bar titled from the intent, the total amount,
 * and a tab strip over a pager that holds two detail fragments. onCreate reads the intent extras.
 * initData then builds the tab labels and fragments, and the pager adapter is created from them.
 * Finally the tab layout is linked to the pager so that tabs and pages stay in step.
 */
package com.ralritor.dd.ralritor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.OrderListAdapter;
import com.ralritor.dd.ralritor.fragment.DetailedTab1Fragment;
import com.ralritor.dd.ralritor.fragment.DetailedTab2Fragment;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;

import java.util.ArrayList;

public class DetailedActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener {


    @Bind(R.id.detailed_total)
    TextView detailedTotal;
    @Bind(R.id.detailed_header)
    LinearLayout detailedHeader;
    @Bind(R.id.detailed_tab)
    TabLayout detailedTab;
    @Bind(R.id.detailed_pager)
    ViewPager detailedPager;
    private Bitmap navigationRightText;
    private String statement_id;
    private String car_id;
    private ArrayList<String> list;
    private String total;
    private ArrayList<Fragment> orderFragments;
    private String type;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed);
        // Binding must come before any use of the view fields below, because they are null until
        // then.
        ButterKnife.bind(this);
        car_id = getIntent().getStringExtra("card_id");
        statement_id = getIntent().getStringExtra("statement_id");
        total = getIntent().getStringExtra("total");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // initData has to run before the adapter is built, since it creates both lists passed to
        // OrderListAdapter.
        addtitle();
        initData();
        // String.valueOf turns a missing total extra into the text "null".
        detailedTotal.setText(String.valueOf(total));
        detailedPager.setAdapter(new OrderListAdapter(getSupportFragmentManager(), list, orderFragments));
        detailedTab.setupWithViewPager(detailedPager);
        detailedPager.setCurrentItem(0);
    }

    private void addtitle() {
        NavigationBarFragment title1 = NavigationBarFragment.newInstance(navigationRightText, title+"明细", 0, 0);
        addFragment(R.id.detailed_title, title1);
    }

    private void initData() {
        list = new ArrayList<>();
        // Tab labels exist only for the "etc" and "gasfillingcard" types; for any other type the
        // label list stays empty.
        if ("etc".equals(type)) {
            list.add("记账卡");
            list.add("储值卡");
        }
        if ("gasfillingcard".equals(type)){
            list.add("集中加油");
            list.add("油卡充值");
        }
        orderFragments = new ArrayList<>();
        DetailedTab1Fragment fragment1 = new DetailedTab1Fragment();
        // One Bundle carrying the statement id, type and car id is given to both fragments, so
        // both receive identical arguments.
        Bundle bundle = new Bundle();
        bundle.putString("data", statement_id);
        bundle.putString("type", type);
        bundle.putString("car_id",car_id);
        fragment1.setArguments(bundle);
        orderFragments.add(fragment1);
        DetailedTab2Fragment fragment2 = new DetailedTab2Fragment();
        fragment2.setArguments(bundle);
        orderFragments.add(fragment2);
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
