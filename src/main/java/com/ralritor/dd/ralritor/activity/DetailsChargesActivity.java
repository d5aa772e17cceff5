/*
 * Loads one statement's charge details from the server and shows them as an expandable list
 * grouped by date. onCreate reads the intent extras and shows the navigation bar and total, then
 * getWaybillData sends a GET request with this activity as the Http callback. onResponse uses the
 * type extra to pick which rows array of the reply to read, parses it into RowsBean objects and
 * groups them by formatted date in classification. It then either sets a CostsDetailsAdapter or
 * swaps the list for the empty-state layout. Request errors are shown as a toast.
 */
package com.ralritor.dd.ralritor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CostsDetailsAdapter;
import com.ralritor.dd.ralritor.entity.DetailsCharges;
import com.ralritor.dd.ralritor.entity.RowsBean;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsChargesActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, Http.Callback {

    private String car_id;
    private String total;
    private String statement_id;
    private String type; //决定从返回数据中取哪一部分明细
    private String title;
    private Bitmap navigationRightText;
    private CostsDetailsAdapter adapter;
    /**
     * Holds the date groups from the latest response; it is assigned only inside onResponse.
     */
    public ArrayList<DetailsCharges> classification;
    @Bind(R.id.details_total)
    TextView detailsTotal;
    @Bind(R.id.details_header)
    LinearLayout detailsHeader;
    @Bind(R.id.details_list)
    ExpandableListView detailsList;
    @Bind(R.id.null_layout)
    LinearLayout nullLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_charges);
        ButterKnife.bind(this);
        car_id = getIntent().getStringExtra("card_id");
        statement_id = getIntent().getStringExtra("statement_id");
        total = getIntent().getStringExtra("total");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        addtitle();
        // Passing null removes the list's default expand/collapse indicator on each group row.
        detailsList.setGroupIndicator(null);
        detailsTotal.setText(String.valueOf(total));
        // The request is sent last, after the views are bound and filled, since the reply updates
        // detailsList and nullLayout.
        getWaybillData();
    }

    private void addtitle() {
        NavigationBarFragment title = NavigationBarFragment.newInstance(navigationRightText, this.title+"明细", 0, 0);
        addFragment(R.id.bill_title, title);
    }

    private void getWaybillData() {
        Http http = Http.getInstance();
        // The callback is set before the request is issued so the reply can reach onResponse or
        // setWebException of this activity.
        http.setCallback(this);
        Map<String, Object> map = new HashMap<>();
        map.put("car_id", car_id);
        // The statement id is used to build the request URL, while car_id travels as a request
        // parameter.
        http.get(this, RalriTorCodeConfig.DETAIL_DETAILS(statement_id), map);
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Every branch below reads from the "data" object. A missing key at any level throws
            // JSONException, which is caught at the end.
            JSONObject data = response.getJSONObject("data");
            // The type strings are distinct, so at most one branch runs. Each names a section of
            // data and a pending or paid subsection, whose "rows" array is parsed with fastjson
            // into RowsBean objects and grouped by date. For example, "subsidy_paid" reads
            // data.substrict.adjustment_fees_paid.rows.
            if ("freight".equals(type)) {
                classification = classification(JSON.parseArray(data.getJSONObject("freight_detail")
                        .getJSONObject("freight_pending").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("subsidy".equals(type)) {
                classification = classification(JSON.parseArray(data.getJSONObject("substrict")
                        .getJSONObject("adjustment_fees_pending").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("on_the_way_cost".equals(type)) {
                classification = classification(JSON.parseArray(data.getJSONObject("additional_costs_detail")
                        .getJSONObject("additional_costs_pending").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("prepaid".equals(type)) {
                classification = classification(JSON.parseArray(data.getJSONObject("prepay_cash_detail")
                        .getJSONObject("prepay_cash_pending").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("carfare".equals(type)) {
                classification = classification(JSON.parseArray(data.getJSONObject("car_credit_detail")
                        .getJSONObject("withhold_for_car_credit").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("factoring".equals(type)) {
                classification = classification(JSON.parseArray(data.getJSONObject("factoring_detail")
                        .getJSONObject("total_factoring_fee").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("service".equals(type)) {
                classification = classification(JSON.parseArray(data.getJSONObject("other_service_fee_detail")
                        .getJSONObject("service_fee").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("freight_paid".equals(type)){
                classification = classification(JSON.parseArray(data.getJSONObject("freight_detail")
                        .getJSONObject("freight_paid").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("subsidy_paid".equals(type)){
                classification = classification(JSON.parseArray(data.getJSONObject("substrict")
                        .getJSONObject("adjustment_fees_paid").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("on_the_way_cost_paid".equals(type)){
                classification = classification(JSON.parseArray(data.getJSONObject("additional_costs_detail")
                        .getJSONObject("additional_costs_paid").getJSONArray("rows").toString(), RowsBean.class));
            }
            if ("prepaid_paid".equals(type)){
                classification = classification(JSON.parseArray(data.getJSONObject("prepay_cash_detail")
                        .getJSONObject("prepay_cash_paid").getJSONArray("rows").toString(), RowsBean.class));
            }
            // An empty rows array yields an empty group list, so the list is hidden and the
            // empty-state layout is shown instead of an adapter.
            if (classification.size() == 0) {
                detailsList.setVisibility(View.GONE);
                nullLayout.setVisibility(View.VISIBLE);
            } else {
                // The adapter receives the same type extra that was used to choose the rows.
                adapter = new CostsDetailsAdapter(this, classification,type);
                detailsList.setAdapter(adapter);
            }
        } catch (JSONException e) {
            // On a JSON error the stack trace is only printed, and the list and empty layout keep
            // their current visibility.
            e.printStackTrace();
        }
    }

    /**
     * 按日期把 List<RowsBean> 分组为 ArrayList<DetailsCharges>
     */
    public ArrayList<DetailsCharges> classification(List<RowsBean> list) {
        // Groups keep first-seen order, and rows keep input order within a group; an empty input
        // returns an empty list. For rows dated d1, d2, d1 the result is [d1: row0, row2], [d2:
        // row1].
        ArrayList<DetailsCharges> classification = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The first row always opens a new group, since there is nothing yet to match.
            if (classification.size() == 0) {
                DetailsCharges charges = new DetailsCharges();
                charges.setData(TimeUtils.changeDate_2(list.get(i).getOccur_at()));
                RowsBean bean = list.get(i);
                ArrayList<RowsBean> list1 = new ArrayList<>();
                list1.add(bean);
                charges.setRows(list1);
                classification.add(charges);
            } else {
                boolean found = false;
                // A linear scan of the existing groups compares the row's formatted occur_at with
                // the group's stored date, which is also passed through changeDate_2, and the
                // first match wins.
                for (int j = 0; j < classification.size(); j++) {
                    if (TimeUtils.changeDate_2(list.get(i).getOccur_at())
                            .equals(TimeUtils.changeDate_2(classification.get(j).getData()))) {
                        List<RowsBean> rows = classification.get(j).getRows();
                        rows.add(list.get(i));
                        classification.get(j).setRows(rows);
                        found = true;
                        break;
                    }
                }
                // No group has this date, so a new one is appended at the end, built the same way
                // as the first group.
                if (!found) {
                    DetailsCharges charges = new DetailsCharges();
                    charges.setData(TimeUtils.changeDate_2(list.get(i).getOccur_at()));
                    RowsBean bean = list.get(i);
                    ArrayList<RowsBean> list1 = new ArrayList<>();
                    list1.add(bean);
                    charges.setRows(list1);
                    classification.add(charges);
                }
            }
        }
        return classification;
    }

    @Override
    public void setWebException(WebException e) {
        // Request failures reach the user only as a toast of the exception message, and the list
        // is left untouched.
        ToastUtil.show(this, e.getMessage());
    }
}
