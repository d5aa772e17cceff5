/*
 * Shows the name of the user's fleet and its members in a grid. initData sends a GET with no
 * parameters and registers this activity as its callback. onResponse walks the data array, taking
 * the fleet name and the id under "Users" from each element. It builds one Friends per element for
 * FleetGroupAdapter. Request errors are shown as a toast.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.FleetGroupAdapter;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.entity.Friends;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车队成员界面
 */
public class FleetMemberActivity extends AppCompatActivity implements Http.Callback {

    private ImageView goback;
    private TextView titleFleetName;
    private TextView fleetName;
    private TextView fleetNum;
    private GridView gridView;
    /**
     * Filled only by onResponse; each Friends here carries just a user id.
     */
    private List<Friends> friends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity("FleetMemberActivity", this);
        setContentView(R.layout.activity_fleet_member);

        initView();

        initData();

    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.removeActivity("FleetMemberActivity");

    }

    private void initData() {
        Http http = Http.getInstance();
        http.setCallback(this);

        Map<String, Object> params = new HashMap<>();
        // The params map stays empty, so the request carries no query values.
        http.get(this, "https://api.fleet-app.example:4080/aapi/v1/users/fleetByUser", params);

    }

    private void initView() {
        friends = new ArrayList<>();

        goback = (ImageView) findViewById(R.id.fleet_group_goback);
        titleFleetName = (TextView) findViewById(R.id.fleet_group_name);
        fleetName = (TextView) findViewById(R.id.fleet_group_fleetName);
        fleetNum = (TextView) findViewById(R.id.fleet_group_fleetNum);
        gridView = (GridView) findViewById(R.id.fleet_group_grid);

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String type = jsonObject.optString("type");
        if ("success".equals(type)) {
            JSONArray data = jsonObject.optJSONArray("data");
            // Stays null when data is empty, so both name views are left blank.
            String fleet_name = null;
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                // Each element overwrites the name, so with names "A" then "B" the titles show
                // "B".
                fleet_name = object.optString("name");     //车队名

                // "Users" is read as one object per element, giving exactly one member per array
                // entry.
                JSONObject object1 = object.optJSONObject("Users");
                String user_id = object1.optString("id");
                Friends f = new Friends(user_id);
                friends.add(f);

            }

            titleFleetName.setText(fleet_name);
            fleetName.setText(fleet_name);
            // The member count view is always cleared rather than filled.
            fleetNum.setText("");

            FleetGroupAdapter adapter = new FleetGroupAdapter(friends, this);
            gridView.setAdapter(adapter);

        }
    }

    @Override
    public void setWebException(WebException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
