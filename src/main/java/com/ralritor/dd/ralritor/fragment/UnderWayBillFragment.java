/*
 * Lists the waybills that are in transit for the organisation id supplied by the hosting
 * WaybillActivity. On view creation it sends a GET with that id. The fragment is its own Http
 * callback, so onResponse parses the reply into ReceiveWaybill rows. The rows are sorted and shown
 * through a new adapter. The same list backs the ListView, so a tap on a row opens TripActivity
 * for that row's order id.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.TripActivity;
import com.ralritor.dd.ralritor.activity.WaybillActivity;
import com.ralritor.dd.ralritor.adapter.ReceiveWaybillAdapter;
import com.ralritor.dd.ralritor.entity.ReceiveWaybill;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WaybillComparator;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//运货单在途的Fragment
public class UnderWayBillFragment extends Fragment implements AdapterView.OnItemClickListener, Http.Callback{
    private ListView details_list;
    private ReceiveWaybillAdapter adapter;
    private List<ReceiveWaybill> list;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_under_way_bill, container,false);
        initView(view);
        // The host must be WaybillActivity, or this cast fails before any request is sent.
        String org_id=((WaybillActivity)getActivity()).getOrgID();
        initData(org_id);
        return view;
    }
  private void initView(View view){
      details_list= (ListView) view.findViewById(R.id.waybill_details_list);
      // The list is created before the request, so a tap or a parse always finds a non-null list.
      list=new ArrayList<>();
      details_list.setOnItemClickListener(this);
      System.out.println("这里执行了！！！underinitview");
  }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent =new Intent(getActivity(), TripActivity.class);
        // position indexes the same list that was sorted and handed to the adapter, so rows and
        // entries line up.
        intent.putExtra("id",list.get(position).getOrderID());
        startActivity(intent);
    }
    private void initData(String org_id){
        Http http=Http.getInstance();
        // The fragment registers itself as the callback just before get, so the reply reaches
        // onResponse below.
        http.setCallback(this);
        Map<String,Object>params=new HashMap<>();
            params.put("organization_id",org_id);
        String url="https://api.service.example:4080/v3/aapi/sendOrders";
        http.get(getActivity(),url,params);
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
         parseJson(jsonObject);
    }

    @Override
    public void setWebException(WebException webException) {

    }
    public  void parseJson(JSONObject jsonObject){
        // Clearing first keeps a repeated response from duplicating rows.
        list.clear();
        String type=jsonObject.optString("type");
        // The type is compared without regard to case, and any other type leaves the list empty
        // and the adapter untouched.
        if("success".equalsIgnoreCase(type)){
            JSONArray data=jsonObject.optJSONArray("data");
            for(int i=0;i<data.length();i++){
                JSONObject object=data.optJSONObject(i);
                String location_to=object.optString("location_to");
                String location_from=object.optString("location_from");
                String id=object.optString("id");
                String code=object.optString("code");
               String created_at=object.optString("created_at");
                JSONObject car=object.optJSONObject("Car");
                String plate=car.optString("plate");
                JSONArray orders=object.optJSONArray("Orders");
                // The count is the size of the Orders array as text; three orders give "3".
                String order_count=orders.length()+"";
                JSONObject organization=object.optJSONObject("OriginalOrganization");
                String name=organization.optString("name");
                try {
                    // location_from and location_to hold JSON text, so they are parsed again here.
                    // If either fails to parse, only this entry is dropped and the loop goes on.
                    JSONObject from=new JSONObject(location_from);
                    JSONObject to=new JSONObject(location_to);
                    String from_province=from.optString("province");
                    String from_city=from.optString("city");
                    // Province and city are joined with two spaces, so province "P" and city "C"
                    // give "P  C".
                    String start_address=from_province+"  "+from_city;
                    String to_province=to.optString("province");
                    String to_city=to.optString("city");
                    String end_address=to_province+"  "+to_city;
                    ReceiveWaybill receiveWaybill=new ReceiveWaybill(start_address,end_address,id,order_count,name,plate,created_at,code);
                    list.add(receiveWaybill);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sorted before the adapter is built, so the displayed order and the tap index both
            // follow WaybillComparator.
            Collections.sort(list,new WaybillComparator());
            // A fresh adapter is made on each successful response rather than reusing the old one.
            adapter=new ReceiveWaybillAdapter(list,"");
            details_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

}
