/*
 * Lists the finished send orders of the hosting WaybillActivity's organization and opens a trip
 * screen for a tapped row. onCreateView sets up the list, then initData requests orders with
 * status finish through the shared Http instance, with this fragment as callback. onResponse hands
 * the reply to parseJson, which rebuilds the list as ReceiveWaybill entries, sorts them with
 * WaybillComparator and gives them to a new adapter. onItemClick reads the same list by position,
 * so the list must stay in the order the adapter shows.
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

public class GoneWaybillFragment extends Fragment implements AdapterView.OnItemClickListener, Http.Callback {

    private  ListView details_list;
    /**
     * Created in initView and cleared on every response, so it holds only entries from the latest
     * reply.
     */
    private  List<ReceiveWaybill> list;
    private ReceiveWaybillAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gone_waybill,container,false);

        initView(view);
        // The host must be a WaybillActivity or the cast fails. initView has to run first so the
        // list exists before a reply arrives.
        String orgID = ((WaybillActivity)getActivity()).getOrgID();

        initData(orgID);

        return view;
    }

    private void initView(View view){
        details_list = (ListView) view.findViewById(R.id.waybill_gone_list);
        list = new ArrayList<ReceiveWaybill>();

        details_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the order ID of the tapped entry to TripActivity under the extra key id.
        Intent intent = new Intent(getActivity(), TripActivity.class);
        intent.putExtra("id",list.get(position).getOrderID());
        startActivity(intent);
    }

    private void initData(String orgID){
        Http http = Http.getInstance();
        // The callback is set before the request is sent, so the reply reaches this fragment's
        // onResponse.
        http.setCallback(this);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("organization_id",orgID);
        params.put("status","finish");
        http.get(getActivity(),"https://server.example:4080/v3/aapi/sendOrders",params);
    }


    @Override
    public void setWebException(WebException exception) {

    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    /**
     * Only a type of success, in any letter case, rebuilds the view; any other reply leaves the
     * list empty and the old adapter in place. Each entry is expected to have data, Car, Orders
     * and OriginalOrganization present.
     */
    public void parseJson(JSONObject jsonObject){
        list.clear();
        String type = jsonObject.optString("type");
        if("success".equalsIgnoreCase(type)){
            JSONArray data = jsonObject.optJSONArray("data");
            for(int i = 0; i < data.length(); i ++){
                JSONObject sendOrders = data.optJSONObject(i);
                String location_to = sendOrders.optString("location_to");
                String location_from = sendOrders.optString("location_from");
                String id = sendOrders.optString("id");
                String code = sendOrders.optString("code");
                String created_at = sendOrders.optString("created_at");
                JSONObject car =  sendOrders.optJSONObject("Car");
                String plate = car.optString("plate");
                JSONArray orders = sendOrders.optJSONArray("Orders");
                // The order count is the length of the Orders array as text; three elements give
                // "3".
                String order_count = orders.length()+"";
                JSONObject organization = sendOrders.optJSONObject("OriginalOrganization");
                String name = organization.optString("name");

                // location_from and location_to hold JSON as text and are parsed a second time; an
                // entry whose text does not parse is skipped. Province and city are joined by two
                // spaces, so {"province":"A","city":"B"} shows as "A  B", and a missing city
                // leaves A followed by the two spaces.
                try {
                    JSONObject start_address_obj = new JSONObject(location_from);
                    JSONObject end_address_obj = new JSONObject(location_to);
                    String from_province = start_address_obj.optString("province");
                    String from_city = start_address_obj.optString("city");
                    String start_address = from_province + "  " + from_city;
                    String to_province = end_address_obj.optString("province");
                    String to_city = end_address_obj.optString("city");
                    String end_address = to_province + "  " + to_city;
                    ReceiveWaybill receiveWaybill = new ReceiveWaybill(start_address,end_address,id,order_count,name,plate,created_at,code);
                    list.add(receiveWaybill);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sorting before the adapter is built keeps each position the same in the list and on
            // screen.
            Collections.sort(list, new WaybillComparator());
            adapter = new ReceiveWaybillAdapter(list,"finish");
            details_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }
}
