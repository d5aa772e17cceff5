/*
 * Shows a waybill screen with two tabs, a navigation bar and a company picker that filters the tab
 * content. onCreate builds the title bar, wires the views and puts the in-progress fragment into
 * the pager container. Tapping the search bar fetches the user's organizations over Http into
 * companyList and shows them in a list. Picking a company stores its id in orgID, shows its name
 * and recreates the fragment of the selected tab. Clearing resets orgID to null and recreates that
 * fragment again. The selected tab is the disabled button, so willBtn and finishBtn are checked to
 * decide which fragment to rebuild.
 */
package com.ralritor.dd.ralritor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CompanyOrderAdapter;
import com.ralritor.dd.ralritor.entity.Company;
import com.ralritor.dd.ralritor.entity.UserManager;
import com.ralritor.dd.ralritor.fragment.GoneWaybillFragment;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.fragment.UnderWayBillFragment;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaybillActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private String navigationTitleText;
    /**
     * Passed as null to NavigationBarFragment.newInstance; nothing in this class assigns it.
     */
    private Bitmap navigationRightText = null;
    private TextView willBtn, finishBtn, searchBar;
    private ImageView searchClear;
    private ListView listView;
    public UserManager userManager;
    private List<Company> companyList;
    /**
     * Both tab buttons, so onClick can re-enable them all before disabling the tapped one.
     */
    private TextView[] btns;
    /**
     * Id of the company chosen from the list; null means no company is chosen, which is also the
     * state after the clear icon is tapped.
     */
    private String orgID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill);
        addTitle();
        initView();
        initFragment(new UnderWayBillFragment());
    }

    /**
     * Replaces whatever is in waybill_pager with the given fragment, so each tab switch or filter
     * change builds a new fragment instance.
     */
    private void initFragment(Fragment fragment) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.replace(R.id.waybill_pager, fragment);
        tr.commit();
    }

    private void initView() {
        userManager = RalriTorUtils.readOAuth(this);
        willBtn = (TextView) findViewById(R.id.waybill_will);
        finishBtn = (TextView) findViewById(R.id.waybill_finish);
        searchBar = (TextView) findViewById(R.id.waybill_search_edit);
        searchClear = (ImageView) findViewById(R.id.waybill_search_clear);
        listView = (ListView) findViewById(R.id.waybill_list);

        // Starts with the in-progress tab selected: a disabled button marks the selected tab and
        // gets white text, matching the UnderWayBillFragment that onCreate loads.
        willBtn.setEnabled(false);
        willBtn.setTextColor(getResources().getColor(R.color.white));
        btns = new TextView[]{willBtn, finishBtn};

        willBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        // Each tap on the search bar sends a new request for the organization list and reveals the
        // list; the rows only appear once ListContentCallback runs.
        searchBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initListView();
                listView.setVisibility(View.VISIBLE);
            }
        });

        searchClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing drops the filter and rebuilds the current tab's fragment; since exactly
                // one tab button is disabled at a time, one of the two branches always runs.
                searchBar.setText("");
                orgID = null;
                if (!willBtn.isEnabled()) {
                    initFragment(new UnderWayBillFragment());
                } else {
                    if (!finishBtn.isEnabled()) {
                        initFragment(new GoneWaybillFragment());
                    }
                }
            }
        });
        // Created here, before any request can start, because ListContentCallback and onItemClick
        // both read it.
        companyList = new ArrayList<>();
    }

    private void initListView() {
        // Http is a shared instance, so the callback is set right before each request; the
        // response to this request goes to ListContentCallback.
        Http http = Http.getInstance();
        http.setCallback(new ListContentCallback());
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userManager.getUser().id);
        http.get(WaybillActivity.this, "https://api.example:4080/v3/aapi/users/actions/alongsideOrg", params);
    }

    /**
     * Rebuilds companyList from a response: the user's own organization comes first when its id is
     * not null, then each entry of data in order. If type is not success, the list holds only the
     * user's own organization. For example, an own organization plus two entries in data gives
     * three rows, and position 1 in onItemClick maps to data[0].
     */
    class ListContentCallback implements Http.Callback {

        @Override
        public void onResponse(JSONObject jsonObject) {
            companyList.clear();
            String type = jsonObject.optString("type");
            String organization_id = userManager.getUser().organization.id;
            String organization_name = userManager.getUser().organization.name;
            if (organization_id != null)
                companyList.add(new Company(organization_name, organization_id));
            if ("success".equals(type)) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data.length() != 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.optJSONObject(i);
                        String name = object.optString("name");
                        String id = object.optString("id");
                        Company company = new Company(name, id);
                        companyList.add(company);
                    }
                }
            }
            // A new adapter is set on every response, so the list always shows the freshly rebuilt
            // companyList.
            listView.setAdapter(new CompanyOrderAdapter(companyList));

        }

        @Override
        public void setWebException(WebException exception) {
            // On failure only the message is shown; companyList and the list view keep their
            // previous contents.
            Toast.makeText(WaybillActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    private void addTitle() {
        navigationTitleText = getString(R.string.waybill);
        addFragment(R.id.waybill_title, NavigationBarFragment.newInstance(navigationRightText, navigationTitleText, 0, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onClick(View v) {
        // Re-enable both tabs first, then disable only the tapped one, so exactly one tab stays
        // disabled as the selected marker.
        for (int i = 0; i < btns.length; i++) {
            btns[i].setEnabled(true);
        }
        switch (v.getId()) {
            case R.id.waybill_will:
                willBtn.setEnabled(false);
                willBtn.setTextColor(getResources().getColor(R.color.white));
                finishBtn.setTextColor(getResources().getColor(R.color.warm_grey));
                initFragment(new UnderWayBillFragment());
                break;
            case R.id.waybill_finish:
                finishBtn.setEnabled(false);
                finishBtn.setTextColor(getResources().getColor(R.color.white));
                willBtn.setTextColor(getResources().getColor(R.color.warm_grey));
                initFragment(new GoneWaybillFragment());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes companyList directly, which holds because the adapter was built from
        // that same list.
        String name = companyList.get(position).getName();
        orgID = companyList.get(position).getId();
        searchBar.setText(name);
        listView.setVisibility(View.GONE);
        // Rebuild the selected tab's fragment after orgID is set; the same disabled-button test as
        // the clear icon picks which one.
        if (!willBtn.isEnabled()) {
            initFragment(new UnderWayBillFragment());
        } else {
            if (!finishBtn.isEnabled()) {
                initFragment(new GoneWaybillFragment());
            }
        }
    }

    /**
     * Returns the chosen company id, or null when none is chosen or the filter was cleared.
     */
    public String getOrgID() {
        return orgID;
    }
}
