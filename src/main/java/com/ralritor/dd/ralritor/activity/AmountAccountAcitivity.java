/*
 * Shows one account's three amounts from the launching intent's extras and a tabbed pager of four
 * status fragments. onCreate sets the layout, fills the amount texts, builds the fragment list,
 * and hands it to CarrierOrderAdapter with titles in the same order and the intent's "id" extra.
 * It then links the tab strip to the pager.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CarrierOrderAdapter;
import com.ralritor.dd.ralritor.fragment.FailedFragment;
import com.ralritor.dd.ralritor.fragment.OverFragment;
import com.ralritor.dd.ralritor.fragment.WaitEffectFragment;
import com.ralritor.dd.ralritor.fragment.WaitLoanFragment;

import java.util.ArrayList;
import java.util.Arrays;

/** A credit line or agreement: its amounts, and its factoring contracts by status. */
public class AmountAccountAcitivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_account);
        Bundle extras = getIntent().getExtras();
        // Only the "total" key is checked; if "available" or "surplus" is absent, extras.get gives
        // null and String.valueOf shows the text "null".
        if (extras != null && extras.containsKey("total")) {
            ((TextView) findViewById(R.id.amount_total)).setText(String.valueOf(extras.get("total")));
            ((TextView) findViewById(R.id.amount_available)).setText(String.valueOf(extras.get("available")));
            ((TextView) findViewById(R.id.amount_surplus)).setText(String.valueOf(extras.get("surplus")));
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new WaitEffectFragment());
        fragments.add(new WaitLoanFragment());
        fragments.add(new OverFragment());
        fragments.add(new FailedFragment());
        ViewPager pager = (ViewPager) findViewById(R.id.amount_pager);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not rebuild them.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new CarrierOrderAdapter(this, getSupportFragmentManager(),
                Arrays.asList("待生效", "待放款", "已生效", "已失效"), fragments, getIntent().getStringExtra("id")));
        ((TabLayout) findViewById(R.id.amount_tab)).setupWithViewPager(pager);
    }
}
