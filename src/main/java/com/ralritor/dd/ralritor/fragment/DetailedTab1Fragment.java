/*
 * Shows one tab of charge details for a statement. It reads a type, a statement id and a car id
 * from its arguments and requests the statement's details, with replies delivered to onResponse.
 * From the reply it takes one rows array chosen by type, groups the rows by day with
 * classification, and shows the groups in an expandable list, or shows an empty-state layout when
 * there are no rows. ButterKnife binds the two views in onCreateView and unbinds them in
 * onDestroyView.
 */
package com.ralritor.dd.ralritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class DetailedTab1Fragment extends Fragment implements Http.Callback{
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

    public DetailedTab1Fragment() {
        // Required empty public constructor
    }
    /**
     * Holds the day groups built from the last reply and is replaced by each reply that matches a
     * known type.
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detailed_tab1, container, false);
        // The request is sent before ButterKnife.bind, and onResponse checks detailsList to know
        // whether the views are present.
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
        // car_id goes in the parameter map, while statement_id is part of the URL.
        map.put("car_id",car_id);
        http.get(getActivity(), RalriTorCodeConfig.DETAIL_DETAILS(statement_id),map);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResponse(JSONObject response) {
        // A reply after onDestroyView finds no views; a view made again asks once more.
        if (detailsList == null) {
            return;
        }
        try{

            JSONObject data = response.getJSONObject("data");

            // "gasfillingcard" reads fuel_detail.paid_for_fuel_credit.rows and "etc" reads
            // etc_detail.paid_for_etc_value.rows; DetailedTab2Fragment reads other sub-objects of
            // the same reply.
            if("gasfillingcard".equals(type)){

                    // The org.json array is turned back into text so that fastjson can map it onto
                    // RowsBean objects.
                    List<RowsBean> rows =JSON.parseArray(data.getJSONObject("fuel_detail").getJSONObject("paid_for_fuel_credit").getJSONArray("rows").toString(),RowsBean.class);
                    classification =classification(rows);
            }
            if("etc".equals(type)){
                    List<RowsBean> rows =JSON.parseArray(data.getJSONObject("etc_detail").getJSONObject("paid_for_etc_value").getJSONArray("rows").toString(),RowsBean.class);
                    classification =classification(rows);
            }
           // With no groups, the empty-state layout is shown and the list gets no adapter.
           if(classification.size()==0){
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
        // in which their day first appears, and rows keep their input order within a group. An
        // empty input gives an empty list.
        ArrayList<DetailsCharges> classificationList=new ArrayList<>();
        for (int i=0;i<rows.size();i++){
            // The first row always opens a group whose key is the changeDate_2 form of its
            // occur_at.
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
                    // stored key, scanning the groups in order and stopping at the first match.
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
        // After this, detailsList is null, which is what the guard at the top of onResponse tests.
        ButterKnife.unbind(this);
    }
}
