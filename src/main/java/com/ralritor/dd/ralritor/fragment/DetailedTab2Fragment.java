/*
 * Shows the second tab of charge details for a statement, using the same request as
 * DetailedTab1Fragment but different rows arrays from the reply. Arguments give the type,
 * statement id and car id. The details are requested while the view is created, and the reply
 * arrives in onResponse. There the chosen rows are grouped by day through classification and shown
 * in an expandable list, or the list is hidden and an empty-state layout is shown. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.ralritor.dd.ralritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CostsDetailsAdapter;
import com.ralritor.dd.ralritor.entity.DetailsCharges;
import com.ralritor.dd.ralritor.entity.RowsBean;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailedTab2Fragment extends Fragment implements Http.Callback{
    @Bind(R.id.details_list)
    ExpandableListView detailsList;
    @Bind(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * Comes from the "data" argument and is put into the request URL through DETAIL_DETAILS.
     */
    private String statement_id;
    private String car_id;
    private String type;
    private CostsDetailsAdapter adapter;

    public DetailedTab2Fragment() {
        // Required empty public constructor
    }

    /**
     * Holds the day groups from the last reply and is replaced by each reply that matches a known
     * type.
     */
    private ArrayList<DetailsCharges> classification;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, all three values stay null and the request is sent with a null
        // car_id.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            statement_id = getArguments().getString("data");
            car_id = getArguments().getString("car_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detailed_tab2, container, false);
        // The request is sent before the views are bound.
        getWaybillData();
        ButterKnife.bind(this,view);
        // Removes the expandable list's default group arrow.
        detailsList.setGroupIndicator(null);
        return view;
    }

    private void getWaybillData() {
        Http http=Http.getInstance();
        // The callback is set before get is called so that this request's reply reaches this
        // fragment.
        http.setCallback(this);
        Map<String,Object> map=new HashMap<>();
        map.put("car_id",car_id);
        http.get(getActivity(), RalriTorCodeConfig.DETAIL_DETAILS(statement_id),map);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResponse(JSONObject response) {
        try{

            JSONObject data = response.getJSONObject("data");

            // "gasfillingcard" reads fuel_detail.paid_for_centralizedGasFactoring_value.rows and
            // "etc" reads etc_detail.paid_for_etc_credit.rows, each turned into text and parsed by
            // fastjson into RowsBean objects.
            if("gasfillingcard".equals(type)){

                List<RowsBean> rows =JSON.parseArray(data.getJSONObject("fuel_detail").getJSONObject("paid_for_centralizedGasFactoring_value").getJSONArray("rows").toString(),RowsBean.class);
                classification =classification(rows);
            }
            if("etc".equals(type)){
                List<RowsBean> rows =JSON.parseArray(data.getJSONObject("etc_detail").getJSONObject("paid_for_etc_credit").getJSONArray("rows").toString(),RowsBean.class);
                classification =classification(rows);
            }
            // Logs the group count under the tag "size".
            Log.e("size",classification.size()+"");
            if(classification.size()==0){
                // Unlike the first tab, this one also hides the list when it is empty, so only the
                // empty-state layout is shown.
                detailsList.setVisibility(View.GONE);
                nullLayout.setVisibility(View.VISIBLE);
            }else{
                adapter=new CostsDetailsAdapter(getContext(),classification,type);
                detailsList.setAdapter(adapter);

            }

        } catch (JSONException e) {
            // A missing key or a value of the wrong type ends up here, and the screen keeps
            // whatever it showed before.
            e.printStackTrace();
        }
    }

    // Groups the rows by the date they occurred on
    public ArrayList <DetailsCharges> classification(List<RowsBean> rows){
        // Example: rows on days A, B, A give [A: row1, row3] and [B: row2]. Groups keep the order
        // in which their day first appears, and an empty input gives an empty list.
        ArrayList<DetailsCharges> classificationList=new ArrayList<>();
        for (int i=0;i<rows.size();i++){
            if (classificationList.size()==0){
                DetailsCharges group_items=new DetailsCharges();
                group_items.setData(TimeUtils.changeDate_2(rows.get(i).getOccur_at()));
                List rowsBean=new ArrayList<>();
                rowsBean.add(rows.get(i));
                group_items.setRows(rowsBean);
                classificationList.add(group_items);
            }else{
                boolean found=false;
                for(int j=0;j<classificationList.size();j++){
                    // Compares the row's changeDate_2 value with changeDate_2 applied to each
                    // group's key and stops at the first match.
                    if (TimeUtils.changeDate_2(rows.get(i).getOccur_at()).equals(TimeUtils.changeDate_2(classificationList.get(j).getData()))){
                        DetailsCharges data=classificationList.get(j);
                        List<RowsBean> rowsBeans=data.getRows();
                        rowsBeans.add(rows.get(i));
                        classificationList.get(j).setRows(rowsBeans);
                        found=true;
                        break;
                    }
                }
                // A day not seen before gets a new group appended at the end.
                if (!found){
                    DetailsCharges group_items=new DetailsCharges();
                    group_items.setData(TimeUtils.changeDate_2(rows.get(i).getOccur_at()));
                    List rowsBean=new ArrayList<>();
                    rowsBean.add(rows.get(i));
                    group_items.setRows(rowsBean);
                    classificationList.add(group_items);
                }
            }
        }
        return classificationList;
    }


    @Override
    public void setWebException(WebException e) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls detailsList and nullLayout so the destroyed view hierarchy is not kept.
        ButterKnife.unbind(this);
    }
}
