/*
 * Lets the user pick a location to serve as either the start or the end of a waybill. The "which"
 * extra chooses the role, and the location list is fetched once in initData and kept in list.
 * Typing in the search box filters that list into search_list, which is pushed to the adapter.
 * Tapping a row returns the formatted address and the location id to the caller, with result code
 * 1001 for start or 1002 for end.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.ReceiveWaybillPointAdapter;
import com.ralritor.dd.ralritor.entity.ReceiveWaybillInfo;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;
import com.ralritor.dd.ralritor.utils.contactsutils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiveWaybillSearchActivity extends AppCompatActivity implements View.OnClickListener, Http.Callback, AdapterView.OnItemClickListener,TextWatcher{
    private EditText search_content;
    private ImageView clear;
    private ImageButton goback;
    private TextView search;
    private ListView listView;
    /**
     * "start" selects the start role; any other value, including null, is treated as the end role.
     */
    private String which;
    private ReceiveWaybillPointAdapter adapter;
    /**
     * list holds every fetched location. search_list is rebuilt from list on every text change.
     */
    private List<ReceiveWaybillInfo> list,search_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiv_waybill_search);
        which = getIntent().getStringExtra("which");
        initView();
        initData();
    }

    private void initData() {
        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> params = new HashMap<String, Object>();
        // Requests the full location list with no parameters; all filtering then happens locally.
        http.get(ReceiveWaybillSearchActivity.this,"https://api.freight.example:4080/v3/aapi/locations",params);
    }

    private void initView() {
        goback = (ImageButton) findViewById(R.id.receive_waybill_search_goback);
        search_content = (EditText) findViewById(R.id.receive_waybill_search_edit);
        clear = (ImageView) findViewById(R.id.receive_waybill_search_clear);
        search = (TextView) findViewById(R.id.receive_waybill_search);
        listView = (ListView) findViewById(R.id.receive_waybill_search_list);
        list = new ArrayList<ReceiveWaybillInfo>();
        search_list = new ArrayList<ReceiveWaybillInfo>();
        goback.setOnClickListener(this);
        clear.setOnClickListener(this);
        search.setOnClickListener(this);
        // Every change to the text filters the list again at once, through onTextChanged.
        search_content.addTextChangedListener(ReceiveWaybillSearchActivity.this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.receive_waybill_search_goback:
                finish();
                break;
            case R.id.receive_waybill_search_clear:
                // Clearing the text fires onTextChanged with an empty string, which puts the full
                // list back.
                search_content.setText("");
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String type = jsonObject.optString("type");
        if ("success".equalsIgnoreCase(type)){
            JSONArray data = jsonObject.optJSONArray("data");
            for (int i=0;i<data.length();i++){
                JSONObject obj = data.optJSONObject(i);
                String province = obj.optString("province");
                String city = obj.optString("city");
                String district = obj.optString("district");
                String address = obj.optString("address");
                String location_id = obj.optString("id");
                // District goes into the fourth constructor argument and the location id into the
                // fifth, which onItemClick reads back through getStatu.
                ReceiveWaybillInfo info = new ReceiveWaybillInfo(province,city,address,district,location_id);
                list.add(info);
            }
            // The adapter is created only here, so text typed before the reply arrives filters
            // nothing.
            adapter = new ReceiveWaybillPointAdapter(list);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void setWebException(WebException webException) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        // The tapped position is looked up through the adapter, which supplies the rows the
        // ListView is showing.
        ReceiveWaybillInfo place = (ReceiveWaybillInfo) adapter.getItem(position);
        // The address is formatted as province, city and address separated by single spaces. The
        // start and end strings are built the same way; only the result code differs.
        String startPoint = place.getProvince()+" "+place.getCity()+" "+place.getAddress();
        String endPoint = place.getProvince()+" "+place.getCity()+" "+place.getAddress();
        if ("start".equals(which)){
            intent.putExtra("addr",startPoint);
            intent.putExtra("locationId",place.getStatu());
            setResult(1001,intent);
        }else{
            intent.putExtra("addr",endPoint);
            intent.putExtra("locationId",place.getStatu());
            setResult(1002,intent);
        }
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterData(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * An empty query copies every location. Otherwise a location matches when its joined province,
     * city and address contain the query, or when PinyinUtils.getPingYin of that text starts with
     * it.
     */
    private void filterData(String filterStr) {
        search_list.clear();
        if (TextUtils.isEmpty(filterStr)) {
            for (ReceiveWaybillInfo place : list) {
                search_list.add(place);
            }
        } else {
            for (ReceiveWaybillInfo place : list) {
                // The parts are joined with no separator here, unlike the spaced form returned on
                // selection. So a query with a space between city and address matches nothing
                // through the contains test.
                String name = place.getProvince()+""+place.getCity()+""+place.getAddress();
                if (name.indexOf(filterStr) != -1
                        || PinyinUtils.getPingYin(name).startsWith(
                        filterStr)) {
                    search_list.add(place);
                }
            }
        }
        if (search_list.size() == 0) {
            search_list.clear();
        }
        // Guards against typing before the reply has created the adapter.
        if (adapter != null) {
            adapter.updateListView(search_list);
        }
    }

}
