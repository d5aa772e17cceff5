/*
 * Shows the notices for the user's fleet. onCreate shows a loading indicator, then initData asks
 * the server for the messages of the fleetId held by MyApplication. onResponse turns each entry
 * into a FleetNotify and sets a FleetAdapter on the list. The indicator is dismissed on every
 * path: when there is no fleetId, when a response arrives, and when an error arrives. The
 * group-member icon opens FleetMemberActivity.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.FleetAdapter;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.entity.FleetNotify;
import com.ralritor.dd.ralritor.utils.HPProgressUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车队通知页面
 */
public class FleetActivity extends AppCompatActivity implements Http.Callback, View.OnClickListener {


    private ImageView goback;//返回
    private ListView list;
    private TextView empty;
    private HPProgressUtils hpProgressUtils;
    /**
     * Created once in initView and only appended to by onResponse.
     */
    private List<FleetNotify> notifies;
    private ImageView groupMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet);
        MyApplication.addActivity("FleetActivity", this);
        hpProgressUtils = new HPProgressUtils(this);
        hpProgressUtils.showLoading();

        initView();

        initData();

    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.removeActivity("FleetActivity");
    }

    private void initData() {
        //拿到fleetId
        String fleetId = ((MyApplication) getApplication()).getFleetId();
        // Without a fleetId no request is sent and the list keeps no adapter, so the empty view is
        // shown.
        if (fleetId != null) {
            //如果不为空
            Http http = Http.getInstance();
            http.setCallback(this);
            Map<String, Object> params = new HashMap<>();
            params.put("fleetId", fleetId);
            http.get(this, "https://api.fleet-app.example:4080/aapi/v1/messages/actions/findByUser", params);
        } else {
            hpProgressUtils.dismiss();
        }

    }

    private void initView() {
        goback = (ImageView) findViewById(R.id.fleet_goback);
        list = (ListView) findViewById(R.id.fleet_list);
        empty = (TextView) findViewById(R.id.fleet_empty);
        groupMember = (ImageView) findViewById(R.id.fleet_group_member);
        // The empty TextView shows while the list has no adapter or an empty one.
        list.setEmptyView(empty);

        goback.setOnClickListener(this);
        groupMember.setOnClickListener(this);

        notifies = new ArrayList<>();
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Dismissed before the type check, so a non-success answer also ends the loading state.
        hpProgressUtils.dismiss();
        String type = jsonObject.optString("type");
        if ("success".equals(type)) {
            JSONArray array = jsonObject.optJSONArray("data");
            if (array.length() > 0) {

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // optString yields "" for a missing field, so an entry with no content still
                    // becomes a FleetNotify.
                    String content = obj.optString("content");
                    String created_time = obj.optString("created_at");

                    FleetNotify n = new FleetNotify(created_time, content);
                    notifies.add(n);

                }
            }

            // The adapter is set even when no entries were added, so the empty view appears for an
            // empty data array.
            FleetAdapter adapter = new FleetAdapter(notifies);
            list.setAdapter(adapter);
        }
    }

    @Override
    public void setWebException(WebException e) {
        // Shows the exception message as a short toast.
        hpProgressUtils.dismiss();
        Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.fleet_goback:
                finish();

                break;
            case R.id.fleet_group_member:
                startActivity(new Intent(this, FleetMemberActivity.class));
                break;
        }
    }
}
