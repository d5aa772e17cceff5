/*
 * Shows the route of one waybill and lets the user accept it. onCreate reads the waybill id from
 * the launching intent, wires the views, then fetches the route. onResponse turns the reply into
 * an ordered list of start, middle and end points for the list view and fills the two address
 * labels. Accepting goes through a confirmation dialog that posts the accept request with
 * GetWayBillCall as the callback. initView must run before initData because the reply handler
 * writes into list and the text views that initView creates.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.ReceiveWaybillInfoAdapter;
import com.ralritor.dd.ralritor.entity.ReceiveWaybillInfo;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiveWaybillInfoActivity extends AppCompatActivity implements View.OnClickListener, Http.Callback {

    private ImageButton goback;
    private TextView startAddr,endAddr,getBill;
    private ListView listview;
    /**
     * Route points in display order: start first, then middle stops, then end. It stays empty
     * until a successful route reply arrives.
     */
    private List<ReceiveWaybillInfo> list;
    /**
     * Waybill id from the "id" intent extra. It is put into both the route-fetch URL and the
     * accept URL, so a missing extra reaches both URL builders as null.
     */
    private String wayBIllId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_waybill_info);
        wayBIllId = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private void initData() {
        Http http = Http.getInstance();
        // The callback is set before the request is sent so that the route reply is delivered to
        // this activity's onResponse.
        http.setCallback(this);
        // No request parameters are sent; the waybill id is carried inside the URL.
        Map<String, Object> params = new HashMap<String, Object>();
        http.get(ReceiveWaybillInfoActivity.this,RalriTorCodeConfig.SEARCH_WAYBILL_ROUTE(wayBIllId),params);
    }

    private void initView() {
        goback = (ImageButton) findViewById(R.id.receive_waybill_info_goback);
        startAddr = (TextView) findViewById(R.id.receive_waybill_info_startaddr);
        endAddr = (TextView) findViewById(R.id.receive_waybill_info_endaddr);
        getBill = (TextView) findViewById(R.id.receive_waybill_info_getBill);
        listview = (ListView) findViewById(R.id.receive_waybill_info_list);
        list = new ArrayList<ReceiveWaybillInfo>();

        goback.setOnClickListener(this);
        getBill.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.receive_waybill_info_goback://返回
                finish();
                break;
            case R.id.receive_waybill_info_getBill://接单
                // Accepting asks for confirmation first; only the confirm button sends the
                // request, and cancel just closes the dialog.
                HPAlertDialogUtils.equipmentDialog(this, "确定接收该订单", "", "确定", new HPAlertDialogUtils.DialogClickListener() {
                    @Override
                    public void onConfirmClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        Http http = Http.getInstance();
                        // Swaps the callback to GetWayBillCall so the accept reply is handled
                        // apart from the route reply, which onResponse handles.
                        http.setCallback(new GetWayBillCall());
                        Map<String,Object> params = new HashMap<String, Object>();
                        http.post(ReceiveWaybillInfoActivity.this, RalriTorCodeConfig.RECEIVER_WAYBILL(wayBIllId),params);
                    }

                    @Override
                    public void onCancelClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                });

                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        System.out.println(jsonObject.toString());
        String type = jsonObject.optString("type");
        if ("success".equalsIgnoreCase(type)){
            JSONObject data = jsonObject.optJSONObject("data");
            JSONObject location_to = data.optJSONObject("location_to");
            JSONObject location_from = data.optJSONObject("location_from");
            String to_province = location_to.optString("province");
            String to_city = location_to.optString("city");
            String to_address = location_to.optString("address");
            JSONArray to_order = location_to.optJSONArray("order");
            // The stop count is the length of the "order" array, turned into text: three orders
            // give "3", and a missing array gives "0".
            String to_count = (to_order != null ? to_order.length() : 0)+"";
            // The end point is built here but is added only after the middle stops, so it always
            // stays last.
            ReceiveWaybillInfo endPoint = new ReceiveWaybillInfo(to_province,to_city,to_address,to_count,"end");
            String from_province = location_from.optString("province");
            String from_city = location_from.optString("city");
            String from_address = location_from.optString("address");
            JSONArray from_order = location_from.optJSONArray("order");
            String from_count = (from_order != null ? from_order.length() : 0)+"";
            ReceiveWaybillInfo startPoint = new ReceiveWaybillInfo(from_province,from_city,from_address,from_count,"start");
            // Start is added first, so the adapter sees start, middle stops, end; two middle stops
            // give four rows in that order.
            list.add(startPoint);
            JSONArray array_middle = data.optJSONArray("location_middle");
            // An absent or empty "location_middle" gives a direct route of just two rows.
            if (array_middle != null && array_middle.length()>0){
                for (int i=0;i<array_middle.length();i++){
                    JSONObject object = array_middle.optJSONObject(i);
                    String mid_province = object.optString("province");
                    String mid_city = object.optString("city");
                    String mid_address = object.optString("address");
                    JSONArray mid_order = object.optJSONArray("order");
                    String mid_count = (mid_order != null ? mid_order.length() : 0)+"";
                    ReceiveWaybillInfo midPoint = new ReceiveWaybillInfo(mid_province,mid_city,mid_address,mid_count,"mid");
                    list.add(midPoint);
                }
            }
            list.add(endPoint);

            startAddr.setText(from_province+" "+from_city+" "+from_address);
            endAddr.setText(to_province+" "+to_city+" "+to_address);
            // The adapter receives the bare start and end addresses as well as the full point
            // list.
            listview.setAdapter(new ReceiveWaybillInfoAdapter(list,from_address,to_address));
        }
    }

    @Override
    public void setWebException(WebException webException) {

    }


    /**
     * Handles the accept reply. On "success" it reports result code 100 to the caller and closes;
     * any other reply leaves the screen open.
     */
    class GetWayBillCall implements Http.Callback{

        @Override
        public void onResponse(JSONObject jsonObject) {
            String type = jsonObject.optString("type");
            if ("success".equalsIgnoreCase(type)){
                setResult(100);
                finish();
            }
        }

        @Override
        public void setWebException(WebException webException) {

        }
    }
}
